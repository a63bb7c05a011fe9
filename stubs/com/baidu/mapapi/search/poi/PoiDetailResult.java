// Plain stand-in for the Baidu Map SDK search (not served by any registry; a service that is not
// rebuilt here). Written from the app's calls. The app only names this type.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
