// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The stand-in has nothing to set up.
package com.tencent.qcloud.ui;

import android.content.Context;

public class MyApplication {

    public static void init(Context context) {
    }
}
