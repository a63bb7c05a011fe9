// Plain stand-in for the Tencent TLS account SDK (not served by any registry; an account service
// that is not rebuilt here). Written from the app's calls. The account a TLS request was for.
package tencent.tls.platform;

public class TLSUserInfo {
    public final String identifier;

    public TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
