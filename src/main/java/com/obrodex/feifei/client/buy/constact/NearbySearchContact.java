/*
 * Pairs a view and a presenter for a nearby place search through Baidu Maps. The view supplies the
 * PoiSearch object, a centre latitude and longitude, an int distance and a keyword. It takes
 * results either as a fresh set with a total count or as appended rows, and it gets loading,
 * refresh and load-more completion calls. The presenter only sets a listener and fetches by an int
 * type.
 */
package com.obrodex.feifei.client.buy.constact;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

import java.util.List;

public interface NearbySearchContact {

    interface View extends BaseView {
        void setData(List<PoiInfo> poiInfos, int totalPoiNum);

        PoiSearch getPoiSearch();

        double getLatitude();

        double getLongitude();

        int getDistance();

        String getKeyword();

        void addData(List<PoiInfo> poiInfos);

        void clearData();

        void myShowLoadingDialog(String hint);

        void myDismissLoadingDialog();

        void refreshComplete();

        void loadMoreComplete();
    }

    interface Presenter extends BasePresenter {
        void setListenetr();

        void getData(int type);

    }
}
