// Plain stand-in for the Tencent IM SDK (not served by any registry; an IM service that is not
// rebuilt here). Written from the app's calls. The stand-in has no connection, so this is never
// called.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
