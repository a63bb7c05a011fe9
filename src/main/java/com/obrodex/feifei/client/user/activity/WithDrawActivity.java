/*
 * Withdrawal screen: shows the available balance cached in SharedPreferences, lets the user choose
 * a bank card through BankCardActivity, and takes an amount. Submission is handed to the
 * presenter, which reads the card id, amount, member id and balance through the view getters. On
 * start, if no pay password is stored, a dialog leads to ForgetPayPsdActivity with mode 1;
 * forgetPsd opens that screen with mode 2. After success the cached balance is reduced locally,
 * and WithDrawSuccessActivity shows the amount and the card.
 */
package com.obrodex.feifei.client.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.AmountEditText;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.WithDrawContact;
import com.obrodex.feifei.client.user.presenter.WithDrawPresenter;

import java.util.Locale;

/**
 * 提现类
 */

public class WithDrawActivity extends BaseActivity<WithDrawContact.Presenter> implements View.OnClickListener, WithDrawContact.View {


    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_hint_cant_money)
    TextView tvCanMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.et_withdraw_money)
    AmountEditText etWithdrawMoney;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    /**
     * Stays -1 until a card is returned in onActivityResult; getBankId passes it to the presenter.
     */
    private int tmbiId = -1;
    /**
     * Always a two-decimal string once initData has run; it also fills the amount field for
     * "withdraw all".
     */
    private String tmiAmount;//用于显示可提现余额
    /**
     * Last four digits of the selected account, shown after the bank name and passed on to the
     * success screen.
     */
    private String bankNum;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        initToolBar(true, "提现");
        initListener();
        initData();
    }

    private void initData() {
        // Defaults to "0.00" when nothing is cached.
        tmiAmount = SharePreUtils.getString(context, "tmiAmount", "0.00");
        try {
            // Reformats the cached value to two decimals, for example "12.5" becomes "12.50";
            // Locale.US keeps '.' as the separator. A non-numeric value such as the string "null"
            // falls back to "0.00".
            tmiAmount = String.format(Locale.US, "%.2f", Double.valueOf(tmiAmount));
        } catch (Exception e) {
            tmiAmount = "0.00";
        }
        tvCanMoney.setText("可提余额" + tmiAmount + "，");

        //判断是否设置过支付密码
        String tmiPayPassword = SharePreUtils.getString(context, "tmiPayPassword", "");
        //未设置则提示设置
        if (TextUtils.isEmpty(tmiPayPassword) || tmiPayPassword.equals("null")) {

            //初始化对话框
            DialogUtils utils = new DialogUtils(context, R.layout.dialog_set_paypsd);
            // The pay-password prompt is shown when the stored password is empty or is the literal
            // string "null".
            Dialog dialog = utils.showViewDialog(null);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Sets the dialog to 80 percent of the screen width; for example, a 1080 px screen
            // gives (int) 864.0 = 864.
            lp.width = (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.8F);
            dialogWindow.setAttributes(lp);
            //显示对话框
            dialog.show();
            //添加点击事件
            utils.getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            utils.getView().findViewById(R.id.dialog_go_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens the pay-password screen with mode 1; forgetPsd uses mode 2 for the
                    // same screen.
                    ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 1);
                }
            });

        }
    }

    private void initListener() {
        btnWithdraw.setOnClickListener(this);
        tvBankNum.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
    }

    @Override
    public WithDrawContact.Presenter initPresenter() {
        return new WithDrawPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw:
                presenter.withdraw();
                break;
            case R.id.tv_bank_num:
                // The "select" flag asks BankCardActivity to return a card; request code 117 is
                // matched in onActivityResult.
                startActivityForResult(new Intent(context, BankCardActivity.class).putExtra("select", true), 117);
                break;
            case R.id.tv_withdraw_all:
                etWithdrawMoney.setText(tmiAmount);
                break;
        }
    }

    //选择银行卡回传结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 117; the returned data carries
        // "tmbiId", "account" and "name".
        if (requestCode == 117 && resultCode == 117) {
            tmbiId = data.getIntExtra("tmbiId", -1);
            String account = data.getStringExtra("account");
            bankName = data.getStringExtra("name");
            // Keeps the last four characters, for example an account ending in 1234 gives "1234",
            // shown directly after the bank name.
            bankNum = account.substring(account.length() - 4);
            tvBankNum.setText(bankName + bankNum);
        }
    }

//presenter===================

    @Override
    public int getBankId() {
        return tmbiId;
    }

    @Override
    public String getMoney() {
        return etWithdrawMoney.getText().toString();
    }

    @Override
    public String getTmiId() {
        // Sends "-1" when no tmiId is stored.
        return "" + SharePreUtils.getInt(context,"tmiId",-1);
    }

    @Override
    public String getBalance() {
        return tmiAmount;
    }

    @Override
    public void success() {
        // Subtracts the typed amount from the cached balance, for example 100.00 - 30 = 70.0,
        // stored as "70.0"; the next initData reformats it to "70.00".
        double available = Double.valueOf(tmiAmount) - Double.valueOf(getMoney());
        SharePreUtils.putString(context, "tmiAmount", String.valueOf(available));
        // The card tail is prefixed with "尾号 " here, so the success screen shows it as received.
        startActivity(new Intent(context, WithDrawSuccessActivity.class).putExtra("money", getMoney()).putExtra("bankName", bankName).putExtra("bankNum", "尾号 " + bankNum));
        finish();
    }

    @Override
    public void forgetPsd() {
        ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 2);
    }
}
