/*
 * Wallet screen that shows the balance, the deposit state and a pull-to-refresh list of withdrawal
 * records. initData paints the balance and deposit state from shared preferences. It runs in
 * onCreate, on every onResume and after success. The presenter answers getData through setData,
 * which can overwrite and store the amount, change the deposit state, cache the deposit amount and
 * append rows. onClick picks the deposit action from the label's current text, so the labels
 * written by initData and setData decide what a tap does.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.pay.SelectPayWayActivity;
import com.obrodex.feifei.client.user.adapter.WithdrawAdapter;
import com.obrodex.feifei.client.user.bean.WithdrawBean;
import com.obrodex.feifei.client.user.contact.MyWalletContact;
import com.obrodex.feifei.client.user.presenter.MyWalletPresenter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 我的钱包界面
 */

public class MyWalletActivity extends BaseActivity<MyWalletContact.Presenter> implements View.OnClickListener, MyWalletContact.View {
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_wallet)
    RecyclerView rvWallet;
    @BindView(R.id.tk_wallet)
    TwinklingRefreshLayout tkRefresh;
    private int tmi_autonym_if_attestation;
    private WithdrawAdapter withdrawAdapter;
    //保存setData中返回的押金金额，供点击充押金时使用
    private String tsCashPledge = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initToolBar(true, "看看钱包");


        // These calls need the fields bound just above; initRefresh also creates the adapter that
        // setData and clearData write to.
        initData();
        initListener();
        initRefresh();
    }

    private void initListener() {
        btnRecharge.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        tvDeposit.setOnClickListener(this);
    }

    private void initData() {
        //读取本地保存的实名认证状态
        tmi_autonym_if_attestation = SharePreUtils.getInt(context, "tmi_autonym_if_attestation", -1);
        //拿到本地保存的押金状态，来修改页面
        int tmiCashPledgeStatus = SharePreUtils.getInt(context, "tmiCashPledgeStatus", 1);
        LogUtils.e(SharePreUtils.getString(context, "tmiAmount", "0.00"));
        // A stored value that does not parse as a number falls to the catch and shows 0.00; a
        // stored "12.5" shows as "12.50".
        try {
            String tmiAmount = SharePreUtils.getString(context, "tmiAmount", "0.00");
            tvAmount.setText(String.format("%.2f", Double.valueOf(tmiAmount)));
        } catch (Exception e) {
            tvAmount.setText("0.00");
        }

        // A missing status defaults to 1, the paid state; any other value shows the unpaid state.
        // Both branches re-enable the label, and the yellow background below undoes the gray
        // disabled look that setData applies for status 0.
        if (tmiCashPledgeStatus == 1) {
            tvStatus.setText("已充值押金，可在平台下单");
            tvStatus.setTextColor(Color.parseColor("#00CC33"));
            tvDeposit.setText("退还押金");
            tvDeposit.setEnabled(true);
        } else {
            tvStatus.setText("未充押金，暂时无法在平台下单");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.textRed));
            tvDeposit.setText("充押金");
            tvDeposit.setEnabled(true);
        }
        tvDeposit.setBackgroundResource(R.drawable.bg_stroke_yellow_radius_3);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads with the same code as pull-down and then repaints the
        // header from stored values.
        presenter.getData(103);
        initData();
    }

    private void initRefresh() {
        withdrawAdapter = new WithdrawAdapter(context);
        rvWallet.setLayoutManager(new LinearLayoutManager(context));
        rvWallet.setAdapter(withdrawAdapter);
        //下拉
        ProgressLayout headView = new ProgressLayout(context);
        headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.Green),
                ContextCompat.getColor(context, R.color.textRed));
        tkRefresh.setHeaderView(headView);

        // Pull-down and load-more pass different codes to the same getData call; each indicator
        // stops only when refreshComplete or loadMoreComplete is called.
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getData(103);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(102);
            }
        });
    }

    @Override
    public MyWalletContact.Presenter initPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //充值
            case R.id.btn_recharge:
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            //提现
            case R.id.btn_withdraw:
                startActivity(new Intent(context, WithDrawActivity.class));
                break;
            //押金
            case R.id.tv_deposit:
                // The action follows the label text, so these strings must match exactly those set
                // in initData and setData; any other text does nothing.
                String text = tvDeposit.getText().toString();
                if (text.equals("退还押金")) {
                    //退还押金的接口
                    presenter.refundTheDeposit();
                } else if (text.equals("充押金")) {
                    //充值押金
                    //如果tsCashPledge不是空值并且大于0
                    if (!TextUtils.isEmpty(tsCashPledge) && Double.valueOf(tsCashPledge) > 0) {
                        // Opens payment with the cached amount as a string and type 3. A cached 0,
                        // including the initial "0" before any setData, shows a toast instead, and
                        // a negative amount does nothing.
                        Intent intent = new Intent(context, SelectPayWayActivity.class);
                        intent.putExtra("money", tsCashPledge);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }else if (!TextUtils.isEmpty(tsCashPledge) && Double.valueOf(tsCashPledge) == 0) {
                        ToastUtils.showShortToast("后台设置押金金额为0");
                    }
                }
                break;
        }
    }

    @Override
    public String getTmId() {
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    //清空数据
    @Override
    public void clearData() {
        // Hands null to setNewData to empty the list, so later setData calls append to a blank
        // list.
        withdrawAdapter.setNewData(null);
    }

    @Override
    public void refreshComplete() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void loadMoreComplete() {
        tkRefresh.finishLoadmore();
    }

    @Override
    public void setData(List<WithdrawBean.ListBean> beans, int tmiCashPledgeStatus, String tsCashPledge, Double tmiAmount) {
        //金额为-1时不更新显示
        if (tmiAmount != -1)
            tvAmount.setText(String.format("%.2f", tmiAmount));
        LogUtils.e("money" + tmiAmount);
        LogUtils.e("tsCashPledge" + tsCashPledge);
        //把余额保存到本地
        if (tmiAmount != -1)
            SharePreUtils.putString(context, "tmiAmount", String.valueOf(tmiAmount));
        //为0时表示平台暂不收押金
        if (tmiCashPledgeStatus == 0) {
            // Only status 0 gets this gray, disabled state; other values leave the header as
            // initData drew it.
            tvStatus.setText("平台活动，暂不收押金");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.textGray));
            tvDeposit.setText("充押金");
            tvDeposit.setEnabled(false);
            tvDeposit.setBackgroundResource(R.drawable.bg_stroke_gray);
            tvDeposit.setTextColor(ContextCompat.getColor(context, R.color.textGray));
        }
        //去充押金之前拿到钱包里面的押金金额
        this.tsCashPledge = tsCashPledge;
        // Rows are appended, not replaced; a null list leaves the current rows as they are.
        if (beans != null)
            withdrawAdapter.addData(beans);
    }

    @Override
    public void success() {
        // Repaints from stored values only; it does not fetch again.
        initData();
    }


}
