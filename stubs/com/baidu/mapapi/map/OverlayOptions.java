// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. What BaiduMap.addOverlay takes; the app adds markers
// only.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Marker toMarker();
}
