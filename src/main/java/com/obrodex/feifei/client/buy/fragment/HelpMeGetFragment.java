/*
 * Drives an errand order form in which the user picks a place to fetch goods from, a delivery
 * address, a goods category, a weight, a pickup time and a coupon, and then pays for the order.
 * Its overridden contract methods are the view side of HelpMeGetPresenter: each one either shows
 * data, such as categories, weights, distance price and totals, or hands form values back. Price
 * state is shared across methods: tawb_price from the chosen weight, distancePrice and
 * couponPriceIng add up to what getPrice reports, while actualMoney holds the undiscounted total
 * the presenter last set. After commitOrderSuccess the payment pop-up exists, and only then do its
 * radio buttons and commit button handle clicks. At startup the stored address is also resolved
 * into province, city and county ids through three chained network lookups.
 */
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
import com.obrodex.feifei.client.buy.constact.HelpMeGetConstact;
import com.obrodex.feifei.client.buy.presenter.HelpMeGetPresenter;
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
 * Fragment that also serves as the click listener for its own views and for the views inside the
 * address and payment pop-ups, so every click is routed through onClick by view id.
 */
public class HelpMeGetFragment extends BaseFragment<HelpMeGetPresenter> implements HelpMeGetConstact.View, View.OnClickListener {
    @BindView(R.id.iv_cancle_phone)
    ImageView ivCanclePhone;
    @BindView(R.id.edt_my_phone)
    EditText edtMyPhone;
    @BindView(R.id.et_third_phone)
    EditText etThirdPhone;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_send_address_often)
    TextView tvSendAddressOften;
    @BindView(R.id.tv_buy_address_often)
    TextView tvBuyAddressOften;
    @BindView(R.id.edt_want_buy)
    EditText edtWantBuy;
    @BindView(R.id.ll_goods_weight)
    LinearLayout llGoodsWeight;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.recyleview)
    RecyclerView recyleview;

    @BindView(R.id.tv_hint_buy_time)
    TextView tvHintBuyTime;

    @BindView(R.id.tv_hint_get)
    TextView tvHintGet;
    @BindView(R.id.tv_hint_send)
    TextView tvHintSend;
    @BindView(R.id.tv_hint_want_buy)
    TextView tvHintWantBuy;
    @BindView(R.id.tv_goods_weight)
    TextView tvGoodsWeight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    private View view;
    private ClassficationAdapter adapter;
    private Dialog dialog;
    private SelectTimeDialogUtil.Builder builder;
    private SelectTimeDialogUtil selectTimeDialogUtil;

    private View popView;
    private CustomPopWindow mSelectAdressPopWindow;
    private BuyAddressAdapter addressAdapter;
    /**
     * First home and company entries from the last address list; each stays null until setData
     * sees a non-empty list, and a null entry makes the matching row open ReceiveAddressActivity
     * instead.
     */
    private ReceiveAddressBean.HomelistBean homeBean;
    private ReceiveAddressBean.CompanylistBean companyBean;
    /**
     * Id and price of the chosen weight row and id of the chosen goods category; the ints stay 0
     * until a weight or category is picked.
     */
    private int tawb_id;
    private double tawb_price;
    private int tacf_id;
    private String NowAddress;
    private double distancePrice;
    /**
     * Latitude at index 0 and longitude at index 1, as returned by getLngAndLat.
     */
    private List<Double> mLLList = new ArrayList<>();
    private Double mlatitude;
    private Double mlongitude;
    List<WeightBean.ListBean> list;
    List<String> mlist;
    /**
     * Type codes handed to NearbySearchActivity for the fetch and delivery address searches.
     */
    private String BUY = "2";
    private String SEND = "3";
    private GeoCoder mSearch;
    /**
     * Chosen coupon id, or -1 until a coupon comes back from the price detail screen.
     */
    private int couponId = -1;
    /**
     * Total last set by setActualMoney before the coupon is subtracted; the pay pop-up and the
     * price detail screen both read it.
     */
    private double actualMoney;

    /**
     * Pickup time string built by the time dialog and returned by getData; null until a time is
     * chosen.
     */
    private String time;
    CustomPopWindow payPopWindow;
    /**
     * couponPrice is forwarded to the price detail screen, while couponPriceIng is the amount
     * subtracted from every shown or reported total.
     */
    private double couponPrice;
    private double couponPriceIng;
    /**
     * Payment channel code: "3" for balance, "2" for WeChat and "1" for Alipay, set by the pay
     * pop-up rows and passed to presenter.pay.
     */
    private String toPayPlatform = "3";
    /**
     * Views of the payment pop-up; they are assigned only in commitOrderSuccess, so the balance,
     * WeChat, Alipay and commit clicks depend on that call having run.
     */
    RadioButton rbBlance;
    LinearLayout llBlance;
    RadioButton rbWx;
    LinearLayout llWx;
    RadioButton rbAlipay;
    LinearLayout llAlipay;
    /**
     * Order id received in commitOrderSuccess and returned as a string by getToId.
     */
    private int toId;
    private AliPayUtils aliPayUtils;
    private String adress;
    private String upAdress;
    /**
     * Province, city and county names parsed from NowAddress, with upAdress holding the rest of
     * it; pid, cid and oid are filled in later by the getPid, getCid and getOid chain.
     */
    private String pName;
    private String cName;
    private String oName;
    private int pid;
    private int cid;
    private int oid;
    private List<AddressBean.ProvinceBean.ListBean> plistBeen;
    private List<AddressBean.CityBean.ListBean> clistBeen;
    private List<AddressBean.AreaBean.ListBean> alistBeen;

    /**
     * Inflates the layout and binds the views before initData runs, because initData touches the
     * bound views right away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_help_get, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * Wires the listeners, pre-fills the caller's phone from the stored "tmiMobile" value, starts
     * the category and weight loads through the presenter, reads the current position and begins
     * the region id lookup for the stored address.
     */
    private void initData() {
        ivCanclePhone.setOnClickListener(this);
        llPriceDetail.setOnClickListener(this);
        edtMyPhone.setText(SharePreUtils.getString(mContext, "tmiMobile", ""));
        tvHintSend.setText("送到这里");
        tvHintGet.setText("到这里取");
        tvHintBuyTime.setText("取货时间");
        tvHintWantBuy.setText("取啥东西");

        // Created before presenter.setGeoListenet runs, so any getGeoCoder call made during it
        // returns a non-null instance; onDestroy releases it.
        mSearch = GeoCoder.newInstance();
        presenter.setGeoListenet();
        presenter.getClassFication("2");
        presenter.setBuyOrSendType("3");
        tvSendAddress.setOnClickListener(this);
        tvBuyAddress.setOnClickListener(this);
        tvSendAddressOften.setOnClickListener(this);
        tvBuyAddressOften.setOnClickListener(this);
        llGoodsWeight.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvBuyTime.setOnClickListener(this);
        // Both list entries are always present: getLngAndLat adds 0.0 for each value when no fix
        // or no permission is available.
        mLLList = getLngAndLat(getActivity());
        mlatitude = mLLList.get(0);
        mlongitude = mLLList.get(1);
        NowAddress = SharePreUtils.getString(getActivity(), "upAddress", "示例省示例市示例区示例路1号");
        // The parsed map supplies the province, city, county and village keys that name the region
        // in the lookups below and in the NearbySearchActivity extras.
        Map<String, String> map = OriginTest.parseAddress(NowAddress);
        pName = map.get("province");
        cName = map.get("city");
        oName = map.get("county");
        upAdress = map.get("village");
        // Runs asynchronously, so pid, cid and oid stay 0 until all three lookups have finished.
        getPid(pName, cName, oName);
        presenter.getWeightPrice();
        adapter = new ClassficationAdapter(getContext());
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleview.setLayoutManager(linearLayout);
        recyleview.setAdapter(adapter);
        // Picking a category stores its id for getType and copies its name into the goods text
        // box, which the delivery search in onClick also uses as a keyword.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tacf_id = HelpMeGetFragment.this.adapter.getData().get(position).getTacf_id();
                edtWantBuy.setText(HelpMeGetFragment.this.adapter.getData().get(position).getTacf_name());
            }
        });

        // Builder and dialog are kept in fields and reused every time showWeight opens the weight
        // picker.
        builder = new SelectTimeDialogUtil.Builder(getContext())
                .setTitle("请选择商品重量");
        selectTimeDialogUtil = builder.creat();

        addressAdapter = new BuyAddressAdapter();
    }


    /**
     * Starts an RxPay request with code 107 and an empty order string, and ignores both the result
     * and any error.
     */
    private void pay() {
        String order = "";
        RxPay.creat(getContext())
                .Pay(107, order)
                .subscribe(new Consumer<RxResult>() {
                    @Override
                    public void accept(RxResult rxResult) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Asks the presenter to load the saved addresses; the pop-up itself is built in setData.
     */
    private void showSelectAdress() {
        presenter.getAdress();
    }

    /**
     * Puts a local entry with id 0 and a drawable resource id as its icon at the head of the
     * received list, then appends the whole list to the adapter, so the local entry is shown
     * first.
     */
    @Override
    public void showClassfication(List<GoodsClassficationBean.ListBean> list) {
        GoodsClassficationBean.ListBean liBean = new GoodsClassficationBean.ListBean();
        liBean.setTacf_name("其它");
        liBean.setTacf_id(0);
        liBean.setTacf_icon(String.valueOf(R.drawable.ic_other_get));
        list.add(0, liBean);
        adapter.addData(list);

    }

    /**
     * Opens the weight picker with mlist as its only column; confirming stores the id and price of
     * the chosen row, shows its label and asks the presenter to recompute the total.
     */
    @Override
    public void showWeight(List<WeightBean.ListBean> list, List<String> mlist) {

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
                Map<Integer, Integer> currentSelection = selectTimeDialogUtil.getCurrentSelection();
                // Walks the selection map with keys 0 to size-1, so the last key's row index wins;
                // with the single weight column that is the chosen row, e.g. a selection map of
                // {0=2} picks list.get(2).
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

    /**
     * Builds the address pop-up: the common addresses fill the list, and the first home and
     * company entries, when present, fill their rows.
     */
    @Override
    public void setData(List<ReceiveAddressBean.CommonlistBean> commonlist, List<ReceiveAddressBean.HomelistBean> homelist, List<ReceiveAddressBean.CompanylistBean> companylist) {


        // The pop-up view is inflated once and reused, but its listeners and adapter are set again
        // on every call.
        if (popView == null)
            popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_adress, null);

        TextView tvHome = (TextView) popView.findViewById(R.id.tv_home);
        ImageView iv_cancle_pop = (ImageView) popView.findViewById(R.id.iv_cancle_pop);
        iv_cancle_pop.setOnClickListener(this);
        TextView tvAddAddress = (TextView) popView.findViewById(R.id.tv_add_address);
        tvAddAddress.setOnClickListener(this);
        TextView tvCompany = (TextView) popView.findViewById(R.id.tv_company);
        LinearLayout llHome = (LinearLayout) popView.findViewById(R.id.ll_home);
        llHome.setOnClickListener(this);
        LinearLayout llCompany = (LinearLayout) popView.findViewById(R.id.ll_company);
        llCompany.setOnClickListener(this);
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(addressAdapter);
        // Clears the old rows before adding commonlist, so repeated openings do not add
        // duplicates.
        addressAdapter.setNewData(null);
        addressAdapter.addData(commonlist);
        addressAdapter.setReceiveAddressListener(new BuyAddressAdapter.ReceiveAddressListener() {
            @Override
            public void onItemClick(int position) {
                presenter.setAddressWithType(122, position);
                mSelectAdressPopWindow.dissmiss();
            }
        });
        if (homelist.size() >= 1) {
            homeBean = homelist.get(0);
            tvHome.setText(homeBean.getTma_address());
        }
        if (companylist.size() >= 1) {
            companyBean = companylist.get(0);
            tvCompany.setText(companyBean.getTma_address());
        }

        // A new pop-up is built on each call, 40% of the screen tall, e.g. 768 px on a 1920 px
        // screen.
        mSelectAdressPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(getContext()).getScreenHeight() * 0.4))
                .create();
        mSelectAdressPopWindow.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Keeps both lists for later weight pickers and defaults to the first row when both are
     * non-empty; the total is recomputed even when they are empty.
     */
    @Override
    public void setWeightData(List<WeightBean.ListBean> list, List<String> mlist) {
        this.list = list;
        this.mlist = mlist;
        if (list.size() != 0 && mlist.size() != 0) {
            tawb_id = list.get(0).getTawb_id();
            tawb_price = list.get(0).getTawb_price();
            tvGoodsWeight.setText(mlist.get(0));
        }

        presenter.calculateMoney();
    }

    /**
     * Shows the chosen fetch address and closes the address pop-up if one was ever built.
     */
    @Override
    public void setAddressBuyData(String adress) {
        tvSendAddress.setText(adress);
        if (mSelectAdressPopWindow != null)
            mSelectAdressPopWindow.dissmiss();

    }

    @Override
    public void setAddressSendData(String adress) {
        tvBuyAddress.setText(adress);
        if (mSelectAdressPopWindow != null)
            mSelectAdressPopWindow.dissmiss();
    }

    /**
     * Shows the total less the coupon, e.g. 13.5 with a 2.0 coupon is shown as "11.50", while
     * keeping the undiscounted 13.5 for the pay pop-up.
     */
    @Override
    public void setActualMoney(double actualMoney) {
        tvMoney.setText(priceUtils(actualMoney - couponPriceIng));
        this.actualMoney = actualMoney;
    }

    /**
     * Category id as a string; "0" both for the local entry and before any category is chosen.
     */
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
        return "2";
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

    /**
     * Weight price plus distance price less coupon, e.g. 8.0 + 5.5 - 2.0 gives "11.5"; unlike the
     * shown total, this value is not rounded to two places.
     */
    @Override
    public String getPrice() {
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
        return "0.00";
    }

    @Override
    public int getCouponId() {

        return couponId;
    }

    /**
     * Each new distance price triggers a fresh total.
     */
    @Override
    public void setDistancePrice(double price) {
        this.distancePrice = price;
        presenter.calculateMoney();
    }

    /**
     * Resets both address texts whatever the failure type is.
     */
    @Override
    public void distanceFail(int type) {
        tvSendAddress.setText("请选择您的地址");
        tvBuyAddress.setText("请选择您的地址");

    }

    /**
     * Builds a new three-list picker for day, hour and minute on each call; confirming sets time
     * and the label shown in tvBuyTime.
     */
    @Override
    public void showSelectTimeDialog(final List<String> dayList, final List<String> hourList, final List<String> minutesList) {
        SelectTimeDialogUtil.Builder builder = new SelectTimeDialogUtil.Builder(getContext());
        final SelectTimeDialogUtil timeDialogUtil = builder.setItemOneData(dayList)
                .setItemOneData(hourList)
                .setItemOneData(minutesList)
                .setTitle("选择取货时间").creat();

        timeDialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow dialog) {

                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String text) {
                // Reading indexes 0 to 2 below needs three entries in the selection map, one per
                // list.
                if (timeDialogUtil.getCurrentSelection().size() < 3) {
                    ToastUtils.showShortToast("数据异常");
                } else {
                    int indexOne = timeDialogUtil.getCurrentSelection().get(0);
                    int indexTwo = timeDialogUtil.getCurrentSelection().get(1);
                    int indexThere = timeDialogUtil.getCurrentSelection().get(2);
                    // Choosing the first-day label means right now: time becomes the current
                    // moment, formatted by TimeUtils.
                    if (dayList.get(indexOne).equals("今天")) {
                        time = TimeUtils.yyyyMMddHHmmss(System.currentTimeMillis());
                        tvBuyTime.setText("立即购买");
                    } else {
                        String hour = hourList.get(indexTwo);
                        String minutes = minutesList.get(indexThere);
                        // Drops the last character of the hour and minute labels, e.g. a
                        // three-character hour label "14h" with "30m" gives tomorrow's date plus "
                        // 14:30:00"; on an exception time keeps its earlier value.
                        try {
                            time = TimeUtils.getTomorrowDay() + " "
                                    + hour.substring(0, hour.length() - 1)
                                    + ":" + minutes.substring(0, minutes.length() - 1) + ":00";
                            tvBuyTime.setText(time);
                        } catch (Exception e) {
                        }


                    }


                }
                dialog.dissmiss();
            }
        }).showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }

    /**
     * Stores the new order id and opens a full-screen payment pop-up that shows the amount due and
     * the channel choices; its commit button is handled in onClick.
     */
    @Override
    public void commitOrderSuccess(int toId) {
        this.toId = toId;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_detail, null);
        payPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .create();

        payPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        TextView tvActualMoney = view.findViewById(R.id.tv_actual_money);
        // Amount due is the total less the coupon, formatted to two places, while the detail line
        // shows the raw coupon value.
        tvActualMoney.setText(priceUtils(actualMoney - couponPriceIng) + "元");
        TextView tvMoneyDetail = view.findViewById(R.id.tv_money_detail);
        tvMoneyDetail.setText("(跑腿费" + priceUtils(actualMoney) + "元，已优惠" + couponPriceIng + "元）");

        ImageView ivCancle = view.findViewById(R.id.iv_cancle);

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

        // Closing the pop-up asks for confirmation through quitDialog instead of dismissing it
        // directly.
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog();
            }
        });
    }

    /**
     * Handles only back key-downs and returns true for them: with the payment pop-up showing it
     * asks to quit through quitDialog, otherwise it finishes the host activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (payPopWindow != null && payPopWindow.getPopupWindow().isShowing()) {
                quitDialog();
            } else
                getActivity().finish();
            flag = true;
        }
        return flag;
    }

    /**
     * Confirmation dialog; its right button closes the payment pop-up and finishes the activity,
     * and its left button only closes the dialog.
     */
    private void quitDialog() {
        new DialogUtils(mContext).showDialog("退出", "若退出，请在订单详情里进行支付", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                payPopWindow.dissmiss();
                getActivity().finish();
            }
        });
    }

    /**
     * Shows the payment password dialog at 80% of the screen width, e.g. 864 px on a 1080 px
     * screen; a finished entry is sent to presenter.pay with the chosen channel code.
     */
    public void showPayPsdDialog() {
        DialogUtils dialogUtils = new DialogUtils(getContext(), R.layout.dialog_pay);
        dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                // Left button opens the payment password screen in mode 2 before closing the
                // dialog.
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
        lp.width = (int) (ScreenSizeUtils.getInstance(getContext()).getScreenWidth() * 0.8f);

        dialogWindow.setAttributes(lp);
        // Shown only after the width is set; the title and callback are then set on the dialog's
        // own view.
        dialog.show();
        PsdInputView psdInputView = dialogUtils.getView().findViewById(R.id.psd_view);
        TextView dialogTitle = dialogUtils.getView().findViewById(R.id.dialog_normal_title);
        dialogTitle.setText("请输入支付密码");
        psdInputView.setInputCallBack(new PsdInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                presenter.pay(toPayPlatform, result);
            }
        });

    }


    @Override
    public double getWeightMoney() {
        return tawb_price;
    }

    /**
     * "-1" when no "tmiId" has been stored.
     */
    @Override
    public String getTmiId() {
        return String.valueOf(SharePreUtils.getInt(getContext(), "tmiId", -1));
    }

    @Override
    public String getToId() {
        return String.valueOf(toId);
    }

    /**
     * Closes the payment pop-up before finishing the activity, so commitOrderSuccess must have run
     * first.
     */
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

    /**
     * Creates AliPayUtils once and reuses it, but sets a new result listener on each call before
     * starting payV2 with the order string from the bean.
     */
    @Override
    public void aliPay(AliPayBean aliPayBean) {
        if (aliPayUtils == null)
            aliPayUtils = new AliPayUtils(getContext(), getActivity());
        aliPayUtils.setPayResultConstant(new PayResultConstant() {
            @Override
            public void paySuccess() {
                getActivity().finish();
                ToastUtils.showShortToast("支付成功");
            }

            @Override
            public void payFail() {
                ToastUtils.showShortToast("支付失败");
            }
        });
        aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
    }

    /**
     * Dispatches every click by view id; the id and name arrays are rebuilt on each click so they
     * carry the latest region ids, which are 0 until the lookup chain finishes.
     */
    @Override
    public void onClick(View v) {
        int[] id = new int[]{pid, cid, oid};//省市区
        String[] name = new String[]{pName, cName, oName, upAdress};//名称
        switch (v.getId()) {
            case R.id.tv_send_address:
                NearbySearchActivity.IntentNearbySearchActivity(getActivity(), NowAddress, SEND, NowAddress, name, id);
                break;
            case R.id.tv_buy_address:
                // The delivery search uses the goods text as its keyword when there is one, and
                // falls back to the current address when the box is empty.
                if (String.valueOf(edtWantBuy.getText()).equals("")) {
                    NearbySearchActivity.IntentNearbySearchActivity(getActivity(), NowAddress, BUY, NowAddress, name, id);
                } else {
                    NearbySearchActivity.IntentNearbySearchActivity(getActivity(), String.valueOf(edtWantBuy.getText()), BUY, NowAddress, name, id);

                }
                break;
            // The presenter's send type is set before the address list is requested, so a later
            // pick from the pop-up is applied to the matching field.
            case R.id.tv_send_address_often:
                presenter.setSendType(119);
                showSelectAdress();
                break;
            case R.id.tv_buy_address_often:
                presenter.setSendType(118);
                showSelectAdress();
                break;
            case R.id.ll_goods_weight:
                if (list != null) showWeight(list, mlist); // the weights have arrived
                break;
            case R.id.btn_pay:
                presenter.confirm();

                break;
            case R.id.tv_buy_time:
                presenter.getBuyTime();
                break;
            case R.id.iv_cancle_phone:
                edtMyPhone.setText("");
                break;
            case R.id.iv_cancle_pop:
                mSelectAdressPopWindow.dissmiss();
                break;
            // Opens the address book with buyType 2 and closes the pop-up.
            case R.id.tv_add_address:
                startActivity(new Intent(mContext, ReceiveAddressActivity.class).putExtra("buyType", 2));
                mSelectAdressPopWindow.dissmiss();
                break;
            // With no saved home address the user is sent to the address book; otherwise the
            // presenter applies the home entry.
            case R.id.ll_home:
                if (homeBean == null) {
                    mSelectAdressPopWindow.dissmiss();
                    startActivity(new Intent(mContext, ReceiveAddressActivity.class));
                    break;
                }
                presenter.setAddressWithType(120, -1);
                break;
            case R.id.ll_company:
                if (companyBean == null) {
                    mSelectAdressPopWindow.dissmiss();
                    startActivity(new Intent(mContext, ReceiveAddressActivity.class));
                    break;
                }
                presenter.setAddressWithType(121, -1);
                break;
            // Opens the price breakdown for result code 124; couponPrice travels in the
            // "couponType" extra, and the returned coupon is handled in onActivityResult.
            case R.id.ll_price_detail:
                intentPriceDetailActivity(getActivity(), actualMoney, presenter.getDistance(), couponPrice, couponId, tawb_price, tvGoodsWeight.getText().toString());

                break;
            case R.id.btn_commit:
                // Balance payment needs the stored "payPassword" flag: when it is set the password
                // dialog opens, otherwise the password setup screen opens in mode 1.
                if (rbBlance.isChecked()) {
                    if (SharePreUtils.getBoolean(mContext, "payPassword", false))
                        showPayPsdDialog();
                    else
                        ForgetPayPsdActivity.intentForgetPayPsdActivity(mContext, 1);
                } else if (rbWx.isChecked()) {
                    presenter.addMoneyHistory("wechat");

                } else if (rbAlipay.isChecked()) {
                    presenter.addMoneyHistory("alipay");

                }
                break;
            // Each channel row sets the channel code and checks only its own radio button, so
            // exactly one stays checked.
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
            default:
                break;

        }
    }

    /**
     * Runs the base teardown first, then releases the GeoCoder and removes the location listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the GeoCoder created in initData and the network updates getLngAndLat may have
        // asked for, after the base class has run its own teardown.
        mSearch.destroy();
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /**
     * Handles the results of the two address searches and of the price detail screen; both request
     * and result code must match the same value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The local pName, cName and oName hide the fields of the same names, so the startup
        // region fields keep their values.
        if (requestCode == 132 && resultCode == 132) {
            String aName = data.getStringExtra("addressName");
            String pName = data.getStringExtra("pName");
            String cName = data.getStringExtra("cName");
            String oName = data.getStringExtra("oName");
            int pid = data.getIntExtra("pId", -1);
            int cid = data.getIntExtra("cId", -1);
            int oid = data.getIntExtra("oId", -1);
            String name = data.getStringExtra("upAddress");
            tvSendAddress.setText(aName);
            presenter.setSendType(119);
            presenter.setAddress(aName,name,pid,cid,oid,cName,oName);
        } else if (requestCode == 131 && resultCode == 131) {
            String aName = data.getStringExtra("addressName");
            tvBuyAddress.setText(aName);
            String pName = data.getStringExtra("pName");
            String cName = data.getStringExtra("cName");
            String oName = data.getStringExtra("oName");
            int pid = data.getIntExtra("pId", -1);
            int cid = data.getIntExtra("cId", -1);
            int oid = data.getIntExtra("oId", -1);
            String upAddress = data.getStringExtra("upAddress");
            presenter.setSendType(118);
            presenter.setStartAddress(aName);
            presenter.setAddress(aName,upAddress,pid,cid,oid,cName,oName);
            presenter.getCommDistance(SharePreUtils.getString(getContext(), "city", ""), aName);
        } else if (requestCode == 124 && resultCode == 124) {
            couponPriceIng = data.getDoubleExtra("couponPriceing", 0);
            couponPrice = data.getDoubleExtra("couponPrice", 0);
            couponId = data.getIntExtra("couponId", -1);
            tvPreferential.setText("已优惠" + couponPriceIng + "元");
            presenter.calculateMoney();
        }
    }

    @Override
    public HelpMeGetPresenter initPresenter() {
        return new HelpMeGetPresenter(this);
    }

    /**
     * Rounds to two decimals in the default locale, e.g. 3.456 gives "3.46".
     */
    private String priceUtils(double num) {
        return String.format("%.2f", num);
    }

    /**
     * Uses request code 124, matching the coupon branch in onActivityResult.
     */
    public void intentPriceDetailActivity(Context activity, double price, double distance, double couponType, int couponId, double weightPrice, String weight) {
        startActivityForResult(new Intent(activity, PriceDetailActivity.class)
                        .putExtra("price", price)
                        .putExtra("distance", distance)
                        .putExtra("couponType", couponType)
                        .putExtra("couponId", couponId)
                        .putExtra("weightPrice", weightPrice)
                        .putExtra("weight", weight)
                , 124);
    }

    /**
     * 获取地址信息
     */
    public String getAddress(double latitude, double longitude) {
        // Uses the platform Geocoder for one result and cuts two quoted values from the text of
        // Address.toString(), after the markers 0:" and 1:"; returns the fallback text when
        // nothing is found or the lookup throws IOException.
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() > 0) {
                Address address = addressList.get(0);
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

    /**
     * First step of the region id chain: finds the province whose name matches, stores its pid and
     * goes on to getCid; a failed code or no match stops the chain, and network errors are only
     * logged.
     */
    public void getPid(final String pName, final String cName, final String oName) {

        Api.getInstance().getProvince()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.ProvinceBean>() {
                    @Override
                    public void accept(@NonNull AddressBean.ProvinceBean bean) throws Exception {
                        // Code 100 is the only response code that is processed; any other code is
                        // ignored.
                        if (bean.getCode() == 100) {
                            plistBeen = bean.getList();
                            for (AddressBean.ProvinceBean.ListBean h : plistBeen) {
                                if (h.getPname().equals(pName)) {
                                    pid = h.getPid();
                                    getCid(cName, pid, oName);
                                    return;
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
     * Second step: finds the city whose name matches under the given province, stores cid and goes
     * on to getOid.
     */
    public void getCid(final String cName, int pid, final String oName) {
        Api.getInstance().getCity(String.valueOf(pid))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.CityBean>() {
                    @Override
                    public void accept(@NonNull AddressBean.CityBean bean) throws Exception {
                        if (bean.getCode() == 100) {
                            clistBeen = bean.getList();
                            for (AddressBean.CityBean.ListBean h : clistBeen) {
                                if (h.getCname().equals(cName)) {
                                    cid = h.getCid();
                                    getOid(oName, cid);
                                    return;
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
     * Last step: scans all counties of the city without stopping early, so the last match sets
     * oid.
     */
    public void getOid(final String oName, int cid) {
        Api.getInstance().getArea(String.valueOf(cid))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.AreaBean>() {
                    @Override
                    public void accept(@NonNull AddressBean.AreaBean bean) throws Exception {
                        if (bean.getCode() == 100) {
                            alistBeen = bean.getList();
                            for (AddressBean.AreaBean.ListBean h : alistBeen) {
                                if (h.getOname().equals(oName))
                                    oid = h.getOid();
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
     * 优先使用GPS定位，GPS无结果时改用网络定位
     */
    private List<Double> getLngAndLat(Context context) {
        List<Double> mlist = new ArrayList<>();
        double latitude = 0.0;
        double longitude = 0.0;
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // 权限检查
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mlist.add(latitude);
            mlist.add(longitude);

        } else {

            Location location;
            //获取GPS信息
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    mlist = getLngAndLatWithNetwork();
                    return mlist;

                } else {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            } else {
                //监听位置变化，每秒刷新一次
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 1000, 0,
                        locationListener);

                //获取网络GPS信息
                location = locationManager.getLastKnownLocation(
                        LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                }
            }
            mlist.add(latitude);
            mlist.add(longitude);
        }
        return mlist;

    }

    /**
     * Listener whose callbacks all do nothing; it is passed to requestLocationUpdates and removed
     * again in onDestroy.
     */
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
     * Network-only version of getLngAndLat: registers for network updates at 1000 ms with no
     * minimum distance, then reads the last network fix, returning 0.0 for both values when there
     * is none or permission is missing.
     */
    public List<Double> getLngAndLatWithNetwork() {
        List<Double> mlist = new ArrayList<>();
        double latitude = 0.0;
        double longitude = 0.0;
        Location location;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // 权限检查
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mlist.add(latitude);
            mlist.add(longitude);
        } else {

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0,
                    locationListener);

            //获取网络GPS信息
            location = locationManager.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

            }
            mlist.add(latitude);
            mlist.add(longitude);
        }
        return mlist;

    }


}
