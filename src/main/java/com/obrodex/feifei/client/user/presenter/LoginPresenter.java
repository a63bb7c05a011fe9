/*
 * Drives the login screen and sends its results to the bound login view. `login` checks the typed
 * phone number and password, then runs the shared login request on an IO thread. A successful
 * reply is written to shared preferences: each field of the member record plus the session flags.
 * Then an instant-messaging account is registered when none is stored yet, and its credentials are
 * reported to the server. `checkThirdBinding` asks whether a third-party open id is bound and, if
 * so, reuses the same login request with that id instead of credentials. The view is cast to
 * `Context` and `Activity`, so it must be an activity.
 */
package com.obrodex.feifei.client.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.main.activity.TimLoginHelper;
import com.obrodex.feifei.client.user.bean.LoginBean;
import com.obrodex.feifei.client.user.contact.UserConstact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

/**
 * Login presenter
 */

public class LoginPresenter extends BasePresenterImpl<UserConstact.LoginView> implements UserConstact.LoginPresenter {

    public LoginPresenter(UserConstact.LoginView view) {
        super(view);
    }

    /**
     * Validates input before any request is made. Checks run in order and the first failure shows
     * a toast and stops. An empty account is caught before an empty password, and a password is
     * accepted only when its length is 8 through 15 inclusive.
     */
    @Override
    public void login() {
        String account = view.getAccount();
        String password = view.getPassword();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast("请输入密码");
        } else if (password.length() > 15 || password.length() < 8) {
            ToastUtils.showShortToast("请输入8-15位的字符");
        } else {
            // No open id is sent for a phone/password login; `true` makes `logining` read the
            // credentials from the view.
            logining("", true);
        }
    }

    /**
     * With `isCheck` false, as in the third-party path, account and password go out as empty
     * strings and only `openId` and the view's login type identify the user.
     */
    private void logining(String openId, final boolean isCheck) {
        String user = "";
        String password = "";
        if (isCheck) {
            user = view.getAccount();
            password = view.getPassword();
        }
        Api.getInstance()
                .login(user,
                        password,
                        "1",
                        view.getLoginType(),
                        openId,
                        "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This callback sits after `subscribeOn`, so it runs on the subscribing
                        // thread rather than the IO thread. Registering the disposable lets the
                        // base presenter cancel the request.
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .filter(new Predicate<LoginBean>() {
                    @Override
                    public boolean test(@NonNull LoginBean loginBean) throws Exception {
                        // This filter never drops an item: any code other than "100" becomes an
                        // `ApiException`, which skips `map` and reaches the error consumer.
                        if ("100".equals(loginBean.getCode())) {
                            return true;
                        } else {
                            throw new ApiException(loginBean.getMessage());
                        }
                    }
                })
                .map(new Function<LoginBean, LoginBean.MemberBean>() {
                    @Override
                    public LoginBean.MemberBean apply(@NonNull LoginBean loginBean) throws Exception {
                        // `saveData` runs first so every member field is stored under its own
                        // field name. The named keys written below then overwrite or add to those
                        // entries.
                        saveData(loginBean.getMember());
                        // Stores only whether a pay password exists (non-empty), not the password
                        // itself.
                        if (TextUtils.isEmpty(loginBean.getMember().getTmiPayPassword())) {
                            SharePreUtils.putBoolean((Context) view, "payPassword", false);
                        } else {
                            SharePreUtils.putBoolean((Context) view, "payPassword", true);
                        }
                        // Clears the exit flag so the stored session counts as active after this
                        // login.
                        SharePreUtils.putBoolean((Context) view, "isExit", false);
                        SharePreUtils.put(APP.getMyApplication(), "tmLoginUser", view.getAccount());
                        // the password itself is kept only for a user who asked to be remembered; otherwise the member's record
                        // (its masked entry) tells whether one is set
                        SharePreUtils.put(APP.getMyApplication(), "tmLoginPass", view.isRememberPsd() ? view.getPassword() : loginBean.getMember().getTmiLoginPass());
                        SharePreUtils.put(APP.getMyApplication(), "pname", loginBean.getPname());
                        SharePreUtils.put(APP.getMyApplication(), "cname", loginBean.getCname());
                        SharePreUtils.put(APP.getMyApplication(), "oname", loginBean.getOname());
                        return loginBean.getMember();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean.MemberBean>() {
                    @Override
                    public void accept(@NonNull LoginBean.MemberBean userinfoBean) throws Exception {
                        view.dismissLoadingDialog();
                        // A new messaging account is created only when no usable stored one
                        // exists. Otherwise login finishes at once.
                        if (!hasTimAccount()) {
                            registerTimAccount(userinfoBean.getTmiId(), userinfoBean.getTmiLoginUser(), TimLoginHelper.newPassword());
                        } else {
                            view.loginSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The error handler's return value is ignored here; the loading dialog is
                        // closed after it runs.
                        ExceptionHelper.handleException(throwable);
                        view.dismissLoadingDialog();
                    }
                });
    }

    /**
     * 注册IM账户
     *
     * @param tmId     id
     * @param account  帐号
     * @param password 密码
     */
    private void registerTimAccount(final int tmId, String account, final String password) {
        // The messaging username is the app login name with a fixed suffix, e.g. account
        // "13800000000" becomes "13800000000fftc".
        final String username = account + "fftc";
        TimLoginHelper.getInstance((Activity) view).init().register(username, password, new TimLoginHelper.LoginListener() {
            @Override
            public void status(boolean success) {
                // Credentials are saved locally before the server is told, so `hasTimAccount`
                // reports true on the next login even if `setTimAccount` fails.
                if (success) {
                    SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationAccount", username);
                    SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationPassword", password);
                    setTimAccount(tmId, username, password);
                } else {
                    // A failed registration does not block login; the user proceeds without a
                    // messaging account.
                    view.loginSuccess();
                    view.dismissLoadingDialog();
                }
            }
        });

    }

    /**
     * 保存im账户的密码
     *
     * @param tmId       id
     * @param identifier 帐号
     */
    private void setTimAccount(final int tmId, String identifier, String password) {
        // Reports the new messaging credentials for member `tmId` to the server. This runs after
        // the login dialog was already dismissed in `logining`.
        Api.getInstance()
                .setTimAccount(String.valueOf(tmId),
                        "1",
                        identifier,
                        password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(@NonNull BaseJsonBean bean) throws Exception {
                        // Codes other than "100" are turned into an `ApiException`, which goes to
                        // the error consumer below.
                        if ("100".equals(bean.getCode())) {
                            return true;
                        } else {
                            throw new ApiException(bean.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean bean) throws Exception {
                        view.loginSuccess();
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Both outcomes finish the login; a failure here is only logged, because
                        // the credentials are already stored locally.
                        view.loginSuccess();
                        view.dismissLoadingDialog();
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * 是否有im帐号
     */
    private boolean hasTimAccount() {
        String account = SharePreUtils.getString(APP.getMyApplication(), "tmiInstantCommunicationAccount", "");
        String pwd = SharePreUtils.getString(APP.getMyApplication(), "tmiInstantCommunicationPassword", "");
        // An account counts as present only when both values are non-empty and neither is the
        // literal string "null".
        return !(TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd) || "null".equals(account) || "null".equals(pwd));
    }
    /**
     * 第三方登录检查openId是否已绑定
     * @param genre
     */
    @Override
    public void checkThirdBinding(String genre) {
        Api.getInstance().checkThirdBinding(
                view.getOpenId(),
                "1",
                genre
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Bound-check request: it needs a non-empty open id from the view. The reply
                    // code decides whether login continues.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // A "100" reply starts the full login with the open id; any other code
                        // tells the view to continue to binding.
                        view.dismissLoadingDialog();
                        //如果已经绑定则直接登录
                        if (baseJsonBean.getCode().equals("100")) {
                            logining(view.getOpenId(), false);
                        } else {
                            view.checkSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Copies each declared field of `object` into shared preferences, keyed by the field's name,
     * using reflection. A null object stores nothing.
     */
    public void saveData(Object object) {
        if (object != null) {
            //得到class对象
            Class clazz = object.getClass();
            //得到属性集合
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                //设置些属性是可以访问的
                field.setAccessible(true);
                //得到此属性的值
                Object val = null;
                try {
                    // If reading the field fails, the stack trace is printed and `null` is still
                    // passed on as the value for that name.
                    val = field.get(object);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                //得到此属性的名字
                String name = field.getName();
                // Fields with the same name as a key written elsewhere, such as `tmLoginUser`,
                // share that preference entry, so write order decides which value remains.
                SharePreUtils.put(APP.getMyApplication(), name, val);
            }
        }
    }
}
