// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. The account service side (accounts with their
// passwords, and the signature issued at each account's last password login) is kept in memory;
// this device's side (the last identifier and the signatures it holds) is kept in the app's
// preferences, set up by TlsBusiness.init. Register and password login answer through their
// listeners later on the main thread; a taken account, an unknown account or a wrong password gets
// the Fail callback.
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

public class TLSService {
    public static final int ERROR_FAILED = -1;
    private static final TLSService instance = new TLSService();
    private static final String LAST_IDENTIFIER = "last_identifier";
    private static final String SIG_PREFIX = "sig_";
    private static int lastErrno;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> issuedSigs = new HashMap<>();
    private SharedPreferences device;

    public static TLSService getInstance() {
        return instance;
    }

    public static void setLastErrno(int errno) {
        lastErrno = errno;
    }

    void init(Context context) {
        device = context.getApplicationContext()
                .getSharedPreferences("tls_stand_in", Context.MODE_PRIVATE);
    }

    public String getLastUserIdentifier() {
        return device == null ? null : device.getString(LAST_IDENTIFIER, null);
    }

    public String getUserSig(String identifier) {
        if (device == null || identifier == null) {
            return null;
        }
        return device.getString(SIG_PREFIX + identifier, null);
    }

    /** True unless this device holds the signature the service last issued for the identifier. */
    public boolean needLogin(String identifier) {
        String sig = getUserSig(identifier);
        return sig == null || !sig.equals(issuedSigs.get(identifier));
    }

    public int TLSStrAccReg(final String account, String password, final TLSStrAccRegListener listener) {
        final boolean created = account != null && !passwords.containsKey(account);
        if (created) {
            passwords.put(account, password);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (created) {
                listener.OnStrAccRegSuccess(new TLSUserInfo(account));
            } else {
                listener.OnStrAccRegFail(new TLSErrInfo(ERROR_FAILED, "账号已存在"));
            }
        });
        return 0;
    }

    public int TLSPwdLogin(final String account, String password, final TLSPwdLoginListener listener) {
        final boolean known = passwords.containsKey(account);
        final boolean right = known && password != null && password.equals(passwords.get(account));
        if (right) {
            String sig = UUID.randomUUID().toString();
            issuedSigs.put(account, sig);
            device.edit().putString(LAST_IDENTIFIER, account)
                    .putString(SIG_PREFIX + account, sig).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (right) {
                listener.OnPwdLoginSuccess(new TLSUserInfo(account));
            } else {
                listener.OnPwdLoginFail(new TLSErrInfo(ERROR_FAILED, known ? "密码错误" : "账号不存在"));
            }
        });
        return 0;
    }

    /** This device forgets the identifier's signature, so it must log in with the password again. */
    void logout(String identifier) {
        if (device != null && identifier != null) {
            device.edit().remove(SIG_PREFIX + identifier).apply();
        }
    }
}
