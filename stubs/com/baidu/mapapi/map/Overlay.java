// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. Anything added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
