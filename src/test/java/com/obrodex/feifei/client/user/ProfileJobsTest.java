/*
 * Runs the profile, settings and message screens for a member whom logInFreshMember registers
 * through Api and logs in through LoginActivity before each test. The open and nextForResult
 * helpers follow each screen change: they skip the system permission-request intents and build the
 * next activity from the intent the shadow recorded. Server state is checked directly through Api
 * (detail, login, getMessageList) alongside what the screens show. The codes the server sends by
 * SMS are read by reflection from the screen presenter's fields. The fields phone, memberId and
 * main are set by the setup and shared by all helpers of one test.
 */
package com.obrodex.feifei.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.MessageDetailsActivity;
import com.obrodex.feifei.client.user.activity.MessageListActivity;
import com.obrodex.feifei.client.user.activity.ModifyNameActivity;
import com.obrodex.feifei.client.user.activity.ModifyPhoneActivity;
import com.obrodex.feifei.client.user.activity.RegisterActivity;
import com.obrodex.feifei.client.user.activity.SettingActivity;
import com.obrodex.feifei.client.user.activity.UserInfoActivity;
import com.obrodex.feifei.client.user.activity.VerifiedActivity;
import com.obrodex.feifei.client.user.activity.WebViewActivity;
import com.obrodex.feifei.client.user.activity.address.SelectCityActivity;
import com.obrodex.feifei.client.user.activity.address.SelectProvinceActivity;
import com.obrodex.feifei.client.user.bean.LoginBean;
import com.obrodex.feifei.client.user.bean.UserDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

