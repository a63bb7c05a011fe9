// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls.
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

public class TlsBusiness {

    public static void init(Context context) {
        TLSService.getInstance().init(context);
    }

    public static void logout(String identifier) {
        TLSService.getInstance().logout(identifier);
    }
}
