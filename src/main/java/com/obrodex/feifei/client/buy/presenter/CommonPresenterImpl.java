/*
 * Presenter for an order screen in buy mode ("1") or send mode ("2"). It loads goods categories,
 * weight ranges and saved addresses, and keeps two address sides. The fields ending in One hold
 * the buy side and those ending in Two hold the delivery side, each with text and a geocoded
 * point. The int field type decides which side an address call fills and which point a geocode
 * result sets. Once both points are known, a Baidu GeoCoder result triggers a straight-line
 * distance and a tiered fee lookup for the buy-side city. confirm checks the input and submits the
 * order, then pay or addMoneyHistory settles it. Every request runs on the io scheduler, is
 * registered through addDisposable and delivers its result on the main thread.
 */
package com.obrodex.feifei.client.buy.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.CheckUtils;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.buy.bean.AddOrderBean;
import com.obrodex.feifei.client.buy.bean.AliPayBean;
import com.obrodex.feifei.client.buy.bean.DistancePriceBean;
import com.obrodex.feifei.client.buy.bean.GoodsClassficationBean;
import com.obrodex.feifei.client.buy.bean.PayBean;
import com.obrodex.feifei.client.buy.bean.SelectTimeBean;
import com.obrodex.feifei.client.buy.bean.WeightBean;
import com.obrodex.feifei.client.buy.constact.CommonPresenter;
import com.obrodex.feifei.client.buy.constact.CommonView;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.wxapi.WxPayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class is given the CommonView bound, while the typed field view keeps the caller's V
 * for calls that need the narrower type.
 */
public class CommonPresenterImpl<V extends CommonView> extends BasePresenterImpl<CommonView> implements CommonPresenter{

    /**
     * The same object passed to super, kept typed as V so callbacks can call CommonView methods
     * directly.
     */
    protected V view;
    /**
     * Read once in the constructor and sent with the address list, the order and the balance
     * payment.
     */
    private String tmiId;
    /**
     * Copied from each classification response before its code is checked, so a failed response
     * still overwrites it; distancePrice reads it.
     */
    private int flag;
    /**
     * cityName and oidName are set only when the buy side is filled; clearBuyAddress reuses them
     * with startAddress to geocode the buy address again.
     */
    private String cityName;
    private String oidName;
    private String  toId;
    //代购 "1" / 帮送 "2"
    private String mBuyOrSendType;
    //列表选择地址
    private int type;
//送货地址
    private String endAddress;
    /**
     * Delivery-side ids start at -1 and are set back to -1 by clearBuyAddress and by a failed fee
     * lookup.
     */
    private Integer pidTwo = -1;
    private Integer cidTwo = -1;
    private Integer oidTwo = -1;
    private LatLng sendLocation;

    //代购中的从哪里买
    private Integer pidOne;
    /**
     * Buy-side ids start null; confirm refuses to submit while any of them or startAddress is
     * null, and a failed fee lookup sets them back to null.
     */
    private Integer cidOne;
    private Integer oidOne;
    private String startAddress;
    private LatLng buyLocation;

    /**
     * Cached by getAdress; setAddressWithType reads its home, company and common lists, so the
     * address list must be loaded first.
     */
    private ReceiveAddressBean receiveAddressBean;
    // 获取坐标点
    private GeoCoder mSearch;
    /**
     * Distance in kilometres with two decimals, or the fixed value 2 when only the buy point is
     * known in mode "1"; it stays 0 until a geocode result sets it.
     */
    double mDistance;

    public CommonPresenterImpl(V view) {
        super(view);
        this.view = view;
        // The id is taken once here, so every request from this presenter uses the id the view
        // returned at construction.
        tmiId = view.getTmiId();
    }

