// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The stand-in delivers no events; init hands the
// config back.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class GroupEvent {
    private static final GroupEvent instance = new GroupEvent();

    public static GroupEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
