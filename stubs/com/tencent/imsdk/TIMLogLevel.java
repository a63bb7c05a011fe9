// Plain stand-in for the Tencent IM SDK (not served by any registry; an IM service that is not
// rebuilt here). Written from the app's calls. The stand-in writes no log.
package com.tencent.imsdk;

public enum TIMLogLevel { DEBUG }
