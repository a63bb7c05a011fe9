/*
 * Runs paged nearby keyword searches through the Baidu map PoiSearch and feeds the results into a
 * list view. setListenetr must be called first: it takes the PoiSearch from the view and installs
 * the result listener, and without it getData would fail on a null search object. getData records
 * the request kind and page in fields, and the listener reads those fields when results arrive.
 * detach destroys the search object.
 */
package com.obrodex.feifei.client.buy.presenter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.feifei.client.buy.constact.NearbySearchContact;

public class NearbySearchPresenter extends BasePresenterImpl<NearbySearchContact.View>
        implements NearbySearchContact.Presenter {

    private PoiSearch mPoiSearch;
    /**
     * Zero-based page number sent to the search. Refresh requests reset it and load-more advances
     * it.
     */
    private int page = 0;
    /**
     * The kind of the latest getData call: 101 and 103 replace the list, and 102 appends to it.
     * The listener uses whatever value is current when results arrive.
     */
    private int type = 0;

    public NearbySearchPresenter(NearbySearchContact.View view) {
        super(view);
    }

    @Override
    public void setListenetr() {

        mPoiSearch = view.getPoiSearch();
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The dialog shown by getData closes once the results are back.
                if (view != null) view.dismissLoadingDialog();
                // Results count as present only when the POI list is non-null and non-empty.
                // Anything else takes the empty branch.
                if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {

                    // Case 101 falls through to 103, so both rebuild the list from scratch and
                    // report a finished refresh.
                    switch (type) {
                        case 101:
                            // 获取POI检索结果
                        case 103:
                            if (view != null) {
                                view.clearData();
                                view.setData(poiResult.getAllPoi(), poiResult.getTotalPoiNum());
                                view.refreshComplete();

                            }
                            break;
                        case 102:
                            // 加载更多
                            if (view != null) {
                                view.addData(poiResult.getAllPoi());
                                view.loadMoreComplete();
                            }
                            break;
                    }
                } else {
                    switch (type) {
                        case 101:
                            // 获取POI检索结果
                        case 103:
                            if (view != null) {
                                view.clearData();
                                view.refreshComplete();
                            }
                            break;
                        // For example, page 2 is loaded, load-more asks for page 3, nothing comes
                        // back, and page returns to 2.
                        case 102:
                            // 加载更多
                            page--; // the page is asked again next time
                            if (view != null) {
                                view.loadMoreComplete();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

    }

    @Override
    public void getData(int type) {
        view.myShowLoadingDialog("正在搜索");
        this.type = type;
        // Any other type leaves page unchanged, and the listener then only dismisses the dialog.
        switch (type) {
            case 101:
                page = 0;
                break;
            case 102:
                // A load-more that returns nothing steps page back in the listener.
                page++;
                break;
            case 103:
                page = 0;
                break;
        }
        // Results are sorted nearest first, within the view's radius around its coordinates.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(view.getKeyword())
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(new LatLng(view.getLatitude(), view.getLongitude()))
                .radius(view.getDistance())// 检索半径，单位是米
                .pageNum(page));
    }

    @Override
    public void detach() {
        super.detach();
        // Destroys the search object after the base detach, so the presenter must not search again
        // afterwards.
        mPoiSearch.destroy();
    }
}
