// Plain stand-in for the Baidu Map SDK search (not served by any registry; a service that is not
// rebuilt here). Written from the app's calls.
package com.baidu.mapapi.search.poi;

public enum PoiSortType { distance_from_near_to_far }
