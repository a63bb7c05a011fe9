package com.obrodex.feifei.client.buy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.base.BaseFragment;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.baselib.view.SelectTimeDialogUtil;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.app.OriginTest;
import com.obrodex.feifei.client.buy.activity.NearbySearchActivity;
import com.obrodex.feifei.client.buy.activity.PriceDetailActivity;
import com.obrodex.feifei.client.buy.adapter.BuyAddressAdapter;
import com.obrodex.feifei.client.buy.adapter.ClassficationAdapter;
import com.obrodex.feifei.client.buy.bean.AliPayBean;
import com.obrodex.feifei.client.buy.bean.GoodsClassficationBean;
import com.obrodex.feifei.client.buy.bean.WeightBean;
import com.obrodex.feifei.client.buy.constact.HelpMeSendConstact;
import com.obrodex.feifei.client.buy.presenter.HelpMeSendPresenter;
import com.obrodex.feifei.client.user.RxPay;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.ReceiveAddressActivity;
import com.obrodex.feifei.client.user.bean.AddressBean;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.user.bean.RxResult;
import com.obrodex.feifei.client.utils.AliPayUtils;
import com.obrodex.feifei.client.utils.PayResultConstant;
import com.obrodex.feifei.client.view.PsdInputView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Order form for the "help me send" flow. It implements the presenter's View contract and is the
 * click listener for its own views and for views inside the popups it inflates.
 */
public class HelpMeSendFragment extends BaseFragment<HelpMeSendPresenter> implements HelpMeSendConstact.View, View.OnClickListener {

    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_buy_address_often)
    TextView tvBuyAddressOften;
    @BindView(R.id.edt_want_buy)
    EditText edtWantBuy;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_send_address_often)
    TextView tvSendAddressOften;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.recyleview)
    RecyclerView recyleview;
    private View view;
    private SelectTimeDialogUtil selectTimeDialogUtil;
    private SelectTimeDialogUtil.Builder builder;
    private ReceiveAddressBean.CompanylistBean companyBean;
    private ReceiveAddressBean.HomelistBean homeBean;
    private BuyAddressAdapter addressAdapter;
    private View popView;
    CustomPopWindow payPopWindow;
    private CustomPopWindow mSelectAdressPopWindow;
    private int tacf_id;
    private int tawb_id = 0;
    private double tawb_price = 0;
    private ClassficationAdapter adapter;
    List<WeightBean.ListBean> list;
    private double distancePrice;
    private String time;
    private int toId;
    //合计支付
    private double actualMoney;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_goods_weight)
    TextView tvGoodsWeight;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;

    private Dialog dialog;
    private String toPayPlatform = "3";
    RadioButton rbBlance;
    RadioButton rbWx;
    RadioButton rbAlipay;

    LinearLayout llBlance;
    LinearLayout llWx;
    LinearLayout llAlipay;
    @BindView(R.id.edt_my_phone)
    EditText edtMyPhone;
    @BindView(R.id.et_third_phone)
    EditText etThirdPhone;
    private double couponPrice;
    private int couponId = -1;
    private GeoCoder mSearch;
    private Double mlatitude;
    private Double mlongitude;
    List<String> mlist;
    @BindView(R.id.ll_goods_weight)
    LinearLayout llGoodsWeight;
    @BindView(R.id.iv_cancle_phone)
    ImageView ivCanclePhone;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    private double couponPriceIng;
    private List<AddressBean.AreaBean.ListBean> alistBeen;
    private List<AddressBean.CityBean.ListBean> clistBeen;
    private List<AddressBean.ProvinceBean.ListBean> plistBeen;
    private String upAdress;
    private String pName;
    private int cid;
    private int oid;
    private String cName;
    private String oName;
    private String adress;
    private int pid;
    private String BUY = "4";
    private String SEND = "5";
    private List<Double> mLLList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_help_get, container, false);

        // initData touches the bound views, so binding has to happen before it runs.
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        llPriceDetail.setOnClickListener(this);
        ivCanclePhone.setOnClickListener(this);
        edtMyPhone.setText(SharePreUtils.getString(mContext, "tmiMobile", ""));

        //百度地址转换
        mSearch = GeoCoder.newInstance();

        // getGeoCoder hands out mSearch, so mSearch is created before the presenter's geo listener
        // is set up.
        presenter.setGeoListenet();

        presenter.setBuyOrSendType("2");
        presenter.getClassFication("3");
        tvSendAddress.setOnClickListener(this);
        tvBuyAddress.setOnClickListener(this);

        tvSendAddressOften.setOnClickListener(this);
        tvBuyAddressOften.setOnClickListener(this);
        llGoodsWeight.setOnClickListener(this);

        btnPay.setOnClickListener(this);

        tvBuyTime.setOnClickListener(this);

        // getLngAndLat always returns two entries, latitude first and longitude second. Both are
        // 0.0 when location permission is missing or no last known fix exists.
        mLLList = getLngAndLat(getActivity());

        mlatitude = mLLList.get(0);
        mlongitude = mLLList.get(1);

        // Falls back to the built-in address when nothing is stored under "upAddress". The parsed
        // map is read through its province, city, county and village keys.
        NowAddress = SharePreUtils.getString(getActivity(), "upAddress", "浙江省杭州市西湖区示例路1号");
        Map<String, String> map = OriginTest.parseAddress(NowAddress);
        pName = map.get("province");
        cName = map.get("city");
        oName = map.get("county");
        upAdress = map.get("village");
        // Starts an async chain in which getPid calls getCid and getCid calls getOid, filling pid,
        // cid and oid in turn. Until each reply arrives, its field keeps the int default of 0.
        getPid(pName, cName, oName);

        presenter.getWeightPrice();

