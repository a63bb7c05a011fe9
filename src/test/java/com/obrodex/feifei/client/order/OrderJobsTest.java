/*
 * Logs a fixed member in before each test and places orders straight through Api. It moves each
 * order into the wanted state by paying, by runner steps on the server's admin path, by confirming
 * receipt and by rating, and then opens the order screens as a user would. order() turns a type (1
 * buy, 2 get, 3 send) and a state from 1 (unpaid) to 7 (cancelled) into one server order, and
 * every test relies on that mapping. Each screen is built with Robolectric from the intent the
 * previous screen started, so next() and waitForNext() chain the flow. Results return to the list
 * through newIntent on the existing list controller.
 */
package com.obrodex.feifei.client.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.order.activity.CancelOrderActivity;
import com.obrodex.feifei.client.order.activity.OrderActivity;
import com.obrodex.feifei.client.order.activity.OrderDetailsActivity;
import com.obrodex.feifei.client.order.activity.SearchOrderActivity;
import com.obrodex.feifei.client.pay.SelectPayWayActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.MessageListActivity;
import com.tencent.qcloud.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * My orders, each job from the map screen's drawer (订单管理) against the replacement server: the list,
 * confirming receipt, rating, search, the details (by state and type; paying; calling and chatting with the runner)
 * and cancelling (free, and late with the fee). Orders are placed as the buy screens send them and moved on by the
 * server's runner steps.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The member setUp signs in as; it is also passed as the orderer's phone on every order
     * order() places.
     */
    private static final String ME = "13800000001";
    /** The other party's phone on this test's get/send orders (unique, so a search finds only them). */
    private final String other = String.valueOf(13600000000L + System.nanoTime() / 1000 % 100000000L);

    @Before
    public void setUp() {
        Backend.start();
        // Each test starts signed in as ME, so order() reads ME's stored tmiId unless a test signs
        // in someone else.
        signIn(ME);
    }

    @Test
    public void listShowsFifteenAPageWithEachRowsStateAndActionAndLeadsOn() {
        // Fourteen unpaid send orders, then a get order awaiting receipt and a buy order awaiting
        // rating; with 16 orders here, page 1 is full and a second page exists.
        for (int i = 0; i < 14; i++) {
            order(3, 1);
        }
        order(2, 4);
        int rated = order(1, 5);
        OrderActivity list = fromDrawer().get();
        assertEquals("订单管理", text(list, R.id.tool_bar_title));
        RecyclerView rows = rows(list);
        assertEquals(15, rows.getAdapter().getItemCount());
        // Rows come newest first. A get order's pick-up address is the second address given to
        // addOrder, while a send order's dispatch address is the first. The unpaid send row has no
        // action button and shows the other party's phone.
        assertRow(row(rows, 0), "帮我买", "待评价", "评价", ME, "购买地址", "就近购买（不限制购买地）");
        assertRow(row(rows, 1), "帮我取", "待收货", "确认收货", ME, "取货地址", "浙江省杭州市西湖区教工路1号");
        assertRow(row(rows, 2), "帮我送", "待支付", null, other, "发货地址", "浙江省杭州市西湖区文三路100号");

        pull(list, false); // up: the next page is added
        // More than 15 rows means the second page was appended to the first.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 15);
        pull(list, true); // down: page 1 again
        // Exactly 15 again: the pull-down replaces the rows instead of appending to them.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 15);

        // Row 0 is the buy order in state 5, so the details intent carries type 1, status 5 and
        // that order's id.
        row(rows, 0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("orderType", 0));
        assertEquals(5, details.getIntExtra("orderStatus", 0));
        assertEquals(rated, details.getIntExtra("orderId", 0));
        // The toolbar menu items open the message list and the search screen.
        shadowOf(list).clickMenuItem(R.id.menu_msg);
        assertEquals(MessageListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).clickMenuItem(R.id.menu_search);
        assertEquals(SearchOrderActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadMoreThatFindsNoPageAsksForThatPageAgainNextTime() {
        String phone = String.valueOf(13500000000L + System.nanoTime() / 1000 % 100000000L); // a new member: no orders yet
        Api.getInstance().newRegister(phone, "12345678", Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode(), "1").blockingFirst();
        // Signing in as the new member replaces the stored tmiId, so order() now places orders for
        // them.
        signIn(phone);
        // Exactly 15 orders fill page 1 and leave page 2 empty.
        for (int i = 0; i < 15; i++) {
            order(3, 1);
        }
        OrderActivity list = fromDrawer().get();
        RecyclerView rows = rows(list);
        pull(list, false); // no second page yet
        // Lets the empty page-2 reply arrive before another order exists.
        Backend.idleUntilSettled();
        order(3, 1); // placed meanwhile: now there is one
        Backend.idleUntilSettled();
        // This pull must ask for page 2 again, not page 3, for the sixteenth order to show.
        pull(list, false);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 16);
    }

    @Test
    public void receiptIsConfirmedAfterAPromptAndTheListReloads() {
        // A get order awaiting receipt, so the row's button is confirm-receipt.
        order(2, 4);
        RecyclerView rows = rows(fromDrawer().get());
        // btn_pay is the row's action button whatever its label says.
        row(rows, 0).findViewById(R.id.btn_pay).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确认收货", text(prompt, R.id.dialog_normal_title));
        assertEquals("请确认收货吗？", text(prompt, R.id.dialog_normal_content));
        // The right-hand button confirms; the row then shows awaiting-rating with a rate button.
        prompt.findViewById(R.id.dialog_normal_right).performClick();
        Backend.idleUntil(() -> "待评价".equals(text(row(rows, 0), R.id.tv_status)));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isShowing());
        assertEquals("评价", text(row(rows, 0), R.id.btn_pay));
    }

    @Test
    public void ratingNeedsAStarAndTheListReloads() {
        // A send order awaiting rating.
        order(3, 5);
        RecyclerView rows = rows(fromDrawer().get());
        row(rows, 0).findViewById(R.id.btn_pay).performClick();
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.findViewById(R.id.btn_confirm).performClick(); // no star chosen: the dialog closes, nothing is sent
        assertFalse(stars.isShowing());

        row(rows, 0).findViewById(R.id.btn_pay).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((ViewGroup) again.findViewById(R.id.rating_bar)).getChildAt(3).performClick();
        // Tapping the fourth star (child index 3) labels the rating 很好.
        assertEquals("很好", text(again, R.id.tv_star));
        again.findViewById(R.id.btn_confirm).performClick();
        // Once rated, the order is done and its row button is GONE.
        Backend.idleUntil(() -> "已完成".equals(text(row(rows, 0), R.id.tv_status)));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void searchListsTheOrdersWithThePhoneOpensOneAndActsOnItsButton() {
        // The get order (awaiting receipt) and the send order (awaiting a runner) carry the other
        // party's phone; the buy order has none, so the search finds two.
        int got = order(2, 4);
        order(3, 2);
        order(1, 1);
        OrderActivity list = fromDrawer().get();
        shadowOf(list).clickMenuItem(R.id.menu_search);
        SearchOrderActivity search = next(list, SearchOrderActivity.class).get();
        type(search, R.id.et_key_words, other);
        press(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.rv_search_order);
        // Results come newest first: the send order in state 2, then the get order in state 4.
        Backend.idleUntil(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("帮我送", text(row(found, 0), R.id.tv_title));
        assertEquals("待接单", text(row(found, 0), R.id.tv_status));
        assertEquals("帮我取", text(row(found, 1), R.id.tv_title));
        assertEquals("确认收货", text(row(found, 1), R.id.btn_pay));

        View row = row(found, 1);
        Dialog before = ShadowDialog.getLatestDialog();
        // A real down/up touch pair 50 ms apart, 20 px below the row's top, goes through the
        // RecyclerView's touch handling and opens the get order's details.
        found.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, row.getTop() + 20, 0));
        found.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, row.getTop() + 20, 0));
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(got, details.getIntExtra("orderId", 0));
        row.performClick(); // the row's own click, which reaches the row-button listener too, asks nothing
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Tapping the button itself opens the confirm-receipt prompt.
        row.findViewById(R.id.btn_pay).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确认收货", text(prompt, R.id.dialog_normal_title));
        prompt.findViewById(R.id.dialog_normal_right).performClick();
        // The search reloads after confirming: still two results, with the get order now awaiting
        // rating.
        Backend.idleUntil(() -> "待评价".equals(text(row(found, 1), R.id.tv_status)) && found.getAdapter().getItemCount() == 2);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        row(found, 1).findViewById(R.id.btn_pay).performClick();
        Dialog stars = ShadowDialog.getLatestDialog();
        ((ViewGroup) stars.findViewById(R.id.rating_bar)).getChildAt(4).performClick();
        // The fifth star is chosen and confirmed; only the success toast is awaited.
        stars.findViewById(R.id.btn_confirm).performClick();
        Backend.idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The close icon clears the keyword field.
        search.findViewById(R.id.iv_close).performClick();
        assertEquals("", text(search, R.id.et_key_words));
    }

    @Test
    public void detailsShowTitleSectionsAndLabelsByStateAndType() {
        // One order for each state from 1 to 7, cycling through types 1, 2 and 3.
        int[][] typeAndState = {{1, 1}, {2, 2}, {3, 3}, {1, 4}, {2, 5}, {3, 6}, {1, 7}};
        // Placed in reverse so that, with the newest first, list row i holds typeAndState[i].
        for (int i = typeAndState.length - 1; i >= 0; i--) {
            order(typeAndState[i][0], typeAndState[i][1]); // newest first in the list
        }
        String[] titles = {"待支付订单", "待接单订单", "已接单订单", "待收货订单", "待评价订单", "已完成订单", "已取消订单"};
        // shown: pay button, runner, delivery start, expected arrival, receipt time, my rating, cancel
        String[] sections = {"1000000", "0000000", "0100000", "1111000", "1110100", "0110110", "0000001"};
        // Label triples indexed by type − 1: buy, get, send.
        String[][] labels = {{"购买地", "购买时间", "商品价格"}, {"取货地", "取货时间", "物品类型"}, {"发货地", "送货时间", "物品类型"}};
        // Section views in the order of each sections string's digits; for example, row 3
        // (awaiting receipt) expects 1111000: pay button, runner, delivery start and expected
        // arrival.
        int[] sectionIds = {R.id.btn_pay, R.id.ll_received_order, R.id.ll_send_time_received, R.id.ll_arrive_time_received,
                R.id.ll_evaluate, R.id.ll_my_evaluate, R.id.ll_cancel};
        OrderActivity list = fromDrawer().get();
        RecyclerView rows = rows(list);
        for (int i = 0; i < typeAndState.length; i++) {
            OrderDetailsActivity details = open(list, rows, i);
            assertEquals(titles[i], text(details, R.id.tool_bar_title));
            StringBuilder shown = new StringBuilder();
            for (int id : sectionIds) {
                // One digit per section: 1 when VISIBLE, 0 for GONE or INVISIBLE.
                shown.append(details.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
            }
            // The title is the failure message, so a mismatch names the state.
            assertEquals(titles[i], sections[i], shown.toString());
            String[] typeLabels = labels[typeAndState[i][0] - 1];
            assertEquals(typeLabels[0], text(details, R.id.tv_where_buy));
            assertEquals(typeLabels[1], text(details, R.id.tv_hint_buy_time));
            assertEquals(typeLabels[2], text(details, R.id.tv_shopping_type));
            // Only rows 0 to 3 (unpaid, awaiting runner, accepted, awaiting receipt) offer cancel
            // in the toolbar menu.
            boolean cancellable = i < 4;
            assertEquals(cancellable, ((Toolbar) details.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.menu_cancel_order) != null);
        }
                // Row 2 is the accepted get order, which names the runner and gives the runner's
                // phone.
                OrderDetailsActivity accepted = open(list, rows, 2);
        assertEquals("李师傅", text(accepted, R.id.tv_shopping_name));
        assertEquals("13900000002", text(accepted, R.id.tv_third_party_phone));
        // Row 6 was cancelled by order() with the reason 不需要了, and the member is shown as the
        // canceller.
        OrderDetailsActivity cancelled = open(list, rows, 6);
        assertEquals("会员", text(cancelled, R.id.tv_cancle_type));
        assertEquals("不需要了", text(cancelled, R.id.tv_cancle_reason));
    }

    @Test
    public void pendingOrderIsPaidFromTheBalanceWithThePayPasswordWhileWeChatLeavesItUnpaid() {
        // An unpaid buy order: 2.0 to pay, with no discount.
        order(1, 1);
        ActivityController<OrderActivity> listScreen = fromDrawer();
        RecyclerView rows = rows(listScreen.get());
        OrderDetailsActivity details = open(listScreen.get(), rows, 0);
        details.findViewById(R.id.btn_pay).performClick();
        // The pay sheet is a popup window; it is closed with its cancel icon and opened a second
        // time.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_cancle).performClick();
        details.findViewById(R.id.btn_pay).performClick(); // opened a second time
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View way = sheet.getContentView();
        // A total of 2.0 minus a discount of 0.0.
        assertEquals("2.0元", text(way, R.id.tv_actual_money));
        assertEquals("(总费用2.0元，已优惠0.0元）", text(way, R.id.tv_money_detail));

        // WeChat is chosen and committed; a loading dialog shows until the server answers.
        way.findViewById(R.id.ll_wx).performClick();
        way.findViewById(R.id.btn_commit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> !loading.isShowing());
        // WeChat was asked; its reply, as WXPayEntryActivity broadcasts it, reports no payment (one toast)
        int toasts = ShadowToast.shownToastCount();
        details.sendBroadcast(new Intent("wxpay").putExtra("message", "fail"));
        // Idling delivers the broadcast to the details screen.
        shadowOf(getMainLooper()).idle();
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast());
        // Exactly one toast reports the failure, and the sheet stays open for another try.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(sheet.isShowing());

        // Paying from the balance asks for the pay password in a dialog.
        way.findViewById(R.id.ll_blance).performClick();
        way.findViewById(R.id.btn_commit).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("请输入支付密码", text(password, R.id.dialog_normal_title));
        ((EditText) password.findViewById(R.id.psd_view)).setText("654321");
        // Typing six digits submits with no further tap; the wrong password brings an error toast.
        Backend.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Commit reopens the password dialog; 123456 is the pay password order() also pays with.
        way.findViewById(R.id.btn_commit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.psd_view)).setText("123456");
        // On success the details screen starts the list screen.
        Intent back = waitForNext(details);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class.getName(), back.getComponent().getClassName());
        // the list screen in the task is brought back (its launch mode) and reloads
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(OrderActivity.class));
        // newIntent hands the intent to the existing list controller, as a single-task launch
        // does; row 0 then reloads as awaiting a runner.
        listScreen.newIntent(back);
        Backend.idleUntil(() -> "待接单".equals(text(row(rows, 0), R.id.tv_status)));
    }

    @Test
    public void runnerIsCalledAfterThePermissionAndAPromptAndChattedWithOverIm() {
        // A get order already accepted; its runner's phone is 13900000002.
        order(2, 3);
        OrderActivity list = fromDrawer().get();
        OrderDetailsActivity details = open(list, rows(list), 0);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE granted, the call tap goes straight to the confirm prompt.
        details.findViewById(R.id.tv_third_call).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确认拨打该号码吗？\n13900000002", text(prompt, R.id.dialog_normal_content));
        prompt.findViewById(R.id.dialog_normal_right).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        // Granted before the chat tap.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        details.findViewById(R.id.iv_message).performClick();
        Intent chat = waitForNext(details);
        assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
        // The runner's IM identity is their phone with fftr appended.
        assertEquals("13900000002fftr", chat.getStringExtra("identify"));
    }

    @Test
    public void cancelNeedsAReasonAndAConfirmationThenShowsTheList() {
        // An order still awaiting a runner.
        int id = order(3, 2);
        ActivityController<OrderActivity> listScreen = fromDrawer();
        RecyclerView rows = rows(listScreen.get());
        CancelOrderActivity cancel = cancelScreen(open(listScreen.get(), rows, 0));
        assertEquals(id, cancel.getIntent().getIntExtra("orderId", 0));
        // With no reason chosen, the tap toasts and no confirm dialog appears.
        press(cancel.findViewById(R.id.bt_reason_yes));
        assertEquals("请选择或输入其它原因", ShadowToast.getTextOfLatestToast());
        reason(cancel, 7).performClick(); // 其他原因, with nothing typed
        EditText otherReason = cancel.findViewById(R.id.tv_supplement);
        // Choosing the last reason reveals the free-text field.
        assertEquals(View.VISIBLE, otherReason.getVisibility());
        int toasts = ShadowToast.shownToastCount();
        press(cancel.findViewById(R.id.bt_reason_yes));
        // Exactly one more toast: the other-reason choice with empty text counts as no reason.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择或输入其它原因", ShadowToast.getTextOfLatestToast());

        otherReason.setText("计划有变");
        // With text typed, the confirm dialog appears.
        press(cancel.findViewById(R.id.bt_reason_yes));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消该订单？", text(confirm, R.id.dialog_normal_content));
        confirm.findViewById(R.id.dialog_normal_right).performClick();
        // Confirming starts the list screen; newIntent reloads it, and the order shows as
        // cancelled with the typed reason.
        Intent back = waitForNext(cancel);
        assertEquals(OrderActivity.class.getName(), back.getComponent().getClassName());
        listScreen.newIntent(back);
        Backend.idleUntil(() -> "已取消".equals(text(row(rows, 0), R.id.tv_status)));
        assertEquals("计划有变", text(open(listScreen.get(), rows, 0), R.id.tv_cancle_reason));
    }

    @Test
    public void lateCancelAsksForTheOvertimeFeeOnThePayScreen() {
        int id = order(1, 3);
        advance(id, System.currentTimeMillis() - 3600000L); // delivering for an hour
        OrderActivity list = fromDrawer().get();
        CancelOrderActivity cancel = cancelScreen(open(list, rows(list), 0));
        // Any reason will do here; the confirm leads to the pay screen instead of the list.
        reason(cancel, 0).performClick();
        press(cancel.findViewById(R.id.bt_reason_yes));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        Intent pay = waitForNext(cancel);
        assertEquals(SelectPayWayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is started with type 4.
        assertEquals(4, pay.getIntExtra("type", 0));
        // the server keeps one unpaid fee record per order: asking again names the same one
        int fee = Api.getInstance().cancleOrder(String.valueOf(id), "1", "无跑男接单").blockingFirst().getData().getTmcpId();
        // The intent's tmcpId is that fee record's id, as a string.
        assertEquals(String.valueOf(fee), pay.getStringExtra("tmcpId"));
        SelectPayWayActivity screen = Robolectric.buildActivity(SelectPayWayActivity.class, pay).setup().get();
        // The pay screen shows the fee as ￥5.0.
        assertEquals("￥5.0", text(screen, R.id.tv_money));
    }

    /** A new order placed as the buy screens send it (goods 0, 0-5 kg, no distance: 2.0 to pay), moved on to a state. */
    private int order(int type, int state) {
        // The member id stored at sign-in, or -1 if none is stored; orders go to whoever signed in
        // last.
        String member = String.valueOf(SharePreUtils.getInt(RuntimeEnvironment.getApplication(), "tmiId", -1));
        // Buy orders pass null for the other phone and the second address, and -1 for the second
        // set of region codes.
        boolean buy = type == 1;
        // getToId is the new order's id, which the later steps here and the callers use.
        int id = Api.getInstance().addOrder(member, "0", String.valueOf(type), ME, buy ? null : other, "文三路100号",
                buy ? null : "教工路1号", "1", String.valueOf(System.currentTimeMillis()), "2.0", 330000, buy ? -1 : 330000,
                330100, buy ? -1 : 330100, 330106, buy ? -1 : 330106, "两斤苹果", "", "0.0", "0").blockingFirst().getToId();
        String toId = String.valueOf(id);
        // State 7 cancels the unpaid order and skips every other step.
        if (state == 7) {
            assertEquals("100", Api.getInstance().cancleOrder(toId, "1", "不需要了").blockingFirst().getCode());
        } else if (state > 1) {
            assertEquals("100", Api.getInstance().payForAmount(member, toId, "1", "3", "", "", "123456").blockingFirst().getCode());
        }
        // States 3 to 6: the runner's first step (2 → 3); an at of 0 sends no date.
        if (state > 2 && state < 7) {
            advance(id, 0);
        }
        // States 4 to 6: the second step (3 → 4). For example, state 5 is paid, advanced twice and
        // then has its receipt confirmed.
        if (state > 3 && state < 7) {
            advance(id, 0);
        }
        // States 5 and 6: the member confirms receipt.
        if (state > 4 && state < 7) {
            assertEquals("100", Api.getInstance().confirmReceipt(member, toId).blockingFirst().getCode());
        }
        // State 6 adds a four-star rating.
        if (state == 6) {
            assertEquals("100", Api.getInstance().evaluate(member, toId, "4").blockingFirst().getCode());
        }
        return id;
    }

    private static void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, "12345678");
        login.findViewById(R.id.btn_login).performClick();
        Backend.idleUntil(login::isFinishing);
        // Drops the screen the login started, so it cannot reach a later next() call.
        shadowOf(login).clearNextStartedActivities();
    }

    /** The runner's step on the server's admin path (2 -> 3, 3 -> 4), dated at when given. */
    private static void advance(int id, long at) {
        try {
            // The base URL comes from the feifei.server system property and must end in a slash;
            // an at of 0 or less leaves the date parameter off.
            HttpURLConnection call = (HttpURLConnection) new URL(System.getProperty("feifei.server")
                    + "admin/order/advance?orderId=" + id + (at > 0 ? "&at=" + at : "")).openConnection();
            call.setRequestMethod("POST");
            // The \A delimiter reads the whole body as one token, and the reply must contain the
            // code "100".
            try (Scanner answer = new Scanner(call.getInputStream(), "UTF-8")) {
                assertTrue(answer.useDelimiter("\\A").next().contains("\"100\""));
            }
        } catch (IOException e) {
            // An I/O failure fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    private static ActivityController<OrderActivity> fromDrawer() {
        // A fresh map screen, on which the drawer's order entry is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_user).performClick();
        main.findViewById(R.id.cl_order).performClick();
        return next(main, OrderActivity.class);
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf(from).clearNextStartedActivities(); // what a screen started on its way (permission requests)
        // setup runs the new screen through to resumed.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The details of a list row, once loaded. */
    private static OrderDetailsActivity open(OrderActivity list, RecyclerView rows, int position) {
        row(rows, position).performClick();
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class).get();
        // The order number text starting with 订单编号：FF marks the details as loaded.
        Backend.idleUntil(() -> text(details, R.id.tv_shopping_number).startsWith("订单编号：FF"));
        return details;
    }

    private static CancelOrderActivity cancelScreen(OrderDetailsActivity details) {
        // Taps the toolbar's cancel item and builds the cancel screen it starts.
        shadowOf(details).clickMenuItem(R.id.menu_cancel_order);
        return next(details, CancelOrderActivity.class).get();
    }

    private static View reason(CancelOrderActivity cancel, int position) {
        ListView reasons = cancel.findViewById(R.id.reason_list);
        // Lays the reason list out 4000 px tall so each reason has a child view; with the first
        // item at the top, child index equals reason position.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 4000);
        return reasons.getChildAt(position);
    }

    private static RecyclerView rows(OrderActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv_order);
        // Returns once the first page has at least one row.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static void assertRow(View row, String title, String state, String action, String phone, String hint, String place) {
        assertEquals(title, text(row, R.id.tv_title));
        assertEquals(state, text(row, R.id.tv_status));
        // A null action expects the button GONE; otherwise it must be VISIBLE with that label.
        assertEquals(action == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.btn_pay).getVisibility());
        if (action != null) {
            assertEquals(action, text(row, R.id.btn_pay));
        }
        assertEquals(phone, text(row, R.id.tv_order_phone));
        assertEquals(hint, text(row, R.id.tv_hint_buy_address));
        assertEquals(place, text(row, R.id.tv_order_buy_address));
    }

    /** A pull on the list's refresh layout: down reloads, up asks for the next page. */
    private static void pull(OrderActivity list, boolean down) {
        View refresh = list.findViewById(R.id.tk_refresh);
        // Down goes from y=100 to 1000 and pulls the list down; up goes from 1000 to 100 and pulls
        // it up.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, down ? 100 : 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, down ? 1000 : 100, 0));
    }

    /** A click on a view bound with ButterKnife's @OnClick, which takes one click per frame. */
    private static void press(View view) {
        view.performClick();
        // Idling runs the pending frame, so the next press is counted as a new click.
        shadowOf(getMainLooper()).idle();
    }

    private static int launchMode(Class<?> screen) {
        try {
            // Reads the launch mode the manifest declares for the screen.
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it found; getNextStartedActivity removes it,
        // so it must be captured the first time it is non-null.
        Backend.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // 8000 px of height, so the first page's rows get view holders.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
