/*
 * Lets the user pick a detailed address near a point by listing nearby places from a Baidu
 * PoiSearch, then sends the chosen place, region names and ids back to the caller. A static
 * launcher stores the address type and starts the screen with a request code tied to that type.
 * onCreate sets the toolbar title from the same type, and initView reads the extras, fills the
 * region fields and starts the first refresh. The presenter runs the search: it reads keyword,
 * coordinates and radius through the getters and pushes results back through setData, addData and
 * the completion callbacks. The search button geocodes the typed address into new coordinates
 * before searching again, and tv_right returns the result.
 */
package com.obrodex.feifei.client.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.app.OriginTest;
import com.obrodex.feifei.client.buy.adapter.NearbySearchAdapter;
import com.obrodex.feifei.client.buy.constact.NearbySearchContact;
import com.obrodex.feifei.client.buy.presenter.NearbySearchPresenter;
import com.obrodex.feifei.client.user.activity.address.SelectProvinceActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 附近搜索界面
 * <p>
 * 描述：附近搜索界面
 */
public class NearbySearchActivity extends BaseActivity<NearbySearchContact.Presenter> implements NearbySearchContact.View, View.OnClickListener {

    /**
     * Views below are bound by ButterKnife.bind in onCreate, so none may be used before that call.
     */
    @BindView(R.id.rv_nearby_search)
    RecyclerView rvNearbySearch;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rb_location_3)
    RadioButton rbLocation3;
    @BindView(R.id.rb_location_5)
    RadioButton rbLocation5;
    @BindView(R.id.rb_location_10)
    RadioButton rbLocation10;
    @BindView(R.id.rg_location_select)
    RadioGroup rgLocationSelect;
    @BindView(R.id.iv_drop_down)
    ImageView ivDropDown;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.edt_address_detail)
    EditText tv_edt_address_detail;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.edt_address_room)
    EditText edt_address_room;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Created in initView and destroyed in onDestroy; handed to the presenter through
     * getPoiSearch.
     */
    private PoiSearch mPoiSearch;
    /**
     * Search radius in metres; the 3000 default matches the 3 km radio button, and setDistance
     * replaces it with 3000, 5000 or 10000.
     */
    private int distance = 3000;
    /**
     * First the goodsname extra; replaced by the detail field's text or hint when the search
     * button is pressed for BUY or SEND.
     */
    private String keyWord;
    private String NowAddress;
    /**
     * Coordinates kept as strings: read from SharePreUtils in initView, overwritten by the geocode
     * callback, and parsed with Double.valueOf whenever the presenter or adapter needs them.
     */
    private String latitude;
    private String longitude;
    private String cName;
    private String oName;
    private String pName;
    /**
     * Upper-level address passed in by the caller and returned unchanged in the result intent.
     */
    private String upAdress;
    /**
     * Region ids default to -1 when the caller omits them, and are replaced after a region pick in
     * onActivityResult.
     */
    private int cid;
    private int pid;
    private int oid;
    /**
     * Address type codes; the caller's type chooses both the toolbar title and the request and
     * result code used for this screen.
     */
    private static String BUY = "1";
    private static String SEND = "0";
    private static String GET_FROM = "3";
    private static String GET_TO = "2";
    private static String SEND_FROM = "4";
    private static String SEND_TO = "5";
    /**
     * Static, so every instance shares it: the launcher writes it before starting the activity,
     * and onCreate and onClick read it afterwards.
     */
    private static String AddressType = "0";
    /**
     * Geocoder used by the search button to turn the typed address into coordinates; destroyed in
     * onDestroy.
     */
    private GeoCoder mSearch;
    private NearbySearchAdapter nearbySearchAdapter;
    /**
     * Address of the list item last tapped; it stays null until an item is tapped, and tv_right
     * returns no result while it is null.
     */
    private String Address;

    /**
     * Expects name to hold at least four entries (province, city, county, upper address) and id at
     * least three; shorter arrays throw ArrayIndexOutOfBoundsException.
     */
    public static void IntentNearbySearchActivity(Activity context, String keyWord, String AddressType, String address, String[] name, int[] id) {
        // Written before the intent is built so the new screen can read the type in onCreate.
        NearbySearchActivity.AddressType = AddressType;
        Intent intent = new Intent(context, NearbySearchActivity.class);
        intent.putExtra("pName", name[0]);//pname
        intent.putExtra("cName", name[1]);//cname
        intent.putExtra("oName", name[2]);//oname
        intent.putExtra("upAddress", name[3]);//upaddress
        intent.putExtra("pId", id[0]);//pId
        intent.putExtra("cId", id[1]);//cId
        intent.putExtra("oId", id[2]);//oId
        intent.putExtra("goodsname", keyWord);//keyword
        intent.putExtra("address", address);//nowaddress
        // Request codes per type: BUY 123, SEND 129, GET_TO 131, GET_FROM 132, SEND_TO 134,
        // SEND_FROM 135; tv_right uses the same numbers as result codes, and a type matching none
        // of them starts nothing.
        if (AddressType == BUY) {
            context.startActivityForResult(intent, 123);//下单的定位 购买地址
        }
        if (AddressType == SEND) {
            context.startActivityForResult(intent, 129);//下单的寄件地址
        }
        if (AddressType == GET_TO) {//取送至
            context.startActivityForResult(intent, 131);
        }
        if (AddressType == GET_FROM) {
            context.startActivityForResult(intent, 132);
        }
        if (AddressType == SEND_FROM) {
            context.startActivityForResult(intent, 135);

        }
        if (AddressType == SEND_TO) {
            context.startActivityForResult(intent, 134);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_search);
        ButterKnife.bind(this);
        // Title is chosen by the static AddressType; SEND_FROM and GET_TO show the same title.
        if (AddressType == BUY) {
            initToolBar(true, "到这买");

        }
        if (AddressType == SEND) {
            initToolBar(true, "送到这");
        }
        if (AddressType == SEND_TO) {//东西在这
            initToolBar(true, "东西在这");

        }
        if (AddressType == SEND_FROM) {
            initToolBar(true, "送到这里");

        }
        if (AddressType == GET_TO) {
            initToolBar(true, "送到这里");

        }
        if (AddressType == GET_FROM) {
            initToolBar(true, "取啥东西");

        }
        // Must run after ButterKnife.bind because initView uses the bound views.
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {
        mSearch = GeoCoder.newInstance();//geo搜索实例类
        keyWord = getIntent().getStringExtra("goodsname");//拿到搜索时的结果
        NowAddress = getIntent().getStringExtra("address");//获取当前的地址
        pid = getIntent().getIntExtra("pId", -1);
        cid = getIntent().getIntExtra("cId", -1);
        oid = getIntent().getIntExtra("oId", -1);
        pName = getIntent().getStringExtra("pName");
        cName = getIntent().getStringExtra("cName");
        oName = getIntent().getStringExtra("oName");
        upAdress = getIntent().getStringExtra("upAddress");
        OriginTest.parseAddress(NowAddress);
        // Both values are parsed with Double.valueOf below, so the stored strings must hold
        // decimal numbers.
        latitude = SharePreUtils.getString(context, "latitude", "");
        longitude = SharePreUtils.getString(context, "longitude", "");
        // The result of OriginTest.parseAddress is read as a map with "province", "city", "county" and
        // "village" keys.
        tvKeyword.setText(OriginTest.parseAddress(keyWord).get("village"));
        // Region label is the province, city and county parts of the current address joined with
        // no separator; the village part becomes the detail field's hint on the next line.
        tvRegion.setText(OriginTest.parseAddress(NowAddress).get("province") + OriginTest.parseAddress(NowAddress).get("city") + OriginTest.parseAddress(NowAddress).get("county"));
        tv_edt_address_detail.setHint(OriginTest.parseAddress(NowAddress).get("village"));//设置当前地点 不是完整地址
        //初始化检索方法
        mPoiSearch = PoiSearch.newInstance();
        // Runs after mPoiSearch is assigned, so getPoiSearch already returns a live instance at
        // this point.
        presenter.setListenetr();
        tvRegion.setOnClickListener(this);
        //设置头部加载动画
        ProgressLayout headView = new ProgressLayout(context);
        headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.yellow), ContextCompat.getColor(context, R.color.Green));
        tkRefresh.setHeaderView(headView);
        // Pull-down asks the presenter for code 103 and pull-up for code 102; refreshComplete and
        // loadMoreComplete end the matching animation.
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
        nearbySearchAdapter = new NearbySearchAdapter();
        // Tapping a row records its address and copies it into the detail field with the cursor at
        // the end, so a room number can be typed after it; this is the only place Address is set.
        nearbySearchAdapter.setOnClickListener(new NearbySearchAdapter.OnClickListener() {
            @Override
            public void onItemClcik(int position, String address) {

                Address = address;
                tv_edt_address_detail.setText(address);
                tv_edt_address_detail.setSelection(address.length());
            }
        });
        rvNearbySearch.setAdapter(nearbySearchAdapter);
        rvNearbySearch.setLayoutManager(new LinearLayoutManager(this));
        // Adapter gets the same coordinates as the presenter, set before the first load.
        nearbySearchAdapter.setLatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        // Triggers onRefresh, so the first page is requested with code 103 using the initial
        // keyword and the default 3000 m radius.
        tkRefresh.startRefresh();
        tv_search.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void myShowLoadingDialog(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void myDismissLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    public NearbySearchContact.Presenter initPresenter() {
        return new NearbySearchPresenter(this);
    }

    @Override
    public PoiSearch getPoiSearch() {
        return mPoiSearch;
    }

    @Override
    public void setData(List<PoiInfo> infos, int totalPoiNum) {
        // Shows the total count reported by the search, not the size of this page.
        tvTotalNum.setText("”相关位置" + totalPoiNum + "个");
        nearbySearchAdapter.setNewData(infos);
    }

    @Override
    public void addData(List<PoiInfo> infos) {
        nearbySearchAdapter.addData(infos);
    }

    @Override
    public void clearData() {
        nearbySearchAdapter.setNewData(null);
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
    public double getLatitude() {
        return Double.valueOf(latitude);
    }

    @Override
    public double getLongitude() {
        return Double.valueOf(longitude);
    }

    @Override
    public String getKeyword() {
        return keyWord;
    }

    @Override
    public int getDistance() {
        return distance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both search instances are released here; initView is the only place they are created.
        mPoiSearch.destroy();
        // 释放地理编码检索实例
        mSearch.destroy();

    }


    /**
     * Clicks on these four views arrive through the debounced listeners set by the binding class.
     */
    @OnClick({R.id.rb_location_10, R.id.rb_location_3, R.id.rb_location_5, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                TextPaint tp = tvLocation.getPaint();
                // Pivot at the centre so the arrow spins in place; the view's size is known by the
                // time a click arrives.
                ivDropDown.setPivotX(ivDropDown.getWidth() / 2);
                ivDropDown.setPivotY(ivDropDown.getHeight() / 2);
                // Toggles the radius list. Hiding it returns the label to normal weight and
                // rotates the arrow to 0. Showing it makes the label fake-bold and turns the arrow
                // to -180. Each rotation takes 500 ms.
                if (rgLocationSelect.getVisibility() == View.VISIBLE) {//收起
                    rgLocationSelect.setVisibility(View.GONE);
                    tp.setFakeBoldText(false);
                    ivDropDown.animate().rotation(0).setDuration(500).start();

                } else {
                    rgLocationSelect.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);
                    ivDropDown.animate().rotation(-180).setDuration(500).start();

                }
                // Redraws the label so the changed fake-bold flag on its paint takes effect.
                tvLocation.postInvalidate();
                break;
            case R.id.rb_location_3:
                setDistance(3000);
                break;
            case R.id.rb_location_5:
                setDistance(5000);
                break;
            case R.id.rb_location_10:
                setDistance(10000);
                break;
        }
    }


    /**
     * Stores the radius, hides the list and restarts the refresh so the presenter reads the new
     * value through getDistance; integer division builds the label, e.g. 5000 becomes 范围：5km.
     */
    private void setDistance(int distance) {
        this.distance = distance;
        rgLocationSelect.setVisibility(View.GONE);
        tkRefresh.startRefresh();
        tvLocation.setText("范围：" + distance / 1000 + "km");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_region://跳到省市县地址三级列表
                // Region picker answers with result code 105, handled in onActivityResult.
                startActivityForResult(new Intent(context, SelectProvinceActivity.class), 105);
                break;
            case R.id.tv_search://地址搜索按钮
                if (AddressType == BUY) {//购买
                    // Uses the typed text, or the hint when the field is empty. The geocode query
                    // below always appends the typed text, so an empty field geocodes only the
                    // region. Other address types ignore the search button.
                    keyWord = String.valueOf(String.valueOf(tv_edt_address_detail.getText()).equals("") ? tv_edt_address_detail.getHint() : tv_edt_address_detail.getText());
                    // Region text plus typed text is geocoded within cName, and the callback then
                    // reloads the list with code 101.
                    getGeoPointBystr(tvRegion.getText() + "" + tv_edt_address_detail.getText());//获取搜索输入地址的经纬度 刷新界面
                }
                if (AddressType == SEND) {//寄件
                    keyWord = String.valueOf(String.valueOf(tv_edt_address_detail.getText()).equals("") ? tv_edt_address_detail.getHint() : tv_edt_address_detail.getText());
                    getGeoPointBystr(tvRegion.getText() + "" + tv_edt_address_detail.getText());//获取搜索输入地址的经纬度 刷新界面

                }

                break;
            case R.id.tv_right:
                // Room text is appended directly to the picked address with no separator.
                String room = String.valueOf(edt_address_room.getText());
                Intent intent = new Intent();
                intent.putExtra("addressName", Address + room);//具体地址
                intent.putExtra("upAddress", upAdress);//上层地址
                intent.putExtra("pName", pName);
                intent.putExtra("cName", cName);
                intent.putExtra("oName", oName);
                intent.putExtra("pId", pid);
                intent.putExtra("cId", cid);
                intent.putExtra("oId", oid);
                // No result is sent until a list item has been tapped.
                if (Address == null) {

                    ToastUtils.showShortToast("请选择详细地址");


                } else {
                    // Result code mirrors the request code the launcher chose for the same type,
                    // so the caller can match it.
                    if (AddressType == BUY) {
                        setResult(123, intent);
                        finish();

                    }
                    if (AddressType == SEND) {

                        setResult(129, intent);
                        finish();

                    }
                    if (AddressType == GET_FROM) {
                        setResult(132, intent);
                        finish();

                    }
                    if (AddressType == GET_TO) {
                        setResult(131, intent);
                        finish();

                    }
                    if (AddressType == SEND_TO) {
                        setResult(134, intent);
                        finish();

                    }
                    if (AddressType == SEND_FROM) {
                        setResult(135, intent);
                        finish();
                    }

                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 105 result carrying data updates the region. Ids arrive as strings and are
        // parsed, so a non-numeric id throws NumberFormatException. upAdress and the coordinates
        // are left unchanged.
        if (requestCode == 105 && resultCode == 105 && data != null) {//返回当前区域
            pid = Integer.parseInt(data.getStringExtra("pid"));
            cid = Integer.parseInt(data.getStringExtra("cid"));
            oid = Integer.parseInt(data.getStringExtra("oid"));
            pName = data.getStringExtra("pname");
            cName = data.getStringExtra("cname");
            oName = data.getStringExtra("oname");
            // The new city name also becomes the city used by later geocode queries.
            tvRegion.setText(pName + cName + oName);

        }
    }


    /**
     * 获取地址经纬度
     */
    public void getGeoPointBystr(String address) {
        // Listener is set on the shared geocoder on each call, replacing any earlier one.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Reverse geocoding is never requested here, so this callback does nothing.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                }

            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // On success the geocoded point replaces the stored coordinates; on a null or
                // failed result fixed coordinates are used instead, and in both cases the list
                // reloads with code 101.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取地理编码结果
                    latitude = String.valueOf(result.getLocation().latitude);
                    longitude = String.valueOf(result.getLocation().longitude);
                } else {
                    latitude ="24.99186738935822";
                    longitude ="118.80946450993993" ;
                }
                presenter.getData(101);
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        // The query is limited to the city cName, which comes from the launcher extras or the
        // latest region pick.
        mSearch.geocode(new GeoCodeOption().city(cName).address(address));
    }

}
