package com.obrodex.feifei.client.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

/**
 * The device's own position through LocationManager (GPS preferred, else the network). Asking for
 * it also listens for newer positions until the listener is removed.
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final LocationManager locationManager;
    private Location location;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // The position itself is all this class keeps.
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Positions from it arrive through onLocationChanged.
        }

        @Override
        public void onProviderDisabled(String provider) {
            // The last position stays the best one known.
        }
    };

    private LocationUtils(Context context) {
        // The application context, as the one instance outlives the screen that first asks.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * The newest position known, or null when there is none, no provider is on or the location
     * permission is missing.
     */
    public Location showLocation() {
        List<String> providers = locationManager.getProviders(true);
        String provider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return null;
        }
        try {
            locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                location = last;
            }
        } catch (SecurityException e) {
            return null;
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(locationListener);
    }
}
