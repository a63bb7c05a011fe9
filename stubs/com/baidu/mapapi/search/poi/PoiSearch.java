// Plain stand-in for the Baidu Map SDK search (not served by any registry; a service that is not
// rebuilt here). Written from the app's calls. Hands a nearby search on to Android's own
// android.location.Geocoder (SDKInitializer.findPlaces with the keyword), keeps the places within
// the radius, sorts them near to far, and gives the asked page of PAGE_SIZE, later on the main
// thread, to the listener set when the search was made.
package com.baidu.mapapi.search.poi;

import android.location.Address;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private static final int MAX_RESULTS = 50;

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        SDKInitializer.findPlaces(option.keyword, MAX_RESULTS, found -> {
            PoiResult result = new PoiResult();
            List<PoiInfo> places = new ArrayList<>();
            for (Address address : found == null ? Collections.<Address>emptyList() : found) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    PoiInfo place = new PoiInfo();
                    place.name = address.getFeatureName();
                    place.address = address.getAddressLine(0);
                    place.location = new LatLng(address.getLatitude(), address.getLongitude());
                    if (DistanceUtil.getDistance(option.location, place.location) <= option.radius) {
                        places.add(place);
                    }
                }
            }
            if (option.sortType == PoiSortType.distance_from_near_to_far) {
                Collections.sort(places, (one, other) -> Double.compare(
                        DistanceUtil.getDistance(option.location, one.location),
                        DistanceUtil.getDistance(option.location, other.location)));
            }
            int from = Math.min(option.pageNum * PAGE_SIZE, places.size());
            int to = Math.min(from + PAGE_SIZE, places.size());
            result.allPoi = new ArrayList<>(places.subList(from, to));
            result.totalPoiNum = places.size();
            if (found == null) {
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            } else if (result.allPoi.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            if (target != null) {
                target.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Drops the listener; answers to searches already made still arrive. */
    public void destroy() {
        listener = null;
    }
}
