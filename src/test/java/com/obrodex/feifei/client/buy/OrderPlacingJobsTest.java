/*
 * Drives each order job end to end against the replacement server. setUp fakes a GPS fix, the
 * location permission and a default geocoder answer. fromMap logs in through the map screen and
 * opens a form, and each test then fills in places, weights and prices and checks the fee, the pay
 * sheet or a refusal. Places come from whatever list answer() last handed the shadow geocoder,
 * built by place() at a given distance north of the user, so every lookup returns that list until
 * the next answer(). Because the app works on io threads, every step that waits on it goes through
 * Backend.idleUntil with a condition. Screens started by the app are built by the tests
 * themselves, and their results are handed back with receiveResult.
 */
package com.obrodex.feifei.client.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.SDKInitializer;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.activity.HelpMeBuyActivity;
import com.obrodex.feifei.client.buy.activity.HelpMeSendOrGetActivity;
import com.obrodex.feifei.client.buy.activity.NearbySearchActivity;
import com.obrodex.feifei.client.buy.activity.PriceDetailActivity;
import com.obrodex.feifei.client.buy.fragment.HelpMeGetFragment;
import com.obrodex.feifei.client.buy.fragment.HelpMeSendFragment;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.MyCouponActivity;
import com.obrodex.feifei.client.user.activity.ReceiveAddressActivity;
import com.obrodex.feifei.client.user.activity.WebViewActivity;
import com.obrodex.feifei.client.user.activity.address.SelectProvinceActivity;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Placing an order: each job from the map screen (located in the open city 杭州市, logged in through
 * the login screen) against the replacement server. Android's Geocoder, which the Baidu stand-ins hand on to,
 * answers every lookup alike with the places set here. Fees in 杭州市: 8 within 2 km, then 2/km to 10 km,
 * 1.5/km to 30 km, 1/km beyond; the lightest weight costs 2.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPlacingJobsTest {

    /**
     * An account the server accepts with the password typed in fromMap; it can pay from its
     * balance with 123456. Tests that need an empty member use register() instead.
     */
    private static final String ACCOUNT = "13800000001";
    /**
     * The user's fixed position. place() measures every place north or south of it along this
     * longitude.
     */
    private static final double LAT = 30.2741, LNG = 120.1551;

    @Before
    public void setUp() {
        Backend.start();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger, not a keypad, moves around
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        // The forms can take their position from this last known GPS fix, so no location update
        // has to arrive.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SDKInitializer.initialize(app);
        // The answer every geocoder lookup gets until a test calls answer(): the user's own
        // street, with its house number also set as sub-thoroughfare.
        Address street = place("中国浙江省杭州市西湖区文三路100号", 0);
        street.setSubThoroughfare("100号");
        answer(street);
    }

    @Test
    public void helpMeBuyOrderIsPlacedAndPaidFromTheBalance() {
        HelpMeBuyActivity buy = fromMap(ACCOUNT, R.id.ll_buy, HelpMeBuyActivity.class);
        // The phone field starts with the logged-in account.
        assertEquals(ACCOUNT, text(buy, R.id.edt_my_phone));
        RecyclerView classes = buy.findViewById(R.id.recyleview);
        // Both the goods classes and the default weight come from the server, so the steps below
        // wait until both have arrived.
        Backend.idleUntil(() -> classes.getAdapter().getItemCount() == 5 && "0 - 5公斤".equals(text(buy, R.id.tv_goods_weight)));
        buy.findViewById(R.id.tv_buy_time).performClick();
        // Confirming the time picker without moving it takes the first row, which the form shows
        // as "立即购买".
        popup(R.id.select_popup_confirm).findViewById(R.id.select_popup_confirm).performClick();
        assertEquals("立即购买", text(buy, R.id.tv_buy_time));
        type(buy, R.id.edt_goods_money, "20");
        answer(place("西湖区文二路5号", 1));
        // The send place is 1 km north of the user.
        choose(buy, open(buy, () -> buy.findViewById(R.id.tv_send_address).performClick()), 0);
        Backend.idleUntil(() -> "30.00".equals(text(buy, R.id.tv_money))); // 20 + 2 + 8 (one place: 2 km)
        answer(place("西湖区保俶路8号", -2));
        // Tapping a goods class row opens the place search for buying and passes the class name
        // along; row 1 is 水果.
        NearbySearchActivity shop = open(buy, () -> row(classes, 1).performClick());
        assertEquals("到这买", text(shop, R.id.tool_bar_title));
        assertEquals("水果", shop.getIntent().getStringExtra("goodsname"));
        choose(buy, shop, 0);
        assertEquals("西湖区保俶路8号", text(buy, R.id.tv_buy_address));
        Backend.idleUntil(() -> "32.00".equals(text(buy, R.id.tv_money))); // 3 km: 8 + 2

        buy.findViewById(R.id.btn_pay).performClick();
        View sheet = popup(R.id.tv_actual_money);
        assertEquals("32.00元", text(sheet, R.id.tv_actual_money));
        sheet.findViewById(R.id.btn_commit).performClick(); // balance, the default
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("请输入支付密码", text(password.findViewById(android.R.id.content), R.id.dialog_normal_title));
        ((EditText) password.findViewById(R.id.psd_view)).setText("123456");
        Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void helpMeSendOrderIsPlacedAndBackAsksBeforeLeavingItsPaySheet() {
        HelpMeSendOrGetActivity host = fromMap(ACCOUNT, R.id.ll_take, HelpMeSendOrGetActivity.class);
        View form = fragment(host, HelpMeSendFragment.class).getView();
        RecyclerView classes = form.findViewById(R.id.recyleview);
        Backend.idleUntil(() -> classes.getAdapter().getItemCount() == 5);
        // Row 2 of the classes puts its name into the wanted-goods field.
        row(classes, 2).performClick();
        assertEquals("鲜花", text(form, R.id.edt_want_buy));
        twoPlaces(host, form);
        Backend.idleUntil(() -> "12.00".equals(text(form, R.id.tv_money))); // 2 + 3 km (10)
        type(form, R.id.et_third_phone, "13900000009");
        form.findViewById(R.id.btn_pay).performClick();
        // The pay sheet repeats the form's fee with 元 appended.
        assertEquals("12.00元", text(popup(R.id.tv_actual_money), R.id.tv_actual_money));

        // A back press sent as key-down then key-up, while the pay sheet is open.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("若退出，请在订单详情里进行支付",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_normal_content));
        // The dialog only asks; the form stays until the user answers it.
        assertFalse(host.isFinishing());
    }

    @Test
    public void nearbySearchPagesPlacesByRadiusAndTextAndReturnsTheChosenOne() {
        HelpMeBuyActivity buy = fromMap(ACCOUNT, R.id.ll_buy, HelpMeBuyActivity.class);
        // Place 0 is 6 km north and places 1 to 11 are 0.2 to 2.2 km north. So 11 lie within the
        // default 3 km, and all 12 lie within 10 km.
        Address[] places = new Address[12];
        places[0] = place("西湖区灵隐路1号", 6);
        for (int i = 1; i < places.length; i++) {
            places[i] = place("西湖区文二路" + i + "号", i * 0.2);
        }
        answer(places);
        NearbySearchActivity search = open(buy, () -> buy.findViewById(R.id.tv_send_address).performClick());
        RecyclerView rows = search.findViewById(R.id.rv_nearby_search);
        assertEquals("送到这", text(search, R.id.tool_bar_title));
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 10); // a page of the 11 within 3 km
        assertEquals("”相关位置11个", text(search, R.id.tv_total_num));
        View refresh = search.findViewById(R.id.tk_refresh);
        shadowOf(SDKInitializer.geocoder()).setErrorMessage("网络错误"); // the next page's search fails once
        // A drag on the refresh layout from y 1000 up to y 100, DOWN then UP with no MOVE between,
        // asks for the next page.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        // The failed page changes nothing visible, so the wait is for the io threads to go quiet
        // instead.
        Backend.idleUntilSettled();
        shadowOf(SDKInitializer.geocoder()).setErrorMessage(null);
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 11); // that page, not the one after it
        // Opens the radius choice, whose 10 km button is tapped next.
        search.findViewById(R.id.tv_location).performClick();
        Backend.idleUntil(() -> true); // the screen takes one tap at a time
        search.findViewById(R.id.rb_location_10).performClick();
        assertEquals("范围：10km", text(search, R.id.tv_location));
        // At 10 km the place 6 km away joins, giving 12.
        Backend.idleUntil(() -> "”相关位置12个".equals(text(search, R.id.tv_total_num)));
        search.findViewById(R.id.tv_right).performClick();
        // Confirming with no row chosen is refused with a toast.
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());

        type(search, R.id.edt_address_detail, "灵隐路");
        search.findViewById(R.id.tv_search).performClick(); // centred on the place found for the text
        // The text search puts the 6 km place in row 0.
        Backend.idleUntil(() -> "西湖区灵隐路1号".equals(text(row(rows, 0), R.id.tv_nearny_address)));
        assertEquals("6.0km", text(row(rows, 0), R.id.tv_nearby_distance));
        choose(buy, search, 0);
        // The result code and the county extra are what the form reads back from the search.
        assertEquals(129, shadowOf(search).getResultCode());
        assertEquals("西湖区", shadowOf(search).getResultIntent().getStringExtra("oName")); // the county
        assertEquals("西湖区灵隐路1号", text(buy, R.id.tv_send_address));
    }

    @Test
    public void savedAddressesFillBothPlacesAndTheFeeCoversAFarTrip() {
        // A fresh member, so the two addresses added below are its only ones.
        String phone = register();
        HelpMeBuyActivity buy = fromMap(phone, R.id.ll_buy, HelpMeBuyActivity.class);
        // The member id that login stored under tmiId, or -1 if none was stored.
        String me = String.valueOf(SharePreUtils.getInt(buy, "tmiId", -1));
        // Addresses are added straight through the API; blockingFirst waits for the server, so the
        // popups below already list them.
        Api.getInstance().addAddress(me, "张三", phone, "330000", "330100", "330106", "文三路100号", "", "0", "1").blockingFirst();
        Api.getInstance().addAddress(me, "张三", phone, "330000", "330100", "330108", "江南大道1号", "", "0", "3").blockingFirst();
        Backend.idleUntil(() -> "0 - 5公斤".equals(text(buy, R.id.tv_goods_weight)));

        buy.findViewById(R.id.tv_send_address_often).performClick();
        // The often-used popup shows the home address on its own row.
        View popup = popup(R.id.tv_home);
        assertEquals("文三路100号", text(popup, R.id.tv_home));
        popup.findViewById(R.id.ll_home).performClick();
        // Picking it fills in the full province, city, county and street text.
        assertEquals("浙江省杭州市西湖区文三路100号", text(buy, R.id.tv_send_address));
        // 10 = 8 for a trip within 2 km plus 2 for the weight, with no goods price typed.
        Backend.idleUntil(() -> "10.00".equals(text(buy, R.id.tv_money)));
        // The next place the geocoder returns lies 40 km south.
        answer(place("滨江区江南大道1号", -40));
        buy.findViewById(R.id.tv_buy_address_often).performClick();
        RecyclerView common = popup(R.id.tv_home).findViewById(R.id.recyclerview);
        assertEquals("浙江省 杭州市 滨江区", text(row(common, 0), R.id.tv_address));
        row(common, 0).performClick();
        assertEquals("浙江省杭州市滨江区江南大道1号", text(buy, R.id.tv_buy_address));
        Backend.idleUntil(() -> "66.00".equals(text(buy, R.id.tv_money))); // 40 km: 8 + 8×2 + 20×1.5 + 10×1, weight 2

        buy.findViewById(R.id.tv_send_address_often).performClick();
        // Adding an address from the send-place popup starts the address screen with buyType 2.
        popup(R.id.tv_add_address).findViewById(R.id.tv_add_address).performClick();
        Intent add = shadowOf(buy).getNextStartedActivity();
        assertEquals(ReceiveAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("buyType", 0));
    }

    @Test
    public void deliveryFeeFollowsTheCityBandsAndACityWithoutPricesResetsThePlaces() {
        HelpMeBuyActivity buy = fromMap(ACCOUNT, R.id.ll_buy, HelpMeBuyActivity.class);
        // 7 km north, and below 8 km south, so the two places are 15 km apart. Both lie beyond the
        // default radius, so each search is widened to 10 km before choosing.
        answer(place("西湖区北山街1号", 7));
        NearbySearchActivity to = open(buy, () -> buy.findViewById(R.id.tv_send_address).performClick());
        to.findViewById(R.id.rb_location_10).performClick();
        choose(buy, to, 0);
        answer(place("西湖区之江路1号", -8));
        NearbySearchActivity at = open(buy, () -> buy.findViewById(R.id.tv_buy_address).performClick());
        at.findViewById(R.id.rb_location_10).performClick();
        choose(buy, at, 0);
        Backend.idleUntil(() -> "33.50".equals(text(buy, R.id.tv_money))); // 15 km: 8 + 8×2 + 5×1.5, weight 2

        answer(place("玄武区中山路1号", 1));
        NearbySearchActivity other = open(buy, () -> buy.findViewById(R.id.tv_send_address).performClick());
        other.findViewById(R.id.tv_region).performClick();
        // The region picker is started for a result; the test answers it itself with code 105 and
        // the ids and names of 南京市.
        ShadowActivity.IntentForResult region = shadowOf(other).getNextStartedActivityForResult();
        assertEquals(SelectProvinceActivity.class.getName(), region.intent.getComponent().getClassName());
        shadowOf(other).receiveResult(region.intent, 105, new Intent().putExtra("pid", "320000").putExtra("cid", "320100")
                .putExtra("oid", "320102").putExtra("pname", "江苏省").putExtra("cname", "南京市").putExtra("oname", "玄武区"));
        assertEquals("江苏省南京市玄武区", text(other, R.id.tv_region));
        ShadowToast.reset(); // the map screen's first taps said the same
        // Choosing a place in a city the server has no prices for brings the toast and clears both
        // places.
        choose(buy, other, 0);
        Backend.idleUntil(() -> "该城市暂未开通服务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择您的地址", text(buy, R.id.tv_send_address));
        assertEquals("请选择您的地址", text(buy, R.id.tv_buy_address));
        buy.findViewById(R.id.btn_pay).performClick();
        // With both places cleared, paying is refused.
        assertEquals("请将您的位置信息填写完整", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceDetailShowsThePartsTakesACouponAndTheOrderIsPricedWithIt() {
        HelpMeBuyActivity buy = fromMap(register(), R.id.ll_buy, HelpMeBuyActivity.class);
        Backend.idleUntil(() -> "0 - 5公斤".equals(text(buy, R.id.tv_goods_weight)));
        type(buy, R.id.edt_goods_money, "20");
        // The same two places as in the send test, 3 km apart.
        twoPlaces(buy, buy.getWindow().getDecorView());
        Backend.idleUntil(() -> "32.00".equals(text(buy, R.id.tv_money)));

        buy.findViewById(R.id.ll_price_detail).performClick();
        // The price detail is started for a result, so its answer can carry a coupon back to the
        // form.
        ShadowActivity.IntentForResult asked = shadowOf(buy).getNextStartedActivityForResult();
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class, asked.intent).setup().get();
        // Parts for 20 goods, 3 km and the lightest weight: 10.00 for the distance (8 + 2), 20.00,
        // 2.00, and 32.00 in all.
        assertEquals("10.00", text(detail, R.id.tv_price));
        assertEquals("3.0公里", text(detail, R.id.tv_distance));
        assertEquals("20.00", text(detail, R.id.tv_dis_price));
        assertEquals("(0 - 5公斤)", text(detail, R.id.tv_weight));
        assertEquals("2.00", text(detail, R.id.tv_weight_price));
        assertEquals("32.00", text(detail, R.id.tv_final_price));
        // The pricing-standard entry is a title-bar item found by its text. It opens a web view
        // whose page is loaded as data once it arrives.
        withText(detail.findViewById(R.id.tool_bar), "计价标准").performClick();
        WebViewActivity standard = Robolectric.buildActivity(WebViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("计价标准", text(standard, R.id.tool_bar_title));
        Backend.idleUntil(() -> shadowOf((WebView) standard.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);

        detail.findViewById(R.id.rl_Coupon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, pick.intent.getIntExtra("couponType", 0));
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, pick.intent).setup().get();
        RecyclerView offered = coupons.findViewById(R.id.rv_coupon);
        // The fresh member's coupon list has exactly one entry.
        Backend.idleUntil(() -> offered.getAdapter().getItemCount() == 1);
        row(offered, 0).performClick();
        // Results are passed by hand from the coupon list to the detail and then from the detail
        // to the form: 32 − 5 = 27.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-5.0", text(detail, R.id.tv_discount_price));
        assertEquals("￥27.00", text(detail, R.id.tv_final_price));
        shadowOf(buy).receiveResult(asked.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已优惠5.0元", text(buy, R.id.tv_preferential));
        assertEquals("27.00", text(buy, R.id.tv_money));
        buy.findViewById(R.id.btn_pay).performClick();
        assertEquals("27.00元", text(popup(R.id.tv_actual_money), R.id.tv_actual_money));
    }

    @Test
    public void weChatLeavesTheGetOrderUnpaidOnItsSheetAndBalanceWithoutPayPasswordAsksForOne() {
        HelpMeSendOrGetActivity host = fromMap(register(), R.id.ll_take, HelpMeSendOrGetActivity.class);
        ((ViewPager) host.findViewById(R.id.vp_repair)).setCurrentItem(1);
        assertEquals("帮我去取", text(host, R.id.tool_bar_title));
        View form = fragment(host, HelpMeGetFragment.class).getView();
        Backend.idleUntil(() -> "0 - 5公斤".equals(text(form, R.id.tv_goods_weight)));
        type(form, R.id.et_third_phone, "13900000009");
        twoPlaces(host, form);
        // 2 for the weight plus 10 for 3 km.
        Backend.idleUntil(() -> "12.00".equals(text(form, R.id.tv_money)));
        form.findViewById(R.id.btn_pay).performClick();
        View sheet = popup(R.id.tv_actual_money);

        sheet.findViewById(R.id.ll_wx).performClick();
        // Counting toasts, rather than reading the latest one, catches any error toast the WeChat
        // request might show.
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.btn_commit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes once the order request has returned.
        Backend.idleUntil(() -> !loading.isShowing());
        // WeChat was asked (no WeChat app here): no error, the sheet stays for its answer
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(host.isFinishing());
        host.sendBroadcast(new Intent("wxpay").putExtra("message", "fail")); // what WXPayEntryActivity sends
        Backend.idleUntil(() -> "支付失败，请重新支付".equals(ShadowToast.getTextOfLatestToast()));

        sheet.findViewById(R.id.ll_blance).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        // The fresh member has no pay password, so paying from the balance starts the password
        // screen with type 1.
        Intent setPassword = shadowOf(host).getNextStartedActivity();
        assertEquals(ForgetPayPsdActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals(1, setPassword.getIntExtra("type", 0));
    }

    @Test
    public void anOrderWithoutMyPhoneIsRefused() {
        HelpMeBuyActivity buy = fromMap(ACCOUNT, R.id.ll_buy, HelpMeBuyActivity.class);
        // The clear button empties the phone field.
        buy.findViewById(R.id.iv_cancle_phone).performClick();
        assertEquals("", text(buy, R.id.edt_my_phone));
        buy.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBuyFormTakesAWeightTapBeforeTheWeightsArriveAndAPriceBegunWithItsPoint() {
        HelpMeBuyActivity buy = fromMap(ACCOUNT, R.id.ll_buy, HelpMeBuyActivity.class);
        // A second form that is only created, not started, and tapped at once, before its weights
        // arrive; the tap must be ignored rather than fail.
        HelpMeBuyActivity early = Robolectric.buildActivity(HelpMeBuyActivity.class, buy.getIntent()).create().get();
        early.findViewById(R.id.ll_goods_weight).performClick(); // the weights are still on their way: nothing opens
        // The weights then reach the first form, where the same tap opens the picker.
        Backend.idleUntil(() -> "0 - 5公斤".equals(text(buy, R.id.tv_goods_weight)));
        buy.findViewById(R.id.ll_goods_weight).performClick();
        assertEquals("请选择商品重量", text(popup(R.id.select_popup_title), R.id.select_popup_title));
        type(buy, R.id.edt_goods_money, ".");
        assertEquals("2.00", text(buy, R.id.tv_money)); // no goods price yet, the weight's 2
        // ".5" is read as 0.5, so the fee is 0.5 + 2 = 2.50.
        type(buy, R.id.edt_goods_money, ".5");
        assertEquals("2.50", text(buy, R.id.tv_money));
    }

    @Test
    public void aMunicipalityInTheCurrentAddressStaysItsProvinceInTheSearchRegion() {
        HelpMeBuyActivity buy = fromMap(ACCOUNT, R.id.ll_buy, HelpMeBuyActivity.class);
        // A stored current address in a municipality. A form reads it at set-up, so the form below
        // is built after the write.
        SharePreUtils.putString(buy, "upAddress", "中国上海上海市浦东新区世纪大道");
        HelpMeBuyActivity there = Robolectric.buildActivity(HelpMeBuyActivity.class, buy.getIntent()).setup().get();
        there.findViewById(R.id.tv_send_address).performClick();
        Intent search = shadowOf(there).getNextStartedActivityForResult().intent;
        // The province name stays 上海, and the region text puts it before the city.
        assertEquals("上海", search.getStringExtra("pName"));
        assertEquals("上海上海市浦东新区", text(Robolectric.buildActivity(NearbySearchActivity.class, search).setup().get(), R.id.tv_region));
    }

    @Test
    public void formsOpenedWithoutAGpsFixStopTheirLocationUpdatesWhenClosed() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, no form gets a fix, so each one registers for location updates.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<HelpMeBuyActivity> buy = Robolectric.buildActivity(HelpMeBuyActivity.class).setup();
        ActivityController<HelpMeSendOrGetActivity> sendOrGet = Robolectric.buildActivity(HelpMeSendOrGetActivity.class).setup();
        assertEquals(3, formListeners(locations)); // the buy form and both tabs, on the network provider
        // Destroying both forms must remove all three of their listeners.
        buy.pause().stop().destroy();
        sendOrGet.pause().stop().destroy();
        assertEquals(0, formListeners(locations));
    }

    /** The map screen located in 杭州市; its 帮我买 first leads to the login screen, then the button leads on. */
    private static <T extends Activity> T fromMap(String phone, int button, Class<T> screen) {
        // The controller is kept so the map screen can be paused and resumed after login, as when
        // returning from the login screen.
        ActivityController<MainActivity> map = Robolectric.buildActivity(MainActivity.class).setup();
        Intent login = tap(map.get(), R.id.ll_buy);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(signIn, R.id.et_login_account, phone);
        type(signIn, R.id.et_login_psd, "12345678");
        signIn.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once the server accepts the account.
        Backend.idleUntil(signIn::isFinishing);
        map.pause().resume();
        Intent form = tap(map.get(), button);
        assertEquals(screen.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(screen, form).setup().get();
    }

    /** Taps until a screen starts (the map screen first has to hear that its city is open). */
    private static Intent tap(Activity activity, int id) {
        // An array so the lambda can hand the started intent out.
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> {
            // The click is repeated on every pass, because taps made before the city is known
            // start nothing.
            activity.findViewById(id).performClick();
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Opens the place search from the form, once the form knows its region's ids. */
    private static NearbySearchActivity open(Activity host, Runnable click) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Backend.idleUntil(() -> {
            click.run();
            // A tap made before the region's ids are known starts a search with oId 0; that start
            // is dropped and the tap is made again.
            asked[0] = shadowOf(host).getNextStartedActivityForResult();
            return asked[0] != null && asked[0].intent.getIntExtra("oId", 0) > 0;
        });
        NearbySearchActivity search = Robolectric.buildActivity(NearbySearchActivity.class, asked[0].intent).setup().get();
        // One more pass of the main looper lets the search's first posted work run before the test
        // uses it.
        Backend.idleUntil(() -> true);
        return search;
    }

    /** Taps a row of the search, confirms, and hands the answer to the form that asked. */
    private static void choose(Activity host, NearbySearchActivity search, int position) {
        RecyclerView rows = search.findViewById(R.id.rv_nearby_search);
        // The rows come from the geocoder by way of an io thread.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > position);
        row(rows, position).performClick();
        search.findViewById(R.id.tv_right).performClick();
        assertTrue(search.isFinishing());
        // The search was built from the very intent the form started, so getIntent() matches the
        // form's pending request.
        shadowOf(host).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Both places of the form from the place search: 1 km north and 2 km south of the user, 3 km apart. */
    private static void twoPlaces(Activity host, View form) {
        answer(place("西湖区文二路5号", 1));
        choose(host, open(host, () -> form.findViewById(R.id.tv_send_address).performClick()), 0);
        answer(place("西湖区保俶路8号", -2));
        choose(host, open(host, () -> form.findViewById(R.id.tv_buy_address).performClick()), 0);
    }

    /** A new member: no pay password, no addresses, the new-member coupon (5 yuan). */
    private static String register() {
        // A number from 13700000000 to 13799999999, taken from the clock in microseconds modulo
        // 10^8, so repeated runs almost surely register a new account.
        String phone = String.valueOf(13700000000L + System.nanoTime() / 1000 % 100000000L);
        // The verification code comes back in the code request's answer, so registering needs
        // nothing else.
        String code = Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode();
        Api.getInstance().newRegister(phone, "12345678", code, "1").blockingFirst();
        return phone;
    }

    /** A place in 杭州市西湖区 this many km north (south when negative) of where the user is. */
    private static Address place(String line, double kmNorth) {
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, line);
        place.setFeatureName(line);
        place.setAdminArea("浙江省");
        place.setLocality("杭州市");
        place.setSubLocality("西湖区");
        // km / 6371 is the arc in radians on a sphere of radius 6371 km, so 1 km north is about
        // 0.009°.
        place.setLatitude(LAT + Math.toDegrees(kmNorth / 6371.0));
        place.setLongitude(LNG);
        return place;
    }

    private static void answer(Address... places) {
        // Replaces the list that every later geocoder lookup returns.
        shadowOf(SDKInitializer.geocoder()).setFromLocation(new ArrayList<>(Arrays.asList(places)));
    }

    private static int formListeners(LocationManager locations) {
        int count = 0;
        for (LocationListener listener : shadowOf(locations).getLocationUpdateListeners()) {
            // Counts the listeners declared inside the three form classes, whether anonymous or
            // inner, by their enclosing class.
            Class<?> owner = listener.getClass().getEnclosingClass();
            count += owner == HelpMeBuyActivity.class || owner == HelpMeSendFragment.class || owner == HelpMeGetFragment.class ? 1 : 0;
        }
        return count;
    }

    private static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the type wins.
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The content of the latest popup once it shows a view with this id. */
    private static View popup(int id) {
        View[] content = new View[1];
        Backend.idleUntil(() -> {
            // Popups open after server answers, so this waits until the latest one is showing and
            // holds the view.
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing() && (content[0] = window.getContentView()).findViewById(id) != null;
        });
        return content[0];
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first in child order and returns the first match, or null when nothing
        // has the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView that is off screen has no laid-out rows. Measuring and laying it out at
        // 1080 × 4000 creates holders for the rows that fit; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        type(activity.getWindow().getDecorView(), id, value);
    }

    /**
     * setText fires the field's text watchers just as typing would, which is what updates the fee.
     */
    private static void type(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }
}
