// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. Keeps one android.location.Geocoder for the
// application, which the stand-in's searches (and com.baidu.location.LocationClient) hand on to.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SDKInitializer {
    private static Context context;
    private static Geocoder geocoder;

    /** A second call for the same application keeps the Geocoder. */
    public static void initialize(Context context) {
        Context application = context.getApplicationContext();
        if (application != SDKInitializer.context) {
            SDKInitializer.context = application;
            geocoder = new Geocoder(application, Locale.getDefault());
        }
    }

    /**
     * The Geocoder every search hands on to, so a run under Robolectric sets all answers on it
     * (ShadowGeocoder.setFromLocation). Like the real SDK, it needs initialize() first.
     */
    public static Geocoder geocoder() {
        if (geocoder == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) was not called");
        }
        return geocoder;
    }

    /** Told the places found for a name, or null when the lookup failed. */
    public interface PlacesAnswer {
        void found(List<Address> places);
    }

    /**
     * Looks a place name up (through the Geocoder's listener form from Android 13) and answers on
     * the main thread.
     */
    public static void findPlaces(String name, int maxResults, final PlacesAnswer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder().getFromLocationName(name, maxResults, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> places) {
                    main.post(() -> answer.found(places));
                }

                @Override
                public void onError(String message) {
                    main.post(() -> answer.found(null));
                }
            });
            return;
        }
        try {
            final List<Address> places = geocoder().getFromLocationName(name, maxResults);
            main.post(() -> answer.found(places));
        } catch (IOException e) {
            main.post(() -> answer.found(null));
        }
    }
}
