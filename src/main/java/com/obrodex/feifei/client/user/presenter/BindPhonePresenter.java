/*
 * Binds a phone number during login. It requests an SMS code, compares the user's entry with the
 * code the server returned, then calls login with the view's type and openId. On success the
 * member's fields are copied into shared preferences by reflection, with several flags and names.
 * If no IM account is stored, one is registered through TimLoginHelper and reported to the server;
 * otherwise login finishes at once. Every path that ends a successful login calls loginSuccess and
 * dismissLoadingDialog, even when IM registration or reporting fails. A CountDownTimer drives the
 * resend button and is cancelled in detach.
 */
package com.obrodex.feifei.client.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.CheckUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.main.activity.TimLoginHelper;
import com.obrodex.feifei.client.user.bean.LoginBean;
import com.obrodex.feifei.client.user.contact.BindPhoneContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class BindPhonePresenter extends BasePresenterImpl<BindPhoneContact.View>
        implements BindPhoneContact.Presenter {

    /**
     * Stays empty until getVcode succeeds. Login refuses to continue while it is empty, so a code
     * must be requested through this presenter instance first.
     */
    private String vcode = "";

    public BindPhonePresenter(BindPhoneContact.View view) {
        super(view);
    }

    @Override
    public void login() {
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (!CheckUtils.checkPhone(view.getPhone())) {
            ToastUtils.showShortToast("手机号码格式错误");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            ToastUtils.showShortToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(view.getVcode())) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // The entry must match the server-returned code exactly, as a string. The same entry is
        // also sent to the server in the login call.
        if (!view.getVcode().equals(vcode)) {
            ToastUtils.showShortToast("验证码输入错误");
            return;
        }
        if (!view.isAgree()) {
            ToastUtils.showShortToast("请勾选用户注册协议");
            return;
        }
        // An empty string is passed in the second argument position. The loading dialog and
        // disposable registration happen at subscription, on the calling thread.
        Api.getInstance().login(view.getPhone(), "", "1", view.getType(), view.getOpenId(), view.getVcode())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .filter(new Predicate<LoginBean>() {
                    @Override
                    public boolean test(@NonNull LoginBean loginBean) throws Exception {
                        if (!"100".equals(loginBean.getCode())) {
                            throw new ApiException(loginBean.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<LoginBean, LoginBean.MemberBean>() {
                    @Override
                    public LoginBean.MemberBean apply(@NonNull LoginBean loginBean) throws Exception {
                        // No observeOn comes before this map, so these preference writes run on
                        // the io thread. payPassword is true exactly when the member's
                        // tmiPayPassword is non-empty.
                        saveData(loginBean.getMember());
                        if (TextUtils.isEmpty(loginBean.getMember().getTmiPayPassword())) {
                            SharePreUtils.putBoolean((Context) view, "payPassword", false);
                        } else {
                            SharePreUtils.putBoolean((Context) view, "payPassword", true);
                        }
                        SharePreUtils.putBoolean((Context) view, "isExit", false);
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
                        // hasTimAccount checks the locally stored IM credentials. Only when they
                        // are missing is a new account registered, and then the loading dialog
                        // stays open until registration finishes.
                        if (!hasTimAccount()) {
                            registerTimAccount(userinfoBean.getTmiId());
                        } else {
                            view.loginSuccess();
                            view.dismissLoadingDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                        view.dismissLoadingDialog();
                    }
                });
    }

    private void registerTimAccount(final int tmId) {
        // The account is the phone number with a fixed suffix, and the password is generated. The
        // view must be an Activity for the cast.
        final String account = view.getPhone() + "fftc";
        final String password = TimLoginHelper.newPassword();
        TimLoginHelper.getInstance((Activity) view).init()
                .register(account, password, new TimLoginHelper.LoginListener() {
                    @Override
                    public void status(boolean flag) {
                        // The credentials are stored locally before the server is told, so
                        // hasTimAccount reports true on the next login even if setTimAccount then
                        // fails.
                        if (flag) {
                            SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationAccount", account);
                            SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationPassword", password);
                            setTimAccount(tmId, account, password);
                        } else {
                            // If registration fails, login still completes without an IM account;
                            // the next login will try to register again.
                            view.loginSuccess();
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Sends the new IM credentials for the member id. Success and failure both end the login the
     * same way, and only the failure is logged.
     */
    private void setTimAccount(int tmId, String identifier, String password) {
        Api.getInstance().setTimAccount(String.valueOf(tmId), "1", identifier, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).filter(new Predicate<BaseJsonBean>() {
            @Override
            public boolean test(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                if (!"100".equals(baseJsonBean.getCode())) {
                    throw new ApiException(baseJsonBean.getMessage());
                }
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        view.loginSuccess();
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.loginSuccess();
                        view.dismissLoadingDialog();
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * An account and a password are present only when both are non-empty and neither is the
     * literal text "null".
     */
    private boolean hasTimAccount() {
        String account = SharePreUtils.getString(APP.getMyApplication(), "tmiInstantCommunicationAccount", "");
        String pwd = SharePreUtils.getString(APP.getMyApplication(), "tmiInstantCommunicationPassword", "");
        return !TextUtils.isEmpty(account)
                && !TextUtils.isEmpty(pwd)
                && !"null".equals(account)
                && !"null".equals(pwd);

    }

    @Override
    public void getVcode() {
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        // The result Disposable is registered after subscribe. A non-"100" reply is thrown in the
        // filter and reaches the error consumer.
        Disposable disposable = Api.getInstance().getCode(view.getPhone(), "1", "1")
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<VCodeBean>() {
                    @Override
                    public boolean test(@NonNull VCodeBean vCodeBean) throws Exception {
                        if (!"100".equals(vCodeBean.getCode())) {
                            throw new ApiException(vCodeBean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCodeBean>() {
                    @Override
                    public void accept(@NonNull VCodeBean vCodeBean) throws Exception {
                        // Saving the code here is what unlocks the check in login.
                        vcode = vCodeBean.getVcode();
                        ToastUtils.showShortToast("获取验证码成功");
                        timer.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The handled error message is shown as a toast and also logged.
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Counts 60,000 ms in 1,000 ms ticks. The label uses whole seconds from integer division: for
     * example, 58,700 ms left shows 58. The field is created with the presenter, and calling start
     * again restarts the count.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            view.setTime(false, millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            view.setTime(true, "获取验证码");
        }
    };

    /**
     * Reads only the fields declared on the bean's own class, not inherited ones, and stores each
     * value under its field name. If reading a field fails, the exception is printed and null is
     * stored for that name.
     */
    public void saveData(Object bean) {
        if (bean != null) {
            Class cls = bean.getClass();
            Field[] fields = cls.getDeclaredFields(); //获取字段
            for (Field f : fields) {
                f.setAccessible(true);
                Object value = null;
                try {
                    value = f.get(bean);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                String name = f.getName();
                SharePreUtils.put(APP.getMyApplication(), name, value);
            }
        }
    }

    @Override
    public void detach() {
        if (timer != null) {
            timer.cancel();
        }
        super.detach();
    }
}
