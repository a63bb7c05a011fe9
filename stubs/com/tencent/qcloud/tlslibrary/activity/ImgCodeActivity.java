// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The stand-in TLS service never asks for a
// picture code, so this screen is never started and has no picture to show.
package com.tencent.qcloud.tlslibrary.activity;

import android.app.Activity;

public class ImgCodeActivity extends Activity {

    public static void fillImageview(byte[] picData) {
    }
}
