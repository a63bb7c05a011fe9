// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The stand-in delivers no events; init hands the
// config back.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class MessageEvent {
    private static final MessageEvent instance = new MessageEvent();

    public static MessageEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    /** No messages are kept, so there is nothing to clear. */
    public void clear() {
    }
}
