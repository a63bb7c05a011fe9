package com.obrodex.feifei.client.main.contact;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.main.bean.RunManBean;

import java.util.List;

/**
 * The main map screen: locating, the city at the map centre and whether it is open, the runners
 * nearby, the member's data, calls and chat.
 */
public interface MainContact {

    interface View extends BaseView {
        /** Both IM permissions are granted: log in to chat. */
        void loginTim();

        /** A fix with its address. */
        void location(BDLocation location);

        /** No fix (no permission, no position or no address). */
        void locationFail();

        /** The city at the map centre. */
        void currentCity(String city);

        /** Where the chosen city lies. */
        void currentLatLng(LatLng target);

        void theCityOpen(boolean isOpen);

        /** CALL_PHONE is granted. */
        void call();

        void runManList(List<RunManBean.ListBean> list);

        /** The logged-in member's id, "-1" when logged out. */
        String getTmiId();

        /** The member's data and coupon count are saved. */
        void success();

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        /** Asks for the location permissions, then locates. */
        void requestPermission();

        void callPermission();

        void requestTimPermission();

        void getCityByLatLng(LatLng target);

        void getRunManLocation(LatLng target);

        void currentCityIsOpen(String city);

        void getLatLngByCity(String city);

        void getUserInfo();

        void getSystemInfo();
    }
}
