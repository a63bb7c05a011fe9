// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. A marker on the map with its position and extra
// Bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final Bundle extraInfo;
    final BitmapDescriptor icon;

    Marker(LatLng position, Bundle extraInfo, BitmapDescriptor icon) {
        this.position = position;
        this.extraInfo = extraInfo;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
