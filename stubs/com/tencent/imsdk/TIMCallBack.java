// Plain stand-in for the Tencent IM SDK (not served by any registry; an IM service that is not
// rebuilt here). Written from the app's calls.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