//分类横向流表初始化
        adapter = new ClassficationAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleview.setLayoutManager(linearLayoutManager);
        recyleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The "其它" entry inserted by showClassfication has id 0, so picking it sends type
                // "0".
                tacf_id = adapter.getData().get(i).getTacf_id();
                edtWantBuy.setText(adapter.getData().get(i).getTacf_name());
            }
        });


//重量选择器初始化
        builder = new SelectTimeDialogUtil.Builder(getContext()).setTitle("请选择商品重量");
        selectTimeDialogUtil = builder.creat();


        addressAdapter = new BuyAddressAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放地址转换
        mSearch.destroy();
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    private void pay() {
        String order = "";
        RxPay.creat(getContext()).Pay(107, order).subscribe(new Consumer<RxResult>() {
            @Override
            public void accept(RxResult rxResult) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {


            }
        });
    }

    private void showSelectAdress() {
        presenter.getAdress();
    }

    @Override
    public void showClassfication(List<GoodsClassficationBean.ListBean> list) {
        // Prepends a local "其它" entry at position 0 of the list it receives, then appends
        // everything to the adapter. The icon field holds the drawable resource id as a string.
        GoodsClassficationBean.ListBean listBean = new GoodsClassficationBean.ListBean();
        listBean.setTacf_name("其它");
        listBean.setTacf_icon(String.valueOf(R.drawable.ic_other_send));
        listBean.setTacf_id(0);
        list.add(0, listBean);
        adapter.addData(list);
    }

    @Override
    public void showWeight(final List<WeightBean.ListBean> list, final List<String> mlist) {
        // Old rows are cleared before the new data is set, so reopening the picker does not stack
        // columns.
        selectTimeDialogUtil.cleanData();
        builder.setItemOneData(mlist);
        selectTimeDialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {

            private int weightSelection;

            @Override
            public void leftClickListener(CustomPopWindow dialog) {

                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String text) {
                dialog.dissmiss();
                // When the selection map holds several entries, the last one read wins. That index
                // is used for both list and mlist, so the two lists must be parallel, with the
                // same order and length.
                Map<Integer, Integer> currentSelection = selectTimeDialogUtil.getCurrentSelection();
                for (int i = 0; i < currentSelection.size(); i++) {
                    weightSelection = currentSelection.get(i);
                }
                tawb_id = list.get(weightSelection).getTawb_id();
                tawb_price = list.get(weightSelection).getTawb_price();
                tvGoodsWeight.setText(mlist.get(weightSelection));
                presenter.calculateMoney();
            }
        }).showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }

    @Override
    public void setData(List<ReceiveAddressBean.CommonlistBean> commonlist, List<ReceiveAddressBean.HomelistBean> homelist, List<ReceiveAddressBean.CompanylistBean> companylist) {

        // The popup view is inflated once and reused. Its listeners are set again on every call.
        if (popView == null) {
            popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_adress, null);
        }

        //初始化地址选择PopupWindow
        TextView tvHome = popView.findViewById(R.id.tv_home);

        ImageView iv_cancle_pop = popView.findViewById(R.id.iv_cancle_pop);
        iv_cancle_pop.setOnClickListener(this);
        TextView tvAddAddress = popView.findViewById(R.id.tv_add_address);
        tvAddAddress.setOnClickListener(this);
        TextView tvCompany = popView.findViewById(R.id.tv_company);
        LinearLayout llHome = popView.findViewById(R.id.ll_home);
        llHome.setOnClickListener(this);
        LinearLayout llCompany = popView.findViewById(R.id.ll_company);
        llCompany.setOnClickListener(this);

        RecyclerView recyclerView = popView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(addressAdapter);
        // The adapter is emptied before the new common addresses are added, so opening the popup
        // again does not duplicate rows.
        addressAdapter.setNewData(null);
        addressAdapter.addData(commonlist);
        addressAdapter.setReceiveAddressListener(new BuyAddressAdapter.ReceiveAddressListener() {
            @Override
            public void onItemClick(int position) {
                // Only code 122 uses a list position; the home (120) and company (121) picks in
                // onClick pass -1.
                presenter.setAddressWithType(122, position);
                mSelectAdressPopWindow.dissmiss();
            }
        });
        // Only the first home and first company address are shown. If a list is empty, the
        // matching bean is not assigned here, and onClick sends the user to ReceiveAddressActivity
        // while it is null.
        if (homelist.size() >= 1) {
            homeBean = homelist.get(0);
            tvHome.setText(homeBean.getTma_address());
        }
        if (companylist.size() >= 1) {
            companyBean = companylist.get(0);
            tvCompany.setText(companyBean.getTma_address());
        }
        // The popup is 40% of the screen height, for example 1920 px gives 768 px.
        mSelectAdressPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(getContext()).getScreenHeight() * 0.4)).create();
        mSelectAdressPopWindow.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setWeightData(List<WeightBean.ListBean> list, List<String> mlist) {
        this.list = list;
        this.mlist = mlist;
        // The first weight is preselected only when both lists are non-empty. The total is
        // recalculated either way.
        if (list.size() != 0 && mlist.size() != 0) {
            tawb_id = list.get(0).getTawb_id();
            tawb_price = list.get(0).getTawb_price();
            tvGoodsWeight.setText(mlist.get(0));
        }
        presenter.calculateMoney();

    }

    @Override
    public void setAddressBuyData(String adress) {
        tvSendAddress.setText(adress);
        if (mSelectAdressPopWindow != null) {
            mSelectAdressPopWindow.dissmiss();
        }
    }

    @Override
    public void setAddressSendData(String adress) {
        tvBuyAddress.setText(adress);
        if (mSelectAdressPopWindow != null) {
            mSelectAdressPopWindow.dissmiss();
        }
    }

    @Override
    public void setActualMoney(double actualMoney) {
        // The displayed total has the coupon deducted, while the field keeps the pre-coupon
        // amount. For example, 15.0 with a 3.0 coupon shows "12.00".
        tvMoney.setText(priceUtils(actualMoney - couponPriceIng));
        this.actualMoney = actualMoney;
    }

    @Override
    public String getType() {
        return String.valueOf(tacf_id);
    }

    @Override
    public void finishThis() {
        getActivity().finish();
    }

    @Override
    public String getOrderType() {
        return "3";
    }

    @Override
    public String getMyPhone() {
        return edtMyPhone.getText().toString();
    }

    @Override
    public String getThirdPartyPhone() {
        return etThirdPhone.getText().toString();
    }

    @Override
    public String getWeightId() {
        return String.valueOf(tawb_id);
    }

    @Override
    public String getData() {
        return time;
    }

    @Override
    public String getPrice() {
        // Price sent with the order is weight price plus distance price minus coupon, for example
        // 2.0 + 10.5 − 3.0 gives "9.5". It is the raw double string, not formatted through
        // priceUtils.
        return String.valueOf(tawb_price + distancePrice - couponPriceIng);
    }

    @Override
    public String getDesp() {
        return edtWantBuy.getText().toString();
    }

    @Override
    public double getDisPrice() {
        return distancePrice;
    }

    @Override
    public String getGoodsPrice() {
        // This order type never carries a goods price.
        return "0.00";
    }

    @Override
    public int getCouponId() {
        // The value is -1 until PriceDetailActivity returns a coupon.
        return couponId;
    }

    @Override
    public void setDistancePrice(double price) {
        distancePrice = price;
        presenter.calculateMoney();
    }

    @Override
    public void distanceFail(int type) {
        // Any distance failure resets both address labels to the prompt text; the type argument is
        // not used.
        tvSendAddress.setText("请选择您的地址");
        tvBuyAddress.setText("请选择您的地址");
    }

    @Override
    public void showSelectTimeDialog(final List<String> dayList, final List<String> hourList, final List<String> minutesList) {


        // This local builder is separate from the weight picker's field builder. The indices 0, 1
        // and 2 read back below are taken as day, hour and minute, in the order the lists are
        // passed here.
        final SelectTimeDialogUtil.Builder builder = new SelectTimeDialogUtil.Builder(getContext());
        final SelectTimeDialogUtil timeDialogUtil = builder
                .setItemOneData(dayList)
                .setItemOneData(hourList)
                .setItemOneData(minutesList)
                .setTitle("选择发货时间")
                .creat();
        timeDialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow dialog) {
                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String text) {

                // With fewer than three selections, only a toast is shown and time keeps its
                // previous value. The dialog is closed in every case.
                if (timeDialogUtil.getCurrentSelection().size() < 3) {
                    ToastUtils.showShortToast("数据异常");
                } else {
                    int indexOne = timeDialogUtil.getCurrentSelection().get(0);
                    int indexTwo = timeDialogUtil.getCurrentSelection().get(1);
                    int indexThere = timeDialogUtil.getCurrentSelection().get(2);
                    // "今天" means deliver now: the current timestamp is used and the label reads
                    // "立即购买". Any other day is built on tomorrow's date.
                    if (dayList.get(indexOne).equals("今天")) {
                        time = TimeUtils.yyyyMMddHHmmss(System.currentTimeMillis());
                        tvBuyTime.setText("立即购买");
                    } else {
                        String hour = hourList.get(indexTwo);
                        String minutes = minutesList.get(indexThere);
                        try {
                            // Drops the last character of each label. For example, "14h" and "30m"
                            // give "<tomorrow> 14:30:00". If this throws, time and the label stay
                            // unchanged.
                            time = TimeUtils.getTomorrowDay() + " " + hour.substring(0, hour.length() - 1) + ":" + minutes.substring(0, minutes.length() - 1) + ":" + "00";
                            tvBuyTime.setText(time);
                        } catch (Exception e) {

                        }
                    }

                }
                dialog.dissmiss();

            }
        }).showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void commitOrderSuccess(int toId) {
        // getToId reads this id when paying, so it must be stored before the pay popup can be
        // used.
        this.toId = toId;
        //初始化支付界面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_detail, null);
        // Full-screen and non-focusable, so back presses still reach onKeyDown instead of being
        // consumed by the popup.
        payPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT).create();
        payPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        TextView tvActualMoney = view.findViewById(R.id.tv_actual_money);
        // Shows the total after the coupon, while the detail line shows the pre-coupon fee and the
        // discount. For example, 15.00 with 3.0 off shows "12.00元" and "(跑腿费15.00元，已优惠3.0元）".
        tvActualMoney.setText(priceUtils(actualMoney - couponPriceIng) + "元");

        TextView tvMoneyDetail = view.findViewById(R.id.tv_money_detail);
        tvMoneyDetail.setText("(跑腿费" + priceUtils(actualMoney) + "元，已优惠" + couponPriceIng + "元）");

        ImageView ivCancle = view.findViewById(R.id.iv_cancle);

        // These radio buttons exist only once the pay popup is built; the payment cases in onClick
        // rely on them. Balance is the default, matching toPayPlatform "3".
        rbBlance = (RadioButton) view.findViewById(R.id.rb_blance);
        llBlance = (LinearLayout) view.findViewById(R.id.ll_blance);
        rbWx = (RadioButton) view.findViewById(R.id.rb_wx);
        llWx = (LinearLayout) view.findViewById(R.id.ll_wx);
        rbAlipay = (RadioButton) view.findViewById(R.id.rb_alipay);
        llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        llBlance.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llAlipay.setOnClickListener(this);

        Button btnCommit = view.findViewById(R.id.btn_commit);
        btnCommit.setText("确认支付");
        btnCommit.setOnClickListener(this);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog();
            }
        });
    }

    /**
     * This is not a Fragment callback, so the host activity has to forward key events. Any back
     * press is consumed: it asks before leaving while the pay popup is open, and otherwise
     * finishes the activity. Other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isClick = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (payPopWindow != null && payPopWindow.getPopupWindow().isShowing()) {
                quitDialog();
                isClick = true;
            } else {
                getActivity().finish();
                isClick = true;
            }

        }
        
        return isClick;
    }

    /**
     * 退出时对话框
     */
    private void quitDialog() {
        new DialogUtils(mContext).showDialog("退出", "若退出，请在订单详情里进行支付", new DialogUtils.NomalDialogListener() {

            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                // Confirming leaves the order unpaid, closes the pay popup and finishes the
                // activity.
                payPopWindow.dissmiss();
                getActivity().finish();
            }
        });
    }

    public void showPayPsdDialog() {
        // The left button opens ForgetPayPsdActivity in mode 2; the right button just closes the
        // dialog.
        DialogUtils dialogUtils = new DialogUtils(getContext(), R.layout.dialog_pay);
        dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                ForgetPayPsdActivity.intentForgetPayPsdActivity(getContext(), 2);
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog width is 80% of the screen width, for example 1080 px gives 864 px.
        lp.width = (int) (ScreenSizeUtils.getInstance(getContext()).getScreenWidth() * 0.8f); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
        PsdInputView psdInputView = dialogUtils.getView().findViewById(R.id.psd_view);
        TextView tvTitle = (TextView) dialogUtils.getView().findViewById(R.id.dialog_normal_title);
        tvTitle.setText("请输入支付密码");
        psdInputView.setInputCallBack(new PsdInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Pays as soon as the password view reports it is complete, using whatever
                // platform is currently selected.
                presenter.pay(toPayPlatform, result);
            }
        });
    }

    @Override
    public double getWeightMoney() {
        return tawb_price;
    }

    @Override
    public String getTmiId() {
        // Sends "-1" when no id is stored.
        return String.valueOf(SharePreUtils.getInt(getContext(), "tmiId", -1));
    }

    @Override
    public String getToId() {
        return String.valueOf(toId);
    }

    @Override
    public void paySuccess() {
        ToastUtils.showShortToast("支付成功");
        payPopWindow.dissmiss();
        getActivity().finish();
    }

    @Override
    public GeoCoder getGeoCoder() {
        return mSearch;
    }

    @Override
    public void aliPay(AliPayBean aliPayBean) {
        // The helper is created once and reused. Its result callback is replaced on every call.
        if (aliPayUtils == null) {
            aliPayUtils = new AliPayUtils(getContext(), getActivity());
        }
        aliPayUtils.setPayResultConstant(new PayResultConstant() {
            @Override
            public void paySuccess() {
                ToastUtils.showShortToast("支付成功");
                getActivity().finish();

            }

            @Override
            public void payFail() {
                ToastUtils.showShortToast("支付失败");
            }
        });


        aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
    }

    private AliPayUtils aliPayUtils;

    private String NowAddress;

    @Override
    public void onClick(View v) {

        // Both arrays are built from the current fields at click time. If the address lookups have
        // not returned yet, the ids are still 0.
        int[] id = {pid, cid, oid};
        String[] name = {pName, cName, oName, upAdress};
        switch (v.getId()) {
            case R.id.ll_blance:
                // Platform codes are 3 for balance, 2 for WeChat and 1 for Alipay. Only one radio
                // button is kept checked, by hand, in each case.
                toPayPlatform = "3";
                rbBlance.setChecked(true);
                rbWx.setChecked(false);
                rbAlipay.setChecked(false);
                //余额支付界面
                break;
            case R.id.ll_wx:
                toPayPlatform = "2";
                rbWx.setChecked(true);
                rbBlance.setChecked(false);
                rbAlipay.setChecked(false);
                //微信支付
                break;
            case R.id.ll_alipay:
                toPayPlatform = "1";
                rbAlipay.setChecked(true);
                rbWx.setChecked(false);
                rbBlance.setChecked(false);
                //支付宝支付

                break;

            case R.id.ll_company:
                // With no company address on file, the popup closes and the user is sent to add
                // one. The home case below works the same way.
                if (companyBean == null) {
                    mSelectAdressPopWindow.dissmiss();
                    startActivity(new Intent(mContext, ReceiveAddressActivity.class));

                } else {
                    presenter.setAddressWithType(121, -1);
                }
                break;

            case R.id.ll_home:

                if (homeBean == null) {
                    mSelectAdressPopWindow.dissmiss();
                    startActivity(new Intent(mContext, ReceiveAddressActivity.class));
                } else {
                    presenter.setAddressWithType(120, -1);
                }
                break;
            case R.id.tv_add_address:
                startActivity(new Intent(mContext, ReceiveAddressActivity.class).putExtra("buyType", 2));
                mSelectAdressPopWindow.dissmiss();
                break;
            case R.id.iv_cancle_pop:
                mSelectAdressPopWindow.dissmiss();
                break;
            case R.id.tv_buy_address:
                // An empty "want buy" field searches with the current address as the keyword;
                // otherwise the typed text is used.
                if (String.valueOf(edtWantBuy.getText()).equals("")) {
                    //哪里买
                    NearbySearchActivity.IntentNearbySearchActivity(getActivity(), NowAddress, BUY, NowAddress,
                            name, id
                  );
                } else {
                    NearbySearchActivity.IntentNearbySearchActivity(getActivity(), String.valueOf(edtWantBuy.getText()),
                            BUY, NowAddress, name, id);
                }
                break;

            case R.id.tv_buy_address_often:
                // The send type is set before the address list is loaded, so the chosen address is
                // applied to the right end. Code 118 is used here and 119 for the other end.
                presenter.setSendType(118);
                showSelectAdress();
                break;
            case R.id.tv_send_address:
                NearbySearchActivity.IntentNearbySearchActivity(getActivity(), NowAddress, SEND, NowAddress, name, id);
                break;
            case R.id.tv_send_address_often:
                presenter.setSendType(119);
                showSelectAdress();
                break;
            case R.id.btn_commit:

                // Balance payment needs a stored pay password flag. Without one,
                // ForgetPayPsdActivity opens in mode 1 instead of the password dialog.
                if (rbBlance.isChecked()) {
                    if (SharePreUtils.getBoolean(mContext, "payPassword", false))
                        showPayPsdDialog();
                    else {
                        ForgetPayPsdActivity.intentForgetPayPsdActivity(mContext, 1);
                    }
                } else if (rbWx.isChecked()) {
                    presenter.addMoneyHistory("wechat");
                } else if (rbAlipay.isChecked()) {
                    presenter.addMoneyHistory("alipay");
                }
                break;

            case R.id.tv_buy_time:
                presenter.getBuyTime();
                break;
            case R.id.btn_pay:
                presenter.confirm();
                break;
            case R.id.iv_cancle_phone:
                edtMyPhone.setText("");
                break;
            case R.id. ll_goods_weight:
                // list and mlist come from setWeightData and stay null until it has run.
                if (list != null) showWeight(list, mlist);
                break;
            case R.id.ll_price_detail:
                // Request code 124 matches the coupon branch in onActivityResult.
                intentPriceDetailActivity(getActivity(), actualMoney, presenter.getDistance(), couponPrice, couponId, tawb_price,  tvGoodsWeight.getText().toString());
            default:
                break;
        }
    }

    @Override
    public HelpMeSendPresenter initPresenter() {
        return new HelpMeSendPresenter(this);
    }


    private String priceUtils(double price) {
        // Always two decimals, for example 12.5 gives "12.50". The format uses the default locale,
        // so the decimal separator follows it.
        return String.format("%.2f", price);
    }

    public void intentPriceDetailActivity(Context activity, double price, double distance, double couponType, int couponId, double weightPrice, String weight) {
        startActivityForResult(new Intent(activity, PriceDetailActivity.class)
                .putExtra("price", price)
                .putExtra("distance", distance)
                .putExtra("couponType", couponType)
                .putExtra("couponId", couponId)
                .putExtra("weightPrice", weightPrice)
                .putExtra("weight", weight), 124);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //买的搜索结果
        if (requestCode == 134 && resultCode == 134) {
            // Ids default to -1 when an extra is missing. The province name is read but not used.
            String address = data.getStringExtra("addressName");
            data.getStringExtra("pName");
            String cname = data.getStringExtra("cName");
            String oname = data.getStringExtra("oName");
            int pid = data.getIntExtra("pId", -1);
            int cid = data.getIntExtra("cId", -1);
            int oid = data.getIntExtra("oId", -1);

            String upAddress = data.getStringExtra("upAddress");
            tvSendAddress.setText(address);
            presenter.setSendType(119);
            presenter.setAddress(address, upAddress, pid, cid, oid, cname, oname);
        }
        //送的搜索结果
        else if (requestCode == 135 && resultCode == 135) {
            String address = data.getStringExtra("addressName");
            tvBuyAddress.setText(address);
            data.getStringExtra("pName");
            String cname = data.getStringExtra("cName");
            String oname = data.getStringExtra("oName");
            int pid = data.getIntExtra("pId", -1);
            int cid = data.getIntExtra("cId", -1);
            int oid = data.getIntExtra("oId", -1);
            String upAddress = data.getStringExtra("upAddress");

            presenter.setSendType(118);
            presenter.setStartAddress(address);
            presenter.setAddress(address, upAddress, pid, cid, oid, cname, oname);
            // The distance request uses the stored "city", or an empty string when none is stored.
            presenter.getCommDistance(SharePreUtils.getString(getContext(), "city", ""), address);
        } else if (requestCode == 124 && resultCode == 124) {
            // 折扣
            couponPriceIng = data.getDoubleExtra("couponPriceing", 0);
            couponPrice = data.getDoubleExtra("couponPrice", 0);
            couponId = data.getIntExtra("couponId", -1);
            tvPreferential.setText("已优惠" + couponPriceIng + "元");
            presenter.calculateMoney();
        }

    }

    /**
     * Returns "获取失败" when the geocoder finds nothing or throws an IOException.
     */
    public String getAddress(double latitude, double longitute) {
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitute, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                String data = address.toString();
                int amStart = data.indexOf("0:\"") + "0:\"".length();
                int amEnd = data.indexOf("\"", amStart);
                int cityStart = data.indexOf("1:\"") + "1:\"".length();
                int cityEnd = data.indexOf("\"", cityStart);

                String maddress = data.substring(amStart, amEnd);
                String city = data.substring(cityStart, cityEnd);
                return maddress + city;
            }

        } catch (IOException e) {
            e.printStackTrace();

        }
        return "获取失败";
    }

    public void getPid(final String pName, final String cName, final String oName) {
        Api.getInstance().getProvince()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.ProvinceBean>() {
                    @Override
                    public void accept(@NonNull AddressBean.ProvinceBean provinceBean) throws Exception {

                        // Only code 100 is treated as success. On any other code, or when no name
                        // matches, pid keeps its old value and the chain stops here.
                        if (provinceBean.getCode() == 100) {
                            plistBeen = provinceBean.getList();

                            for (AddressBean.ProvinceBean.ListBean listBean : plistBeen
                                    ) {
                                if (listBean.getPname().equals(pName)) {
                                    pid = listBean.getPid();
                                    getCid(cName, pid, oName);
                                    break;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e(ExceptionHelper.handleException(throwable));

                    }
                });
    }

    public void getCid(final String cName, int pid, final String oName) {
        Api.getInstance().getCity(String.valueOf(pid))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.CityBean>() {
                    @Override
                    public void accept(@NonNull AddressBean.CityBean cityBean) throws Exception {


                        if (cityBean.getCode() == 100) {
                            clistBeen = cityBean.getList();


                            for (AddressBean.CityBean.ListBean listBean : clistBeen
                                    ) {
                                // The first matching city is used and continues the chain; no
                                // match stops it.
                                if (listBean.getCname().equals(cName)) {
                                    cid = listBean.getCid();
                                    getOid(oName, cid);
                                    break;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e(ExceptionHelper.handleException(throwable));

                    }
                });
    }

    public void getOid(final String oName, int cid) {

        Api.getInstance().getArea(String.valueOf(cid))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.AreaBean>() {
                    @Override
                    public void accept(@NonNull AddressBean.AreaBean areaBean) throws Exception {


                        if (areaBean.getCode() == 100) {
                            alistBeen = areaBean.getList();

                            for (AddressBean.AreaBean.ListBean listBean : alistBeen
                                    ) {
                                // No break here, so the last matching area wins. No match leaves
                                // oid unchanged.
                                if (listBean.getOname().equals(oName)) {
                                    oid = listBean.getOid();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e(ExceptionHelper.handleException(throwable));


                    }
                });
    }

    /**
     * 获取经纬度
     */
    private List<Double> getLngAndLat(Context context) {
        List<Double> mlist = new ArrayList<>();
        double latitude = 0.0;
        double longitude = 0.0;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns zeros only when both fine and coarse permissions are missing.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mlist.add(latitude);
            mlist.add(longitude);
            return mlist;
        }
        // If GPS is enabled but has no last fix, the network provider is used instead. If GPS is
        // disabled, the network provider is read directly.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //从gps获取经纬度
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                //当GPS信号弱没获取到位置的时候又从网络获取
                return getLngAndLatWithNetwork();
            } else {
                //GPS获取到位置
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } else {
            //从网络获取经纬度
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

        mlist.add(latitude);
        mlist.add(longitude);
        return mlist;

    }

    //    创建位置监听器
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {

        }
    };

    /**
     * 获取网络经纬度
     */
    public List<Double> getLngAndLatWithNetwork() {
        List<Double> mlist = new ArrayList<>();
        double latitude = 0.0;
        double longitude = 0.0;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mlist.add(latitude);
            mlist.add(longitude);
            return mlist;
        }
        //从网络获取经纬度
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        mlist.add(latitude);
        mlist.add(longitude);
        return mlist;

    }

}
