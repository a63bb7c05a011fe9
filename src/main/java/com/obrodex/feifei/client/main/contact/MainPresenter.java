/*
 * Drives the main map screen from the view's calls. Permission requests through RxPermissions gate
 * locating, phoning and the IM login. A Baidu LocationClient, created on first use, reports fixes.
 * One GeoCoder, also created on first use, answers both city-to-position and position-to-city
 * lookups. Server calls go through request(), which runs them on io, delivers on the main thread
 * and registers each subscription with the base class. The member's data and the system settings
 * are written to shared preferences for other screens, and detach releases the SDK objects before
 * the base detach.
 */
package com.obrodex.feifei.client.main.contact;

import android.Manifest;
import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.main.bean.RunManBean;
import com.obrodex.feifei.client.main.bean.SystemInfoBean;
import com.obrodex.feifei.client.user.bean.UserDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen's presenter. The view is MainActivity, so it is cast to Activity for permission
 * requests (its getContext() is the application context).
 */
public class MainPresenter extends BasePresenterImpl<MainContact.View> implements MainContact.Presenter {

    /** The id of the app's one system-settings record. */
    private static final String SYSTEM_SETTINGS_ID = "1";

    /**
     * Created on the first granted location request and reused after that; stopped in detach.
     */
    private LocationClient locationClient;
    /**
     * Created by geoCoder() on first use and shared by both lookups, so its single listener
     * handles both kinds of result.
     */
    private GeoCoder geoCoder;
    /** The city whose position was asked for last; used when it cannot be found on the map. */
    private String wantedCity;

    public MainPresenter(MainContact.View view) {
        super(view);
    }

