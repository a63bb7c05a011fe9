/*
 * Runs the errand-purchase order screen. The user picks a goods category, buy and delivery
 * addresses, a goods weight, a buy time, a goods price and a coupon, then submits and pays. Form
 * input goes to HelpMeBuyPresenter, which is constructed with this screen as its view. The
 * presenter answers through View-interface callbacks such as setWeightData, setDistancePrice,
 * setActualMoney and commitOrderSuccess. At startup the saved address is split into province, city
 * and county names, and getPid, getCid and getOid turn these into ids through three chained
 * network lookups. Payment results arrive through presenter callbacks, the AliPayUtils listener or
 * a "wxpay" broadcast, and each success finishes the screen.
 */
package com.obrodex.feifei.client.buy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.base.BaseActivity;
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
import com.obrodex.feifei.client.buy.adapter.BuyAddressAdapter;
import com.obrodex.feifei.client.buy.adapter.ClassficationAdapter;
import com.obrodex.feifei.client.buy.bean.AliPayBean;
import com.obrodex.feifei.client.buy.bean.GoodsClassficationBean;
import com.obrodex.feifei.client.buy.bean.WeightBean;
import com.obrodex.feifei.client.buy.constact.HelpMeBuyConstact;
import com.obrodex.feifei.client.buy.presenter.HelpMeBuyPresenter;
import com.obrodex.feifei.client.buy.view.MyEditText;
import com.obrodex.feifei.client.user.RxPay;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.ReceiveAddressActivity;
import com.obrodex.feifei.client.user.bean.AddressBean;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.user.bean.RxResult;
import com.obrodex.feifei.client.utils.AliPayUtils;
import com.obrodex.feifei.client.utils.LocationUtils;
import com.obrodex.feifei.client.utils.PayResultConstant;
import com.obrodex.feifei.client.view.PsdInputView;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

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
 * <p>
 * 帮我买
 */
