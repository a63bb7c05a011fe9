/*
 * Lets the user add a bank card. It checks the card fields the view returns and sends them, with
 * the member id read from preferences, to the add-card API. It also requests an SMS verification
 * code and then runs a retry countdown on the get-code button. Both requests run on the io
 * scheduler and deliver on the main thread. A reply whose code is not "100" is thrown as an
 * ApiException, so the error consumer reports it through ExceptionHelper.
 */
package com.obrodex.feifei.client.user.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.obrodex.feifei.client.user.contact.AddBankCardContact;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddBankCardPresenter extends BasePresenterImpl<AddBankCardContact.View> implements AddBankCardContact.Presenter {

    /**
     * Holds the verification code from the last successful getVCode reply as a string; it is
     * written only in that reply handler.
     */
    private String code;
    private String tmiId;

    public AddBankCardPresenter(AddBankCardContact.View view) {
        super(view);
        // Read once at construction. The cast means the view must also be a Context. When no id is
        // stored, the default -1 becomes the string "-1".
        tmiId = String.valueOf(SharePreUtils.getInt((Context) view, "tmiId", -1));
    }

    @Override
    public void getVCode() {
        // With no phone number no request is made: the user only sees a toast, and the countdown
        // never starts.
        if (TextUtils.isEmpty(view.getPhoneNum())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        Api.getInstance().getCode(view.getPhoneNum(), "2", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCodeBean>() {
                    @Override
                    public void accept(@NonNull VCodeBean vcodeBean) throws Exception {
                        // Throwing inside the success consumer makes RxJava route the ApiException
                        // to the error consumer below, so server-side failures and network
                        // failures are reported the same way.
                        if (!"100".equals(vcodeBean.getCode())) {
                            throw new ApiException(vcodeBean.getMessage());
                        }
                        code = String.valueOf(vcodeBean.getVcode());
                        ToastUtils.showShortToast("获取验证码成功");
                        // The countdown starts only after a successful reply, so a failed request
                        // leaves the button enabled.
                        startCountDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void submit() {
        // The checks run in order and the first empty field stops submission with its toast. The
        // bank id and the card number from getTmiCardNum are sent unchecked.
        if (TextUtils.isEmpty(view.getBankNum())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(view.getPerson())) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(view.getBankName())) {
            ToastUtils.showShortToast("请输入支行名称");
            return;
        }
        if (TextUtils.isEmpty(view.getBankAddress())) {
            ToastUtils.showShortToast("请输入支行地址");
            return;
        }
        if (TextUtils.isEmpty(view.getPhoneNum())) {
            ToastUtils.showShortToast("请输入银行预留手机号");
            return;
        }
        if (TextUtils.isEmpty(view.getVCode())) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        Api.getInstance().addBankCard(
                tmiId,
                view.getBankNum(),
                view.getPerson(),
                view.getBankId(),
                view.getBankName(),
                view.getBankAddress(),
                view.getTmiCardNum(),
                view.getPhoneNum(),
                view.getVCode()
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This sits below subscribeOn, so it runs on the thread that called submit,
                    // before the request moves to io. The dialog is therefore shown from that
                    // thread, and the disposable is registered with the base presenter right away.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // The dialog is dismissed before the code check, so it closes whether the
                        // reply succeeds or is thrown as an error.
                        view.dismissLoadingDialog();
                        if (!"100".equals(baseJsonBean.getCode())) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                        ToastUtils.showShortToast("添加成功");
                        view.submitOk();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


    private void startCountDown() {
        // Each value from RxCountDown is shown as a seconds-left label with the button disabled
        // (false). On completion the default label returns and the button is enabled again.
        RxCountDown.countdown(60).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registered with the base presenter together with the request disposables.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Integer integer) {
                view.setGetCodeText(integer + "s后重试", false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ExceptionHelper.handleException(e);
            }

            @Override
            public void onComplete() {
                view.setGetCodeText("获取验证码", true);
            }
        });
    }
}
