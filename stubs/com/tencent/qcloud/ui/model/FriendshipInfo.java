// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. No friends or groups are kept, so there is
// nothing to clear.
package com.tencent.qcloud.ui.model;

public class FriendshipInfo {
    private static final FriendshipInfo instance = new FriendshipInfo();

    public static FriendshipInfo getInstance() {
        return instance;
    }

    public void clear() {
    }
}
