// Plain stand-in for the Tencent TLS account SDK (not served by any registry; an account service
// that is not rebuilt here). Written from the app's calls. The stand-in never times out, so only
// success and failure are called.
package tencent.tls.platform;

public interface TLSStrAccRegListener {
    void OnStrAccRegSuccess(TLSUserInfo userInfo);

    void OnStrAccRegFail(TLSErrInfo errInfo);

    void OnStrAccRegTimeout(TLSErrInfo errInfo);
}
