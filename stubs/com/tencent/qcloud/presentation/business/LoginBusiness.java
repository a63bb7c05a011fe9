// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The IM login succeeds when the signature is the
// one the TLS service (TLSService) issued for the identifier at its last password login; the
// callback, which may be null, is told later on the main thread.
package com.tencent.qcloud.presentation.business;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.tlslibrary.service.TLSService;

public class LoginBusiness {
    public static final int ERROR_INVALID_SIG = -1;

    public static void loginIm(String identifier, String userSig, final TIMCallBack callBack) {
        TLSService tls = TLSService.getInstance();
        final boolean valid = userSig != null && userSig.equals(tls.getUserSig(identifier))
                && !tls.needLogin(identifier);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null && valid) {
                callBack.onSuccess();
            } else if (callBack != null) {
                callBack.onError(ERROR_INVALID_SIG, "userSig is not valid for " + identifier);
            }
        });
    }
}
