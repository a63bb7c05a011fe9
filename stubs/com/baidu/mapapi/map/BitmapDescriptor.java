// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. An icon, kept as its drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