public class HelpMeBuyActivity extends BaseActivity<HelpMeBuyPresenter> implements HelpMeBuyConstact.View, View.OnClickListener {

    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.edt_my_phone)
    EditText edtMyPhone; //my手机号
    @BindView(R.id.iv_cancle_phone)
    ImageView ivCanclePhone;
    @BindView(R.id.edt_goods_money)
    MyEditText edtGoodsMoney; //输入的商品价格
    @BindView(R.id.edt_want_buy)
    EditText edtWantBuy;
    @BindView(R.id.recyleview)
    RecyclerView recyleview;
    @BindView(R.id.iv_cancle_address)
    ImageView ivCancleAddress;//取消发送地址
    @BindView(R.id.tv_send_address_often)
    TextView tvSendAddressOften;//常去发送地点
    @BindView(R.id.tv_buy_address_often)
    TextView tvBuyAddressOften;//常去采购地点
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime; //购买时间
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_goods_weight)
    TextView tvGoodsWeight; //商品重量
    @BindView(R.id.ll_goods_weight)
    LinearLayout llGoodsWeight; //商品重量
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail; //总价格
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;

    /**
     * Full saved address read in initData from the "upAddress" preference. It is also passed to
     * NearbySearchActivity as the current address and, for the send search, as the keyword.
     */
    private String NowAddress;        //当前省市区地址
    private String upAdress;            //当前所在小区
    /**
     * Type flags passed to NearbySearchActivity: BUY for the purchase-location search and SEND for
     * the delivery-location search.
     */
    private String BUY = "1";//打开获取地理位置界面（type标志位）购买
    private String SEND = "0";//打开获取地理位置界面（type标志位）送达

    private ClassficationAdapter adapter;
    private BuyAddressAdapter addressAdapter;
    private BMapManager mapManager;        //百度地图管理者

    private SelectTimeDialogUtil.Builder builder; //购买时间选择dialog
    private SelectTimeDialogUtil selectTimeDialogUtil; //购买时间选择dialog实体类

    private Double mlatitude;
    private Double mlongitude;
    /**
     * Two-element list from getLngAndLat: index 0 is latitude and index 1 is longitude. Both are
     * 0.0 when there is no permission or no known location.
     */
    private List<Double> mLLList = new ArrayList();
    private String adress;

    private CustomPopWindow mSelectAdressPopWindow;
    private View popView;

    /**
     * tacf_id is 0 for the prepended 随意购 entry and before any choice, and getType returns it as
     * text. tawb_id goes out through getWeightId.
     */
    private int tacf_id; //商品分类id
    private int tawb_id; //商品重量id

    /**
     * Filled asynchronously by the getPid, getCid, getOid chain and left at 0 until a lookup
     * matches. The names come from parsing NowAddress and are not updated by activity results.
     */
    private int pid, cid, oid;
    private String pName, cName, oName;
    private List<AddressBean.ProvinceBean.ListBean> plistBeen;
    private List<AddressBean.CityBean.ListBean> clistBeen;
    private List<AddressBean.AreaBean.ListBean> alistBeen;
    /**
     * First home and first company entries from the most recent setData call. A null value sends
     * ll_home and ll_company clicks to ReceiveAddressActivity instead of selecting an address.
     */
    private ReceiveAddressBean.HomelistBean homeBean;
    private ReceiveAddressBean.CompanylistBean companyBean;
    /**
     * Both come from the coupon result (request 124). couponPriceIng is the amount subtracted in
     * every displayed and submitted total, while couponPrice is only forwarded to
     * PriceDetailActivity.
     */
    private double couponPrice;
    /**
     * Buy time set by the time dialog. It is null until the user confirms a choice, and getData
     * returns it as-is.
     */
    private String time;
    private double distancePrice;
    private double inputMoney; //商品总价
    private double actualMoney; //实付款
    /**
     * Weight entries and their labels, kept by setWeightData so ll_goods_weight clicks can reopen
     * the picker. Both lists are read at the same index.
     */
    List<WeightBean.ListBean> list;
    List<String> mlist;
    /**
     * Created in initData before presenter.setGeoListenet, handed out through getGeoCoder, and
     * destroyed in onDestroy.
     */
    private GeoCoder mSearch;
    private double couponPriceIng;


    private CustomPopWindow payPopWindow;
    /**
     * Payment-row views found in commitOrderSuccess. They stay null until the pay popup has been
     * built, and the btn_commit case in onClick reads them.
     */
    RadioButton rbBlance;
    LinearLayout llBlance;
    RadioButton rbWx;
    LinearLayout llWx;
    RadioButton rbAlipay;
    LinearLayout llAlipay;
    /**
     * -1 until a coupon result arrives, which is also the default used when the extra is missing.
     */
    private int couponId = -1; //优惠卷id
    /**
     * Platform code sent to presenter.pay. onClick sets "3" for the balance row, "2" for the
     * wechat row and "1" for the Alipay row; the initial value matches the balance row, which is
     * what a password payment uses unless another row was tapped.
     */
    private String toPayPlatform = "3";
    private Dialog dialog;
    /**
     * Order id from commitOrderSuccess, returned as text by getToId.
     */
    private int toId;
    private double tawb_price; //商品重量价格
    /**
     * Created on the first aliPay call and reused for later calls.
     */
    private AliPayUtils aliPayUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_buy);
        ButterKnife.bind(this);
        LinearLayout llCustom = initToolBar(true, "帮我买");
        TextView textView = (TextView) llCustom.getChildAt(0);
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_help_buy), null, null, null);
        initData();

        // Paired with unregisterReceiver in onDestroy. Only broadcasts whose action is "wxpay"
        // reach the receiver.
        IntentFilter intentFilter = new IntentFilter("wxpay");
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Routes every form click to onClick and starts the presenter's category, weight and geocoder
     * setup. It also reads the device position and the saved address, and builds the category list
     * and the weight picker. setGeoListenet is called only after mSearch exists, because
     * getGeoCoder hands that object out.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        //清除电话号码
        ivCanclePhone.setOnClickListener(this);
        // Pre-fills the phone from the "tmiMobile" preference, or leaves it empty when none is
        // stored.
        edtMyPhone.setText(SharePreUtils.getString(context, "tmiMobile", ""));

        mSearch = GeoCoder.newInstance();
        presenter.setGeoListenet();

        // The category result comes back in showClassfication, and the weight request below comes
        // back in setWeightData.
        presenter.getClassFication("1");
        presenter.setBuyOrSendType("1");
        //取消地址
        ivCancleAddress.setOnClickListener(this);
        //选择发送地址
        tvSendAddress.setOnClickListener(this);
        //选择采购地址
        tvBuyAddress.setOnClickListener(this);
        //常去发送地址
        tvSendAddressOften.setOnClickListener(this);
        //常去采购地址
        tvBuyAddressOften.setOnClickListener(this);
        //商品重量
        llGoodsWeight.setOnClickListener(this);
        //价格详情
        llPriceDetail.setOnClickListener(this);
        //下一步
        btnPay.setOnClickListener(this);

        tvBuyTime.setOnClickListener(this);
        presenter.getWeightPrice();
        // Reads index 0 as latitude and index 1 as longitude. Both are 0.0 when permission is
        // missing or no location is known.
        mLLList = getLngAndLat(this);
        mlatitude = mLLList.get(0);
        mlongitude = mLLList.get(1);

        // Uses the given default string when no "upAddress" is stored. The parsed parts feed the
        // id lookup below and the name arrays that onClick passes to the nearby search.
        NowAddress = SharePreUtils.getString(this,"upAddress","示例省示例市示例区示例路1号");

        Map<String, String> map = OriginTest.parseAddress(NowAddress);
        pName = map.get("province");
        cName = map.get("city");
        oName = map.get("county");
        upAdress = map.get("village");
        // Asynchronous: pid, cid and oid are filled later, so a search opened before the chain
        // finishes receives the earlier ids.
        getPid(pName, cName, oName);

        // Only logs the current position when LocationUtils has one; nothing else here reads it.
        Location location = LocationUtils.getInstance(this).showLocation();
        if (null != location) {
            String msgString = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();//经度
            Log.d("FLY.onCreate", msgString);
        }

        // Each reported text change is parsed into inputMoney and triggers a recompute, so the
        // total follows the typed price.
        edtGoodsMoney.setTextListener(new MyEditText.TextListener() {
            @Override
            public void text(String s) {
                inputMoney = Double.valueOf(s);
                presenter.calculateMoney();
            }
        });

        adapter = new ClassficationAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleview.setLayoutManager(linearLayoutManager);
        recyleview.setAdapter(adapter);

        // A tap stores the category id and copies its name into the want-buy field. Position 0 is
        // the 随意购 entry added by showClassfication, so only the server's categories open a nearby
        // search with the BUY flag.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int[] id = new int[]{pid, cid, oid};

                String[] name = new String[]{pName, cName, oName, upAdress};

                tacf_id = HelpMeBuyActivity.this.adapter.getData().get(position).getTacf_id();
                edtWantBuy.setText(HelpMeBuyActivity.this.adapter.getData().get(position).getTacf_name());
                if (position != 0) {
                    NearbySearchActivity.IntentNearbySearchActivity(HelpMeBuyActivity.this, HelpMeBuyActivity.this.adapter.getData().get(position).getTacf_name(), BUY, NowAddress, name, id);
                }
            }
        });


        // One weight picker is built here and reused; showWeight clears it and reloads the labels
        // before each display.
        builder = new SelectTimeDialogUtil.Builder(this)
                .setTitle("请选择商品重量");

        selectTimeDialogUtil = builder.creat();
        addressAdapter = new BuyAddressAdapter();
    }

    /**
     * Starts RxPay with code 107 and an empty order string. Both the result consumer and the error
     * consumer ignore what they receive.
     */
    private void pay() {
        String order = "";
        RxPay.creat(this).Pay(107, order).subscribe(new Consumer<RxResult>() {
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
     * The saved addresses come back in setData, which builds the picker popup. Callers set the
     * send type first so that the chosen address is applied to the intended side.
     */
    private void showSelectAdress() {
        presenter.getAdress();
    }

    @Override
    public HelpMeBuyPresenter initPresenter() {
        return new HelpMeBuyPresenter(this);
    }

    /**
     * Changes the given list in place. A 随意购 entry with id 0, whose icon is a local drawable id
     * stored as text, is inserted at index 0 before the list is appended to the adapter, so every
     * server category moves one position to the right.
     */
    @Override
    public void showClassfication(List<GoodsClassficationBean.ListBean> list) {
        GoodsClassficationBean.ListBean listBean = new GoodsClassficationBean.ListBean();
        listBean.setTacf_name("随意购");
        listBean.setTacf_id(0);
        listBean.setTacf_icon(String.valueOf(R.drawable.ic_random_buy_1));
        list.add(0, listBean);
        adapter.addData(list);
    }

    /**
     * Clears the reused picker, loads the labels and shows the picker at the bottom of the window.
     * On confirm, the loop walks keys 0 to size-1, so the last column's value wins. With the
     * single weight column, a selection of {0→2} gives weightSelection 2, which picks the third
     * weight's id, price and label before recomputing.
     */
    @Override
    public void showWeight(final List<WeightBean.ListBean> list, final List<String> mlist) {
        selectTimeDialogUtil.cleanData();

        builder.setItemOneData(mlist);
        selectTimeDialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            private int weightSelection;

            @Override
            public void leftClickListener(CustomPopWindow dialog) {
                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String data) {
                dialog.dissmiss();
                Map<Integer, Integer> currentSelection = selectTimeDialogUtil.getCurrentSelection();
                for (int i = 0; i < currentSelection.size(); i++) {
                    weightSelection = currentSelection.get(i);
                }
                tawb_id = list.get(weightSelection).getTawb_id();
                tawb_price = list.get(weightSelection).getTawb_price();
                tvGoodsWeight.setText(mlist.get(weightSelection));
                presenter.calculateMoney();
            }
        }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the saved-address popup. The view is inflated once and reused, but listeners, adapter
     * content and the popup window itself are set up again on every call.
     */
    @Override
    public void setData(List<ReceiveAddressBean.CommonlistBean> commonlist, List<ReceiveAddressBean.HomelistBean> homelist, List<ReceiveAddressBean.CompanylistBean> companylist) {
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.dialog_select_adress, null);
        }
        ImageView iv_cancle_pop = (ImageView) popView.findViewById(R.id.iv_cancle_pop);
        TextView tvHome = (TextView) popView.findViewById(R.id.tv_home);
        TextView tvAddAddress = (TextView) popView.findViewById(R.id.tv_add_address);
        tvAddAddress.setOnClickListener(this);
        TextView tvCompany = (TextView) popView.findViewById(R.id.tv_company);
        LinearLayout llHome = (LinearLayout) popView.findViewById(R.id.ll_home);
        llHome.setOnClickListener(this);
        LinearLayout llCompany = (LinearLayout) popView.findViewById(R.id.ll_company);
        llCompany.setOnClickListener(this);
        iv_cancle_pop.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerview);

        LinearLayoutManager manger = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manger);

        recyclerView.setAdapter(addressAdapter);

        // Clearing first keeps repeated calls from stacking the same common addresses in the list.
        addressAdapter.setNewData(null);
        addressAdapter.addData(commonlist);
        addressAdapter.setReceiveAddressListener(new BuyAddressAdapter.ReceiveAddressListener() {
            @Override
            public void onItemClick(int position) {
                // A common-address tap is reported with type 122 and the adapter position, and the
                // popup closes right after.
                presenter.setAddressWithType(122, position);
                mSelectAdressPopWindow.dissmiss();
            }
        });


        // Only the first home entry and the first company entry are used. When a list is empty,
        // the earlier bean, if any, is kept.
        if (homelist.size() >= 1) {
            homeBean = homelist.get(0);
            tvHome.setText(homeBean.getTma_address());
        }

        if (companylist.size() >= 1) {
            companyBean = companylist.get(0);
            tvCompany.setText(companyBean.getTma_address());
        }

        // The popup is 40% of the screen height, e.g. 768 px on a 1920 px screen. It is focusable
        // but ignores outside touches, so it closes through iv_cancle_pop or a selection.
        mSelectAdressPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.4)) //宽高
                .create();
        mSelectAdressPopWindow.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Keeps the lists for later picker use and preselects the first weight when both lists are
     * non-empty. The total is recomputed either way, so with empty lists tawb_price keeps its
     * earlier value (0.0 at start).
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
     * Each branch needs requestCode and resultCode to equal the same number. The 129 result fills
     * the send address with send type 119, and the 123 result fills the buy address with type 118.
     * The 124 result stores the coupon and recomputes. The local cName and oName hide the fields
     * of the same name, so those fields keep their startup values.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 129 && resultCode == 129) {
            String address = data.getStringExtra("addressName");
            data.getStringExtra("pName");
            String cName = data.getStringExtra("cName");
            String oName = data.getStringExtra("oName");

            // Each id is -1 when its extra is missing.
            int pId = data.getIntExtra("pId", -1);
            int cId = data.getIntExtra("cId", -1);
            int oId = data.getIntExtra("oId", -1);
            String upAddress = data.getStringExtra("upAddress");

            tvSendAddress.setText(address);

            presenter.setSendType(119);
            presenter.setAddress(address, upAddress, pId, cId, oId, cName, oName);
        } else if (requestCode == 123 && resultCode == 123) {
            String address = data.getStringExtra("addressName");
            tvBuyAddress.setText(address);

            data.getStringExtra("pName");
            String cName = data.getStringExtra("cName");
            String oName = data.getStringExtra("oName");

            int pId = data.getIntExtra("pId", -1);
            int cId = data.getIntExtra("cId", -1);
            int oId = data.getIntExtra("oId", -1);
            String upAddress = data.getStringExtra("upAddress");


            // Unlike the 129 branch, this branch also records the start address and then requests
            // the distance fee using the saved "city" preference.
            presenter.setSendType(118);
            presenter.setStartAddress(address);
            presenter.setAddress(address, upAddress, pId, cId, oId, cName, oName);

            //此时计算配送费用
            presenter.getCommDistance(SharePreUtils.getString(context, "city", ""), address);
        } else if (requestCode == 124 && resultCode == 124) {
            // A missing amount reads as 0 and a missing coupon id as -1.
            couponPrice = data.getDoubleExtra("couponPrice", 0);
            couponPriceIng = data.getDoubleExtra("couponPriceing", 0);
            couponId = data.getIntExtra("couponId", -1);
            //设置优惠卷的值
            tvPreferential.setText("已优惠" + couponPriceIng + "元");
            presenter.calculateMoney();
        }
    }

    /**
     * Despite its name, this writes to the send-address label. Both address setters close the
     * address popup if it was ever built.
     */
    @Override
    public void setAddressBuyData(String adress) {
        tvSendAddress.setText(adress);
        if (mSelectAdressPopWindow != null) {
            mSelectAdressPopWindow.dissmiss();
        }
    }

    /**
     * Despite its name, this writes to the buy-address label.
     */
    @Override
    public void setAddressSendData(String adress) {
        tvBuyAddress.setText(adress);
        if (mSelectAdressPopWindow != null) {
            mSelectAdressPopWindow.dissmiss();
        }
    }

    @Override
    public String getType() {
        return String.valueOf(tacf_id);
    }

    @Override
    public void finishThis() {
        finish();
    }

    //订单类型
    @Override
    public String getOrderType() {
        return "1";
    }

    //我的手机号
    @Override
    public String getMyPhone() {
        return edtMyPhone.getText().toString();
    }

    //对方手机号
    @Override
    public String getThirdPartyPhone() {
        return null;
    }

    //商品重量id
    @Override
    public String getWeightId() {
        return String.valueOf(tawb_id);
    }

    @Override
    public String getData() {
        return time;
    }

    //实付金额
    @Override
    public String getPrice() {
        return priceUtils(actualMoney - couponPriceIng);
    }

    //商品描述
    @Override
    public String getDesp() {
        return edtWantBuy.getText().toString();
    }

    //配送费
    @Override
    public double getDisPrice() {
        return distancePrice;
    }

    //物品价格
    @Override
    public String getGoodsPrice() {
        return TextUtils.isEmpty(edtGoodsMoney.getText().toString()) ? "0" : edtGoodsMoney.getText().toString();
    }

    @Override
    public int getCouponId() {
        return couponId;
    }

    /**
     * Stores the distance fee and triggers a recompute of the total.
     */
    @Override
    public void setDistancePrice(double price) {
        distancePrice = price;
        presenter.calculateMoney();
    }

    /**
     * Resets both address labels, whatever type is passed.
     */
    @Override
    public void distanceFail(int type) {
        tvSendAddress.setText("请选择您的地址"); //发送
        tvBuyAddress.setText("请选择您的地址"); //购买
    }

    /**
     * Builds a fresh picker from the day, hour and minute lists, in that order. The confirm
     * handler reads selection keys 0, 1 and 2 in the same order, and shows a 数据异常 toast instead
     * when fewer than three keys are present.
     */
    @Override
    public void showSelectTimeDialog(final List<String> dayList, final List<String> hourList, final List<String> minutesList) {
        SelectTimeDialogUtil.Builder builder = new SelectTimeDialogUtil.Builder(this);
        final SelectTimeDialogUtil timeDialogUtil = builder.setItemOneData(dayList)
                .setItemOneData(hourList)
                .setItemOneData(minutesList)
                .setTitle("选择时间")
                .creat();
        timeDialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow dialog) {
                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String data) {
                if (timeDialogUtil.getCurrentSelection().size() < 3) {
                    ToastUtils.showShortToast("数据异常");
                } else {
                    int indexOne = timeDialogUtil.getCurrentSelection().get(0);
                    int indexTwo = timeDialogUtil.getCurrentSelection().get(1);
                    int indexThere = timeDialogUtil.getCurrentSelection().get(2);
                    // Choosing 今天 means buy now: time becomes the current moment and the hour and
                    // minute picks are ignored. Any other day is treated as tomorrow.
                    if (dayList.get(indexOne).equals("今天")) {
                        time = TimeUtils.yyyyMMddHHmmss(System.currentTimeMillis());
                        tvBuyTime.setText("立即购买");
                    } else {
                        String hour = hourList.get(indexTwo);
                        String minutes = minutesList.get(indexThere);
                        try {
                            // The last character of each hour and minute label is dropped, so
                            // labels such as "14h" and "30m" give tomorrow's date followed by "
                            // 14:30:00". If building the string throws, time and the label keep
                            // their old values, yet the dialog still closes.
                            time = TimeUtils.getTomorrowDay() + " " + hour.substring(0, hour.length() - 1) + ":" + minutes.substring(0, minutes.length() - 1) + ":00";
                            tvBuyTime.setText(time);
                        } catch (Exception e) {

                        }
                    }
                    dialog.dissmiss();
                }
            }
        }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Keeps the order id and shows the full-screen pay popup, whose radio rows and confirm button
     * route to onClick. With actualMoney 30.5, inputMoney 20 and couponPriceIng 2, it shows 28.50元
     * and (跑腿费10.50元，已优惠2.0元）.
     */
    @Override
    public void commitOrderSuccess(int toId) {
        this.toId = toId;
        View popView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_detail, null);
        payPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .setFocusable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //宽高
                .create();

        TextView tvActualMoney = (TextView) popView.findViewById(R.id.tv_actual_money);
        tvActualMoney.setText(priceUtils(actualMoney - couponPriceIng) + "元");
        TextView tvMoneyDetail = (TextView) popView.findViewById(R.id.tv_money_detail);
        tvMoneyDetail.setText("(跑腿费" + priceUtils(actualMoney - inputMoney) + "元，已优惠" + couponPriceIng + "元）");
        ImageView ivCancle = (ImageView) popView.findViewById(R.id.iv_cancle);
        rbBlance = (RadioButton) popView.findViewById(R.id.rb_blance);
        llBlance = (LinearLayout) popView.findViewById(R.id.ll_blance);
        rbWx = (RadioButton) popView.findViewById(R.id.rb_wx);
        llWx = (LinearLayout) popView.findViewById(R.id.ll_wx);
        rbAlipay = (RadioButton) popView.findViewById(R.id.rb_alipay);
        llAlipay = (LinearLayout) popView.findViewById(R.id.ll_alipay);
        llBlance.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        Button button = (Button) popView.findViewById(R.id.btn_commit);
        button.setText("确认支付");
        button.setOnClickListener(this);

        // Closing the pay popup goes through the same confirmation as the back key.
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitDialog();
            }
        });

        payPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Back while the pay popup is showing asks for confirmation instead of leaving; otherwise the
     * screen finishes. false is returned in both cases, and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (payPopWindow != null && payPopWindow.getPopupWindow().isShowing()) {
                quitDialog();
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirming dismisses the pay popup and finishes the screen; cancelling only closes this
     * dialog and leaves the pay popup open.
     */
    private void quitDialog() {
        new DialogUtils(context).showDialog("退出", "若退出，请在订单详情里进行支付", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                payPopWindow.dissmiss();
                finish();
            }
        });
    }

    /**
     * Password dialog for balance payment, shown at 80% of the screen width. Its left button opens
     * ForgetPayPsdActivity with mode 2. Once the password view reports complete input,
     * presenter.pay receives the current platform code and the typed password.
     */
    public void showPayPsdDialog() {
        DialogUtils dialogUtils = new DialogUtils(context, R.layout.dialog_pay);
        dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 2);
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.8f); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
        PsdInputView psd_view = (PsdInputView) dialogUtils.getView().findViewById(R.id.psd_view);
        TextView title = (TextView) dialogUtils.getView().findViewById(R.id.dialog_normal_title);
        title.setText("请输入支付密码");
        psd_view.setInputCallBack(new PsdInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                presenter.pay(toPayPlatform, result);
            }
        });
    }

    /**
     * View-interface getters that expose the typed goods price, the applied coupon amount and the
     * weight surcharge for the total.
     */
    @Override
    public double getInputMoney() {
        return inputMoney;
    }

    @Override
    public double getCouponPrice() {
        return couponPriceIng;
    }

    @Override
    public double getWeightMoney() {
        return tawb_price;
    }

    /**
     * Reads the "tmiId" preference, giving "-1" when none is stored.
     */
    @Override
    public String getTmiId() {
        return String.valueOf(SharePreUtils.getInt(this, "tmiId", -1));
    }

    @Override
    public String getToId() {
        return String.valueOf(toId);
    }

    /**
     * Shows a success toast, closes the pay popup and finishes the screen.
     */
    @Override
    public void paySuccess() {
        ToastUtils.showShortToast("支付成功");
        payPopWindow.dissmiss();

        finish();
    }

    @Override
    public GeoCoder getGeoCoder() {
        return mSearch;
    }

    /**
     * The result listener is replaced on each call. Success finishes the screen, while failure
     * only shows a toast, so the pay popup stays usable for another attempt.
     */
    @Override
    public void aliPay(AliPayBean aliPayBean) {
        if (aliPayUtils == null) {
            aliPayUtils = new AliPayUtils(this, this);
        }
        aliPayUtils.setPayResultConstant(new PayResultConstant() {
            @Override
            public void paySuccess() {
                ToastUtils.showShortToast("支付成功");
                finish();
            }

            @Override
            public void payFail() {
                ToastUtils.showShortToast("支付失败");
            }
        });
        aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
    }

    /**
     * Handles the "wxpay" broadcasts registered in onCreate. A "message" extra equal to "success"
     * finishes the screen, and any other value shows a retry toast.
     */
    private BroadcastReceiver receiver = new BroadcastActionsReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (intent.getStringExtra("message").equals("success")) {
                ToastUtils.showShortToast("支付成功");
                finish();
            } else {
                ToastUtils.showShortToast("支付失败，请重新支付");
            }
        }
    };

    /**
     * Releases what the screen set up: LocationUtils updates, the network listener registered in
     * getLngAndLat, the geocoder and the payment receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除监听地理位置
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        mSearch.destroy();  //销毁地理位置解析回调
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Shows the total minus couponPriceIng, so 30.5 with a coupon of 2 displays 28.50. The stored
     * value is the total before the coupon, and getPrice and the pay popup subtract the coupon
     * from it again.
     */
    @Override
    public void setActualMoney(double price) {
        tvMoney.setText(priceUtils(price - couponPriceIng));
        actualMoney = price;
    }

    /**
     * Single handler for the main form, the address popup and the pay popup. The id and name
     * arrays are rebuilt on every click from the current lookup results and passed to
     * NearbySearchActivity.
     */
    @Override
    public void onClick(View v) {

        int[] id = new int[]{pid, cid, oid};

        String[] name = new String[]{pName, cName, oName, upAdress};

        switch (v.getId()) {
            // The radio rows exist only after commitOrderSuccess has built the pay popup. Balance
            // payment requires the "payPassword" flag; without it, ForgetPayPsdActivity opens with
            // mode 1. The wechat and Alipay rows go through presenter.addMoneyHistory instead.
            case R.id.btn_commit:
                if (rbBlance.isChecked()) {
                    if (SharePreUtils.getBoolean(context, "payPassword", false)) {
                        showPayPsdDialog();
                    } else {
                        ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 1);
                    }
                } else if (rbWx.isChecked()) {
                    presenter.addMoneyHistory("wechat");
                } else if (rbAlipay.isChecked()) {
                    presenter.addMoneyHistory("alipay");
                }
                break;
            case R.id.btn_pay:
                presenter.confirm();
                break;
            case R.id.tv_buy_time:
                presenter.getBuyTime();
                break;
            case R.id.iv_cancle_address:
                // Clears the buy address label while setting the send type to 119, then has the
                // presenter drop the buy address.
                presenter.setSendType(119); //发送地址
                tvBuyAddress.setText("");
                presenter.clearBuyAddress();
                break;
            case R.id.ll_price_detail: //价格详情
                // The errand fee passed here is actualMoney minus inputMoney, and couponPrice is
                // forwarded rather than couponPriceIng.
                PriceDetailActivity.intentPriceDetailActivity(this, actualMoney - inputMoney, presenter.getDistance(),
                        couponPrice, couponId, 1, inputMoney, tawb_price, tvGoodsWeight.getText().toString());
                break;
            case R.id.ll_goods_weight: //商品重量
                // Opens the picker only after setWeightData has stored the lists.
                if (list != null) showWeight(list, mlist); // the weights have arrived
                break;
            case R.id.iv_cancle_phone:
                edtMyPhone.setText("");
                break;
            case R.id.tv_send_address: //选择发送地址
                NearbySearchActivity.IntentNearbySearchActivity(this, NowAddress, SEND, NowAddress, name, id);
                break;
            case R.id.tv_buy_address: //选择采购地址
                // With no want-buy text, the search keyword falls back to NowAddress.
                if (String.valueOf(edtWantBuy.getText()).equals("")) {
                    NearbySearchActivity.IntentNearbySearchActivity(this, NowAddress, BUY, NowAddress, name, id);
                } else {
                    NearbySearchActivity.IntentNearbySearchActivity(this, String.valueOf(edtWantBuy.getText()), BUY, NowAddress, name, id);
                }
                break;
            case R.id.tv_send_address_often:
                presenter.setSendType(119); //发送地址
                showSelectAdress();
                break;
            case R.id.tv_buy_address_often:
                presenter.setSendType(118); //购买地址
                showSelectAdress();
                break;
            // Opens address management with buyType 2 and closes the picker popup.
            case R.id.tv_add_address:
                startActivity(new Intent(this, ReceiveAddressActivity.class).putExtra("buyType", 2));
                mSelectAdressPopWindow.dissmiss();
                break;
            // With a loaded home address, type 120 asks the presenter to apply it; otherwise the
            // user is sent to add one. The company case works the same way with type 121.
            case R.id.ll_home:
                if (homeBean == null) {
                    mSelectAdressPopWindow.dissmiss();
                    startActivity(new Intent(this, ReceiveAddressActivity.class));
                } else {
                    presenter.setAddressWithType(120, -1);
                }

                break;
            case R.id.ll_company:
                if (companyBean == null) {
                    mSelectAdressPopWindow.dissmiss();
                    startActivity(new Intent(this, ReceiveAddressActivity.class));
                } else {
                    presenter.setAddressWithType(121, -1);
                }

                break;
            case R.id.iv_cancle_pop:
                mSelectAdressPopWindow.dissmiss();
                break;
            // The three payment rows behave as one radio group: each click sets its platform code
            // and unchecks the other two rows.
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

    //格式化price
    private String priceUtils(double price) {
        return String.format("%.2f", price);
    }

    /**
     * The last GPS location is preferred, and a null GPS result falls back to
     * getLngAndLatWithNetwork. With GPS off, network updates are requested every 1000 ms through
     * locationListener and the last network location is used.
     */
    private List<Double> getLngAndLat(Context context) {
        List<Double> mlist = new ArrayList();
        double latitude = 0.0;
        double longitude = 0.0;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The zero fallback applies only when both fine and coarse permission are missing; either
        // one granted continues.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mlist.add(latitude);
            mlist.add(longitude);
        } else {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // 优先使用gps
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    mlist = getLngAndLatWithNetwork();
                    return mlist;
                } else {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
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
     * Follows the same network path as the GPS-off branch above: registers locationListener and
     * returns the last network location, or 0.0 and 0.0 when none is known.
     */
    public List<Double> getLngAndLatWithNetwork() {
        List<Double> mlist = new ArrayList();
        double latitude = 0.0;
        double longitude = 0.0;
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mlist.add(latitude);
            mlist.add(longitude);
        } else {

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            mlist.add(latitude);
            mlist.add(longitude);
        }
        return mlist;
    }

    /**
     * All four callbacks are empty. Positions are read through getLastKnownLocation instead, and
     * onDestroy unregisters this listener.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的 状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider 被 enable 时触发此函数，比如 GPS 被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider 被 disable 时触发此函数，比如 GPS 被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {

        }
    };

    /**
     * Reverse-geocodes one result and cuts two quoted values, marked 0:" and 1:", out of the
     * Address toString text. It returns them joined with no separator. An empty result or an
     * IOException returns 获取失败.
     */
    public String getAddress(double latitude, double longitude) {
        android.location.Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() > 0) {
                android.location.Address address = (android.location.Address) addressList.get(0);
                String data = address.toString();
                int start = data.indexOf("0:\"") + "0:\"".length();
                int end = data.indexOf("\"", start);
                int start1 = data.indexOf("1:\"") + "1:\"".length();
                int end2 = data.indexOf("\"", start1);
                String street = data.substring(start, end);
                String mCity = data.substring(start1, end2);
                return street + mCity;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取失败";
    }

    /**
     * First step of the id chain: loads all provinces and, on response code 100, takes the first
     * entry whose name equals pName, then continues with getCid. Without a match the chain stops
     * and pid is unchanged. Errors are only logged.
     */
    public void getPid(final String pName, final String cName, final String oName) {

        Api.getInstance()
                .getProvince()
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
                                   if (provinceBean.getCode() == 100) {
                                       plistBeen = provinceBean.getList();
                                       for (AddressBean.ProvinceBean.ListBean childrenBean : plistBeen) {

                                           if (childrenBean.getPname().equals(pName)) {
                                               pid = childrenBean.getPid();
                                               getCid(cName, pid, oName);
                                               return;
                                           }
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                LogUtils.e(ExceptionHelper.handleException(throwable));
                            }
                        });

    }

    /**
     * Loads the cities under the given pid and, on code 100, stores the first name match in cid
     * before continuing with getOid.
     */
    public void getCid(final String cName, int pid, final String oName) {
        Api.getInstance()
                .getCity(String.valueOf(pid))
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
                                       for (AddressBean.CityBean.ListBean childrenBean : clistBeen) {
                                           if (childrenBean.getCname().equals(cName)) {
                                               cid = childrenBean.getCid();
                                               getOid(oName, cid);
                                               return;
                                           }

                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                LogUtils.e(ExceptionHelper.handleException(throwable));
                            }
                        });
    }

    /**
     * Last step: loads the areas under cid and, on code 100, sets oid. The loop has no early
     * return, so when names repeat the last match wins.
     */
    public void getOid(final String oName, int cid) {
        Api.getInstance()
                .getArea(String.valueOf(cid))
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
                                       for (AddressBean.AreaBean.ListBean childrenBean : alistBeen) {
                                           if (childrenBean.getOname().equals(oName)) {
                                               oid = childrenBean.getOid();
                                           }
                                       }

                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                LogUtils.e(ExceptionHelper.handleException(throwable));
                            }
                        });
    }
}
