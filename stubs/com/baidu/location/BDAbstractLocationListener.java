// Plain stand-in for the Baidu Location SDK (not served by any registry; a location fix comes from
// a device that is not rebuilt here). Written from the app's calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
