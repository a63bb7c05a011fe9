// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The stand-in shows no message notifications.
package com.tencent.qcloud.ui.utils;

public class PushUtil {
    private static final PushUtil instance = new PushUtil();

    public static PushUtil getInstance() {
        return instance;
    }
}
