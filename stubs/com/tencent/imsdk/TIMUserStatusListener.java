// Plain stand-in for the Tencent IM SDK (not served by any registry; an IM service that is not
// rebuilt here). Written from the app's calls. The stand-in never forces a user off, so this is
// never called.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
