// Plain stand-in for the Baidu Location SDK (not served by any registry; a location fix comes from
// a device that is not rebuilt here). Written from the app's calls. A fix as LocationClient gives
// it. Without a position the location type is TypeCriteriaException, latitude and longitude are
// 4.9E-324 (Double.MIN_VALUE) and the address fields are null.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    String city;
    String addrStr;
    String streetNumber;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
