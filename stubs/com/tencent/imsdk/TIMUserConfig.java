// Plain stand-in for the Tencent IM SDK (not served by any registry; an IM service that is not
// rebuilt here). Written from the app's calls. The stand-in has no connection or session events to
// report, so the listeners are not kept.
package com.tencent.imsdk;

public class TIMUserConfig {

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        return this;
    }
}
