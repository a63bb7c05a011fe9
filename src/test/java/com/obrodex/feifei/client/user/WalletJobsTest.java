/*
 * Drives the wallet screens end to end under Robolectric, against the server Backend.start brings
 * up before each test. Each test logs a member in straight through Api, opens a screen the way a
 * user would (mostly from the map screen's drawer), clicks and types, then waits with
 * Backend.idleUntil until answers show up in views, toasts, dialogs or stored preferences. A
 * screen that another activity starts is taken from Robolectric's started-intent queue and built
 * from that same intent. Results for startActivityForResult are handed back with receiveResult.
 * The private helpers at the end carry this flow: logIn and register set up the member, next and
 * waitForNext follow screen changes, and row and text read what is shown.
 */
package com.obrodex.feifei.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.activity.PriceDetailActivity;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.pay.SelectPayWayActivity;
import com.obrodex.feifei.client.user.activity.AddBankCardActivity;
import com.obrodex.feifei.client.user.activity.AddBankCardNextActivity;
import com.obrodex.feifei.client.user.activity.BankCardActivity;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.MyCouponActivity;
import com.obrodex.feifei.client.user.activity.MyWalletActivity;
import com.obrodex.feifei.client.user.activity.RechargeActivity;
import com.obrodex.feifei.client.user.activity.UserInfoActivity;
import com.obrodex.feifei.client.user.activity.WithDrawActivity;
import com.obrodex.feifei.client.user.activity.WithDrawSuccessActivity;
import com.obrodex.feifei.client.user.bean.LoginBean;
import com.obrodex.feifei.client.user.adapter.WithdrawAdapter;
import com.obrodex.feifei.client.user.bean.WithdrawBean;
import com.obrodex.feifei.client.user.presenter.LoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The wallet jobs, each from the map screen's drawer against the replacement server: balance, deposit
 * state and history; paying the deposit and asking it back; recharge; withdrawal; bank cards; coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so the server is up before the first Api call that logIn or
        // register makes.
        Backend.start();
    }

    @Test
    public void walletShowsBalanceDepositStateAndPagedHistoryWithARefusalReason() {
        // Member 13800000001 is a seeded member: no deposit paid, at least one bank card, and
        // history that spans more than one page.
        LoginBean.MemberBean me = logIn("13800000001");
        MyWalletActivity wallet = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        RecyclerView list = wallet.findViewById(R.id.rv_wallet);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The expected balance is formatted the same way as the screen's text, with two decimals
        // in the default locale, from the login answer's tmiAmount.
        assertEquals(String.format("%.2f", me.getTmiAmount()), text(wallet, R.id.tv_amount));
        assertEquals("未充押金，暂时无法在平台下单", text(wallet, R.id.tv_status));
        assertEquals("充押金", text(wallet, R.id.tv_deposit));

        // a pull up asks for page 2; each record shows once (the refused withdrawal of the seed data among them)
        View refresh = wallet.findViewById(R.id.tk_wallet);
        // A down at y=1000 and an up at y=100 make a 900-pixel upward drag on the refresh layout,
        // which is enough to trigger its load-more.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        settle();
        List<WithdrawBean.ListBean> rows = ((WithdrawAdapter) list.getAdapter()).getData();
        // refused stays -1 until a match is found. A second match fails the assertEquals before it
        // can overwrite the index, so the loop proves the refused withdrawal appears exactly once
        // over both pages. If nothing matches, row(list, -1) fails further down.
        int refused = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Type "1" together with ttmStatus 2 picks out the refused withdrawal among all the
            // history records.
            if ("1".equals(rows.get(i).getType()) && rows.get(i).getTtmStatus() == 2) {
                assertEquals(-1, refused);
                refused = i;
            }
        }
        View row = row(list, refused);
        assertEquals("提现拒绝", text(row, R.id.tv_title));
        assertEquals("100.00", text(row, R.id.tv_money));
        // Clicking the reason opens the latest dialog, and the reason text is read from the
        // dialog's content view.
        row.findViewById(R.id.tv_reason).performClick();
        assertEquals("银行卡信息有误，金额已退回余额", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_normal_content));
    }

    /**
     * Covers paging state: a load-more that fails must not advance the page the next pull-up asks
     * for.
     */
    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() {
        LoginBean.MemberBean me = logIn("13800000001");
        // Adds 15 records to the two seeded ones, so the first answer fills a page of 15 (the wait
        // below) and page 2 holds the rest.
        withdrawals(me, 15); // 17 records: two pages
        MyWalletActivity wallet = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        RecyclerView list = wallet.findViewById(R.id.rv_wallet);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        // Only the pull-up inside this block meets a failing server; the 404 toast shows that the
        // error path ran.
        Backend.whileFailing(() -> {
            pullUp(wallet);
            Backend.idleUntil(() -> "服务器异常(404)".equals(ShadowToast.getTextOfLatestToast()));
        });
        // If the failed attempt had already moved the page counter on, this pull-up would ask for
        // page 3, which is empty. The count would then stay at 15 and the wait below would never
        // be met.
        pullUp(wallet);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 15);
    }

    /**
     * Checks that a refused wallet answer falls back to the stored balance, and that the deposit
     * button does nothing while no deposit amount is known.
     */
    @Test
    public void aRefusedWalletAnswerKeepsTheStoredBalanceAndADepositWithNoAmountOpensNothing() {
        logIn(register());
        // The stored balance is set after logIn, so it replaces whatever logIn saved. The screen
        // has to show this value, because the server never answers for the unknown tmiId set next.
        SharePreUtils.putString(RuntimeEnvironment.getApplication(), "tmiAmount", "12.5");
        SharePreUtils.putInt(RuntimeEnvironment.getApplication(), "tmiId", 999999); // a member the server doesn't know
        // Built directly rather than from the drawer, so the overwritten preferences are the ones
        // in place when the screen is created.
        ActivityController<MyWalletActivity> screen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = screen.get();
        Backend.idleUntil(() -> !wallet.findViewById(R.id.tv_deposit).isEnabled()); // the refusal came: its flag 0
        // The pause and resume make the screen read the stored balance again. "12.5" comes back as
        // "12.50", shown with two decimals.
        screen.pause().resume();
        assertEquals("12.50", text(wallet, R.id.tv_amount));
        wallet.findViewById(R.id.tv_deposit).performClick(); // usable again until the answer; no deposit amount is known
        // No activity is started because no deposit amount arrived. getNextStartedActivity returns
        // null when its queue is empty.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        // Lets any answer still pending arrive before the test ends.
        settle();
    }

    @Test
    public void depositIsPaidThroughThePayScreenAndAskedBack() {
        logIn("13800000001");
        MyWalletActivity wallet = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        Backend.idleUntil(() -> ((RecyclerView) wallet.findViewById(R.id.rv_wallet)).getAdapter().getItemCount() > 0);
        wallet.findViewById(R.id.tv_deposit).performClick();
        SelectPayWayActivity pay = next(wallet, SelectPayWayActivity.class);
        // Type 3 tells the pay screen it is paying a deposit. The amount comes from the wallet's
        // answer and is shown with two decimals.
        assertEquals(3, pay.getIntent().getIntExtra("type", 0));
        assertEquals("￥99.00", text(pay, R.id.tv_money));
        pay.findViewById(R.id.btn_commit).performClick(); // WeChat, the default way
        // The loading dialog opened by the commit click is the latest one. It stays up until the
        // payment request's answer arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Backend.idleUntil(() -> !loading.isShowing());
        // WeChat was asked; no payment completes here, so the screen stays and the deposit stays unpaid
        assertTrue(weChatAsked());
        assertFalse(pay.isFinishing());
        // The default of -1 would mean the key is missing. 0 shows the stored deposit status is
        // still unpaid after the WeChat request.
        assertEquals(0, SharePreUtils.getInt(pay, "tmiCashPledgeStatus", -1));

        // Logging in again replaces the stored member, so the next wallet screen belongs to
        // 13800000004.
        logIn("13800000004"); // the seeded member whose deposit is paid
        MyWalletActivity paid = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        assertEquals("已充值押金，可在平台下单", text(paid, R.id.tv_status));
        paid.findViewById(R.id.tv_deposit).performClick();
        // The deposit button of a paid member opens a confirmation dialog, and its right button
        // sends the refund request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        Backend.idleUntil(() -> "申请退还成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same screen switches back to the unpaid texts without being rebuilt, once the refund
        // answer arrives.
        assertEquals("未充押金，暂时无法在平台下单", text(paid, R.id.tv_status));
        assertEquals("充押金", text(paid, R.id.tv_deposit));
    }

    @Test
    public void rechargeTakesAnOptionAndReachesThePaymentOfTheTopUp() {
        logIn("13800000001");
        MyWalletActivity wallet = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        wallet.findViewById(R.id.btn_recharge).performClick();
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        RecyclerView options = recharge.findViewById(R.id.recyleview);
        // The list holds four options: three fixed amounts with their coupon hints, and a last row
        // for another amount.
        Backend.idleUntil(() -> options.getAdapter().getItemCount() == 4);
        assertEquals("送5.0元优惠券", text(row(options, 0), R.id.tv_hint));
        assertEquals("送25.0元优惠券", text(row(options, 1), R.id.tv_hint));
        assertEquals("其他金额", text(row(options, 3), R.id.tv_hint));
        recharge.findViewById(R.id.btn_recharge).performClick();
        // With the amount field still empty, the commit is refused with a toast and no screen is
        // started.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        row(options, 1).findViewById(R.id.item).performClick();
        // Picking option 1 fills the amount field with that option's amount.
        assertEquals("500", text(recharge, R.id.et_amount));
        recharge.findViewById(R.id.btn_recharge).performClick();
        SelectPayWayActivity pay = next(recharge, SelectPayWayActivity.class);
        // The pay screen shows the amount as it was typed, with no decimals, unlike the deposit's
        // "￥99.00".
        assertEquals("￥500", text(pay, R.id.tv_money));
        pay.findViewById(R.id.btn_commit).performClick(); // the top-up record, then its payment with WeChat
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Backend.idleUntil(() -> !loading.isShowing());
        assertTrue(weChatAsked());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void withdrawalGoesToAPickedCardAfterThePayPassword() {
        LoginBean.MemberBean me = logIn("13800000001");
        MyWalletActivity wallet = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        wallet.findViewById(R.id.btn_withdraw).performClick();
        WithDrawActivity withdraw = next(wallet, WithDrawActivity.class);
        // The available-balance hint uses the same two-decimal format as the wallet.
        assertEquals("可提余额" + String.format("%.2f", me.getTmiAmount()) + "，", text(withdraw, R.id.tv_hint_cant_money));

        withdraw.findViewById(R.id.tv_bank_num).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        // 117 is the request code the withdrawal screen uses for the card list. The same code is
        // sent back as the card list's result code.
        assertEquals(117, pick.requestCode);
        // Built from the for-result intent, so the card list acts as a picker: clicking a row sets
        // the result and finishes it, instead of opening anything.
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, pick.intent).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_card);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        assertEquals(117, shadowOf(cards).getResultCode());
        assertTrue(cards.isFinishing());
        // Hands the picker's result intent back to the withdrawal screen, which then shows the
        // bank name with the card's last four digits.
        shadowOf(withdraw).receiveResult(pick.intent, 117, shadowOf(cards).getResultIntent());
        assertEquals("中国工商银行1234", text(withdraw, R.id.tv_bank_num));

        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("1.5");
        // With a card picked and a positive amount within the balance, the click opens the
        // pay-password dialog instead of sending the withdrawal.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("请输入支付密码", text(password.findViewById(android.R.id.content), R.id.dialog_normal_title));
        EditText digits = password.findViewById(R.id.psd_view);
        // Typing six digits submits the password on its own, without a button. A wrong one keeps
        // the dialog open and shows an error toast.
        digits.setText("654321");
        Backend.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(password.isShowing());
        // Without this, waitForNext would return the card list's earlier intent instead of the
        // success screen's.
        Backend.forgetStartedScreens(); // the card list's start stays in the plain list
        digits.setText("123456");
        Intent done = waitForNext(withdraw);
        assertEquals(WithDrawSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(withdraw.isFinishing());
        // The stored balance is String.valueOf of the double difference, not a two-decimal string:
        // a balance of 200.0 would be stored as "198.5".
        assertEquals(String.valueOf(me.getTmiAmount() - 1.5), SharePreUtils.getString(withdraw, "tmiAmount", ""));
        // The success screen gets the bank name, the amount as typed and the card's tail from the
        // intent the withdrawal screen started.
        WithDrawSuccessActivity success = Robolectric.buildActivity(WithDrawSuccessActivity.class, done).setup().get();
        assertEquals("中国工商银行", text(success, R.id.tv_bank_name));
        assertEquals("¥1.5", text(success, R.id.tv_money));
        assertEquals("尾号 1234", text(success, R.id.tv_bank_num));
        // Completing only closes the success screen.
        success.findViewById(R.id.btn_complete).performClick();
        assertTrue(success.isFinishing());
    }

    /**
     * A new member has no pay password, no card and a zero balance, so each check of the
     * withdrawal screen fails in turn.
     */
    @Test
    public void withdrawalAsksForAPayPasswordACardAndAnAmountWithinTheBalance() {
        logIn(register());
        MyWalletActivity wallet = fromDrawer(R.id.cl_money, MyWalletActivity.class);
        wallet.findViewById(R.id.btn_withdraw).performClick();
        WithDrawActivity withdraw = next(wallet, WithDrawActivity.class);
        // With no pay password set, the withdrawal screen opens a dialog as soon as it starts. Its
        // go-set button starts the password screen with type 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_go_set).performClick();
        Intent set = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ForgetPayPsdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(1, set.getIntExtra("type", 0));

        EditText amount = withdraw.findViewById(R.id.et_withdraw_money);
        amount.setText("1");
        // Even with an amount typed, the card check comes first and refuses.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        withdraw.findViewById(R.id.tv_bank_num).performClick(); // and the card list answers with a picked card
        // A result made by hand stands for the card list's answer. Only the extras tmbiId, account
        // and name are needed.
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, 117,
                new Intent().putExtra("tmbiId", 7).putExtra("account", "6222000011112222").putExtra("name", "中国银行"));
        // Amount 1 against a zero balance is refused as over the balance.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额超出余额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        // An amount of 0 passes the balance check (0 is not over 0), then fails the check for an
        // amount above zero.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额必须大于0.00元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void amountsWorkWhereTheDecimalSeparatorIsAComma() {
        LoginBean.MemberBean me = logIn("13800000001");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        withdraw.findViewById(R.id.tv_bank_num).performClick();
        // card(me) supplies a real card id, so the withdrawal can go through on the server.
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, 117, new Intent()
                .putExtra("tmbiId", card(me)).putExtra("account", "6222020200001234").putExtra("name", "中国工商银行"));
        Backend.forgetStartedScreens(); // the card list's start stays in the plain list too
        EditText amount = withdraw.findViewById(R.id.et_withdraw_money);
        amount.setText("1,5"); // as the keyboard of this locale types it
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        // "1,5" is refused with the correct-amount toast, not taken as 1.5.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("1");
        // A whole number has no separator, so it passes and the password dialog opens.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.psd_view)).setText("123456");
        assertEquals(WithDrawSuccessActivity.class.getName(), waitForNext(withdraw).getComponent().getClassName());
        // The stored balance goes down by exactly 1, so "1" was read as one unit.
        assertEquals(String.valueOf(me.getTmiAmount() - 1), SharePreUtils.getString(withdraw, "tmiAmount", ""));

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("100,5");
        // The recharge screen refuses the comma form in the same way.
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // Lets the recharge screen's pending answers arrive before the test ends.
        settle();
    }

    @Test
    public void bankCardIsAddedInTwoStepsListedAndDeleted() {
        String phone = register();
        logIn(phone);
        UserInfoActivity info = fromDrawer(R.id.iv_head, UserInfoActivity.class);
        info.findViewById(R.id.cl_bank).performClick();
        // The bank row of the user info screen starts the card list with a plain startActivity, so
        // the list opens in its managing mode.
        ActivityController<BankCardActivity> cardsScreen = Robolectric.buildActivity(BankCardActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
        BankCardActivity cards = cardsScreen.get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_card);
        // A new member has no cards, so there is nothing visible to wait for; settle lets the
        // empty answer arrive.
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        cards.findViewById(R.id.btn_add_card).performClick();
        AddBankCardActivity first = next(cards, AddBankCardActivity.class);
        first.findViewById(R.id.cl_bank_name).performClick();
        // The bank name popup opens only after the bank list answer arrives.
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling picks the popup's default entry.
        banks.getContentView().findViewById(R.id.select_popup_confirm).performClick();
        assertEquals("中国工商银行", text(first, R.id.tv_bank_name));
        ((EditText) first.findViewById(R.id.edt_bank_num)).setText("6222000011112222");
        first.findViewById(R.id.btn_next).performClick();
        // The first step finishes itself as it starts the second, passing the card number on.
        assertTrue(first.isFinishing());

        AddBankCardNextActivity second = next(first, AddBankCardNextActivity.class);
        assertEquals("6222000011112222", text(second, R.id.tv_bank_num));
        type(second, R.id.edt_person, "张三");
        type(second, R.id.edt_bank_name, "杭州文三路支行");
        type(second, R.id.edt_bank_address, "浙江省杭州市");
        type(second, R.id.et_sfz, "330106199001011234");
        type(second, R.id.edt_phone_num, phone);
        second.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // the code the text message brings (asking again replaces the first one)
        type(second, R.id.edt_code, Api.getInstance().getCode(phone, "2", "1").blockingFirst().getVcode());
        second.findViewById(R.id.btn_submit).performClick();
        Backend.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(second.isFinishing());

        // The card list reloads on resume, which is how the new card appears.
        cardsScreen.pause().resume();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The number is masked, showing only its last four digits.
        assertEquals("*****************2222", text(row(list, 0), R.id.tv_card_number));
        assertEquals("中国工商银行", text(row(list, 0), R.id.tv_bank_name));
        // A long click opens the delete confirmation, and its right button sends the delete.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        // Waits for both the toast and the list update, since either may come first.
        Backend.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void addingACardAsksForEachField() {
        logIn(register());
        AddBankCardActivity first = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Making the bank list request fail leaves the bank name empty.
        Backend.whileFailing(() -> {
            first.findViewById(R.id.cl_bank_name).performClick();
            Backend.idleUntil(() -> "服务器异常(404)".equals(ShadowToast.getTextOfLatestToast()));
        });
        first.findViewById(R.id.btn_next).performClick();
        assertEquals("银行选择不能为空", ShadowToast.getTextOfLatestToast());
        AddBankCardNextActivity second = Robolectric.buildActivity(AddBankCardNextActivity.class,
                new Intent().putExtra("twId", 1).putExtra("bankNum", "6222000011112222")).setup().get();
        second.findViewById(R.id.tv_get_code).performClick();
        // The code request checks the phone field before asking the server.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.btn_submit).performClick();
        // The submit checks fields in order, so the holder's name is the first one reported.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(second, R.id.edt_person, "张三");
        type(second, R.id.edt_bank_name, "杭州文三路支行");
        second.findViewById(R.id.btn_submit).performClick();
        // With the holder and branch name filled in, the branch address is next.
        assertEquals("请输入支行地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsAreListedAndOnePickedForAnOrderPrice() {
        logIn(register());
        MyCouponActivity mine = fromDrawer(R.id.cl_coupon, MyCouponActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_coupon);
        // A newly registered member has exactly one coupon, the new-member coupon.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("新人券", text(row(list, 0), R.id.tv_coupon_desp));
        assertEquals("5.0", text(row(list, 0), R.id.tv_coupon_money));
        row(list, 0).performClick();
        // Opened from the drawer, the coupon list is not a picker, so a click does not finish it.
        assertFalse(mine.isFinishing());

        PriceDetailActivity price = Robolectric.buildActivity(PriceDetailActivity.class, new Intent()
                .putExtra("price", 20.0).putExtra("weightPrice", 2.0).putExtra("weight", "0-5公斤")).setup().get();
        price.findViewById(R.id.rl_Coupon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(price).getNextStartedActivityForResult();
        // 125 is the request code of the coupon picker, and it comes back as the result code.
        assertEquals(125, pick.requestCode);
        MyCouponActivity picker = Robolectric.buildActivity(MyCouponActivity.class, pick.intent).setup().get();
        RecyclerView offered = picker.findViewById(R.id.rv_coupon);
        Backend.idleUntil(() -> offered.getAdapter().getItemCount() == 1);
        row(offered, 0).performClick();
        assertEquals(125, shadowOf(picker).getResultCode());
        // The result carries the picked coupon's id, which is positive for a real coupon.
        assertTrue(shadowOf(picker).getResultIntent().getIntExtra("couponId", -1) > 0);
        shadowOf(price).receiveResult(pick.intent, 125, shadowOf(picker).getResultIntent());
        assertEquals("-5.0", text(price, R.id.tv_discount_price));
        // The final price is the price less the coupon: 20.0 - 5.0 = 15.00, shown with two
        // decimals.
        assertEquals("￥15.00", text(price, R.id.tv_final_price));
    }

    /** The WeChat SDK logs each payment request it is given (here it is refused: no WeChat app). */
    private static boolean weChatAsked() {
        // Scans only the SDK's own tag and returns on the first message starting with "sendReq". A
        // message about anything else under that tag does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq")) {
                return true;
            }
        }
        return false;
    }

    /** Logs in as the app does: the login answer's member saved field by field (LoginPresenter.saveData). */
    private static LoginBean.MemberBean logIn(String phone) {
        // All members share the password "12345678", the same one register uses. blockingFirst
        // waits for the login answer.
        LoginBean answer = Api.getInstance().login(phone, "12345678", "1", "", "", "").blockingFirst();
        // The presenter is built without a view; only its saveData is used, to write the member
        // into preferences.
        new LoginPresenter(null).saveData(answer.getMember());
        // Written after the member fields, so the stored state matches what a login through the
        // login screen leaves.
        SharePreUtils.putBoolean(RuntimeEnvironment.getApplication(), "isExit", false);
        return answer.getMember();
    }

    /**
     * Returns the id of the member's first card. It fails with an index error for a member with no
     * cards, so it is only used with seeded members that have one.
     */
    private static int card(LoginBean.MemberBean me) {
        return Api.getInstance().bankCardList(String.valueOf(me.getTmiId())).blockingFirst().getList().get(0).getTmbi_id();
    }

    /** Withdrawals of 0.01 to the member's card, each a record of the wallet. */
    private static void withdrawals(LoginBean.MemberBean me, int count) {
        // Each withdrawal asks for the card list again through card(me), then withdraws 0.01 with
        // pay password "123456".
        for (int i = 0; i < count; i++) {
            Api.getInstance().withdraw(String.valueOf(me.getTmiId()), "0.01", String.valueOf(card(me)), "123456").blockingFirst();
        }
    }

    /**
     * Same gesture as in the first test: a down at y=1000 and an up at y=100 on the refresh
     * layout, which triggers load-more.
     */
    private static void pullUp(Activity screen) {
        View refresh = screen.findViewById(R.id.tk_wallet);
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** A newly registered member: no balance, cards or pay password, one new-member coupon. */
    private static String register() {
        // Makes an 11-digit phone number from the clock, so each call is likely to register a new
        // member. For example, nanoTime/1000 = 123456789012 gives 56789012 after the modulo, and
        // the phone 13756789012.
        String phone = String.valueOf(13700000000L + System.nanoTime() / 1000 % 100000000L);
        // Asks for a type "1" code for the phone and takes the code straight from the answer.
        String code = Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode();
        Api.getInstance().newRegister(phone, "12345678", code, "1").blockingFirst();
        return phone;
    }

    /** The screen a row of the map screen's drawer opens. */
    private static <T extends Activity> T fromDrawer(int rowId, Class<T> screen) {
        // A fresh map screen on each call. The user icon opens the drawer, then the row click
        // starts the target screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_user).performClick();
        main.findViewById(rowId).performClick();
        return next(main, screen);
    }

    /**
     * Takes the next intent from the started-activity queue, checks it targets the expected class,
     * and builds that screen through create, start and resume. It fails on a null intent if
     * nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The one-element array carries the intent out of the lambda. Each poll takes an intent off
     * the queue, and the first one found is the one returned.
     */
    private static Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets answers that change nothing visible arrive. */
    private static void settle() {
        // Used where no view change marks the end of a request, such as an empty list or a screen
        // closing.
        Backend.idleUntilSettled();
    }

    /**
     * Scrolling, then measuring at 1080 by 4000 and laying out, makes the RecyclerView create and
     * bind a holder for the position. Without a layout pass, findViewHolderForAdapterPosition
     * would find none.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the shown text of a view in the activity. It fails with a cast error if the id is not
     * a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as above for a view inside a row or dialog.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field's text directly, which fires its text watchers just as typing would.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
