// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. Shows a failed TLS request's message as a toast.
package com.tencent.qcloud.tlslibrary.helper;

import android.app.Activity;
import android.widget.Toast;

import tencent.tls.platform.TLSErrInfo;

public class Util {

    public static void notOK(Activity activity, TLSErrInfo errInfo) {
        Toast.makeText(activity, errInfo.Msg, Toast.LENGTH_SHORT).show();
    }
}
