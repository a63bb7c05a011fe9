/*
 * Shows a single errand order and lets the user act on it according to the order's type and status
 * taken from the launching Intent. onCreate binds the views, starts the map SDK and GeoCoder,
 * adjusts the layout through changeLayout and then asks the presenter for the details. The
 * presenter answers through setData, which fills the views, stores the price fields and starts a
 * geocode request; the asynchronous result fills lon and lat, which the presenter reads back
 * through getLon and getLat. The bottom button's label picks confirm-receipt, evaluate or pay. The
 * pay popup rebinds the radio-row fields that onClick uses, and a "wxpay" broadcast reports the
 * payment outcome.
 */
package com.obrodex.feifei.client.order.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azhong.ratingbar.RatingBar;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.activity.TimLoginHelper;
import com.obrodex.feifei.client.order.bean.OrderDetailBean;
import com.obrodex.feifei.client.order.contact.OrderDetailsContact;
import com.obrodex.feifei.client.order.presenter.OrderDetailsPresenter;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

/**
 * Acts as the View side of OrderDetailsContact and as the single click listener for the bottom
 * button, the call text, the message icon and every view inside the pay popup.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsContact.Presenter>
        implements View.OnClickListener, OrderDetailsContact.View {
    @BindView(R.id.tv_where_buy)
    TextView tvWhereBuy;
    @BindView(R.id.tv_address_1)
    TextView tvAddress1;
    @BindView(R.id.tv_send_where)
    TextView tvSendWhere;
    @BindView(R.id.tv_address_2)
    TextView tvAddress2;
    @BindView(R.id.tv_hint_buy_time)
    TextView tvHintBuyTime;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_shopping_number)
    TextView tvShoppingNumber;
    @BindView(R.id.tv_shopping_name)
    TextView tvShoppingName;
    @BindView(R.id.tv_shopping_price)
    TextView tvShoppingPrice;
    @BindView(R.id.tv_shopping_desp)
    TextView tvShoppingDesp;
    @BindView(R.id.tv_shopping_type)
    TextView tvShoppingType;
    @BindView(R.id.tv_received_time)
    TextView tvReceivedTime;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_third_time)
    TextView tvThirdTime;
    @BindView(R.id.tv_third_phone)
    TextView tvThirdPhone;
    @BindView(R.id.tv_send_order_time)
    TextView tvSendOrderTime;
    @BindView(R.id.tv_estimate_time)
    TextView tvEstimateTime;
    /**
     * type selects the field mapping in changeLayout and setData (1, 2 or 3); status selects the
     * toolbar title and visible sections (1 to 7); toId is the order id. All three are -1 when the
     * Intent lacks the extra.
     */
    private int type;
    private int status;
    private int toId;
    @BindView(R.id.iv_location_2)
    ImageView ivLocation2;
    @BindView(R.id.ll_received_order)
    LinearLayout llReceivedOrder;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_cancle_type)
    TextView tvCancleType;
    @BindView(R.id.tv_cancle_reason)
    TextView tvCancleReason;
    @BindView(R.id.btn_pay)
    Button btnPay;
    private DialogUtils dialogUtils;
    @BindView(R.id.iv_shopping_type)
    ImageView ivShoppingType;
    @BindView(R.id.tv_myself_phone)
    TextView tvMyselfPhone;
    @BindView(R.id.tv_third_party_phone)
    TextView tvThirdPartyPhone;
    /**
     * The popup views below are null until showPayDialog inflates them; the onClick cases that
     * touch them can only fire from that popup, so they never run earlier.
     */
    LinearLayout llBlance;
    LinearLayout llWx;
    LinearLayout llAlipay;

    RadioButton rbBlance;
    RadioButton rbWx;
    RadioButton rbAlipay;
    /**
     * Errand runner's number, filled in setData for every type and dialled by call(); it stays
     * null until the details arrive.
     */
    private String phone;
    private String toPayPlatform = "3";//支付方式；1.支付宝；2.微信；3.余额支付

    /**
     * The extra keys written here must match the ones initData reads, or the activity falls back
     * to -1 for each value.
     */
    public static void intentOrderDetailsActivity(Context context, int type, int status, int toId) {
        context.startActivity(new Intent(context, OrderDetailsActivity.class)
                .putExtra("orderType", type)
                .putExtra("orderStatus", status)
                .putExtra("orderId", toId));

    }

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_third_call)
    TextView tvThirdCall;
    @BindView(R.id.ll_my_evaluate)
    LinearLayout llMyEvaluate;
    @BindView(R.id.line_evaluate)
    View lineEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.line_my_evaluate)
    View lineMyEvaluate;
    @BindView(R.id.cl_address_1)
    ConstraintLayout clAddress1;
    @BindView(R.id.line_1_received)
    View line1Received;
    @BindView(R.id.line_2_received)
    View line2Received;
    @BindView(R.id.ll_send_time_received)
    LinearLayout llSendTimeReceived;
    @BindView(R.id.ll_arrive_time_received)
    LinearLayout llArriveTimeReceived;
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order_details);
        // Binding must happen before initData, because changeLayout writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        // The map SDK must be initialised before GeoCoder.newInstance creates the search object.
        SDKInitializer.initialize(getApplicationContext());

        mSearch = GeoCoder.newInstance();
        // The result listener is attached before any geocode request, and requests are only issued
        // later from setData.
        setGeoListenet();
        type = getIntent().getIntExtra("orderType", -1);
        status = getIntent().getIntExtra("orderStatus", -1);
        toId = getIntent().getIntExtra("orderId", -1);
        dialogUtils = new DialogUtils(OrderDetailsActivity.this);
        // The layout is fixed from the Intent values before the network request, so sections show
        // correctly even before the data arrives; getToId gives the presenter the order id as a
        // string.
        changeLayout(type, status);
        presenter.getOrderDetails();
    }

    private void initListener() {
        btnPay.setOnClickListener(this);
        tvThirdCall.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        // Payment results arrive on the "wxpay" action; onDestroy unregisters this receiver.
        context.registerReceiver(receiver, new IntentFilter("wxpay"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only statuses 1 to 4 get the cancel menu. The non-short-circuit | evaluates every
        // comparison but gives the same result as ||.
        if (status == 1 | status == 2 | status == 3 | status == 4) {
            getMenuInflater().inflate(R.menu.menu_order_cancel, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the cancel screen with the order id, type and creation date;
        // tmi_add_date stays 0 until setData has run.
        CancelOrderActivity.intentCancelOrderActivity(context, toId, type, tmi_add_date);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public OrderDetailsContact.Presenter initPresenter() {
        return new OrderDetailsPresenter(this);
    }

    /**
     * Two independent switches: status decides the title, the bottom button and the visible
     * sections, while type only relabels the address and time rows. For example, status 4 with
     * type 2 gives the "待收货订单" title, a "确认收货" button, the send and arrive time rows, and the
     * pickup and receiving labels. Type 1 and unknown values keep the labels from the layout.
     */
    public void changeLayout(int type, int status) {
        switch (status) {
            // The button keeps its layout text here; onClick shows the pay popup only when that
            // text equals "支付".
            case 1://待支付
                initToolBar(true, "待支付订单");
                break;
            case 2://待接单
                initToolBar(true, "待接单订单");
                btnPay.setVisibility(View.GONE);
                break;
            case 3://已接单
                initToolBar(true, "已接单订单");
                btnPay.setVisibility(View.GONE);
                llReceivedOrder.setVisibility(View.VISIBLE);
                break;
            case 4://待收货
                initToolBar(true, "待收货订单");
                // The label set here is what onClick compares against, so any change to these
                // strings must also be made there.
                btnPay.setText("确认收货");
                llReceivedOrder.setVisibility(View.VISIBLE);
                line1Received.setVisibility(View.VISIBLE);
                line2Received.setVisibility(View.VISIBLE);
                llSendTimeReceived.setVisibility(View.VISIBLE);
                llArriveTimeReceived.setVisibility(View.VISIBLE);
                break;
            case 5://待评价
                initToolBar(true, "待评价订单");
                btnPay.setText("评价");
                llReceivedOrder.setVisibility(View.VISIBLE);
                llSendTimeReceived.setVisibility(View.VISIBLE);
                lineEvaluate.setVisibility(View.VISIBLE);
                llEvaluate.setVisibility(View.VISIBLE);
                break;
            case 6://完成
                initToolBar(true, "已完成订单");
                btnPay.setVisibility(View.GONE);
                line1Received.setVisibility(View.VISIBLE);
                llReceivedOrder.setVisibility(View.VISIBLE);
                llSendTimeReceived.setVisibility(View.VISIBLE);
                lineEvaluate.setVisibility(View.VISIBLE);
                llEvaluate.setVisibility(View.VISIBLE);
                lineMyEvaluate.setVisibility(View.VISIBLE);
                llMyEvaluate.setVisibility(View.VISIBLE);
                break;
            case 7://已取消
                initToolBar(true, "已取消订单");
                btnPay.setVisibility(View.GONE);
                llCancel.setVisibility(View.VISIBLE);
                break;
            // An unknown status neither sets a toolbar title nor changes any visibility.
            default:
                break;

        }
        switch (type) {
            case 1:
                break;
            case 2:
                tvWhereBuy.setText("取货地");
                tvSendWhere.setText("收货地");
                tvHintBuyTime.setText("取货时间");
                tvShoppingType.setText("物品类型");
                ivShoppingType.setImageResource(R.drawable.ic_type);
                break;
            case 3:
                tvWhereBuy.setText("发货地");
                tvSendWhere.setText("收货地");
                tvHintBuyTime.setText("送货时间");
                tvShoppingType.setText("物品类型");
                ivShoppingType.setImageResource(R.drawable.ic_type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message:
                presenter.requestTimPermission();
                break;
            case R.id.btn_pay:
                // The bottom button's action is chosen from its current label rather than from
                // status.
                CharSequence text = ((TextView) v).getText();
                if (text.equals("确认收货")) {
                    presenter.confirmReceipt();
                } else if (text.equals("评价")) {
                    presenter.evaluate();
                } else if (text.equals("支付")) {
                    showPayDialog();
                }

                break;
            case R.id.tv_third_call:
                presenter.requestPermission();
                break;
            // Each payment row sets the platform code (3 balance, 2 WeChat, 1 Alipay) and checks
            // its own radio while clearing the other two by hand, so exactly one stays checked.
            case R.id.ll_blance:
                toPayPlatform = "3";
                rbBlance.setChecked(true);
                rbWx.setChecked(false);
                rbAlipay.setChecked(false);
                break;
            case R.id.ll_wx:
                toPayPlatform = "2";
                rbWx.setChecked(true);
                rbBlance.setChecked(false);
                rbAlipay.setChecked(false);
                break;
            case R.id.ll_alipay:
                toPayPlatform = "1";
                rbAlipay.setChecked(true);
                rbWx.setChecked(false);
                rbBlance.setChecked(false);
                break;

            // Submission reads the radio states, not toPayPlatform. Balance payment goes ahead
            // only if the "payPassword" preference is true; otherwise it opens
            // ForgetPayPsdActivity in mode 1. With no radio checked, nothing happens.
            case R.id.btn_commit:
                if (rbBlance.isChecked()) {
                    if (SharePreUtils.getBoolean(context, "payPassword", false)) {
                        presenter.pay();
                    } else {
                        ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 1);
                    }
                } else if (rbWx.isChecked()) {
                    presenter.addMoneyHistory("wechat");
                } else if (rbAlipay.isChecked()) {
                    presenter.addMoneyHistory("alipay");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getToId() {
        // Yields "-1" when the launching Intent carried no order id.
        return String.valueOf(toId);
    }

    @Override
    public void setData(OrderDetailBean.DetailBean detailBean) {
        // The discount is the total minus the amount due; a total of 25.0 and a due price of 20.0
        // give couponPrice 5.0, which the pay popup shows.
        payPrice = detailBean.getTo_pay_price();
        actualMoney = detailBean.getTo_total_price();
        tmi_add_date = detailBean.getTmi_add_date();
        memberTimAccount = detailBean.getErrandInstantCommunicationAccount();
        couponPrice = actualMoney - payPrice;
        switch (type) {
            case 1:
                // Type 1 shows the commodity price in the price row, while types 2 and 3 reuse the
                // same row for getTacfName.
                tvShoppingPrice.setText(detailBean.getTo_commodity_price() + "");
                tvShoppingDesp.setText(detailBean.getTo_desp());
                tvMyselfPhone.setText(detailBean.getTo_myself_phone());
                tvThirdPhone.setText(detailBean.getErrandMobile());
                tvAddress2.setText(detailBean.getPname() + detailBean.getCname() + detailBean.getOname() + detailBean.getTo_address_id());
                // An empty second address means no fixed purchase place: tvAddress1 shows the
                // "nearby purchase" text, and the geocode below falls back to the first address.
                if (TextUtils.isEmpty(detailBean.getTo_address_second_id())) {
                    tvAddress1.setText("就近购买（不限制购买地）");
                } else {
                    tvAddress1.setText(detailBean.getPnameSecond() + detailBean.getCnameSecond() + detailBean.getOnameSecond() + detailBean.getTo_address_second_id());
                }

                // Only one address is geocoded, and lon and lat later come from it. With a second
                // address but no second city name, the first city is used as the search city.
                if (TextUtils.isEmpty(detailBean.getTo_address_second_id())) {
                    mSearch.geocode(new GeoCodeOption()
                            .city(detailBean.getCname())
                            .address(detailBean.getTo_address_id()));
                } else {
                    if (TextUtils.isEmpty(detailBean.getCnameSecond())) {
                        mSearch.geocode(new GeoCodeOption()
                                .city(detailBean.getCname())
                                .address(detailBean.getTo_address_second_id()));
                    } else {
                        mSearch.geocode(new GeoCodeOption()
                                .city(detailBean.getCnameSecond())
                                .address(detailBean.getTo_address_second_id()));
                    }

                }
                break;
            case 2:
                // Type 2 shows the second address as the pickup place and the first as the
                // destination, and geocodes the pickup address.
                tvAddress1.setText(detailBean.getPnameSecond() + detailBean.getCnameSecond() + detailBean.getOnameSecond() + detailBean.getTo_address_second_id());
                tvAddress2.setText(detailBean.getPname() + detailBean.getCname() + detailBean.getOname() + detailBean.getTo_address_id());
                tvMyselfPhone.setText(detailBean.getTo_myself_phone());
                tvThirdPhone.setText(detailBean.getTo_third_party_phone());
                tvShoppingPrice.setText(detailBean.getTacfName());
                tvShoppingDesp.setText(detailBean.getTo_desp());
                mSearch.geocode(new GeoCodeOption()
                        .city(detailBean.getCnameSecond())
                        .address(detailBean.getTo_address_second_id()));
                break;
            case 3:
                // Type 3 shows the addresses the other way round and also swaps the two phone
                // fields, so tvMyselfPhone shows the third-party phone. It still geocodes the
                // second address.
                tvAddress1.setText(detailBean.getPname() + detailBean.getCname() + detailBean.getOname() + detailBean.getTo_address_id());
                tvAddress2.setText(detailBean.getPnameSecond() + detailBean.getCnameSecond() + detailBean.getOnameSecond() + detailBean.getTo_address_second_id());
                tvMyselfPhone.setText(detailBean.getTo_third_party_phone());
                tvThirdPhone.setText(detailBean.getTo_myself_phone());
                tvShoppingPrice.setText(detailBean.getTacfName());
                tvShoppingDesp.setText(detailBean.getTo_desp());
                mSearch.geocode(new GeoCodeOption()
                        .city(detailBean.getCnameSecond())
                        .address(detailBean.getTo_address_second_id()));
                break;
            default:
                break;
        }
        phone = detailBean.getErrandMobile();
        // Every timestamp is formatted and set whatever the status, even where changeLayout has
        // hidden the row.
        tvBuyTime.setText(TimeUtils.yyyyMMddHHmm(detailBean.getTo_action_time()));
        tvShoppingNumber.setText("订单编号：" + detailBean.getTo_number());
        tvShoppingName.setText(detailBean.getErrandName());
        tvThirdPartyPhone.setText(detailBean.getErrandMobile());
        tvThirdTime.setText(TimeUtils.yyyyMMddHHmm(detailBean.getTo_receiving_time()));
        tvSendOrderTime.setText(TimeUtils.yyyyMMddHHmm(detailBean.getTo_start_distribution_time()));
        tvEstimateTime.setText(TimeUtils.yyyyMMddHHmm(detailBean.getTo_expected_arrival_time()));
        tvReceivedTime.setText(TimeUtils.yyyyMMddHHmm(detailBean.getTo_receive_time()));
        ratingBar.setStar(detailBean.getTo_evaluate_value());
        // Maps the numeric cancel source to a label through getCancleType.
        tvCancleType.setText(getCancleType(detailBean.getTo_cancel_type()));
        tvCancleReason.setText(detailBean.getTo_cancel_desp());

    }

    @Override
    public void call() {
        dialogUtils.showDialog("拨号", "确认拨打该号码吗？\n" + phone, new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMemberId() {
        // The member id comes from the "tmiId" preference and is "-1" when none is stored.
        return String.valueOf(SharePreUtils.getInt(OrderDetailsActivity.this, "tmiId", -1));
    }

    @Override
    public void forgetPassword() {
        // Opens the password screen in mode 2, while the balance path without a pay password uses
        // mode 1.
        ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 2);
    }

    @Override
    public String getPayPrice() {
        // Returns "0.0" until setData has stored the amount due.
        return String.valueOf(payPrice);
    }

    /**
     * Amount due, order total and their difference, all filled in setData; the popup is recreated
     * on each showPayDialog call.
     */
    private CustomPopWindow payPopWindow;
    private double payPrice;
    private double actualMoney;
    private double couponPrice;

    @Override
    public void showPayDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_detail, null);
        // 创建PopupWindow
        payPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(context).getScreenHeight() * 0.6))
                .create();
        payPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TextView tvActualMoney = (TextView) view.findViewById(R.id.tv_actual_money);
        // String concatenation of the double, so 20.0 shows as "20.0元".
        tvActualMoney.setText(String.valueOf(payPrice + "元"));
        TextView tvMoneyDetail = (TextView) view.findViewById(R.id.tv_money_detail);
        tvMoneyDetail.setText(String.valueOf("(总费用" + actualMoney + "元，已优惠" + couponPrice + "元）"));
        ImageView ivCancle = (ImageView) view.findViewById(R.id.iv_cancle);
        rbBlance = (RadioButton) view.findViewById(R.id.rb_blance);
        llBlance = (LinearLayout) view.findViewById(R.id.ll_blance);
        rbWx = (RadioButton) view.findViewById(R.id.rb_wx);
        llWx = (LinearLayout) view.findViewById(R.id.ll_wx);
        rbAlipay = (RadioButton) view.findViewById(R.id.rb_alipay);
        llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        llBlance.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        Button btnCommit = (Button) view.findViewById(R.id.btn_commit);
        btnCommit.setText("确认支付");
        btnCommit.setOnClickListener(this);
        // In this code the close icon is the only control that dismisses the popup.
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopWindow.dissmiss();
            }
        });
    }

    /**
     * A "message" extra equal to "success" shows a success toast and opens OrderActivity; any
     * other value shows the retry toast.
     */
    private BroadcastReceiver receiver = new BroadcastActionsReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (intent.getStringExtra("message").equals("success")) {
                ToastUtils.showShortToast("支付成功");
                startActivity(new Intent(context, OrderActivity.class));
            } else {
                ToastUtils.showShortToast("支付失败，请重新支付");
            }
        }
    };

    @Override
    public String getPayPlatform() {
//支付方式；1.支付宝；2.微信；3.余额支付
        return toPayPlatform;
    }

    @Override
    public void loginTim() {
        // Instant-messaging credentials come from preferences; an empty value or the literal text
        // "null" counts as not registered, shows a toast and stops the login.
        String account = SharePreUtils.getString(context, "tmiInstantCommunicationAccount", "");
        String pwd = SharePreUtils.getString(context, "tmiInstantCommunicationPassword", "");

        // The non-short-circuit | checks both values, and either one being empty is enough to
        // stop.
        if (TextUtils.isEmpty(account) | TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");
            return;
        }
        if ("null".equals(account) || "null".equals(pwd)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");
            return;
        }
        // The loading dialog is closed in the callback whether or not login succeeded. The
        // conversation target is memberTimAccount, which setData fills and which stays null before
        // the details arrive.
        showLoadingDialog("");
        TimLoginHelper.getInstance(this).init().conversation(memberTimAccount).login(account, pwd, new TimLoginHelper.LoginListener() {
            @Override
            public void status(boolean state) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * tmi_add_date is passed to the cancel screen; lon and lat stay 0.0 until a geocode succeeds.
     */
    private long tmi_add_date;
    private String memberTimAccount;
    GeoCoder mSearch;
    private double lon;
    private double lat;

    @Override
    public String getLon() {
        // Returns "0.0" until a geocode result has arrived, which can happen after setData returns
        // because the callback is asynchronous.
        return String.valueOf(lon);
    }

    @Override
    public String getLat() {
        return String.valueOf(lat);
    }

    @Override
    public void success() {
        // Used as the presenter's completion callback and returns the user to the order list.
        startActivity(new Intent(context, OrderActivity.class));
    }

    /**
     * A successful forward geocode overwrites lon and lat, while a failed or null result leaves
     * the earlier values in place. Reverse geocode results change nothing.
     */
    public void setGeoListenet() {
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    lon = result.getLocation().longitude;
                    lat = result.getLocation().latitude;
//经纬度
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearch.destroy();
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Codes 1, 2 and 3 map to the member, "跑男" and system labels; any other value, including 0,
     * yields "未知".
     */
    private String getCancleType(int type) {
        String cancleType = "未知";
        switch (type) {
            case 1:
                cancleType = "会员";
                break;
            case 2:
                cancleType = "跑男";
                break;
            case 3:
                cancleType = "系统";
                break;
            default:
                break;
        }
        return cancleType;
    }

}
