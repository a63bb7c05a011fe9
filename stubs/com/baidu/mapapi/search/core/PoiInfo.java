// Plain stand-in for the Baidu Map SDK search (not served by any registry; a service that is not
// rebuilt here). Written from the app's calls. One place found by PoiSearch.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
