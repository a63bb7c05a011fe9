// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. A status for BaiduMap to move to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
