/*
 * Wallet top-up screen: it shows the stored balance, a three-column grid with preset amounts of
 * 100, 500 and 1000 plus an "other amount" option, and an amount field. The coupon text for each
 * preset is built from a value fetched from the server in onCreate. Tapping a preset writes its
 * amount into the field through the adapter listener, and typing any other amount moves the
 * selection to the fourth option. A parsable amount above zero is passed as the "money" extra to
 * SelectPayWayActivity.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.AmountEditText;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.pay.SelectPayWayActivity;
import com.obrodex.feifei.client.user.adapter.RechargeAdapter;
import com.obrodex.feifei.client.user.bean.RechargeMoneyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_amount)
    AmountEditText amountEditText;
    @BindView(R.id.recyleview)
    RecyclerView recyleview;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    private RechargeAdapter adapter;
    private List<RechargeMoneyBean> moneyBeanList;
    private Disposable couponRequest;

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; the coupon request is made directly through Api in recharge.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initToolBar(true, "我的钱包充值");
        // initData creates the adapter that the text listener in initViewData reads, and it also
        // starts the coupon request.
        initData();
        initViewData();
    }

    private void initViewData() {
        String tmiAmount = SharePreUtils.getString(context, "tmiAmount", "0.00");
        tvMoney.setText(tmiAmount);
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = amountEditText.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShortToast("请输入金额");
                }else {
                    // Example: "abc" shows the invalid-amount toast and returns; "0" parses, fails
                    // the check below, and does nothing.
                    Double amount;
                    try {
                        amount = Double.valueOf(money);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShortToast("请输入正确的金额");
                        return;
                    }
                    if (!TextUtils.isEmpty(money) && !(amount <= 0)) {
                        Intent intent = new Intent(context, SelectPayWayActivity.class);
                        // The raw text is passed on, not the parsed Double, so "50.5" arrives as
                        // it was typed.
                        intent.putExtra("money",money);
                        startActivity(intent);
                    }
                }
            }
        });
        amountEditText.setListener(new AmountEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Example: typing "200" deselects every option and selects the fourth; typing
                // "500" leaves the selection as it is.
                if (!text.equals("100") && !text.equals("500") && !text.equals("1000")) {
                    for (RechargeMoneyBean bean : adapter.getData()) {
                        bean.setSelected(false);
                    }
                    // 选项未加载时跳过"其他金额"的选中
                    if (adapter.getData().size() > 3) {
                        adapter.getData().get(3).setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        moneyBeanList = new ArrayList<>();
        adapter = new RechargeAdapter();
        recyleview.setLayoutManager(new GridLayoutManager(this,3));
        recyleview.setAdapter(adapter);
        adapter.setOnMoneyChangeListener(new RechargeAdapter.OnMoneyChangeListener() {
            @Override
            public void onChange(String money) {
                amountEditText.setText(money);
            }
        });
        recharge();
    }

    /**
     * 构建数据
     * @param money
     */
    private void getData(double money) {
        // The order matters, because the text listener treats index 3 as "other amount", and the
        // first entry starts selected. Example: money 10 gives the texts "送10.0元优惠券", "送50.0元优惠券"
        // and "送100.0元优惠券".
        moneyBeanList.add(new RechargeMoneyBean(100,"送" + money + "元优惠券",true));
        moneyBeanList.add(new RechargeMoneyBean(500,"送" + money*5 + "元优惠券",false));
        moneyBeanList.add(new RechargeMoneyBean(1000,"送" + money*10 + "元优惠券",false));
        moneyBeanList.add(new RechargeMoneyBean(0,"其他金额",false));
        adapter.setNewData(moneyBeanList);
    }

    /**
     * 服务端构建充值优惠规则(充值优惠方式)
     */
    private void recharge() {
        // The loading dialog is shown on subscribe, and both the success path and the error path
        // dismiss it; the result is delivered on the main thread so getData can update the
        // adapter.
        couponRequest = Api.getInstance().getRechargeCoupon()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showLoadingDialog("");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponBean -> {
                    dismissLoadingDialog();
                    getData(Double.valueOf(couponBean.getMoney()));
                },throwable -> {
                    dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    protected void onDestroy() {
        // couponRequest is assigned in onCreate, so it is set here; disposing stops callbacks from
        // reaching this activity once it is destroyed.
        couponRequest.dispose();
        super.onDestroy();
    }

}
