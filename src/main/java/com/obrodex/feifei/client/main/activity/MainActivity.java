/*
 * Main screen of the client: a Baidu map centred on the user, a bottom panel and a side drawer
 * with profile data. The activity acts as the MainContact view, and MainPresenter handles
 * permissions, location and network lookups, which come back through callbacks such as location,
 * currentCity, theCityOpen, runManList, call and loginTim. A broadcast swaps the bottom panel
 * between the default buy and send choices and an accepted-order panel. Several fields are shared
 * across calls. phone and memberTimAccount are stored just before a permission request, and isOpen
 * and isExit decide whether the order buttons open a screen, go to login or show a toast.
 */
package com.obrodex.feifei.client.main.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.ApiService;
import com.obrodex.feifei.client.Manifest;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.activity.HelpMeBuyActivity;
import com.obrodex.feifei.client.buy.activity.HelpMeSendOrGetActivity;
import com.obrodex.feifei.client.main.bean.PushBean;
import com.obrodex.feifei.client.main.bean.RunManBean;
import com.obrodex.feifei.client.main.contact.MainContact;
import com.obrodex.feifei.client.main.contact.MainPresenter;
import com.obrodex.feifei.client.order.activity.OrderActivity;
import com.obrodex.feifei.client.user.activity.FeedbackActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.MessageListActivity;
import com.obrodex.feifei.client.user.activity.MyCouponActivity;
import com.obrodex.feifei.client.user.activity.MyWalletActivity;
import com.obrodex.feifei.client.user.activity.ReceiveAddressActivity;
import com.obrodex.feifei.client.user.activity.SettingActivity;
import com.obrodex.feifei.client.user.activity.UserInfoActivity;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

import java.util.List;