/**
 * Profile, nickname, phone, real-name verification, settings with their pages, and messages,
 * each from the map screen of a freshly registered member who logged in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Used for both the registration in setup and the API logins in login(), so the two must
     * match.
     */
    private static final String PASSWORD = "12345678";
    /**
     * The Robolectric application, used for permissions, shared preferences and the cache and
     * files directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String phone;
    /**
     * The tmiId the registration answered, kept as a string because the Api methods take it as
     * one.
     */
    private String memberId;
    /**
     * Kept as a controller so tests can pause and resume the map screen to make it reload.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void logInFreshMember() {
        Backend.start();
        phone = freshPhone();
        // The registration code comes from the getCode response, not from an SMS.
        String code = Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode();
        memberId = String.valueOf(Api.getInstance().newRegister(phone, PASSWORD, code, "1").blockingFirst().getTmiId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, PASSWORD);
        // Remember-password is checked; the phone test later logs in again at the login screen
        // without typing a password.
        click(login, R.id.cb_remember_psd);
        click(login, R.id.btn_login);
        Backend.idleUntil(login::isFinishing);
        // The map screen is built from the intent the login screen started before finishing.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    @Test
    public void profileShowsTheMemberAndSetsAvatarGenderAndAgeOnce() throws IOException {
        UserInfoActivity profile = openProfile().get();
        assertEquals(phone, text(profile, R.id.tv_phone));
        // Until a nickname is set, the profile shows the phone masked: the first three digits,
        // four stars, then the digits from index 7. For example, 13512345678 shows as 135****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(profile, R.id.tv_nickname));
        assertEquals("未设置", text(profile, R.id.tv_gender));

        // Both permissions are granted first, so the avatar tap can reach the content picker that
        // pick answers.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.cl_head);
        pick(profile, "head.png");
        Backend.idleUntil(() -> "修改成功".equals(toast()));
        // The server stores the upload path, which must start with upload/ and keep the .png
        // extension. The same path is written to the tmiHeadPortrait preference.
        String head = detail().getTmi_head_portrait();
        assertTrue(head.startsWith("upload/") && head.endsWith(".png"));
        assertEquals(head, SharePreUtils.getString(app, "tmiHeadPortrait", ""));

        click(profile, R.id.cl_gender);
        ListView genders = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // List position 1 is shown as 女 and stored on the server as gender 2. Once it is set, the
        // gender row is disabled.
        genders.performItemClick(null, 1, 1);
        Backend.idleUntil(() -> "女".equals(text(profile, R.id.tv_gender)));
        assertFalse(profile.findViewById(R.id.cl_gender).isEnabled());
        assertEquals(2, login().getMember().getTmiGender());

        click(profile, R.id.cl_age);
        // The age row first asks for confirmation. The right button opens a popup, and its confirm
        // with the selection left unchanged picks 18岁以下.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_normal_right);
        Backend.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_popup_confirm).performClick();
        Backend.idleUntil(() -> "18岁以下".equals(text(profile, R.id.tv_age)));
        assertEquals("18岁以下", detail().getTwName());
        // A second tap on the age row is refused with a toast.
        click(profile, R.id.cl_age);
        assertEquals("您已设置过年龄，不可修改", toast());
    }

    @Test
    public void registeredCityIsPickedThroughTheRegionPickerOnce() {
        UserInfoActivity profile = openProfile().get();
        assertEquals("暂无", text(profile, R.id.tv_location));
        click(profile, R.id.cl_location);
        // The province screen is started for a result with request code 105, the same code the
        // picker screens answer with.
        ShadowActivity.IntentForResult toProvince = nextForResult(profile);
        assertEquals(105, toProvince.requestCode);
        SelectProvinceActivity provinces = Robolectric.buildActivity(SelectProvinceActivity.class, toProvince.intent).setup().get();
        Intent toCity = pickRow(provinces, "浙江省");
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toCity).setup().get();
        // The city screen answers at once, with no area screen. Its result is handed to the
        // province screen, which then finishes with it.
        pickRow(cities, "杭州市");
        assertEquals(105, shadowOf(cities).getResultCode());
        shadowOf(provinces).receiveResult(toCity, 105, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        shadowOf(profile).receiveResult(toProvince.intent, 105, shadowOf(provinces).getResultIntent());

        Backend.idleUntil(() -> "杭州市".equals(text(profile, R.id.tv_location)));
        // The server's login answer carries the chosen city, and a second tap on the row is
        // refused.
        assertEquals("杭州市", login().getCname());
        click(profile, R.id.cl_location);
        assertEquals("您已设置过注册地，不可修改", toast());
    }

    @Test
    public void registeredCityCanBePickedWhenNoCityIsStored() {
        // Even with cname removed from the share_data preferences before the profile opens, the
        // row must still start the picker with code 105.
        app.getSharedPreferences("share_data", 0).edit().remove("cname").commit();
        UserInfoActivity profile = openProfile().get();
        assertEquals("暂无", text(profile, R.id.tv_location));
        click(profile, R.id.cl_location);
        assertEquals(105, nextForResult(profile).requestCode);
    }

    @Test
    public void nicknameIsChangedAndShownInProfileAndDrawer() {
        ActivityController<UserInfoActivity> profile = openProfile();
        ModifyNameActivity name = open(profile.get(), R.id.cl_nickname, ModifyNameActivity.class).get();
        // The editor starts with the current nickname. Clearing it and typing only spaces is
        // refused with a toast.
        assertEquals(text(profile.get(), R.id.tv_nickname), text(name, R.id.edt_name));
        click(name, R.id.iv_delete);
        type(name, R.id.edt_name, "  ");
        shadowOf(name).clickMenuItem(R.id.menu_confirm);
        assertEquals("用户名不能为空", toast());

        type(name, R.id.edt_name, "飞飞用户");
        shadowOf(name).clickMenuItem(R.id.menu_confirm);
        Backend.idleUntil(name::isFinishing);
        assertEquals("修改成功", toast());
        // The profile shows the new nickname after a pause and resume. The drawer needs the map
        // screen resumed as well before it shows the name.
        profile.pause().resume();
        assertEquals("飞飞用户", text(profile.get(), R.id.tv_nickname));
        assertEquals("飞飞用户", detail().getTmi_nick_name());
        main.pause().resume();
        openDrawer();
        assertEquals("飞飞用户", text(main.get(), R.id.tv_name));
    }

    @Test
    public void phoneIsChangedWithCodesToOldAndNewNumber() throws Exception {
        ActivityController<UserInfoActivity> profile = openProfile();
        ModifyPhoneActivity change = open(profile.get(), R.id.cl_phone, ModifyPhoneActivity.class).get();
        assertEquals(phone, text(change, R.id.tv_old_phone));
        // Verifying before a code was requested is refused.
        click(change, R.id.btn_verify);
        assertEquals("请先获取验证码", toast());
        click(change, R.id.tv_old_code);
        Backend.idleUntil(() -> "获取验证码成功".equals(toast()));
        // A wrong code is refused. The right one, read from the presenter's oldCode, makes the
        // cl_new section visible.
        type(change, R.id.edt_old_code, "000000");
        click(change, R.id.btn_verify);
        assertEquals("验证码输入错误", toast());
        type(change, R.id.edt_old_code, sentCode(change, "oldCode"));
        click(change, R.id.btn_verify);
        assertEquals(View.VISIBLE, change.findViewById(R.id.cl_new).getVisibility());

        String newPhone = freshPhone();
        type(change, R.id.edt_new_phone, newPhone);
        click(change, R.id.tv_new_code);
        // The new number's code is read once the presenter's newCode field is set, which is how
        // this step waits for the server's answer.
        Backend.idleUntil(() -> sentCode(change, "newCode") != null);
        type(change, R.id.edt_new_code, sentCode(change, "newCode"));
        click(change, R.id.btn_bind);
        Backend.idleUntil(change::isFinishing);
        profile.pause().resume();
        assertEquals(newPhone, text(profile.get(), R.id.tv_phone));
        assertEquals(newPhone, detail().getTmi_login_user());
        main.pause().resume();
        // Waits for the tmiLoginUser preference to hold the new number before the drawer's account
        // line is read.
        Backend.idleUntil(() -> newPhone.equals(SharePreUtils.getString(app, "tmiLoginUser", "")));
        openDrawer();
        assertEquals("账号：" + newPhone, text(main.get(), R.id.tv_account));

        // after logging out, the remembered account is the new number, which logs in
        SettingActivity settings = open(main.get(), R.id.cl_setting, SettingActivity.class).get();
        click(settings, R.id.btn_login_out);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_normal_right);
        // Logging out leads to the login screen with the new number already filled in as the
        // account; the login that follows uses what that screen restored.
        LoginActivity login = open(settings, LoginActivity.class).get();
        assertEquals(newPhone, text(login, R.id.et_login_account));
        click(login, R.id.btn_login);
        Backend.idleUntil(login::isFinishing);
    }

    @Test
    public void realNameVerificationUploadsThreePhotosAndThenShowsPending() throws IOException {
        ActivityController<UserInfoActivity> profile = openProfile();
        assertEquals("[未认证]", text(profile.get(), R.id.tv_verified));
        VerifiedActivity verify = open(profile.get(), R.id.cl_verified, VerifiedActivity.class).get();
        // With every field empty, confirm first asks for the real name.
        click(verify, R.id.btn_confirm);
        assertEquals("真实姓名不能为空", toast());

        // the three photos are picked one after another, before any upload has answered
        int[] slots = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3};
        for (int slot : slots) {
            click(verify, slot);
            // Each file name includes the slot's resource id, so the three uploads are distinct
            // files.
            pick(verify, "card" + slot + ".jpg");
        }
        // Waits until all three image views have a drawable, meaning every pick has been shown.
        Backend.idleUntil(() -> shown(verify, slots[0]) && shown(verify, slots[1]) && shown(verify, slots[2]));
        type(verify, R.id.edt_name, "张三");
        type(verify, R.id.edt_card, "330106199001011234");
        click(verify, R.id.btn_confirm);
        Backend.idleUntil(verify::isFinishing);
        assertEquals("提交审核成功", toast());
        UserDetailBean.ListBean member = detail();
        assertTrue(member.getTmi_card_photo_hand().startsWith("upload/"));
        // The hand-held and front photo paths must differ, showing that each upload was stored in
        // its own field.
        assertFalse(member.getTmi_card_photo_hand().equals(member.getTmi_card_photo_positive()));

        profile.pause().resume();
        // After a resume the status label moves to pending. Reopening the screen shows the
        // submitted name and hides the confirm button.
        Backend.idleUntil(() -> "[审核中]".equals(text(profile.get(), R.id.tv_verified)));
        VerifiedActivity pending = open(profile.get(), R.id.cl_verified, VerifiedActivity.class).get();
        assertEquals("张三", text(pending, R.id.edt_name));
        assertEquals(View.GONE, pending.findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void aboutHelpAndAgreementPagesShowTheServerTextAndUpdateCheckOffersTheNewVersion() {
        SettingActivity settings = open(main.get(), R.id.cl_setting, SettingActivity.class).get();
        WebViewActivity about = open(settings, R.id.ll_about, WebViewActivity.class).get();
        // About and help are the same WebView screen, told apart by their extras; help carries
        // cataId "24".
        assertEquals("关于我们", text(about, R.id.tool_bar_title));
        assertTrue(page(about).contains("同城跑腿"));
        WebViewActivity help = open(settings, R.id.ll_setting_help, WebViewActivity.class).get();
        assertEquals("24", help.getIntent().getStringExtra("cataId"));
        assertEquals("使用帮助", text(help, R.id.tool_bar_title));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView license = register.findViewById(R.id.tv_license);
        ((Spanned) license.getText()).getSpans(0, license.length(), ClickableSpan.class)[0].onClick(license);
        WebViewActivity agreement = open(register, WebViewActivity.class).get();
        assertEquals("用户服务协议", text(agreement, R.id.tool_bar_title));
        assertTrue(page(agreement).contains("注册即表示您同意"));

        click(settings, R.id.ll_version_update);
        // The update dialog appears once the version check has answered, and its message begins
        // with the new version.
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("有更新啦", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("v2"));
        // the download asks for storage; an interrupted request answers with empty arrays
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Request code 0 with no results counts as a refusal and toasts the storage warning.
        settings.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertEquals("请开启读写sd卡权限,不然无法正常工作", toast());
    }

    @Test
    public void settingsClearCacheSetThePayPasswordAndLogOut() throws IOException {
        ActivityController<SettingActivity> controller = open(main.get(), R.id.cl_setting, SettingActivity.class);
        SettingActivity settings = controller.get();
        // A 2 KB file in the cache directory makes the size non-zero. The label shows it only
        // after a pause and resume.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        controller.pause().resume();
        assertFalse("0B".equals(text(settings, R.id.tv_cache_size)));
        click(settings, R.id.ll_clear_cache);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The left button only dismisses the dialog; the right one clears the cache. The label
        // reads 0B only after the main looper has run the tasks posted up to 1.5 seconds ahead.
        click(ask, R.id.dialog_normal_left);
        assertFalse(ask.isShowing());
        click(settings, R.id.ll_clear_cache);
        ask = ShadowDialog.getLatestDialog();
        click(ask, R.id.dialog_normal_right);
        assertFalse(ask.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("0B", text(settings, R.id.tv_cache_size));

        assertEquals("设置支付密码", text(settings, R.id.modify_pay_pwd));
        ForgetPayPsdActivity pay = open(settings, R.id.ll_change_pay_psd, ForgetPayPsdActivity.class).get();
        // With no pay password yet, the screen opens as type 1. After one is set, the label
        // changes and the same row opens type 2.
        assertEquals(1, pay.getIntent().getIntExtra("type", 0));
        click(pay, R.id.btn_get_vcode);
        Backend.idleUntil(() -> sentCode(pay, "code") != null);
        type(pay, R.id.et_v_code, sentCode(pay, "code"));
        // The confirm button serves twice: first it checks the code, then it saves the two
        // matching passwords.
        click(pay, R.id.btn_confirm);
        type(pay, R.id.et_input_psd, "654321");
        type(pay, R.id.et_confirm_psd, "654321");
        click(pay, R.id.btn_confirm);
        Backend.idleUntil(pay::isFinishing);
        controller.pause().resume();
        assertEquals("修改支付密码", text(settings, R.id.modify_pay_pwd));
        assertEquals(2, open(settings, R.id.ll_change_pay_psd, ForgetPayPsdActivity.class).getIntent().getIntExtra("type", 0));

        click(settings, R.id.btn_login_out);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_normal_right);
        assertNotNull(open(settings, LoginActivity.class));
        // Logout finishes both settings and the map screen, sets isExit and drops tmiId. It keeps
        // the phone under tmLoginUser.
        assertTrue(settings.isFinishing() && main.get().isFinishing());
        assertTrue(SharePreUtils.getBoolean(app, "isExit", false));
        assertEquals(-1, SharePreUtils.getInt(app, "tmiId", -1));
        assertEquals(phone, SharePreUtils.getString(app, "tmLoginUser", ""));
    }

    @Test
    public void messagesLoadPagesOpenAsReadAndDelete() {
        for (int i = 0; i < 15; i++) {   // each verification submission leaves a message: 16 with the welcome
            Api.getInstance().attestation(memberId, "张三", "330106199001011234", "a.jpg", "b.jpg", "c.jpg").blockingFirst();
        }
        MessageListActivity messages = open(main.get(), R.id.iv_message, MessageListActivity.class).get();
        RecyclerView list = messages.findViewById(R.id.rv_msg);
        // The first page holds 15 messages. Loading more adds the 16th, a refresh drops back to
        // 15, and a second load brings position 15 back so it can be tapped.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        pull(messages, -1);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 16);
        pull(messages, 1);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        pull(messages, -1);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 16);

        // Position 15 is the oldest message, the welcome. Tapping it turns its title gray and
        // opens the details screen.
        row(list, 15).findViewById(R.id.ll_message).performClick();
        int read = app.getResources().getColor(R.color.textGray);
        Backend.idleUntil(() -> ((TextView) row(list, 15).findViewById(R.id.msg_title)).getCurrentTextColor() == read);
        MessageDetailsActivity details = open(messages, MessageDetailsActivity.class).get();
        assertEquals("欢迎使用飞飞跑腿", text(details, R.id.msg_title));
        assertTrue(text(details, R.id.msg_time).startsWith("时间："));
        // On the server, that message comes first on page 2 and now has status 2.
        assertEquals(2, Api.getInstance().getMessageList(memberId, "1", "2", "15").blockingFirst().getList().get(0).getTm_status());

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first. Afterwards page 1 holds 15 messages and page 2
        // answers code "199".
        assertEquals("是否删除这一条信息？", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_content)));
        click(ShadowDialog.getLatestDialog(), R.id.dialog_normal_right);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(15, Api.getInstance().getMessageList(memberId, "1", "1", "15").blockingFirst().getList().size());
        assertEquals("199", Api.getInstance().getMessageList(memberId, "1", "2", "15").blockingFirst().getCode());
    }

    // --- helpers ---

    private static String freshPhone() {
        // Eleven digits: "13", one digit from 5 to 9, then eight zero-padded random digits. For
        // example, draws of 2 and 1234 give 13700001234.
        return "13" + (5 + new Random().nextInt(5)) + String.format("%08d", new Random().nextInt(100000000));
    }

    private UserDetailBean.ListBean detail() {
        // Reads the member straight from the server, without going through any screen.
        return Api.getInstance().userDetail(memberId).blockingFirst().getList();
    }

    private LoginBean login() {
        // Logs in through the API only to read the gender and city the server returns; no screen
        // is involved.
        return Api.getInstance().login(phone, PASSWORD, "1", "1", "", "").blockingFirst();
    }

    private ActivityController<UserInfoActivity> openProfile() {
        ActivityController<UserInfoActivity> profile = open(main.get(), R.id.iv_head, UserInfoActivity.class);
        // Waits until the verification label reads [未认证] before callers read the profile.
        Backend.idleUntil(() -> "[未认证]".equals(text(profile.get(), R.id.tv_verified)));
        return profile;
    }

    /** Back on the map screen, the user taps the user icon and the drawer opens (at once: no animation runs here). */
    private void openDrawer() {
        click(main.get(), R.id.iv_user);
        ((DrawerLayout) main.get().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, int clicked, Class<T> screen) {
        click(from, clicked);
        return open(from, screen);
    }

    /** Builds the screen that the given one started last (asserting its class). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent next;
        // Skips any permission request started from that screen. If no intent is left,
        // permissionRequest's assertNotNull fails.
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (permissionRequest(next));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Returns the controller after setup, so callers can pause and resume it or just take the
        // activity.
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity from) {
        ShadowActivity.IntentForResult next;
        do {
            // The same skipping as open, for intents started for a result.
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (permissionRequest(next.intent));
        return next;
    }

    /** The system's permission dialog, which the map screen may ask for at any time meanwhile. */
    private static boolean permissionRequest(Intent started) {
        assertNotNull(started);
        // This is the action of the intent that Activity.requestPermissions starts, which the
        // shadow records like any other started activity.
        return "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction());
    }

    /** Answers the picker (the system's, ACTION_GET_CONTENT) with a small file. */
    private void pick(Activity screen, String name) throws IOException {
        ShadowActivity.IntentForResult picker = nextForResult(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = new File(app.getFilesDir(), name);
        // The file holds a few bytes of text rather than an image. The result carries its file Uri
        // with RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("picture".getBytes());
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the named row of a region list once it has loaded; gives what that started (or null). */
    private static Intent pickRow(Activity picker, String name) {
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        Backend.idleUntil(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(rows.getAdapter().getItem(i))) {
                // Every row with the name is clicked, not only the first.
                rows.performItemClick(null, i, i);
            }
        }
        // A picker that finished on the tap has already answered its caller, so this gives null.
        // Otherwise it gives the next intent started for a result, skipping permission requests.
        return picker.isFinishing() ? null : nextForResult(picker).intent;
    }

    /** The HTML the page screen shows, once the server answered. */
    private static String page(Activity screen) {
        WebView view = screen.findViewById(R.id.webview);
        // Waits until HTML has been passed to loadDataWithBaseURL, then returns that data.
        Backend.idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static boolean shown(Activity screen, int image) {
        return ((ImageView) screen.findViewById(image)).getDrawable() != null;
    }

    /** A pull on the message list: down (1) refreshes, up (-1) loads more. */
    private static void pull(Activity screen, int direction) {
        View layout = screen.findViewById(R.id.tk_refresh);
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 400, 0));
        // Goes to onTouchEvent directly with only a down and an up, 100 ms apart. Direction -1
        // ends 300 pixels higher and loads more; 1 ends 300 pixels lower and refreshes.
        layout.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 400 + direction * 300, 0));
    }

    private static View row(RecyclerView list, int position) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));   // every row laid out
        list.layout(0, 0, 1080, 100000);
        // Throws if the position has no view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The code the app was sent (the SMS the member would read), as the screen's presenter keeps it. */
    private static String sentCode(Activity screen, String which) {
        try {
            // The presenter sits in a field declared on BaseActivity, so it is looked up there
            // rather than on the screen's own class. The code field is looked up on the
            // presenter's runtime class only, so it must be declared there and not in a
            // superclass.
            Field presenterField = BaseActivity.class.getDeclaredField("presenter");
            presenterField.setAccessible(true);
            Object presenter = presenterField.get(screen);
            Field code = presenter.getClass().getDeclaredField(which);
            code.setAccessible(true);
            // This is null until the code response has arrived, which is what the idleUntil
            // callers wait on.
            return (String) code.get(presenter);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test.
            throw new AssertionError(e);
        }
    }

    private static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
    }

    private static void click(Dialog dialog, int view) {
        dialog.findViewById(view).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    private static String text(Activity screen, int view) {
        return text(screen.findViewById(view));
    }

    private static String text(View view) {
        // Casts, so the view must be a TextView or a subclass, such as the EditText fields read
        // here.
        return ((TextView) view).getText().toString();
    }
}
