// Plain stand-in for the Baidu Map SDK search (not served by any registry; a service that is not
// rebuilt here). Written from the app's calls. Hands each request on to Android's own
// android.location.Geocoder (SDKInitializer.geocoder()) and gives the result, later on the main
// thread as the real SDK answers, to the listener set when the request was made.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Looks the address up within the city (put in front unless the address names it). */
    public boolean geocode(GeoCodeOption option) {
        if (option.city == null || option.address == null) {
            throw new IllegalArgumentException("city and address must be set");
        }
        final OnGetGeoCoderResultListener target = listener;
        String query = option.address.contains(option.city)
                ? option.address : option.city + option.address;
        SDKInitializer.findPlaces(query, 1, places -> {
            GeoCodeResult result = new GeoCodeResult();
            if (places == null) {
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            } else if (places.isEmpty() || !places.get(0).hasLatitude()
                    || !places.get(0).hasLongitude()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.location = new LatLng(places.get(0).getLatitude(), places.get(0).getLongitude());
            }
            if (target != null) {
                target.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        try {
            List<Address> found = SDKInitializer.geocoder()
                    .getFromLocation(option.location.latitude, option.location.longitude, 1);
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                Address address = found.get(0);
                result.address = address.getAddressLine(0);
                result.addressDetail.province = address.getAdminArea();
                result.addressDetail.city = address.getLocality();
                result.addressDetail.district = address.getSubLocality();
                result.addressDetail.street = address.getThoroughfare();
                result.addressDetail.streetNumber = address.getSubThoroughfare();
            }
        } catch (IOException e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        final OnGetGeoCoderResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Drops the listener; answers to requests already made still arrive. */
    public void destroy() {
        listener = null;
    }
}
