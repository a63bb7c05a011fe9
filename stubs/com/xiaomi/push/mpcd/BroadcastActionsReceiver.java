// Plain stand-in for the Xiaomi MiPush SDK (not served by any registry; a push service that is not
// rebuilt here). Written from the app's calls. The base class the screens' own receivers extend; it
// handles nothing itself.
package com.xiaomi.push.mpcd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastActionsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
