// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. No friends or groups are kept, so there is
// nothing to clear.
package com.tencent.qcloud.ui.model;

public class GroupInfo {
    private static final GroupInfo instance = new GroupInfo();

    public static GroupInfo getInstance() {
        return instance;
    }

    public void clear() {
    }
}
