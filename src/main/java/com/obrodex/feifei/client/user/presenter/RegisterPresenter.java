/*
 * Runs account registration. It requests an SMS verification code with a 60-second resend
 * countdown and checks the form locally. It then calls the register endpoint, creates an
 * instant-messaging account through TimLoginHelper, and reports those credentials to the server.
 * getVcode must succeed before register can pass, because register compares the typed code with
 * the one the server returned. After a successful register, registerTimAccount and then
 * setTimAccount run, and both outcomes of the last step call view.nextStep. detach cancels the
 * countdown before the base detach.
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
import com.obrodex.feifei.client.user.bean.RegisterBean;
import com.obrodex.feifei.client.user.contact.RegisterContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenterImpl<RegisterContact.View> implements RegisterContact.Presenter {

    public RegisterPresenter(RegisterContact.View view) {
        super(view);
    }

    /**
     * Empty until getVcode succeeds. register refuses to submit while it is empty and needs an
     * exact string match with the typed code.
     */
    private String vcode = "";

    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns. For
     * example, a correct code with mismatched passwords fails at the password comparison.
     */
    @Override
    public void register() {
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (!CheckUtils.checkPhone(view.getPhone())) {
            ToastUtils.showShortToast("手机号码格式错误");
            return;
        }
        if (TextUtils.isEmpty(view.getPsd())) {
            ToastUtils.showShortToast("请输入密码");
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
        if (!view.getVcode().equals(vcode)) {
            ToastUtils.showShortToast("验证码输入错误");
            return;
        }
        if (!view.getPsd().equals(view.getPsdAgain())) {
            ToastUtils.showShortToast("两次密码输入不一致");
            return;
        }
        if (!view.isAgree()) {
            ToastUtils.showShortToast("请勾选用户注册协议");
            return;
        }

        //防重复点击
        view.btnRegisterCheck(false);
        // The button was disabled just above. The 107 branch and the error consumer turn it back
        // on, but the success path does not.
        Api.getInstance().newRegister(view.getPhone(), view.getPsd(), view.getVcode(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This loading dialog is closed in the 107 branch, in the error consumer,
                        // or at the start of the success consumer.
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<RegisterBean>() {
                    @Override
                    public boolean test(@NonNull RegisterBean registerBean) throws Exception {
                        boolean result;
                        // "100" lets the response through with the server message as a toast.
                        // "107" shows the message, restores the button and dialog, and returns
                        // false, so the success consumer never runs. Any other code, including
                        // null, throws to the error consumer.
                        if ("100".equals(registerBean.getCode())) {
                            ToastUtils.showShortToast(registerBean.getMessage());
                            result = true;
                        } else if ("107".equals(registerBean.getCode())) {
                            ToastUtils.showShortToast(registerBean.getMessage());
                            view.btnRegisterCheck(true);
                            view.dismissLoadingDialog();
                            result = false;
                        } else {
                            throw new ApiException(registerBean.getMessage());
                        }
                        return result;
                    }
                })
                .subscribe((new Consumer<RegisterBean>() {
                    @Override
                    public void accept(@NonNull RegisterBean registerBean) throws Exception {
                        // The returned id starts the messaging-account step and is saved under
                        // "tmi_id".
                        view.dismissLoadingDialog();
                        registerTimAccount(registerBean.getTmiId());
                        SharePreUtils.put((Context) view, "tmi_id", registerBean.getTmiId());
                    }
                }), new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.btnRegisterCheck(true);
                        view.dismissLoadingDialog();
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * The account is the phone number plus "fftc", for example 13800000000 becomes
     * "13800000000fftc". The password comes from TimLoginHelper.newPassword. The view must be an
     * Activity because of the cast. On success both values go into preferences before
     * setTimAccount reports them. On failure the view still moves on, with a failure toast.
     */
    private void registerTimAccount(final int tmId) {
        final String account = view.getPhone() + "fftc";
        final String password = TimLoginHelper.newPassword();
        TimLoginHelper.getInstance((Activity) view).init().register(account, password, new TimLoginHelper.LoginListener() {
            @Override
            public void status(boolean flag) {
                if (flag) {
                    SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationAccount", account);
                    SharePreUtils.put(APP.getMyApplication(), "tmiInstantCommunicationPassword", password);
                    setTimAccount(tmId, account, password);
                } else {
                    view.nextStep();
                    ToastUtils.showShortToast("注册失败");
                    view.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * The server check runs in the filter before observeOn, so it happens on the io thread. Both
     * outcomes close the dialog, show the same success toast and call nextStep. A failure differs
     * only in being logged.
     */
    private void setTimAccount(final int tmId, String username, String password) {
        Api.getInstance().setTimAccount(String.valueOf(tmId), "1", username, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<BaseJsonBean>() {
                    @Override
                    public boolean test(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        if (!"100".equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast("注册成功");
                        view.nextStep();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast("注册成功");
                        view.nextStep();
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }


    /**
     * Only the length is checked here (11 characters), not the CheckUtils format check that
     * register uses. The disposable is tracked after subscribe returns rather than from
     * doOnSubscribe.
     */
    @Override
    public void getVcode() {
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (view.getPhone().length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号码");
            return;
        }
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
                        // The code is kept for register to compare against, and the resend
                        // countdown starts.
                        vcode = vCodeBean.getVcode();
                        LogUtils.e("获取验证码成功");
                        ToastUtils.showShortToast("获取验证码成功");
                        timer.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(disposable);
    }

    //验证码倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        // Integer division gives whole seconds left: 45999 ms shows "45s后重发". While counting,
        // false is passed with the label, and onFinish passes true with the original button text.
        @Override
        public void onTick(long millisUntilFinished) {
            view.setTime(false, millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            view.setTime(true, "获取验证码");
        }
    };

    @Override
    public void detach() {
        // The timer is cancelled before the base detach so no more ticks reach the view.
        if (timer != null) timer.cancel();
        super.detach();
    }

}