    @Override
    public void getClassFication(String type) {

        // Registering the disposable in doOnSubscribe lets the base presenter dispose the request;
        // the type argument is passed through with two empty strings.
        Api.getInstance().articleClassifyFlyList(type, "", "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodsClassficationBean>() {
                    @Override
                    public void accept(GoodsClassficationBean o) throws Exception {
                        flag = o.getFlag();
                        // Only code "100" counts as success; any other code becomes an
                        // ApiException, which RxJava routes from this consumer into the error
                        // consumer below.
                        if ("100".equals(o.getCode())) {
                            view.showClassfication(o.getList());

                        } else {
                            throw new ApiException(o.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    @Override
    public void getWeightPrice() {
        // Loads the weight ranges and hands both the raw list and one display label per range to
        // the view.
        Api.getInstance().weightPriceList("", "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<WeightBean>() {
                    @Override
                    public boolean test(WeightBean o) throws Exception {
                        // The filter throws instead of returning false, so a non-"100" response
                        // ends in the error consumer rather than being dropped silently.
                        if (!"100".equals(o.getCode())) {
                            throw new ApiException(o.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeightBean>() {
                    @Override
                    public void accept(WeightBean weightBean) throws Exception {
                        // Labels are built by index, so label i always describes list entry i; for
                        // example a range of 1 to 5 yields "1 - 5公斤".
                        List<String> mlist = new ArrayList<>();
                        for (int i = 0; i < weightBean.getList().size(); i++) {
                            mlist.add(weightBean.getList().get(i).getTawb_weight_small()
                                    +" - "+
                                    weightBean.getList().get(i).getTawb_weight_big()
                            +"公斤");
                        }
                        CommonPresenterImpl.this.view.setWeightData(weightBean.getList(), mlist);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getAdress() {

        // Loads the user's saved addresses under a loading dialog and caches the whole response
        // for setAddressWithType.
        Api.getInstance().addressList(tmiId, "", "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<ReceiveAddressBean>() {
                    @Override
                    public boolean test(ReceiveAddressBean o) throws Exception {
                        if (!"100".equals(o.getCode())) {
                            // The dialog is closed before throwing, because the success consumer
                            // that would close it is not reached.
                            view.dismissLoadingDialog();
                            throw new ApiException(o.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveAddressBean>() {
                    @Override
                    public void accept(ReceiveAddressBean o) throws Exception {
                        // Cached before the view is updated, so a tap on an address that the view
                        // shows can already be resolved by setAddressWithType.
                        receiveAddressBean = o;
                        view.dismissLoadingDialog();
                        view.setData(o.getCommonlist(),o.getHomelist(),o.getCompanylist());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void setSendType(int selectAddressType) {
        // Must be set before an address is chosen: 118 routes the address to the delivery side and
        // 119 to the buy side, and the geocode listener checks it when a result arrives.
        this.type = selectAddressType;
    }

    @Override
    public void setBuyOrSendType(String buyOrSendType) {
        // The mode string chooses the coordinates used for payment, the geocode handling and the
        // delivery-side checks in confirm.
        this.mBuyOrSendType = buyOrSendType;
    }

    @Override
    public void setStartAddress(String endAddress) {
        // The value is kept in endAddress, the delivery-side text that confirm sends.
        this.endAddress = endAddress;
    }

    @Override
    public void addMoneyHistory(final String way) {
        // Coordinates come from the buy point in mode "1" (the send point when no buy point exists
        // yet), from the send point in mode "2", and from the buy point for any other mode.
        String lat;
        String lng;
        if (mBuyOrSendType.equals("1")) {
            if (buyLocation==null){
                lat = String.valueOf(sendLocation.latitude);
                lng = String.valueOf(sendLocation.longitude);
            }else{
                lat = String.valueOf(buyLocation.latitude);
                lng = String.valueOf(buyLocation.longitude);
            }

        } else if (mBuyOrSendType.equals("2")) {
            lat = String.valueOf(sendLocation.latitude);
            lng = String.valueOf(sendLocation.longitude);

        } else {
            lat = String.valueOf(buyLocation.latitude);
            lng = String.valueOf(buyLocation.longitude);
        }
        // The order id comes from the view, and the two "1" values are fixed. The response is
        // taken as raw JSON text so it can be parsed twice: once to check the code and once into
        // the bean for the chosen way.
        Api.getInstance().pay(
                view.getToId(),
                way,
                "1", "1",
                lat, lng)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.dismissLoadingDialog();
                        // The base bean is read first so that the failure message is available
                        // whatever the payment way.
                        BaseJsonBean baseJsonBean = new Gson().fromJson(s, BaseJsonBean.class);
                        if (baseJsonBean.getCode().equals("100")) {
                            Log.i("CMW:PAY——6", "" + baseJsonBean);
                            // A way other than "alipay" or "wechat" closes the dialog and does
                            // nothing more, even on success.
                            switch (way) {
                                case "alipay":
                                    // The same JSON text is parsed again into the Alipay bean and
                                    // handed to the view, which starts the payment.
                                    AliPayBean aliPayBean = new Gson().fromJson(s, AliPayBean.class);
                                    view.aliPay(aliPayBean);
                                    break;
                                case "wechat":
                                    PayBean payBean = new Gson().fromJson(s, PayBean.class);
                                    Log.i("CMW:PAY——5", "" + s);
                                    // A fragment view hands over its activity. "Sign=WXPay"
                                    // is the fixed package value used by WeChat in-app payment.
                                    new WxPayUtils(view instanceof Context ? (Context) view : ((android.support.v4.app.Fragment) view).getActivity()).pay_wechat(
                                            payBean.getAppId(),
                                            payBean.getPartnerId(),
                                            payBean.getPrepayId(),
                                            payBean.getNonceStr(),
                                            payBean.getTimeStamp(),
                                            "Sign=WXPay",
                                            payBean.getPaySign());
                                    break;
                            }
                        } else {
                            // Thrown inside onNext, so it reaches the error consumer, which closes
                            // the dialog again and reports the message.
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /*
       获取地址
        */
    @Override
    public void setAddressWithType(int addressType,int pos) {
        // If addressType matches no case, the ids stay -1, the texts stay empty and no geocode
        // request is started.
        String adress="";
        // upAddress holds only the street part, which is what the sides store, while adress is the
        // full text that is shown.
        String upAddress="";
        int mPId = -1;
        int mCId = -1;
        int mOId = -1;
        String mCName=null;
        String mOName = null;
        ReceiveAddressBean.HomelistBean homeBean =null;
        // Only the first home entry and the first company entry are used; an empty or absent list
        // leaves the bean null.
        if (receiveAddressBean.getHomelist() != null && receiveAddressBean.getHomelist().size()>0) {
             homeBean = receiveAddressBean.getHomelist().get(0);

        }
        ReceiveAddressBean.CompanylistBean companyBean = null;
        if (receiveAddressBean.getCompanylist() != null && receiveAddressBean.getCompanylist().size()>0) {
             companyBean = receiveAddressBean.getCompanylist().get(0);

        }
        // For the common list, pos indexes this list directly.
        List<ReceiveAddressBean.CommonlistBean> commonlist = receiveAddressBean.getCommonlist();
        // Each case copies the province, city and county ids, and geocodes with the city name as
        // city and county plus street as address. For example, with province A, city B, county C
        // and street D, the view shows ABCD and the geocoder gets city B and address CD.
        switch (addressType) {
            //常用地址
            case 122:
                ReceiveAddressBean.CommonlistBean commonlistBean = commonlist.get(pos);
                mPId = commonlistBean.getTma_province_id();
                mCId = commonlistBean.getTma_city_id();
                mOId = commonlistBean.getTma_county_id();
                mCName = commonlistBean.getCname();
                upAddress = commonlistBean.getTma_address();
                mOName = commonlistBean.getOname();
                adress = commonlistBean.getPname() + commonlistBean.getCname() + commonlistBean.getOname() + commonlistBean.getTma_address();
                getCommDistance(commonlistBean.getCname(),commonlistBean.getOname()+commonlistBean.getTma_address());
                break;
            //家
            case 120:
                mPId = homeBean.getTma_province_id();
                mCId = homeBean.getTma_city_id();
                mOId = homeBean.getTma_county_id();
                mCName = homeBean.getCname();
                mOName = homeBean.getOname();
                upAddress = homeBean.getTma_address();
                adress = homeBean.getPname() + homeBean.getCname() + homeBean.getOname() + homeBean.getTma_address();
                getCommDistance(homeBean.getCname(),homeBean.getOname()+homeBean.getTma_address());
                break;
            //公司
            case 121:
                mPId = companyBean.getTma_province_id();
                mCId = companyBean.getTma_city_id();
                mOId = companyBean.getTma_county_id();
                mCName = companyBean.getCname();
                upAddress = companyBean.getTma_address();
                mOName = companyBean.getOname();
                adress = companyBean.getPname() + companyBean.getCname() + companyBean.getOname() + companyBean.getTma_address();
                getCommDistance(companyBean.getCname(),companyBean.getOname()+companyBean.getTma_address());
                break;
            // Reads the home entry exactly as case 120 does.
            case 130:
                mPId = homeBean.getTma_province_id();
                mCId = homeBean.getTma_city_id();
                mOId = homeBean.getTma_county_id();
                mCName = homeBean.getCname();
                mOName = homeBean.getOname();
                upAddress = homeBean.getTma_address();
                adress = homeBean.getPname() + homeBean.getCname() + homeBean.getOname() + homeBean.getTma_address();
                getCommDistance(homeBean.getCname(),homeBean.getOname()+homeBean.getTma_address());
                break;

        }

        // The geocode request above is already running, so the listener sees whatever type holds
        // when the result arrives; a type other than 118 or 119 stores nothing here.
        switch (type) {
            // Delivery side: the street text and ids, then the view shows the full address.
            case 118:
                endAddress = upAddress;
                pidTwo= mPId;
                cidTwo = mCId;
                oidTwo = mOId;
                view.setAddressSendData(adress);
                break;
            // Buy side: also keeps the city and county names so clearBuyAddress can geocode this
            // address again later.
            case 119:
                this.cityName = mCName;
                this.oidName = mOName;
                startAddress = upAddress;
                pidOne= mPId;
                cidOne=mCId;
                oidOne=mOId;
                view.setAddressBuyData(adress);
                break;
        }
    }

    @Override
    public void setAddress(String adress, String upAddress, int tmaProvinceId, int tmaCityId, int tmaCountyId,
                           String cityName, String oidName) {
        // Geocoding starts before the fields are stored, with the same city and county-plus-street
        // query as setAddressWithType. Unlike that method, both sides here store the full adress
        // text rather than the street part.
        getCommDistance(cityName, oidName + upAddress);
        switch (type) {
            case 118:
                endAddress = adress;
                pidTwo = tmaProvinceId;
                cidTwo = tmaCityId;
                oidTwo = tmaCountyId;
                view.setAddressSendData(adress);
                break;
            case 119:
                this.cityName = cityName;
                this.oidName = oidName;
                startAddress = adress;
                pidOne = tmaProvinceId;
                cidOne = tmaCityId;
                oidOne = tmaCountyId;
                view.setAddressBuyData(adress);
                break;
        }
    }

    /**
     * 根据城市和地址查询坐标点，结果在地理编码监听中处理
     */
    public void getCommDistance(String city,String address) {
        // mSearch is assigned only in setGeoListenet, which must therefore run first; nothing is
        // returned, and the point arrives in the listener set there.
        mSearch.geocode(new GeoCodeOption()
                .city(city)
                .address(address));
    }

    @Override
    public void calculateMoney() {
    }

    @Override
    public double getDistance() {
        // Returns the last value the geocode listener stored.
        return mDistance;
    }

    /**
     * 清除送货地址，有购买地址时重新定位购买地址
     */
    public void clearBuyAddress() {
        // Clears the delivery side. A new distance can only be computed once a delivery point is
        // geocoded again.
        pidTwo = -1;
        cidTwo = -1;
        oidTwo = -1;
        // Both branches empty the delivery text and point; only the branch with a known buy point
        // goes on to geocode.
        if (buyLocation==null){
            sendLocation=null;
            endAddress ="";
        }else {
            endAddress ="";
            sendLocation=null;
            // Geocodes the buy address again from the saved names. The query uses cityName as city
            // and cityName plus county plus street as address. The listener treats the result as
            // the buy point only if type is 119 at that time.
            getCommDistance(cityName,cityName+oidName+startAddress);
        }

    }
    /**
     * 校验输入并提交订单
     */

    @Override
    public void confirm() {
        // Each check shows a toast and returns before any request, so the order is sent only when
        // all of them pass, in the order shown.
        String type = view.getType();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShortToast("请选择您的商品分类");
            return;
        }
        String myPhone = view.getMyPhone();
        if (TextUtils.isEmpty(myPhone)) {
            ToastUtils.showShortToast("请输入您的手机号码");
            return;
        }

        // CheckUtils decides the phone format; the same check is applied to the recipient's phone
        // outside mode "1".
        if (!CheckUtils.checkPhone(myPhone)) {
            ToastUtils.showShortToast("您手机号码格式错误");
            return;
        }
        String thirdPartyPhone = view.getThirdPartyPhone();

        String weightId = view.getWeightId();
        if (TextUtils.isEmpty(weightId)) {
            ToastUtils.showShortToast("请选择您的物品重量");
            return;
        }
        // An empty time means "now", formatted by TimeUtils.yyyyMMddHHmmss from the current clock.
        String data = view.getData();
        if (TextUtils.isEmpty(data)) {
            data = TimeUtils.yyyyMMddHHmmss(System.currentTimeMillis());
        }
        // The buy side is required in every mode.
        if (pidOne==null||cidOne==null||oidOne==null
                || startAddress==null){
            ToastUtils.showShortToast("请将您的位置信息填写完整");
            return;
        }
        // Outside mode "1", the delivery side and a valid recipient phone are also required.
        // thirdPartyPhone is still sent in mode "1", possibly empty.
        if (!"1".equals(mBuyOrSendType)){
            // The delivery ids are checked only for null. The reset value -1 passes this check.
            if (pidTwo==null||cidTwo==null||oidTwo==null
                    || endAddress==null){
                ToastUtils.showShortToast("请将需要送达的位置信息填写完整");
                return;
            }
            if (TextUtils.isEmpty(view.getThirdPartyPhone())) {
                ToastUtils.showShortToast("请输入对方的手机号码");
                return;
            }
            if (!CheckUtils.checkPhone(view.getThirdPartyPhone())) {
                ToastUtils.showShortToast("对方手机号码格式错误");
                return;
            }
        }


        // The weight price from the view must be positive, in addition to a weight id being
        // chosen.
        if (view.getWeightMoney() <= 0) {
            ToastUtils.showShortToast("请选择商品重量");
            return;
        }
        String desp = view.getDesp();
        String price = view.getPrice();
        String disPrice = String.valueOf(view.getDisPrice());

        String goodsPrice = (String.valueOf(view.getGoodsPrice()));

        // A coupon id of -1 means no coupon and is sent as an empty string; any other value is
        // sent as its decimal text.
        String couponId;
        if (view.getCouponId()==-1){
            couponId="";
        }else if ((view.getCouponId()==-1)) {
            couponId="";
        }else {
            couponId=String.valueOf(view.getCouponId());
        }
        String orderType = view.getOrderType();

        // The buy-side fields go into the One slots and the delivery-side fields into the Two
        // slots. On code "100" the new order id goes to the view, and pay and addMoneyHistory
        // later read it back through view.getToId().
        Api.getInstance().addOrder(
                tmiId,
                type,
                orderType,
                myPhone,
                thirdPartyPhone,
                startAddress,
                endAddress,
                weightId,
                data,
                price,
                pidOne,
                pidTwo,
                cidOne,
                cidTwo,
                oidOne,
                oidTwo,
                desp,
                couponId,
                disPrice,
                goodsPrice)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddOrderBean>() {
                    @Override
                    public void accept(AddOrderBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())) {
                            view.commitOrderSuccess(baseJsonBean.getToId());
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }


    @Override
    public void pay(String payType,String passWord) {
        // Same coordinate choice as addMoneyHistory: the buy point with a send-point fallback in
        // mode "1", the send point in mode "2", otherwise the buy point.
        String lat;
        String lng;
        if (mBuyOrSendType.equals("1")) {
            if (buyLocation==null){
                lat = String.valueOf(sendLocation.latitude);
                lng = String.valueOf(sendLocation.longitude);
            }else{
                lat = String.valueOf(buyLocation.latitude);
                lng = String.valueOf(buyLocation.longitude);
            }

        } else if (mBuyOrSendType.equals("2")) {
            lat = String.valueOf(sendLocation.latitude);
            lng = String.valueOf(sendLocation.longitude);

        } else {
            lat = String.valueOf(buyLocation.latitude);
            lng = String.valueOf(buyLocation.longitude);
        }
        // The argument order here is longitude then latitude, and the password is passed through
        // unchanged.
        Api.getInstance().payForAmount(tmiId, view.getToId(), payType, "1", lng, lat,passWord)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())) {
                            view.paySuccess();
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getBuyTime() {

        // Builds the pick-time lists: two days, then 25 hour entries and 7 minute entries.
        SelectTimeBean selectTimeBean = new SelectTimeBean();
        List<String> dayList = selectTimeBean.getDayList();
        dayList.add("今天");
        dayList.add("明天");

        List<String> hourList = selectTimeBean.getHourList();
        hourList.add("立即购买");
        // The hour list is "立即购买" followed by "00点" to "23点", so index 0 is the immediate option
        // and index h+1 is hour h.
        for (int i = 0; i <24; i++) {
            hourList.add(String.format("%02d",i)+"点");
        }


        List<String> minutesList = selectTimeBean.getMinutesList();
        minutesList.add("");
        // The minute list starts with an empty entry and then holds "00分" to "50分" in steps of
        // ten, six values in all.
        for (int i = 0; i <60; i+=10) {
            minutesList.add(String.format("%02d",i)+"分");
        }

        view.showSelectTimeDialog(dayList,hourList,minutesList);
    }

    @Override
    public void setGeoListenet() {
        // Uses the view's GeoCoder instance, which every later getCommDistance call sends requests
        // to.
        mSearch = view.getGeoCoder();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null result or any error leaves the points, the distance and the fee
                // unchanged.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // The side is chosen by type when the result arrives: 119 sets the buy point,
                    // and every other value sets the send point.
                    if (type == 119){
                        buyLocation = result.getLocation();
                        // In buy mode a buy point alone is priced at the fixed distance 2, which
                        // falls in the base tier of distancePrice.
                        if (mBuyOrSendType.equals("1")) {
                            mDistance = 2;
                            distancePrice(String.valueOf(cidOne));
                        }
                    }else {
                        sendLocation = result.getLocation();
                    }
                    // With both points known the real distance replaces mDistance and a fee
                    // request starts. In mode "1" that can follow the request above, and each
                    // response reads mDistance when it arrives.
                    if (buyLocation!= null && sendLocation != null){
                        // DistanceUtil returns metres; dividing by 1000 and rounding half up to
                        // two places turns 3456.7 m into 3.46 km.
                        BigDecimal b=new BigDecimal(DistanceUtil.getDistance(buyLocation, sendLocation)/1000);
                        mDistance =b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                        // The fee is always looked up with the buy-side city id, whichever side
                        // this result set.
                        distancePrice(String.valueOf(cidOne));
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }


        };
        // Every geocode result from this GeoCoder is now handled by the listener above.
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    /*
        获取配送费
         */
    private void distancePrice(String cityId) {
        String city;
        if (flag==1){
            city = cityId;
        } else {
            city = cityId;
        }
        // Looks up the per-kilometre rates for the given city id under a loading dialog.
        Api.getInstance().getDistancePrice(city)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DistancePriceBean>() {

                    @Override
                    public void accept(DistancePriceBean distancePriceBean) throws Exception {
                        view.dismissLoadingDialog();
                        // Success needs code "100" and at least one entry; only the first entry's
                        // rates are used.
                        if ("100".equals(distancePriceBean.getCode()) && distancePriceBean.getList().size()>0) {
                            DistancePriceBean.ListBean listBean = distancePriceBean.getList().get(0);
                            double onePrice = listBean.getTrmTwoWithinKilometers();
                            // The fee is tiered: the base price covers up to 2 km, then separate
                            // rates apply for 2 to 10 km, 10 to 30 km and beyond 30 km.
                            if (mDistance<=2){
                                view.setDistancePrice(onePrice);
                            }else if (mDistance>2&&mDistance<=10){
                                // Only the part beyond 2 km is charged at the second rate; at 6 km
                                // with a rate of 2 that is 4 × 2 = 8 on top of the base price.
                                double twoPrice = (mDistance - 2) * listBean.getTrmTwoToTenKilometers();
                                double price= onePrice+twoPrice;
                                view.setDistancePrice(price);
                            }else if (mDistance>10&&mDistance<=30){
                                // The full 8 km of the second tier plus the part beyond 10 km;
                                // with a base of 5, rates of 2 and 1.5 and a distance of 12.5 km,
                                // the fee is 5 + 16 + 3.75 = 24.75.
                                double twoPrice =  8 * listBean.getTrmTwoToTenKilometers();
                                double threePrice =( mDistance - 10) * listBean.getTrmTenToThirtyKilometers();
                                double price= onePrice+twoPrice+threePrice;
                                view.setDistancePrice(price);
                            }else {
                                // Beyond 30 km the first three tiers are charged in full: 8 km at
                                // the second rate and 20 km at the third, and the rest at the
                                // fourth rate.
                                double twoPrice =  8 * listBean.getTrmTwoToTenKilometers();
                                double threePrice = 20 * listBean.getTrmTenToThirtyKilometers();
                                double fourPrice =( mDistance - 30) *listBean.getTrmThirtyAboveKilometers();
                                double price= onePrice+twoPrice+threePrice+fourPrice;
                                view.setDistancePrice(price);
                            }
                        } else {
                            // A missing rate clears both sides, including ids, texts and points,
                            // so confirm will refuse the order until addresses are chosen again.
                            pidOne = null;
                            cidOne = null;
                            oidOne = null;
                            buyLocation = null;
                            startAddress ="";
                            buyLocation = null;
                            pidTwo = -1;
                            cidTwo = -1;
                            oidTwo = -1;
                            sendLocation = null;
                            endAddress ="";
                            sendLocation=null;
                            // The view is told with the current type so it can react for the side
                            // that was being set.
                            view.distanceFail(type);
                            // Thrown after the reset so the error consumer closes the dialog and
                            // reports the server message.
                            throw new ApiException(distancePriceBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }
}
