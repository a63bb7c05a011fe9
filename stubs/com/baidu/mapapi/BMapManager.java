// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. The app only declares a field of this type.
package com.baidu.mapapi;

public class BMapManager {
}
