/*
 * Runs the forgotten pay-password flow in three steps: request an SMS code for the entered phone,
 * check the typed code against the one the server returned, then submit a new six-character pay
 * password. The server's code is kept in the code field and read by confirm, so getVcode must
 * succeed before confirm can move on. The user id is read once from shared preferences at
 * construction and sent with the reset. A successful reset records in preferences that a pay
 * password exists. Requests run on io threads and report back on the main thread through toasts
 * and view callbacks.
 */
package com.obrodex.feifei.client.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.RxCountDown;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.contact.UserConstact;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记支付密码
 */

public class ForgetPayPsdPresenter extends BasePresenterImpl<UserConstact.ForgetPayPsdView> implements UserConstact.ForgetPsdPresenter {
    /**
     * Verification code taken from the server's response; it stays null until getVcode succeeds,
     * and confirm then answers with "get the code first".
     */
    private String code;
    private String tmiId;

    public ForgetPayPsdPresenter(UserConstact.ForgetPayPsdView view) {
        super(view);
        // The view is cast to Context, so it must also be a Context; because -1 is the fallback, a
        // fallback read gives the string "-1".
        tmiId = String.valueOf(SharePreUtils.getInt((Context) view, "tmiId", -1));
    }

    @Override
    public void getVcode() {
        String phoneNum = view.getPhone();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        // The phone is only checked for emptiness; the two fixed arguments "2" and "1" are passed
        // as they are.
        Api.getInstance().getCode(phoneNum, "2", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCodeBean>() {
                    @Override
                    public void accept(@NonNull VCodeBean vcodeBean) throws Exception {
                        // The constant is on the left of equals, so a null response code counts as
                        // a failure instead of throwing.
                        if ("100".equals(vcodeBean.getCode())) {
                            // String.valueOf turns the returned code into text so confirm can
                            // compare it with what the user typed.
                            code = String.valueOf(vcodeBean.getVcode());
                            ToastUtils.showShortToast("获取验证码成功");
                            // The countdown starts only after a successful response, so a failed
                            // request leaves the button label unchanged.
                            startCountDown();
                        } else {
                            throw new ApiException(vcodeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        String msg = ExceptionHelper.handleException(throwable);
                        ToastUtils.showShortToast(msg);
                    }
                });
    }

    @Override
    public void confirm() {
        String btnText = view.getBtnText();
        String vcode = view.getVcode();
        // The button label selects the step: while it reads "下一步" the typed code is checked; any
        // other label goes straight to showConfirm.
        if (btnText.equals("下一步")) {
            if (TextUtils.isEmpty(code))
                ToastUtils.showShortToast("请先获取验证码");
            else if (TextUtils.isEmpty(vcode))
                ToastUtils.showShortToast("请输入验证码");
            else if (!code.equals(vcode)) {
                ToastUtils.showShortToast("验证码输入错误");
            } else {
                view.showNext();

            }
        } else {
            view.showConfirm();
        }
    }

    @Override
    public void confirmChangePsd() {
        String newPsd = view.getNewPsd();
        String newPsdAgain = view.getNewPsdAgain();
        view.getPhone();
        // Checks stop at the first failure: empty, then length not exactly 6, then empty repeat,
        // then mismatch; "12345" fails the length check before the repeat is looked at.
        if (TextUtils.isEmpty(newPsd)) {
            ToastUtils.showShortToast("请输入新密码");
        } else if (newPsd.length()!=6) {
            ToastUtils.showShortToast("密码必须为6位数字");
        } else if (TextUtils.isEmpty(newPsdAgain)) {
            ToastUtils.showShortToast("请再次输入新密码");
        } else if (!newPsd.equals(newPsdAgain)) {
            ToastUtils.showShortToast("两次密码输入不一致");
        } else {
            // Sends the id read at construction, the new password and the typed code, all read
            // from the view again at this point.
            Api.getInstance().forgetPayPass(tmiId, view.getNewPsd(), view.getVcode())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            addDisposable(disposable);
                            // The dialog opens on the thread that calls subscribe, and both result
                            // consumers close it as their first step, so it is closed on success
                            // and on failure.
                            view.showLoadingDialog(null);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                            view.dismissLoadingDialog();
                            if (baseJsonBean.getCode().equals("100")) {
                                // only that a pay password is set is kept, not the password itself: its readers ask no more
                                SharePreUtils.putString((Context) view, "tmiPayPassword", "******");
                                // Setting this flag to true lets readers of "payPassword" treat a
                                // pay password as set.
                                SharePreUtils.putBoolean((Context) view, "payPassword", true);
                                view.changePsdSuccess();
                            } else {
                                throw new ApiException(baseJsonBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            view.dismissLoadingDialog();
                            String msg = ExceptionHelper.handleException(throwable);
                            ToastUtils.showShortToast(msg);
                        }
                    });
        }
    }


    /**
     * 验证码倒计时
     */
    private void startCountDown() {
        // Counts down from 60: each tick relabels the button with the remaining seconds and the
        // flag false (for example "59s后重试"), and completion restores "获取验证码" with true.
        RxCountDown.countdown(60)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The countdown subscription goes to addDisposable, like the network ones.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        view.setGetCodeText(integer + "s后重试",false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String msg = ExceptionHelper.handleException(e);
                        ToastUtils.showShortToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        view.setGetCodeText("获取验证码",true);

                    }
                });
    }
}
