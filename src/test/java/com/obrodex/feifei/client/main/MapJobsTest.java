/*
 * Drives the map screen under Robolectric against the Backend server, using a faked GPS position
 * and a stubbed geocoder, and checks what each tap or push leads to. setUp starts Backend,
 * initialises the map SDK, grants the location permissions and makes every geocoder lookup answer
 * with a Hangzhou address. A test that needs another city calls answerPlace before the lookup it
 * affects. The helpers build a located map screen, register and log in fresh members, deliver push
 * broadcasts, and read the next started screen, a list row or a view's text. Stored preferences
 * and the current geocoder answer are shared state that later steps in a test depend on.
 */
package com.obrodex.feifei.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.activity.HelpMeBuyActivity;
import com.obrodex.feifei.client.buy.activity.HelpMeSendOrGetActivity;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.main.activity.SelectCityActivity;
import com.obrodex.feifei.client.main.activity.ShareActivity;
import com.obrodex.feifei.client.order.activity.OrderActivity;
import com.obrodex.feifei.client.user.activity.FeedbackActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.MyCouponActivity;
import com.obrodex.feifei.client.user.activity.MyWalletActivity;
import com.obrodex.feifei.client.user.activity.ReceiveAddressActivity;
import com.obrodex.feifei.client.user.activity.SettingActivity;
import com.obrodex.feifei.client.user.activity.UserInfoActivity;
import com.tencent.qcloud.ui.HomeActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * The map screen's jobs (locate, map centre, city list, order gate, drawer, push, chat, share and
 * feedback), from the map screen as the app starts it, on the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * The password freshMember registers with and logIn types back in, so the two helpers must
     * agree on it.
     */
    private static final String PASSWORD = "12345678";
    /**
     * Used both as the faked GPS position and as the geocoder's answer, so the first test expects
     * the stored coordinate strings 30.2741 and 120.1551.
     */
    private static final LatLng HANGZHOU = new LatLng(30.2741, 120.1551);
    /**
     * The target of map pans and the place of the city without service; its geocoder answer is
     * installed by panToNingbo or by the city-list test.
     */
    private static final LatLng NINGBO = new LatLng(29.87, 121.55);
    /**
     * The Robolectric application whose shadow grants permissions and whose preferences the
     * assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Started before any screen is built or Api is called in the test.
        Backend.start();
        // Initialisation precedes answerPlace below, which reaches the geocoder through
        // SDKInitializer.geocoder().
        SDKInitializer.initialize(app);
        // Both fine and coarse location are granted before any MainActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Default answer: every lookup returns this one Hangzhou address until a test replaces it.
        answerPlace("杭州市", "浙江省杭州市西湖区文三路90号", "90号", HANGZHOU);
    }

    @Test
    public void locateMeStoresThePlaceShowsTheCityAndWithoutPositionShowsUnknown() {
        MainActivity main = locatedMap(HANGZHOU).get();
        assertEquals("杭州市", text(main, R.id.tv_city_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_map_center).getVisibility());
        assertEquals("杭州市", SharePreUtils.getString(app, "city", ""));
        // The stored upAddress is the address line with its house number removed: "…文三路90号" minus
        // "90号" leaves "…文三路".
        assertEquals("浙江省杭州市西湖区文三路", SharePreUtils.getString(app, "upAddress", ""));
        assertEquals("30.2741", SharePreUtils.getString(app, "latitude", ""));
        assertEquals("120.1551", SharePreUtils.getString(app, "longitude", ""));

        // Clearing the GPS provider's last position means the next locate tap finds no position,
        // and the city label must then read (未知).
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        main.findViewById(R.id.iv_location).performClick();
        Backend.idleUntil(() -> "(未知)".equals(text(main, R.id.tv_city_name)));
    }

    @Test
    public void mapCentreNamesTheCityAndShowsTheRunnersNearIt() {
        MainActivity main = locatedMap(HANGZHOU).get();
        MapView map = main.findViewById(R.id.map_view);
        // Two child views are expected once the runners near Hangzhou have loaded; tapping the
        // first toasts the runner's name.
        Backend.idleUntil(() -> map.getChildCount() == 2);
        map.getChildAt(0).performClick();
        assertEquals("李师傅", ShadowToast.getTextOfLatestToast());

        // After the pan to Ningbo, a city without service, the map is expected to hold no runner
        // views.
        panToNingbo(main);
        assertEquals(0, map.getChildCount());
    }

    @Test
    public void chosenCityComesBackAsResult126AndTheMapMovesThere() {
        // Ningbo's address is installed before the screen locates, so both the position and the
        // geocoded city start at Ningbo.
        answerPlace("宁波市", "浙江省宁波市海曙区中山西路1号", "1号", NINGBO);
        MainActivity main = locatedMap(NINGBO).get();
        // The city label must be enabled, since tapping it is what opens the city list.
        assertTrue(main.findViewById(R.id.tv_city_name).isEnabled());
        main.findViewById(R.id.tv_city_name).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(main).getNextStartedActivityForResult();
        // 126 is both the request code for the city list and the result code the list finishes
        // with.
        assertEquals(126, toList.requestCode);
        assertEquals(SelectCityActivity.class.getName(), toList.intent.getComponent().getClassName());

        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toList.intent).setup().get();
        RecyclerView list = cities.findViewById(R.id.rv_city);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // row lays the list out first so the first row's holder exists; it carries the index
        // letter H and 杭州市.
        View first = row(list, 0);
        assertEquals("H", text(first.findViewById(R.id.tv_word)));
        assertEquals("杭州市", text(first.findViewById(R.id.tv_name)));
        first.performClick();
        assertEquals(126, shadowOf(cities).getResultCode());
        assertTrue(cities.isFinishing());

        // Replaced before the result is delivered, so the lookup for the chosen city answers
        // Hangzhou rather than Ningbo.
        answerPlace("杭州市", "浙江省杭州市", "", HANGZHOU);
        // Hands the list's result intent back to the map screen as an activity result with request
        // and result code 126.
        shadowOf(main).receiveResult(toList.intent, 126, shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(main, R.id.tv_city_name));
        MapView map = main.findViewById(R.id.map_view);
        Backend.idleUntil(() -> map.getChildCount() == 2);
        // After the move, the map's target latitude must match Hangzhou's to within 1e-6 degrees.
        assertEquals(HANGZHOU.latitude, map.getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void orderButtonsNeedAnOpenCityAndALogin() {
        MainActivity loggedOut = locatedMap(HANGZHOU).get();
        // The tap sits inside the condition, so it repeats until some screen has been started,
        // because taps made before the city answer arrives start nothing.
        Backend.idleUntil(() -> {
            loggedOut.findViewById(R.id.ll_take).performClick();
            return shadowOf(loggedOut).peekNextStartedActivity() != null;
        });
        // Logged out, the take button leads to the login screen.
        next(loggedOut, LoginActivity.class);
        Backend.idleUntilSettled(); // the fix and the map's move each asked about the city: both answers are in
        // The pan moves the map centre to Ningbo, so the city check now concerns a city without
        // service.
        panToNingbo(loggedOut);
        ShadowToast.reset(); // the taps before the first answer said it already
        Backend.idleUntil(() -> {
            loggedOut.findViewById(R.id.ll_buy).performClick();
            return "该城市暂未开通服务".equals(ShadowToast.getTextOfLatestToast());
        });
        // taps made before the pan's answer arrived opened the login screen again
        Backend.forgetStartedScreens();

        // Hangzhou's answer is put back so the member's map screen locates in a served city.
        answerPlace("杭州市", "浙江省杭州市西湖区文三路90号", "90号", HANGZHOU);
        // A freshly registered member, now logged in: each order button starts its own screen.
        MainActivity member = logIn(freshMember());
        Backend.idleUntil(() -> {
            member.findViewById(R.id.ll_buy).performClick();
            return shadowOf(member).peekNextStartedActivity() != null;
        });
        next(member, HelpMeBuyActivity.class);
        // A single tap is enough here, because the buy tap has just shown that the city answer is
        // in.
        member.findViewById(R.id.ll_take).performClick();
        next(member, HelpMeSendOrGetActivity.class);
    }

    @Test
    public void drawerShowsTheRefreshedMemberAndOpensItsLinks() {
        String phone = freshMember();
        MainActivity main = logIn(phone);
        // Waits until the member refresh has stored an overtime fee of 5.0 and the coupon count
        // shows 1张, before the drawer is opened.
        Backend.idleUntil(() -> "5.0".equals(SharePreUtils.getString(app, "tsOvertimeMoney", "")));
        Backend.idleUntil(() -> "1张".equals(text(main, R.id.tv_coupon_num)));
        main.findViewById(R.id.iv_user).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Backend.idleUntil(() -> {
            // the drawer slides in frame by frame; nothing draws under Robolectric, so the frames are run here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // The account line shows the phone the member registered with; a fresh member has 100.0%
        // fulfilment and the iron-tier label.
        assertEquals("账号：" + phone, text(main, R.id.tv_account));
        assertEquals("履约：100.0%", text(main, R.id.tv_promise));
        assertEquals("铁牌会员", text(main, R.id.tv_vip));

        // Pairs of a clickable view id and the screen class its tap must start, checked in this
        // order.
        Object[][] links = {{R.id.iv_head, UserInfoActivity.class}, {R.id.cl_money, MyWalletActivity.class},
                {R.id.cl_coupon, MyCouponActivity.class}, {R.id.cl_order, OrderActivity.class},
                {R.id.cl_address, ReceiveAddressActivity.class}, {R.id.cl_feedback, FeedbackActivity.class},
                {R.id.cl_setting, SettingActivity.class}, {R.id.tv_install, ShareActivity.class}};
        // next consumes each started intent, so each click is checked against only the screen it
        // started.
        for (Object[] link : links) {
            main.findViewById((Integer) link[0]).performClick();
            next(main, (Class<?>) link[1]);
        }
        // Granted before the service tap so that confirming the dialog can start the call.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.cl_service).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("拨号", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_title)));
        assertEquals("确认拨打该号码吗？\n4006001234", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_content)));
        // The right-hand dialog button confirms, and the started intent calls the service number
        // shown in the dialog text.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4006001234", call.getDataString());
    }

    @Test
    public void runnerPushSwitchesTheBottomPanelUntilBackOrAResetPush() {
        // Robolectric's MediaPlayer shadow needs media info for a data source before that source
        // can be prepared; the raw takeorder sound gets a 500 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.takeorder),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Neither located nor logged in: the push alone switches the panel.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element JSON array describing the runner; cancelOrderTime 300 appears as 5.0
        // minutes (300 / 60) in tv_take_time.
        push("[{\"tmi_name\":\"李师傅\",\"tmi_mobile\":\"13900000002\",\"tmi_instant_communication_account\":\"13900000002fftc\","
                + "\"cancelOrderTime\":\"300\",\"tmi_all_order\":\"12\",\"tmi_credit_integral\":100.0,\"goodReputation\":\"98%\"}]");
        // tv_take_name is found only while the runner panel is shown, so the lookup turning
        // non-null marks the switch.
        Backend.idleUntil(() -> main.findViewById(R.id.tv_take_name) != null);
        assertEquals("李师傅", text(main, R.id.tv_take_name));
        // The count line joins the order total 12, credit score 100.0 and a rating of 98%,
        // separated by spaces.
        assertEquals("12单　 信用分 100.0　 好评率 98%", text(main, R.id.tv_count));
        assertTrue(text(main, R.id.tv_take_time).contains("5.0分钟内"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.ll_call).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_content)).endsWith("13900000002"));

        // Back restores the order panel, and its buy button is found again.
        main.findViewById(R.id.tv_back).performClick();
        assertNotNull(main.findViewById(R.id.ll_buy));
        // A second runner push switches the panel again; content [-1] then restores the order
        // panel without a back tap.
        push("[{\"tmi_name\":\"王师傅\"}]");
        Backend.idleUntil(() -> main.findViewById(R.id.tv_take_name) != null);
        push("[-1]");
        Backend.idleUntil(() -> main.findViewById(R.id.ll_buy) != null);
    }

    @Test
    public void chatLogsInToTheImServiceOrSaysThereIsNoAccount() {
        // Both permissions are granted before the chat taps.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no one logged in, the chat tap toasts that no IM account is registered.
        loggedOut.findViewById(R.id.iv_msg).performClick();
        Backend.idleUntil(() -> "还未给此账号注册即时通讯账号".equals(ShadowToast.getTextOfLatestToast()));

        chatsAsThemselves(freshMember());
        // another member logging in on this device chats as themselves, not in the session the first one left
        chatsAsThemselves(freshMember());
    }

    /** The member logs in and taps chat: the chat screen opens in their own IM account. */
    private static void chatsAsThemselves(String phone) {
        MainActivity main = logIn(phone);
        main.findViewById(R.id.iv_msg).performClick();
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, HomeActivity.class);
        // The IM user id is the member's phone with fftc appended.
        assertEquals(phone + "fftc", com.tencent.qcloud.ui.model.UserInfo.getInstance().getId());
    }

    @Test
    public void shareHandsTheTextToTheShareSheetAndFeedbackIsSent() {
        MainActivity main = logIn(freshMember());
        main.findViewById(R.id.tv_install).performClick();
        // The started intent is checked against ShareActivity and then used to build that screen.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(main, ShareActivity.class)).setup().get();
        share.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser wrapping an intent whose EXTRA_TEXT equals the text
        // shown on the share screen.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(share, R.id.tv_share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.cl_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next(main, FeedbackActivity.class)).setup().get();
        // An empty submission is answered with the enter-content toast.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("地图很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Once text is entered, the screen finishing marks the server's reply, and the thanks
        // toast comes with it.
        Backend.idleUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    // --- helpers ---

    /** The map screen with the device at the given place, once the fix has shown. */
    private ActivityController<MainActivity> locatedMap(LatLng at) {
        // A GPS location accurate to 10 m and timestamped now, set as the provider's last known
        // position before the screen is built.
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(at.latitude);
        position.setLongitude(at.longitude);
        position.setAccuracy(10);
        position.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, position);
        // setup drives the activity through create, start, resume and visible; the centre marker
        // becoming visible then marks that the position has been shown.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.idleUntil(() -> main.get().findViewById(R.id.iv_map_center).getVisibility() == View.VISIBLE);
        return main;
    }

    /** A pan of the map to Ningbo (a city without service), once its name shows. */
    private static void panToNingbo(MainActivity main) {
        answerPlace("宁波市", "浙江省宁波市海曙区中山西路1号", "1号", NINGBO);
        MapView map = main.findViewById(R.id.map_view);
        // Animating the map to Ningbo at zoom 16 moves the centre, and the name check below waits
        // for the city lookup that now answers Ningbo.
        map.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(NINGBO).zoom(16.0f).build()));
        Backend.idleUntil(() -> "宁波市".equals(text(main, R.id.tv_city_name)));
    }

    /** What the geocoder answers for any point or name. */
    private static void answerPlace(String city, String line, String number, LatLng at) {
        // One address with locality, first address line, house number and coordinates; every later
        // lookup returns it.
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, line);
        address.setSubThoroughfare(number);
        address.setLatitude(at.latitude);
        address.setLongitude(at.longitude);
        ((ShadowGeocoder) Shadow.extract(SDKInitializer.geocoder())).setFromLocation(Collections.singletonList(address));
    }

    private static String freshMember() {
        // An 11-digit phone: 13, then one digit from 5 to 9, then eight zero-padded random digits;
        // for example 13 + 7 + 00042917 gives 13700042917.
        String phone = "13" + (5 + new Random().nextInt(5)) + String.format("%08d", new Random().nextInt(100000000));
        // Fetches a verification code from the server and registers with it; blockingFirst waits
        // for each reply, so the member exists before the phone is returned.
        String code = Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode();
        Api.getInstance().newRegister(phone, PASSWORD, code, "1").blockingFirst();
        return phone;
    }

    /** Logs in through the login screen (remembering the password) and opens the map screen it leads to. */
    private static MainActivity logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_psd)).setText(PASSWORD);
        // Ticks remember-password before the login tap.
        login.findViewById(R.id.cb_remember_psd).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing marks a successful login; the screen it started next must be
        // the map screen, which is built here.
        Backend.idleUntil(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, next(login, MainActivity.class)).setup().get();
    }

    /** A notification from the push service, as it reaches the app's receiver. */
    private void push(String content) {
        // Only the title and content are set; the content is the JSON the test passes in.
        MiPushMessage message = new MiPushMessage();
        message.setTitle("跑男已接单");
        message.setContent(content);
        // An explicit broadcast to this package with the arrived-message action and the message as
        // its extra.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    /** The screen the given one started next, which must be of the given class. */
    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // screens in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out 1080 px wide and 100000 px tall so the rows get view holders;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int view) {
        return text(screen.findViewById(view));
    }

    private static String text(View view) {
        // The cast also covers EditText and Button, which extend TextView.
        return ((TextView) view).getText().toString();
    }
}
