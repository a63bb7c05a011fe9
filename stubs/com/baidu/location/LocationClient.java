// Plain stand-in for the Baidu Location SDK (not served by any registry; a location fix comes from
// a device that is not rebuilt here). Written from the app's calls. Hands on to Android's own
// services: the position is LocationManager's last known GPS location, else its last known network
// location; the address (when asked for with setIsNeedAddress) is the first result of the map SDK's
// Geocoder (com.baidu.mapapi.SDKInitializer.geocoder()) for it. Each start() or requestLocation()
// gives one fix to the listeners later on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Returns 0 when a fix was asked for, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation fix = locate();
        handler.post(() -> {
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
        return 0;
    }

    private BDLocation locate() {
        BDLocation fix = new BDLocation();
        Location position = lastKnown(LocationManager.GPS_PROVIDER);
        int type = BDLocation.TypeGpsLocation;
        if (position == null) {
            position = lastKnown(LocationManager.NETWORK_PROVIDER);
            type = BDLocation.TypeNetWorkLocation;
        }
        if (position == null) {
            return fix;
        }
        fix.locType = type;
        fix.latitude = position.getLatitude();
        fix.longitude = position.getLongitude();
        fix.radius = position.getAccuracy();
        if (option.isNeedAddress) {
            try {
                List<Address> found = SDKInitializer.geocoder()
                        .getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    fix.city = address.getLocality();
                    fix.addrStr = address.getAddressLine(0);
                    String number = address.getSubThoroughfare();
                    fix.streetNumber = number == null ? "" : number;
                }
            } catch (IOException e) {
                // No address: the fix keeps its position only.
            }
        }
        return fix;
    }

    private Location lastKnown(String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
