// Plain stand-in for the Tencent TLS account SDK (not served by any registry; an account service
// that is not rebuilt here). Written from the app's calls. Why a TLS request failed.
package tencent.tls.platform;

public class TLSErrInfo {
    public final int ErrCode;
    public final String Msg;

    public TLSErrInfo(int errCode, String msg) {
        ErrCode = errCode;
        Msg = msg;
    }

    @Override
    public String toString() {
        return ErrCode + " " + Msg;
    }
}
