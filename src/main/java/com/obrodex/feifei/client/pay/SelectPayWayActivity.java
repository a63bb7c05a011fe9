/*
 * Screen where the user picks WeChat or Alipay and pays an amount passed in by intent. The
 * intent's "type" picks the flow: types 2, 3 and 5 first create a server record for the member id
 * stored under "tmiId" and the amount, then payOrder asks for payment parameters for the returned
 * order id, while type 4 asks for payment parameters for the passed tmcpId directly. Each JSON
 * reply is parsed into WeChat or Alipay parameters, chosen by the selected way, and handed to the
 * matching payment helper. WeChat results come back as a "wxpay" broadcast, registered during
 * setup and unregistered in onDestroy, and Alipay results come through a PayResultConstant
 * callback.
 */
package com.obrodex.feifei.client.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.bean.AddMoneyBean;
import com.obrodex.feifei.client.buy.bean.AliPayBean;
import com.obrodex.feifei.client.buy.bean.PayBean;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.order.activity.CancelOrderActivity;
import com.obrodex.feifei.client.order.activity.OrderDetailsActivity;
import com.obrodex.feifei.client.utils.AliPayUtils;
import com.obrodex.feifei.client.utils.PayResultConstant;
import com.obrodex.feifei.client.wxapi.WxPayUtils;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SelectPayWayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Amount string from the intent, shown with a currency sign and sent to the server as is.
     */
    String money;
    String tmcpId;
    /**
     * Sent to the server as the pay channel, and also picks which reply bean and payment helper
     * run.
     */
    String way = "wechat"; //wechat 微信 alipay 支付宝
    /**
     * Flow selector from the intent, 2 when the extra is absent; payOrder also sends it as the pay
     * type, and the Alipay success callback uses it to decide which screens to close.
     */
    int type = 2;
    /**
     * Created in initListener; addMoneyHistory(String) creates it again if it is null.
     */
    private AliPayUtils aliPayUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payway);
        ButterKnife.bind(this);
        initToolBar(true,"选择支付方式");
        initListener();
    }

    /**
     * Reads the intent extras, adjusts the labels, registers the WeChat result receiver and wires
     * the clicks. It uses the bound views, so it must run after ButterKnife.bind.
     */
    private void initListener() {
        money = getIntent().getStringExtra("money");
        type = getIntent().getIntExtra("type",2);
        tmcpId = getIntent().getStringExtra("tmcpId");

        Log.d("getIntent_money", String.valueOf(money));
        Log.d("getIntent_type", String.valueOf(type));
        Log.d("getIntent_tmcpId", String.valueOf(tmcpId));

        // Only the overtime flow relabels the commit button.
        if (type==5){
            btnCommit.setText("确定支付");
        }
        tvMoney.setText("￥"+ money);

        // Catches "wxpay" broadcasts that carry the WeChat result; onDestroy unregisters this
        // registration.
        IntentFilter filter = new IntentFilter("wxpay");
        context.registerReceiver(receiver, filter);

        llWx.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        rbWx.setOnClickListener(this);
        rbAlipay.setOnClickListener(this);
        aliPayUtils = new AliPayUtils(context,this);
    }

    /**
     * No presenter is used; this activity calls Api itself.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the row and the radio button select a channel, and each case sets both buttons,
            // so exactly one stays checked.
            case R.id.ll_wx:
            case R.id.rb_wx:
                way = "wechat";
                rbWx.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.ll_alipay:
            case R.id.rb_alipay:
                way = "alipay";
                rbWx.setChecked(false);
                rbAlipay.setChecked(true);
                break;

            case R.id.btn_commit:

                // Any type outside 2 to 5 makes the commit button do nothing.
                if (type==3){  //保证金充值

                    memberMoneyHistory();

                }else if (type==5){// 超时支付

                    addOvertimeMoney();

                }else if(type==4){ //超时费用(tmcpId)
                    // Only this flow passes the channel in; the others read the way field inside
                    // payOrder.
                    addMoneyHistory(way);

                }else if(type==2){ //账户充值
                    addMoneyHistory();
                }

                break;
        }
    }

    /**
     * Creates the overtime charge record for the stored member id (sent as "-1" when none is
     * saved) and the amount, then pays the returned order id. The loading dialog opened here stays
     * up until payOrder gets its reply.
     */
    @SuppressLint("CheckResult")
    private void addOvertimeMoney() {
        Api.getInstance()
                .overTimeMoneyAdd(
                        String.valueOf(SharePreUtils.getInt(SelectPayWayActivity.this, "tmiId",-1)),
                        money)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddMoneyBean>() {
                    @Override
                    public void accept(AddMoneyBean jsonBean) throws Exception {
                        // On a code other than "100" the dialog closes here, and the exception
                        // goes on to the error consumer, which closes it again.
                        if (!jsonBean.getCode().equals("100")) {
                            dismissLoadingDialog();;
                            throw new ApiException(jsonBean.getMessage());
                        }
                        // The order id becomes a string by concatenation before it is passed to
                        // payOrder.
                        payOrder(jsonBean.getOrderId() + "");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();;
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same sequence as addOvertimeMoney, but it creates a deposit record through
     * memberMoneyHistory before paying.
     */
    @SuppressLint("CheckResult")
    public void memberMoneyHistory(){ //保证金

        Api.getInstance()
                .memberMoneyHistory(
                        String.valueOf(SharePreUtils.getInt(SelectPayWayActivity.this, "tmiId",-1)),
                        money)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddMoneyBean>() {
                    @Override
                    public void accept(AddMoneyBean jsonBean) throws Exception {
                        if (!jsonBean.getCode().equals("100")) {
                            dismissLoadingDialog();;
                            throw new ApiException(jsonBean.getMessage());
                        }
                        payOrder(jsonBean.getOrderId() + "");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();;
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same sequence again for an account recharge, through the addMoneyHistory endpoint.
     */
    @SuppressLint("CheckResult")
    public void addMoneyHistory (){ //账户充值

        Api.getInstance()
                .addMoneyHistory(
                        String.valueOf(SharePreUtils.getInt(SelectPayWayActivity.this, "tmiId",-1)),
                        money)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddMoneyBean>() {
                    @Override
                    public void accept(AddMoneyBean jsonBean) throws Exception {
                        if (!jsonBean.getCode().equals("100")) {
                            dismissLoadingDialog();;
                            throw new ApiException(jsonBean.getMessage());
                        }
                        payOrder(jsonBean.getOrderId() + "");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();;
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Pays tmcpId directly with the given channel and the fixed arguments "5", "1", "0", "0", with
     * no record created first. The loading dialog opened here is closed only in the error
     * consumer.
     */
    public void addMoneyHistory(final String way){

        Api.getInstance().pay(
                tmcpId,
                way,
                "5",
                "1",
                "0",
                "0"
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {

                        // The reply is parsed twice from the same JSON, first as BaseJsonBean for
                        // the code, then as the channel-specific bean.
                        BaseJsonBean jsonBean = new Gson().fromJson(json, BaseJsonBean.class);

                        if (jsonBean.getCode().equals("100")) {

                        } else {
                            throw new ApiException(jsonBean.getMessage());
                        }

                        switch (way) {

                            case "wechat":

                                PayBean payBean = new Gson().fromJson(json,PayBean.class);

                                Log.i("CMW:PAY——2",System.currentTimeMillis()+"");
                                // Passes the server-supplied fields together with the fixed
                                // package value "Sign=WXPay" to the WeChat helper.
                                new WxPayUtils(context)
                                        .pay_wechat(payBean.getAppId(),payBean.getPartnerId(),payBean.getPrepayId(),payBean.getNonceStr(),payBean.getTimeStamp(),"Sign=WXPay",payBean.getPaySign()
                                        );
                                break;


                            case "alipay":

                                AliPayBean aliPayBean = new Gson().fromJson(json,AliPayBean.class);
                                // Creates the helper if it is missing, bound to this activity
                                // through the activity field.
                                if (aliPayUtils == null){
                                    aliPayUtils = new AliPayUtils(context, activity);
                                }
                                aliPayUtils.setPayResultConstant(new PayResultConstant() {
                                    @Override
                                    public void paySuccess() {
                                        ToastUtils.showShortToast("支付成功");
                                    }

                                    @Override
                                    public void payFail() {
                                        ToastUtils.showShortToast("支付失败");
                                    }
                                });
                                aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
                                // The screen finishes as soon as Alipay is launched, without
                                // waiting for the result callback.
                                finish();
                                break;

                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();;
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }





    /**
     * Holds this activity for use inside anonymous classes, where this would refer to the inner
     * object.
     */
    private Activity activity = this;

    /**
     * Asks for payment parameters for toId with the chosen channel and sends type as the pay type.
     * It closes the loading dialog that its caller opened as soon as any reply arrives.
     */
    @SuppressLint("CheckResult")
    private void payOrder(String toId) {

        Api.getInstance()
                .pay(toId,
                        way,
                        type + "",
                        "1",
                        "",
                        ""
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Nothing is done on subscribe because the caller has already shown the
                    // loading dialog.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        dismissLoadingDialog();;
                        BaseJsonBean jsonBean = new Gson().fromJson(json, BaseJsonBean.class);
                        if (jsonBean.getCode().equals("100")) {
                        } else {
                            throw new ApiException(jsonBean.getMessage());
                        }
                        // WeChat hands the parameters to its helper, and the result arrives later
                        // through the "wxpay" broadcast; Alipay reports back through the callback
                        // set below.
                        switch (way) {

                            case "wechat":
                                PayBean payBean = new Gson().fromJson(json, PayBean.class);
                                new WxPayUtils(context)
                                        .pay_wechat(payBean.getAppId(),payBean.getPartnerId(),payBean.getPrepayId(),payBean.getNonceStr(),payBean.getTimeStamp(),"Sign=WXPay",payBean.getPaySign()
                                        );
                                break;
                            case "alipay":
                            AliPayBean aliPayBean = new Gson().fromJson(json, AliPayBean.class);

                            // On success the app stores tmiCashPledgeStatus = 1 and closes this
                            // screen; type 5 also closes the cancel-order and order-details
                            // screens first.
                            aliPayUtils.setPayResultConstant(new PayResultConstant() {
                                @Override
                                public void paySuccess() {
                                    ToastUtils.showShortToast("支付成功");
                                    LogUtils.e("alipay"+"支付成功");
                                    SharePreUtils.putInt(context,"tmiCashPledgeStatus",1);
                                    if (type==5){
                                        ActivityManager.getAppInstance().finishActivity(CancelOrderActivity.class);
                                        ActivityManager.getAppInstance().finishActivity(OrderDetailsActivity.class);
                                        finish();
                                    }else if(type==4){
                                        finish();

                                    }else {
                                        finish();
                                    }

                                }

                                @Override
                                public void payFail() {
                                    ToastUtils.showShortToast("支付失败");
                                }
                            });
                            aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
                            break;


                        default:
                            break;

                    }
                }
            }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            dismissLoadingDialog();;
            ExceptionHelper.handleException(throwable);
        }
    });
}


    /**
     * Handles the WeChat result: a "success" message stores tmiCashPledgeStatus = 1 and opens
     * MainActivity, and any other message shows a retry toast.
     */
    private BroadcastReceiver receiver = new BroadcastActionsReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            String message = intent.getStringExtra("message");

            if (message.equals("success")) {
                ToastUtils.showShortToast("支付成功");
                LogUtils.e("BroadcastReceiver"+"支付成功");

                SharePreUtils.putInt(context,"tmiCashPledgeStatus",1);

                Intent w = new Intent(context, MainActivity.class);
                startActivity(w);

            } else {
                ToastUtils.showShortToast("支付失败，请重新支付");
            }

        }
    };
    /**
     * Unregisters the receiver that initListener registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null){
            context.unregisterReceiver(receiver);
        }

    }
}
