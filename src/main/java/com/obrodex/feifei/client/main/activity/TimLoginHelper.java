/*
 * Logs a user into the IM service through TLS and then opens the home screen. getInstance shares
 * one helper and rebinds it to the calling activity. init() clears notifications, starts the IM
 * SDK with a log level read from preferences, and copies the last TLS identifier and signature
 * into UserInfo. login() either reuses that restored session or runs a TLS password login, whose
 * success refreshes UserInfo before navToHome builds the user config and calls loginIm. The IM
 * callback reports to the LoginListener, retries a refused restored session once with the
 * password, and on success starts HomeActivity with the identify set by conversation().
 */
package com.obrodex.feifei.client.main.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.feifei.client.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.tlslibrary.activity.ImgCodeActivity;
import com.tencent.qcloud.tlslibrary.helper.Util;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.tencent.qcloud.ui.HomeActivity;
import com.tencent.qcloud.ui.MyApplication;
import com.tencent.qcloud.ui.model.UserInfo;
import com.tencent.qcloud.ui.utils.PushUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * One instance is shared through a static field, and its activity field changes on every
 * getInstance call. Callbacks that are still pending therefore show toasts and start screens on
 * whichever activity was passed last.
 */
public class TimLoginHelper {

    /**
     * Created lazily by getInstance and never reset, so the stored credentials, identify and
     * listener persist between logins.
     */
    private static TimLoginHelper loginHelper;

    private Activity activity;
    /**
     * identify is set only by conversation() and is not cleared after a login, so it carries over
     * to later HomeActivity launches.
     */
    private String username, password, identify;
    /**
     * Replaced on each public login() call; the IM callback and the TLS failure callbacks read
     * whichever listener was set last.
     */
    private LoginListener loginListener;
    /** Whether this login() has already sent the password, so an IM error is not retried again. */
    private boolean passwordTried;

    /**
     * 获取单例，首次调用时初始化
     */
    public static TimLoginHelper getInstance (Activity activity){
        // Only the first call initialises MyApplication. Every call keeps the activity passed in,
        // so toasts, dialogs and navigation go through the caller's screen.
        if (loginHelper == null){
            MyApplication.init(APP.getMyApplication());
            // Built with the public constructor; the private no-argument one is not used here.
            loginHelper = new TimLoginHelper(activity);
        }
        loginHelper.activity = activity;
        return loginHelper;
    }

    private TimLoginHelper() {
    }

    /**
     * 初始化
     */
    public TimLoginHelper(Activity activity) {
        // Creating the helper this way skips the shared instance and the MyApplication.init call
        // made in getInstance.
        this.activity = activity;
    }