public class MainActivity extends BaseActivity<MainContact.Presenter>
        implements MainContact.View, View.OnClickListener, DrawerLayout.DrawerListener {
    @BindView(R.id.iv_map_center)
    ImageView ivMapCenter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * Taken from mapView in initBaiDuMap. location, currentLatLng, runManList and the map
     * listeners all draw on it.
     */
    private BaiduMap map;
    /**
     * Stays false until theCityOpen reports otherwise, so the buy and take buttons only toast
     * until the current city has been checked.
     */
    private boolean isOpen;
    private ImageView ivPhoto;
    // 接收推送的接单信息，切换底部布局
    private BroadcastReceiver receiver = new BroadcastActionsReceiver()

    {
        @Override
        public void onReceive(Context context, Intent intent)

        {
            super.onReceive(context, intent);
            String data = intent.getStringExtra("data");
            // Every '[' and ']' is removed, not only the outer pair, so "[{...}]" becomes "{...}"
            // before Gson parses it as one PushBean. An empty result or "-1" restores the default
            // panel instead.
            String content = data.replace("[","").replace("]","");
            if (content.equals("-1")|| TextUtils.isEmpty(content)){
                initDefaultBottomView();
            }else {
                PushBean pushBean = new Gson().fromJson(content,PushBean.class);
                initStartBottomView(pushBean);
            }

        }
    };
    private TextView tvBack;
    private LinearLayout llSendMsg;
    private View navView;
    private LinearLayout llCall;
    private TextView tvTakeName;
    private TextView tvTakeTime;
    private TextView tvCount;
    private DialogUtils dialogUtils;
    LinearLayout tvInstall;
    /**
     * Boxed flag read from preferences in onResume, with true as the default. While it is true,
     * the user icon and the order buttons open LoginActivity.
     */
    private Boolean isExit;
    /**
     * Number dialled by call(). Each click path stores it right before presenter.callPermission().
     */
    private String phone;
    /**
     * IM account that loginTim() opens a conversation with. Only the order panel's message button
     * sets it, so iv_msg reuses whatever value was stored last.
     */
    private String memberTimAccount;
    private UpdateDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialised before setContentView because the layout contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID",
                "YOUR_MIPUSH_APP_KEY");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initListener();
        initBaiDuMap();
        initNavigationView();
        initDefaultBottomView();
        // The action string is this class's fully qualified name, so a broadcast must use exactly
        // that action to reach the receiver.
        IntentFilter intentFilter = new IntentFilter(MainActivity.class.getName());
        // only apps signed as this one hold the permission, so no other app can send the panel
        context.registerReceiver(receiver, intentFilter, Manifest.permission.MIPUSH_RECEIVE, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from any other screen resets the bottom area to the default panel, which
        // drops an order panel that was showing.
        initDefaultBottomView();
    }

    /**
     * 初始化默认底部布局
     */
    private void initDefaultBottomView() {
        // The container is emptied first so that it only ever holds one panel.
        flBottom.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.include_main_help, flBottom, false);
        LinearLayout llBuy = view.findViewById(R.id.ll_buy);
        llBuy.setOnClickListener(this);
        LinearLayout llGetOrSend = view.findViewById(R.id.ll_take);
        llGetOrSend.setOnClickListener(this);
        flBottom.addView(view);
    }

    /**
     * 交易进行中底部布局
     */
    private void initStartBottomView(final PushBean pushBean) {
        flBottom.removeAllViews();
        // The total order count may be empty; it is replaced by "0" further down before display.
        String totleOrder = pushBean.getTmi_all_order();
        View view = getLayoutInflater().inflate(R.layout.include_main_take, flBottom, false);
        tvTakeTime = view.findViewById(R.id.tv_take_time);
        tvTakeName = view.findViewById(R.id.tv_take_name);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvBack = view.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvCount = view.findViewById(R.id.tv_count);
        llSendMsg = view.findViewById(R.id.ll_send_msg);
        llCall = view.findViewById(R.id.ll_call);
        // A new player is created for each incoming order, and the completion listener releases it
        // once the sound has finished.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.takeorder);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();//放一声音提示
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The runner's phone is taken from this panel's PushBean at click time, then the
                // permission request follows.
                phone = pushBean.getTmi_mobile();
                presenter.callPermission();
            }
        });
        llSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberTimAccount = pushBean.getTmi_instant_communication_account();
                presenter.requestTimPermission();
            }
        });
        Glide.with(this).load(pushBean.getTmi_head_portrait())
                .placeholder(R.mipmap.ic_launcher)
                .into(ivPhoto);
        tvTakeName.setText(pushBean.getTmi_name());
        if (pushBean.getCancelOrderTime() != null) {
            // The cancel time is divided by 60 and shown with one decimal, so "300" displays as
            // "5.0". The sentence is skipped when the value is null.
            tvTakeTime.setText("跑男正在努力赶来，请耐心等待，如改变主意，可在订单管理免费取消（跑男派送开始，"
                    + String.format("%.1f",Double.valueOf(pushBean.getCancelOrderTime())/60)+"分钟内）");
        }
        if (TextUtils.isEmpty(totleOrder)) totleOrder = "0";
        // Builds a single line such as "12单 信用分 95 好评率 ...", with the count defaulted to "0"
        // above.
        tvCount.setText(totleOrder + "单　 " + "信用分" + " "
                + pushBean.getTmi_credit_integral() + "　 好评率 " + pushBean.getGoodReputation());
        flBottom.addView(view);
    }

    /**
     * 初始化侧滑面板
     */
    private void initNavigationView() {
        // The drawer view is inflated once and kept in navView. initNavData refills the same views
        // from preferences each time the drawer opens.
        navView = getLayoutInflater().inflate(R.layout.navigation_view, drawerLayout, false);
        navView.findViewById(R.id.iv_head).setOnClickListener(this);
        tvInstall = navView.findViewById(R.id.tv_install);
        tvInstall.setOnClickListener(this);
        navView.findViewById(R.id.cl_money).setOnClickListener(this);
        navView.findViewById(R.id.cl_coupon).setOnClickListener(this);
        navView.findViewById(R.id.cl_order).setOnClickListener(this);
        navView.findViewById(R.id.cl_address).setOnClickListener(this);
        navView.findViewById(R.id.cl_service).setOnClickListener(this);
        navView.findViewById(R.id.cl_feedback).setOnClickListener(this);
        navView.findViewById(R.id.cl_setting).setOnClickListener(this);
        initNavData();
        navigationView.addView(navView);
        drawerLayout.addDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Reloads the profile data every time the drawer opens, so values saved to preferences by
        // other screens show up.
        initNavData();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * 初始化NavView数据
     */
    private void initNavData() {
        // Recreated on each refresh. call() depends on this field, which onCreate has already set
        // through initNavigationView.
        dialogUtils = new DialogUtils(context);
        ImageView ivHead = navView.findViewById(R.id.iv_head);
        TextView tvName = navView.findViewById(R.id.tv_name);
        TextView tvAccount = navView.findViewById(R.id.tv_account);
        TextView tvPromise = navView.findViewById(R.id.tv_promise);
        ImageView ivVip = navView.findViewById(R.id.iv_vip);
        TextView tvVip = navView.findViewById(R.id.tv_vip);
        // The stored head portrait path is appended to ApiService.IMAGE_URL, and the default head
        // image is shown if loading fails.
        Glide.with(this).load(ApiService.IMAGE_URL + SharePreUtils.getString(this, "tmiHeadPortrait", ""))
                .error(R.drawable.ic_user_head_default)
                .into(ivHead);
        tvName.setText(SharePreUtils.getString(this, "tmiNickName", ""));
        tvPromise.setText("履约：" + SharePreUtils.getString(this, "tmiCreditIntegral", "0") + "%");
        tvAccount.setText("账号：" + SharePreUtils.getString(this, "tmiLoginUser", ""));
        int couponsCounts = SharePreUtils.getInt(this, "couponsCounts", 0);
        TextView tvCouponNum = navView.findViewById(R.id.tv_coupon_num);
        tvCouponNum.setText(couponsCounts + "张");
        // The grade defaults to 1. Grades 1 to 5 each set a label and medal, with 5 showing the
        // same as 1, and any other value leaves the previous ones untouched.
        int tmiGrade = SharePreUtils.getInt(this, "tmiGrade", 1);
        switch (tmiGrade) {
            case 1:
                tvVip.setText("铁牌会员");
                ivVip.setImageResource(R.drawable.ic_lron_medal);
                break;
            case 2:
                tvVip.setText("铜牌会员");
                ivVip.setImageResource(R.drawable.ic_bronze_medal);
                break;
            case 3:
                tvVip.setText("银牌会员");
                ivVip.setImageResource(R.drawable.ic_silver_medal);
                break;
            case 4:
                tvVip.setText("金牌会员");
                ivVip.setImageResource(R.drawable.ic_gold_medal);
                break;
            case 5:
                tvVip.setText("铁牌会员");
                ivVip.setImageResource(R.drawable.ic_lron_medal);
                break;
        }
    }

    private void initListener() {
        ivUser.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        tvCityName.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_msg, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the toolbar icons, the drawer entries and the bottom panel
        // buttons, telling them apart by view id.
        switch (v.getId()) {
            case R.id.iv_head:                    //个人信息
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.cl_money:                   //钱包
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.cl_coupon:                  //优惠券
                startActivity(new Intent(this, MyCouponActivity.class));
                break;
            case R.id.cl_order:                   //订单管理
                startActivity(new Intent(this, OrderActivity.class));
                break;
            case R.id.cl_address:                 //地址管理
                startActivity(new Intent(this, ReceiveAddressActivity.class));
                break;
            case R.id.cl_service:                 //客服
                // The customer service number comes from preferences and goes through the same
                // call-permission path as the runner's number.
                phone = SharePreUtils.getString(context, "customerPhone", "");
                presenter.callPermission();
                break;
            case R.id.cl_feedback:                //意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.cl_setting:                 //设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tv_install:                 //分享
                startActivity(new Intent(context, ShareActivity.class));
                break;
            case R.id.tv_city_name:               //城市列表
                // Request code 126 is paired with onActivityResult, which also requires result
                // code 126.
                startActivityForResult(new Intent(this, SelectCityActivity.class), 126);
                break;
            case R.id.iv_msg:                     //即时通讯
                presenter.requestTimPermission();
                break;
            case R.id.iv_message:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.iv_location:
                presenter.requestPermission();
                break;
            case R.id.iv_user:
                if (isExit) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.tv_back:
                initDefaultBottomView();
                break;
            case R.id.ll_buy:
                // The city must be open before the login check applies. A logged-out user in an
                // open city is sent to login, and in a closed city gets only the toast.
                if (isOpen) {
                    if (isExit) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(this, HelpMeBuyActivity.class));
                    }
                } else {
                    ToastUtils.showShortToast("该城市暂未开通服务");
                }
                break;
            case R.id.ll_take:
                if (isOpen) {
                    if (isExit) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(this, HelpMeSendOrGetActivity.class));
                    }
                } else {
                    ToastUtils.showShortToast("该城市暂未开通服务");
                }
                break;

        }
        // Every click except the user icon closes the drawer, because the user icon may just have
        // opened it.
        if (v.getId() != R.id.iv_user) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * 登录即时通讯服务器
     */
    @Override
    public void loginTim() {
        // The IM credentials come from preferences. A missing value and the literal string "null"
        // both count as not registered.
        String identifier = SharePreUtils.getString(context, "tmiInstantCommunicationAccount", "");
        String userSig = SharePreUtils.getString(context, "tmiInstantCommunicationPassword", "");
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");
        } else if ("null".equals(identifier) || "null".equals(userSig)) {
            ToastUtils.showShortToast("还未给此账号注册即时通讯账号");
        } else {
            // The loading dialog is dismissed in the login callback whether the flag is true or
            // false.
            showLoadingDialog("");
            // The conversation target is memberTimAccount, which the order panel's message button
            // stores.
            TimLoginHelper.getInstance(this).init().conversation(memberTimAccount)
                    .login(identifier, userSig, new TimLoginHelper.LoginListener() {
                        @Override
                        public void status(boolean flag) {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 百度地图初始化
     */
    private void initBaiDuMap() {
        // 去掉地图上的百度图标和右下角的缩放比例
        View child = mapView.getChildAt(1);
        // The map's second child is hidden only when it is an ImageView or a ZoomControls, so a
        // different layout order leaves it visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        map = mapView.getMap();
        // Location permission is requested as soon as the map object exists.
        presenter.requestPermission();
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // After each pan or zoom ends, the city for the new centre is looked up. Overlays
                // are cleared before runners are fetched, so markers from the previous centre do
                // not pile up and the new ones added by runManList survive.
                presenter.getCityByLatLng(mapStatus.target);
                map.clear();
                // 获取周围跑男的位置
                presenter.getRunManLocation(mapStatus.target);
            }
        });
        //加标记监听Marker点击事件
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //获取marker中的Bundle值
                Bundle bundle = marker.getExtraInfo();
                // The "name" extra is set in runManList; the name is logged and shown as a toast.
                LogUtils.e(bundle.getString("name"));
                ToastUtils.showShortToast(bundle.getString("name"));
                return false;
            }
        });
    }

    @Override
    public void location(BDLocation location) {
        // Coordinates are stored as strings by concatenating with "".
        SharePreUtils.putString(this, "longitude", location.getLongitude() + "");//存放经度
        SharePreUtils.putString(this, "latitude", location.getLatitude() + "");//存放纬度
        SharePreUtils.putString(this, "city", location.getCity() + "");//存放城市
        // Stores the address with the street number removed. For example, "X路12号" with street
        // number "12号" is saved as "X路".
        SharePreUtils.putString(this, "upAddress", (location.getAddrStr().replace(location.getStreetNumber(), "")) + "");
        location.getAddrStr();
        tvCityName.setText(location.getCity());
        // The city label only becomes clickable once a location has arrived.
        tvCityName.setEnabled(true);
        ivMapCenter.setVisibility(View.VISIBLE);
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        //判断当前定位的城市是否开通了服务
        presenter.currentCityIsOpen(location.getCity());
        //显示在地图上
        map.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        map.setMyLocationData(locData);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 16 centred on the fix. When the animation settles, the status-change listener
        // reloads the city and the nearby runners.
        builder.target(ll).zoom(16.0f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 126 and data must be present. The chosen city is then geocoded, and
        // the map is moved in currentLatLng.
        if (126 == requestCode && 126 == resultCode && data != null) {
            String cityName = data.getStringExtra("cityName");
            tvCityName.setText(cityName);
            presenter.getLatLngByCity(cityName);
        }
    }

    @Override
    public void locationFail() {
        // Shows a placeholder city name when locating fails.
        tvCityName.setText("(未知)");
    }

    @Override
    public void currentCity(String city) {
        tvCityName.setText(city);
        // A city found by panning also gets its open check, so isOpen follows the map centre.
        presenter.currentCityIsOpen(city);
    }

    @Override
    public void currentLatLng(LatLng target) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(16.0f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void theCityOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public void call() {
        // The number is confirmed in a dialog, and the right button dials it directly with
        // ACTION_CALL. That action needs the call permission requested before this point.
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
    public void runManList(List<RunManBean.ListBean> list) {
        // The runners' latitude and longitude strings are parsed with Double.valueOf. One marker
        // is added for each bean, carrying the runner's name as extra info for the click listener.
        synchronized (this) {
            for (RunManBean.ListBean bean : list) {
                // 定义Maker坐标点
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_runner_car);
                LatLng latLng = new LatLng(Double.valueOf(bean.getTmiLatitude()), Double.valueOf(bean.getTmiLongitude()));
                Bundle bundle = new Bundle();
                bundle.putString("name", bean.getTmiName());
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .extraInfo(bundle)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                map.addOverlay(option);
            }
        }
    }

    @Override
    public String getTmiId() {
        // The id is stored as an int, so an unset id is returned as "-1".
        return String.valueOf(SharePreUtils.getInt(context, "tmiId", -1));
    }

    @Override
    public void success() {
        // Refreshes only the drawer's coupon count from preferences.
        int couponsCounts = SharePreUtils.getInt(this, "couponsCounts", 0);
        TextView tvCouponNum = navView.findViewById(R.id.tv_coupon_num);
        tvCouponNum.setText(couponsCounts + "张");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView has no lifecycle of its own here, so destroy, resume and pause are forwarded
        // to it by hand.
        mapView.onDestroy();
        if (receiver != null) {
            // Unregisters the receiver that onCreate registered through the same context.
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // User and system info are reloaded on every return to the screen.
        presenter.getUserInfo();
        presenter.getSystemInfo();
        // Read on every resume, so the click handlers see the login state left by screens such as
        // login or settings.
        isExit = SharePreUtils.getBoolean(context, "isExit", true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public MainContact.Presenter initPresenter() {
        return new MainPresenter(this);
    }

}