    @Override
    public void requestPermission() {
        // Both location permissions come back as one Boolean, which is true only when both are
        // granted.
        addDisposable(new RxPermissions((Activity) view)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            locate();
                        } else {
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                            // The view is told of the failure, so it does not wait for a fix that
                            // cannot come.
                            view.locationFail();
                        }
                    }
                }));
    }

    /** One fix per call; the view reads the address and street number, so both are asked for. */
    private void locate() {
        if (locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            // bd09ll is Baidu's latitude/longitude system, the one the Baidu map draws in, so
            // fixes need no conversion before they go on the map.
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            // Uses the application context, which outlives the activity that asked for the fix.
            locationClient = new LocationClient(((Activity) view).getApplicationContext());
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The view may be gone when a fix arrives; the fix is then dropped.
                    if (view == null) {
                        return;
                    }
                    // Only GPS and network fixes count. Any other type, and any fix missing its
                    // city, address or street number, ends in locationFail.
                    boolean located = location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation;
                    if (located && location.getCity() != null && location.getAddrStr() != null
                            && location.getStreetNumber() != null) {
                        view.location(location);
                    } else {
                        view.locationFail();
                    }
                }
            });
        }
        // A client that is already started only needs another request; on the first call it is
        // started instead.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    @Override
    public void callPermission() {
        addDisposable(new RxPermissions((Activity) view).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            view.call();
                        } else {
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                        }
                    }
                }));
    }

    @Override
    public void requestTimPermission() {
        // One answer for both: true only when both are granted.
        addDisposable(new RxPermissions((Activity) view)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            view.loginTim();
                        } else {
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                        }
                    }
                }));
    }

    private GeoCoder geoCoder() {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    if (view == null) {
                        return;
                    }
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        view.currentLatLng(result.getLocation());
                    } else {
                        // The map stays where it is, but the chosen city still decides what can be ordered.
                        ToastUtils.showShortToast("地图上未找到" + wantedCity);
                        view.currentCity(wantedCity);
                    }
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Without a city at this point the label keeps the last one.
                    if (view != null && result.error == SearchResult.ERRORNO.NO_ERROR
                            && result.getAddressDetail().city != null) {
                        view.currentCity(result.getAddressDetail().city);
                    }
                }
            });
        }
        return geoCoder;
    }

    @Override
    public void getCityByLatLng(LatLng target) {
        // The answer comes to onGetReverseGeoCodeResult in the listener, not here.
        geoCoder().reverseGeoCode(new ReverseGeoCodeOption().location(target));
    }

    @Override
    public void getLatLngByCity(String city) {
        // Stored before the lookup because the listener's failure path reads it. A newer call
        // overwrites it, so a late failure names the newer city.
        wantedCity = city;
        // The city name serves as both the city and the address, so the lookup targets the city
        // itself.
        geoCoder().geocode(new GeoCodeOption().city(city).address(city));
    }

    /** Subscribes on io, answers on the main thread, and is cancelled when the view goes. */
    private <T> void request(Observable<T> observable, Consumer<T> onReply, Consumer<Throwable> onError) {
        // subscribeOn puts the request on io, and doOnSubscribe hands the Disposable to
        // addDisposable before any reply can arrive.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onReply, onError);
    }

    /** Shows and logs the error. */
    private final Consumer<Throwable> showError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Non-100 replies thrown as ApiException by the reply consumers also end here, after
            // handleException turns them into a message.
            LogUtils.e(ExceptionHelper.handleException(throwable));
        }
    };

    @Override
    public void getRunManLocation(LatLng target) {
        // Coordinates are sent as decimal strings, e.g. 30.27 becomes "30.27".
        request(Api.getInstance().runManList(String.valueOf(target.latitude), String.valueOf(target.longitude)),
                new Consumer<RunManBean>() {
                    @Override
                    public void accept(RunManBean runManBean) throws Exception {
                        // Throwing inside the consumer routes a non-100 reply to showError, so
                        // runManList only receives the list of a successful reply.
                        if (!"100".equals(runManBean.getCode())) {
                            throw new ApiException(runManBean.getMessage());
                        }
                        view.runManList(runManBean.getList());
                    }
                }, showError);
    }

    @Override
    public void currentCityIsOpen(String city) {
        // Any code but 100 means the city is not open; the taps on the panel say so.
        request(Api.getInstance().currentCityIsOpen(city), new Consumer<BaseJsonBean>() {
            @Override
            public void accept(BaseJsonBean baseJsonBean) throws Exception {
                // Code "100" gives true; any other code, including null, gives false.
                view.theCityOpen("100".equals(baseJsonBean.getCode()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request also counts as closed, so the panel is never left open on an
                // unanswered check.
                view.theCityOpen(false);
                LogUtils.e(ExceptionHelper.handleException(throwable));
            }
        });
    }

    /** Refreshes what the drawer shows of the member. A logged-out user (id "-1") has nothing to refresh. */
    @Override
    public void getUserInfo() {
        // The id is read on each call, so logging in or out between calls is picked up.
        String memberId = view.getTmiId();
        if ("-1".equals(memberId)) {
            return;
        }
        request(Api.getInstance().userDetail(memberId), new Consumer<UserDetailBean>() {
            @Override
            public void accept(UserDetailBean userDetailBean) throws Exception {
                if (!"100".equals(userDetailBean.getCode())) {
                    throw new ApiException(userDetailBean.getMessage());
                }
                UserDetailBean.ListBean member = userDetailBean.getList();
                // The same keys and value kinds as the login saves them.
                SharePreUtils.put(view.getContext(), "tmiNickName", member.getTmi_nick_name());
                SharePreUtils.put(view.getContext(), "tmiHeadPortrait", member.getTmi_head_portrait());
                SharePreUtils.put(view.getContext(), "tmiLoginUser", member.getTmi_login_user());
                SharePreUtils.put(view.getContext(), "tmiCreditIntegral", member.getTmi_credit_integral());
                SharePreUtils.putInt(view.getContext(), "tmiGrade", member.getTmi_grade());
                SharePreUtils.putInt(view.getContext(), "couponsCounts", userDetailBean.getCouponsCounts());
                view.success();
            }
        }, showError);
    }

    /** Keeps the overtime fee that a cancellation may charge (read as a String by the cancel screen). */
    @Override
    public void getSystemInfo() {
        request(Api.getInstance().systemInfo(SYSTEM_SETTINGS_ID), new Consumer<SystemInfoBean>() {
            @Override
            public void accept(SystemInfoBean systemInfoBean) throws Exception {
                if (!"100".equals(systemInfoBean.getCode())) {
                    throw new ApiException(systemInfoBean.getMessage());
                }
                // String.valueOf turns the fee into text, because the cancel screen reads it as a
                // String.
                SharePreUtils.putString(view.getContext(), "tsOvertimeMoney",
                        String.valueOf(systemInfoBean.getDetail().getTsOvertimeMoney()));
                // The customer-service phone is saved alongside the fee; this reply calls nothing
                // on the view.
                SharePreUtils.putString(view.getContext(), "customerPhone",
                        systemInfoBean.getDetail().getTsCustomerPhone());
            }
        }, showError);
    }

    @Override
    public void detach() {
        // Either may still be null if locating or a lookup never ran.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // The base detach runs only after the Baidu objects have been released.
        super.detach();
    }
}