    /**
     * Returns this so calls can chain, for example getInstance(a).init().login(...). login() reads
     * the UserInfo id and signature filled here, so init() comes before login().
     */
    public TimLoginHelper init(){
        clearNotification();

        SharedPreferences pref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The level is stored as an enum ordinal under "loglvl" in the "data" preferences, and
        // DEBUG's ordinal is used when nothing is stored.
        int loglvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        // Application context is passed so the SDK does not hold on to the short-lived activity.
        InitBusiness.start(activity.getApplicationContext(), loglvl);
        TlsBusiness.init(activity.getApplicationContext());
        String id    = TLSService.getInstance().getLastUserIdentifier();
        // isUserLogin treats a null id here as no session, so the password path is taken.
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(id));
        return this;
    }

    public void login (String username, String password, LoginListener loginListener) {
        // The credentials are kept because the IM error callback retries the password login with
        // them once.
        this.username = username;
        this.password = password;
        this.loginListener = loginListener;
        // Reset on each call so every login() gets exactly one password attempt after a refused
        // restored session.
        passwordTried = false;

        // If the restored TLS session is this account's and still usable, no password is sent and
        // the IM login starts at once.
        if (isUserLogin() && username.equals(UserInfo.getInstance().getId())) {
            // The saved password is not sent here; it is used only if the IM callback later
            // reports an error.
            navToHome();
        } else {
            // Calls the private two-argument overload, which sets passwordTried before sending.
            login(username, password);
        }
    }

    /**
     * Only creates the TLS account and reports true or false; it does not log in, and a null
     * listener is allowed.
     */
    public void register(String username, String password, LoginListener registerListener) {
        TLSService tlsService = TLSService.getInstance();
        tlsService.TLSStrAccReg(username, password, new TLSStrAccRegListener() {
            @Override
            public void OnStrAccRegSuccess(TLSUserInfo tlsUserInfo) {
                if (registerListener != null) {
                    registerListener.status(true);
                }
            }

            @Override
            public void OnStrAccRegFail(TLSErrInfo tlsErrInfo) {
                if (registerListener != null) {
                    registerListener.status(false);
                }
                // Failure and timeout both report false; only the log text tells them apart.
                LogUtils.e("Tim账号注册失败（RegFail）：" + tlsErrInfo);
            }

            @Override
            public void OnStrAccRegTimeout(TLSErrInfo tlsErrInfo) {
                if (registerListener != null) {
                    registerListener.status(false);
                }
                LogUtils.e("Tim账号注册失败（Timeout）：" + tlsErrInfo);
            }
        });
    }

    /**
     * A password of its own for a new IM account, up to 16 random letters and digits, so that
     * neither the login password nor one shared by all accounts becomes the IM password.
     */
    public static String newPassword() {
        // 2^80 ≈ 1.2×10^24 lies between 36^15 ≈ 2.2×10^23 and 36^16 ≈ 7.9×10^24, so the base-36
        // text is at most 16 characters. It is shorter when the random value is small, because no
        // leading zeros are added; a value of 0 gives "0".
        return new BigInteger(80, new SecureRandom()).toString(36);
    }

    /**
     * 判断用户是否已登录
     */
    private boolean isUserLogin() {
        // Both must hold: a stored id, and the TLS service reporting that this id needs no fresh
        // login.
        return UserInfo.getInstance().getId() != null && !TLSService.getInstance().needLogin(UserInfo.getInstance().getId());
    }

    /**
     * 清除消息通知
     */
    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification posted by this app, not only chat ones.
        notificationManager.cancelAll();
    }

    /**
     * 登录业务实现
     */
    private void login(String username, String password) {
        // Set before the request so that any later IM error ends in a false status instead of
        // another password attempt.
        passwordTried = true;
        TLSService tlsService = TLSService.getInstance();
        tlsService.TLSPwdLogin(username, password, new TLSPwdLoginListener() {
            @Override
            public void OnPwdLoginSuccess(TLSUserInfo userInfo) {
                // Success records errno 0, while failure and timeout below record -1.
                TLSService.setLastErrno(0);
                jumpToSuccActivity();
            }

            @Override
            public void OnPwdLoginReaskImgcodeSuccess(byte[] picData) {
                // A refreshed captcha image is handed to ImgCodeActivity's static fillImageview
                // and not to a screen opened from here.
                ImgCodeActivity.fillImageview(picData);
            }

            @Override
            public void OnPwdLoginNeedImgcode(byte[] picData, TLSErrInfo errInfo) {
                // On this captcha path the login listener is not called; the image and a login-way
                // value of 8 go to ImgCodeActivity as extras.
                Intent intent = new Intent(activity, ImgCodeActivity.class);
                intent.putExtra("com.tencent.tls.EXTRA_IMG_CHECKCODE", picData);
                intent.putExtra("com.tencent.tls.LOGIN_WAY", 8);
                activity.startActivity(intent);
            }

            @Override
            public void OnPwdLoginFail(TLSErrInfo errInfo) {
                TLSService.setLastErrno(-1);
                // Util.notOK gets the activity and the TLS error, then the listener is told the
                // login failed.
                Util.notOK(activity, errInfo);
                if (loginListener != null){loginListener.status(false);}
            }

            @Override
            public void OnPwdLoginTimeout(TLSErrInfo errInfo) {
                TLSService.setLastErrno(-1);
                Util.notOK(activity, errInfo);
                if (loginListener != null){loginListener.status(false);}
            }
        });
    }

    private void jumpToSuccActivity() {

        // Reads the identifier and signature that the successful password login left in
        // TLSService, so that navToHome logs into IM with fresh values rather than those restored
        // by init().
        String id    = TLSService.getInstance().getLastUserIdentifier();
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(id));

        navToHome();
    }

    /**
     * Public, so a caller that already has a valid UserInfo id and signature can start the IM
     * login directly. It relies on the UserInfo values already being set.
     */
    public void navToHome() {

        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        // Logs in again with the stored id and signature and a null callback, so
                        // no toast, retry or listener call follows.
                        LoginBusiness.loginIm(UserInfo.getInstance().getId(),
                                UserInfo.getInstance().getUserSig(),null);
                    }

                    @Override
                    public void onUserSigExpired() {
                        // Uses the same UserInfo signature, which is refreshed only by init() or a
                        // password login.
                        LoginBusiness.loginIm(UserInfo.getInstance().getId(),
                                UserInfo.getInstance().getUserSig(),null);
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    // Connection changes are only logged and do not change any state here.
                    @Override
                    public void onConnected() {
                        Log.i("TAG", "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        Log.i("TAG", "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Log.i("TAG", "onWifiNeedAuth");
                    }
                });

        // RefreshEvent's return value is not kept. Each of the next three calls replaces
        // userConfig with its result, so setUserConfig receives the config returned by
        // MessageEvent.
        RefreshEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);

        // The config is installed before loginIm is called, so the listeners above are in place
        // for this session.
        TIMManager.getInstance().setUserConfig(userConfig);

        // listener is the field below, so the result goes through the shared error and success
        // handling.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), listener);
    }

    /**
     * A field initialised when the helper is built. It reads activity, passwordTried and the
     * credentials when it is called back, not when login() ran.
     */
    private TIMCallBack listener = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            // The code only chooses the toast, and 6208 shows none. A restored session that the IM
            // service refuses gets one password login with the saved credentials; after a password
            // login the error is the result, reported as false.
            switch (code) {
                case 6208:
                    break;
                case 6200:
                    Toast.makeText(activity, activity.getString(R.string.login_error_timeout), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(activity, activity.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
            }
            // Example: a restored session fails with 6200. The timeout toast shows, passwordTried
            // is false, and a password login starts and sets it to true. If that second IM login
            // also fails, the listener gets false.
            if (!passwordTried) {
                login(username, password);
            } else if (loginListener != null){loginListener.status(false);}
        }

        @Override
        public void onSuccess() {
            // The returned instances are not kept; only the effect of the calls is used.
            PushUtil.getInstance();
            MessageEvent.getInstance();
            // The listener hears true before HomeActivity is started.
            if (loginListener != null){loginListener.status(true);}
            Intent intent = new Intent(activity, HomeActivity.class);
            // With identify set, both the identify extra and the "client" type extra are added; an
            // empty or null identify adds neither.
            if (!TextUtils.isEmpty(identify)){
                intent.putExtra("identify", identify);
                intent.putExtra("type", "client");
            }
            activity.startActivity(intent);
        }
    };

    /**
     * Call this before login() so the value is in place when the success callback builds the
     * HomeActivity intent.
     */
    public TimLoginHelper conversation (String identify){
        this.identify = identify;
        return this;
    }

    /**
     * Gets true after an IM login succeeds. It gets false after a TLS failure or timeout, or after
     * an IM error that follows a password attempt. The captcha path and the one retry send
     * nothing.
     */
    public interface LoginListener{
        void status (boolean status);
    }
}
