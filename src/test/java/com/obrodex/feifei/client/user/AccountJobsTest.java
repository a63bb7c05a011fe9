/*
 * Drives the account screens end to end under Robolectric: each test starts from a freshly set up
 * map screen, clicks through to a login, register, password or settings screen, types into its
 * fields and clicks its buttons, then checks toasts, started intents, finishing state and stored
 * preferences. Server state is prepared and checked with blocking Api calls; for example,
 * freshMember registers a number before any screen opens, and a final direct login must answer
 * "100". Screens are chained by next, which pops the intent the previous screen started and builds
 * the target activity from it. sentCode reads the verification code straight out of a screen's
 * presenter. Tests that log in return through backToTheMap, which pauses and resumes the shared
 * map controller so its logged-in state can be checked.
 */
package com.obrodex.feifei.client.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.user.activity.BindPhoneActivity;
import com.obrodex.feifei.client.user.activity.ChangePsdActivity;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.RegisterActivity;
import com.obrodex.feifei.client.user.activity.RemberPsdActivity;
import com.obrodex.feifei.client.user.activity.SettingActivity;
import com.obrodex.feifei.client.user.activity.WebViewActivity;
import com.obrodex.feifei.client.user.bean.LoginBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Random;

/**
 * Log in, third-party log in, register, forgotten password, change password, pay password and log out,
 * each from the map screen (its user icon, or the settings row of its drawer) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Eight characters, one more than the seven-character password the login screen rejects in the
     * last test; freshMember registers every member with it.
     */
    private static final String PASSWORD = "12345678";
    /**
     * Kept as a controller rather than an activity so helpers can pause and resume the map screen
     * as it comes back to the front, and the log-out test can see it finishing.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void openTheMapScreen() {
        // Backend.start runs before the map screen is built, so the screen is set up with it
        // already running.
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void logInShowsTheServersMessageForAWrongPasswordThenReturnsToTheMapLoggedIn() {
        // Registered on the server before the screen opens, so only the login itself goes through
        // the UI.
        String phone = freshMember();
        LoginActivity login = openLogin();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, "wrong-pass");
        login.findViewById(R.id.btn_login).performClick();
        Backend.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password keeps the login screen open for a second attempt with the same
        // phone.
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_psd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        backToTheMap(login);
        // After the right password, the phone is stored under both tmiMobile and tmLoginUser, and
        // the IM account is the phone plus "fftc", matching what the server reports for the same
        // login.
        assertEquals(phone, pref("tmiMobile"));
        assertEquals(phone, pref("tmLoginUser"));
        assertEquals(phone + "fftc", pref("tmiInstantCommunicationAccount"));
        assertEquals(phone + "fftc", serverLogin(phone, PASSWORD).getTmiInstantCommunicationAccount());
        // not asked to be remembered: the login password is kept nowhere, neither as itself nor as the IM password
        assertNotEquals(PASSWORD, pref("tmLoginPass"));
        assertNotEquals(PASSWORD, pref("tmiInstantCommunicationPassword"));
        // The stored IM password is whatever the server hands back, so it must equal the value a
        // fresh server login returns.
        assertEquals(pref("tmiInstantCommunicationPassword"), serverLogin(phone, PASSWORD).getTmiInstantCommunicationPassword());
        assertLoggedIn();
    }

    @Test
    public void thirdPartyLogInBindsAPhoneOnceThenLogsInDirectly() {
        // A null account makes the third-party login fail, which the screen reports with the
        // expected toast while staying open.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
        LoginActivity login = openLogin();
        Backend.forgetStartedScreens(); // the login screen's own start stays in the for-result list
        login.findViewById(R.id.btn_qq_login).performClick();
        Backend.idleUntil(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));

        String openId = "qq-" + System.nanoTime();
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Collections.singletonMap("uid", openId));
        login.findViewById(R.id.btn_qq_login).performClick();
        // The one-slot array lets the lambda store the intent it polls, since a lambda cannot
        // assign a local variable.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Backend.idleUntil(() -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        assertEquals(BindPhoneActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        // The bind screen is handed the third-party uid as openId, and type "2".
        assertEquals(openId, asked[0].intent.getStringExtra("openId"));
        assertEquals("2", asked[0].intent.getStringExtra("type"));

        // Built from the same intent, so the bind screen sees the openId and type extras.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, asked[0].intent).setup().get();
        String phone = freshPhone();
        type(bind, R.id.et_phone, phone);
        bind.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> sentCode(bind, "vcode").length() > 0);
        // While the code countdown runs, the get-code button stays disabled.
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        type(bind, R.id.et_code, sentCode(bind, "vcode"));
        bind.findViewById(R.id.cb_agree).performClick();
        bind.findViewById(R.id.btn_bind).performClick();
        Backend.idleUntil(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric does not deliver the bind screen's result on its own, so RESULT_OK is fed
        // back to the login screen against the original request intent.
        shadowOf(login).receiveResult(asked[0].intent, Activity.RESULT_OK, null);
        backToTheMap(login);
        assertEquals(phone, pref("tmiMobile"));
        assertNotEquals("YOUR_TIM_PASSWORD", pref("tmiInstantCommunicationPassword"));
        assertLoggedIn();

        // The same openId is now bound, so a second third-party login on a new login screen goes
        // straight back to the map, and no bind screen is started.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btn_qq_login).performClick();
        backToTheMap(again);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registerSendsACodeCountsDownShowsTheAgreementRefusesATakenPhoneAndCreatesTheAccount() {
        LoginActivity login = openLogin();
        ViewGroup toolbar = login.findViewById(R.id.tool_bar);
        // The register entry is found by its label: the loop checks every toolbar child and clicks
        // each TextView whose text matches.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView && "注册".contentEquals(((TextView) toolbar.getChildAt(i)).getText())) {
                toolbar.getChildAt(i).performClick();
            }
        }
        RegisterActivity screen = next(login, RegisterActivity.class);

        // An already registered number is used first, so the register click further down is
        // refused.
        type(screen, R.id.et_phone, freshMember());
        type(screen, R.id.et_psd, PASSWORD);
        type(screen, R.id.et_psd_again, PASSWORD);
        screen.findViewById(R.id.btn_get_code).performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = screen.findViewById(R.id.btn_get_code);
        // Once the code is sent, the button shows a countdown ending in the seconds suffix and
        // stays disabled while it runs.
        Backend.idleUntil(() -> getCode.getText().toString().endsWith("s后重发"));
        assertFalse(getCode.isEnabled());

        // The agreement link is the first clickable span in the license text; clicking it starts
        // WebViewActivity with type 128.
        TextView license = screen.findViewById(R.id.tv_license);
        ((Spanned) license.getText()).getSpans(0, license.length(), ClickableSpan.class)[0].onClick(license);
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(128, agreement.getIntExtra("type", 0));

        type(screen, R.id.et_code, sentCode(screen, "vcode"));
        screen.findViewById(R.id.cb_license).performClick();
        screen.findViewById(R.id.btn_register).performClick();
        Backend.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration leaves the register button enabled for another try.
        assertTrue(screen.findViewById(R.id.btn_register).isEnabled());

        // Idling the main looper for 61 seconds moves the clock past the countdown, so the button
        // is back to its initial label and usable for a second number.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        String phone = freshPhone();
        type(screen, R.id.et_phone, phone);
        getCode.performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = sentCode(screen, "vcode");
        // One extra digit makes the typed code differ from the sent one. The mismatch toast is
        // checked with no idling, so it is raised without waiting on the server.
        type(screen, R.id.et_code, code + "0");
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btn_register).isEnabled());
        type(screen, R.id.et_code, code);
        screen.findViewById(R.id.btn_register).performClick();
        Backend.idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());
        // The new account is checked by logging in on the server directly with the password typed
        // into the register screen.
        assertEquals("100", Api.getInstance().login(phone, PASSWORD, "1", "1", "", "").blockingFirst().getCode());
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCodeStep() {
        String phone = freshMember();
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_forget_psd).performClick();
        RemberPsdActivity screen = next(login, RemberPsdActivity.class);
        type(screen, R.id.et_input_phone, phone);
        screen.findViewById(R.id.btn_get_vcode).performClick();
        // Waits until the presenter's code field is set, which sentCode reads as non-null.
        Backend.idleUntil(() -> sentCode(screen, "code") != null);
        type(screen, R.id.et_v_code, sentCode(screen, "code"));
        TextView confirm = screen.findViewById(R.id.btn_confirm);
        // The first confirm click only completes the code step; one idle second later the button
        // still reads the same, and the second click, after the new password is typed twice,
        // submits it.
        confirm.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("确定", confirm.getText().toString());

        type(screen, R.id.et_input_psd, "newpass99");
        type(screen, R.id.et_confirm_psd, "newpass99");
        confirm.performClick();
        Backend.idleUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());
        // A login with the new password answering "100" shows the reset reached the server.
        assertEquals("100", Api.getInstance().login(phone, "newpass99", "1", "1", "", "").blockingFirst().getCode());
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        // logIn ticks remember-password and returns the same phone it was given.
        String phone = logIn(freshMember());
        // The three-argument next clicks that settings row first, then builds the screen the click
        // started.
        ChangePsdActivity screen = next(settings(), ChangePsdActivity.class, R.id.ll_change_pad);
        type(screen, R.id.et_old_psd, "notmypass1");
        type(screen, R.id.et_new_psd, "changed123");
        type(screen, R.id.et_new_psd_again, "changed123");
        screen.findViewById(R.id.btn_confirm).performClick();
        // A wrong old password is refused with a toast, and the screen stays open for the retry
        // below.
        Backend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.et_old_psd, PASSWORD);
        screen.findViewById(R.id.btn_confirm).performClick();
        Backend.idleUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());
        assertEquals("100", Api.getInstance().login(phone, "changed123", "1", "1", "", "").blockingFirst().getCode());
    }

    @Test
    public void payPasswordIsSetFromTheSettingsAfterACode() {
        logIn(freshMember());
        // Kept as a controller so the settings screen can be paused and resumed after the pay
        // password is set.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent()).setup();
        // A member without a pay password sees the set-pay-password label on this row.
        assertEquals("设置支付密码", ((TextView) settings.get().findViewById(R.id.modify_pay_pwd)).getText().toString());
        ForgetPayPsdActivity screen = next(settings.get(), ForgetPayPsdActivity.class, R.id.ll_change_pay_psd);
        // The row sends type 1 for a member without a pay password; once one is set, the same row
        // sends 2, which is checked at the end.
        assertEquals(1, screen.getIntent().getIntExtra("type", 0));
        // The phone field comes pre-filled with the logged-in member's tmiMobile.
        assertEquals(pref("tmiMobile"), ((EditText) screen.findViewById(R.id.et_input_phone)).getText().toString());
        screen.findViewById(R.id.btn_get_vcode).performClick();
        Backend.idleUntil(() -> sentCode(screen, "code") != null);
        type(screen, R.id.et_v_code, sentCode(screen, "code"));
        // The first confirm completes the code step; the second, after the pay password is typed
        // twice, submits it.
        screen.findViewById(R.id.btn_confirm).performClick();
        type(screen, R.id.et_input_psd, "246810");
        type(screen, R.id.et_confirm_psd, "246810");
        screen.findViewById(R.id.btn_confirm).performClick();
        Backend.idleUntil(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());
        // The server checks the pay password against the member's tmiId read from preferences; -1
        // is only the default returned for a missing id.
        assertEquals("100", Api.getInstance().checkPayPassword(String.valueOf(SharePreUtils.getInt(RuntimeEnvironment.getApplication(), "tmiId", -1)), "246810").blockingFirst().getCode());
        // The plain pay password is not what ends up stored under tmiPayPassword.
        assertNotEquals("246810", pref("tmiPayPassword"));

        // Pausing and resuming lets the settings screen refresh, after which the same row opens
        // the pay-password screen with type 2.
        settings.pause().resume();
        settings.get().findViewById(R.id.ll_change_pay_psd).performClick();
        assertEquals(2, shadowOf(settings.get()).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void logOutClearsTheMemberKeepsTheRememberedAccountAndTheMapIsLoggedOut() {
        String phone = logIn(freshMember());
        SettingActivity settings = settings();
        settings.findViewById(R.id.btn_login_out).performClick();
        // Logging out asks for confirmation in a dialog, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        LoginActivity login = next(settings, LoginActivity.class);
        // Both the settings screen and the map finish, and the member id reads as the missing-key
        // default of -1.
        assertTrue(settings.isFinishing());
        assertTrue(main.get().isFinishing());
        assertEquals(-1, SharePreUtils.getInt(RuntimeEnvironment.getApplication(), "tmiId", -1));
        // Because logIn ticked remember-password, the login screen opens with the phone and
        // password already filled in.
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_login_account)).getText().toString());
        assertEquals(PASSWORD, ((EditText) login.findViewById(R.id.et_login_psd)).getText().toString());

        // A freshly built map screen is logged out, so its user icon opens the login screen again.
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        map.findViewById(R.id.iv_user).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginNamesTheMissingOrShortFieldAndSendsNothing() {
        // Each click comes after one more field is filled, so each toast names the first field
        // still missing or invalid.
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_account, "13800000001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Seven characters, one short of the eight-character PASSWORD that logs in elsewhere.
        type(login, R.id.et_login_psd, "1234567");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入8-15位的字符", ShadowToast.getTextOfLatestToast());
        // Idling lets any queued work run; the screen is still open afterwards and no dialog has
        // appeared.
        shadowOf(getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The map screen's user icon while logged out leads to the login screen. */
    private LoginActivity openLogin() {
        // This path only holds while logged out; once logged in, the same icon starts no activity,
        // as assertLoggedIn checks.
        main.get().findViewById(R.id.iv_user).performClick();
        return next(main.get(), LoginActivity.class);
    }

    /** Logs in through the login screen, remembering the password, and returns to the map screen. */
    private String logIn(String phone) {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, PASSWORD);
        // Ticking remember-password is what makes the log-out test find the credentials filled in
        // again.
        login.findViewById(R.id.cb_remember_psd).performClick();
        login.findViewById(R.id.btn_login).performClick();
        backToTheMap(login);
        return phone;
    }

    /** The login screen closes and brings the open map screen back to the front, which then resumes. */
    private void backToTheMap(LoginActivity login) {
        // The login screen brings back the existing map by starting it with
        // FLAG_ACTIVITY_CLEAR_TOP; pausing and resuming the shared controller stands in for that
        // map reaching the front.
        Backend.idleUntil(login::isFinishing);
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        main.pause().resume();
    }

    /** Logged in: the user icon opens the drawer instead of the login screen. */
    private void assertLoggedIn() {
        // isExit defaults to true here, so a missing key fails the check.
        assertFalse(SharePreUtils.getBoolean(RuntimeEnvironment.getApplication(), "isExit", true));
        // Drains every intent the map started on resuming, so the check below only sees what the
        // icon click starts.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // what the map screen asked for on resuming (permissions)
        }
        main.get().findViewById(R.id.iv_user).performClick();
        // No started activity means the icon did not open the login screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    private Intent settingsIntent() {
        // The settings row's click starts SettingActivity. Its intent is returned unbuilt, so
        // callers can choose between a controller and a plain activity.
        main.get().findViewById(R.id.cl_setting).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class, settingsIntent()).setup().get();
    }

    /**
     * Clicks the given row on the from screen, then builds whatever screen that click started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen, int row) {
        from.findViewById(row).performClick();
        return next(from, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the oldest started intent not yet consumed, so the assertion fails if from started
        // a different screen first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built with the started intent so its extras arrive, and it is taken
        // through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The code the app was sent (the text message the member would read), kept by the screen's presenter. */
    private static String sentCode(Activity screen, String field) {
        try {
            // presenter is declared on BaseActivity, so it is looked up there rather than on the
            // screen's own class; setAccessible opens it regardless of its access modifier.
            java.lang.reflect.Field presenterField = BaseActivity.class.getDeclaredField("presenter");
            presenterField.setAccessible(true);
            Object presenter = presenterField.get(screen);
            // The code field must be declared on the presenter's own runtime class, because
            // getDeclaredField does not search superclasses. The value is null until the field has
            // been set.
            java.lang.reflect.Field code = presenter.getClass().getDeclaredField(field);
            code.setAccessible(true);
            return (String) code.get(presenter);
        } catch (ReflectiveOperationException e) {
            // A missing field or failed access fails the test instead of returning a value.
            throw new AssertionError(e);
        }
    }

    private static LoginBean.MemberBean serverLogin(String phone, String password) {
        // Logs in on the server directly, without any screen, and returns its member record.
        return Api.getInstance().login(phone, password, "1", "1", "", "").blockingFirst().getMember();
    }

    private static String pref(String key) {
        // An absent key reads as "", so a check that a stored value differs from a password also
        // passes when nothing was stored.
        return SharePreUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Sets the text directly, so the field's text watchers see the change but no key events are
     * sent.
     */
    private static void type(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    private static String freshPhone() {
        // "13", a digit from 5 to 9, and eight zero-padded digits make 11 digits; for example,
        // nextInt(5) = 2 and nextInt(100000000) = 42 give "13700000042".
        Random random = new Random();
        return "13" + (5 + random.nextInt(5)) + String.format("%08d", random.nextInt(100000000));
    }

    /** A member registered on the server the way the register screen does it. */
    private static String freshMember() {
        String phone = freshPhone();
        // The code comes back in the getCode response, so no screen or message is needed; a
        // register answer other than "100" fails the test before any screen opens.
        String code = Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode();
        assertEquals("100", Api.getInstance().newRegister(phone, PASSWORD, code, "1").blockingFirst().getCode());
        return phone;
    }
}
