/*
 * Keeps the code the server returned for each step in a field. sendCode fills oldCode or newCode
 * after a successful request. verify and bind compare the typed code with it through checkCode, so
 * neither step passes until its code has been fetched. On success bind stores the new phone as
 * tmiMobile, and also as tmLoginUser when that equalled the old phone. Every request and countdown
 * is registered with addDisposable, and each code that arrives starts a 60-second countdown on the
 * view's code button.
 */
package com.obrodex.feifei.client.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.CheckUtils;
import com.obrodex.baselib.utils.RxCountDown;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.contact.ModifyPhoneContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Changing the bound phone: a code sent to the old phone (type 2, a registered number) proves the
 * owner, a code sent to the new phone (type 1, not yet registered) proves the new number, then
 * member/updateDetail sets it. Each code is compared here with the one the server answered.
 */
public class ModifyPhonePresenter extends BasePresenterImpl<ModifyPhoneContact.View> implements ModifyPhoneContact.Presenter {

    /**
     * Null until the matching request succeeds; a later request of the same kind replaces it, so
     * only the latest code passes.
     */
    private String oldCode;
    private String newCode;

    public ModifyPhonePresenter(ModifyPhoneContact.View view) {
        super(view);
    }

    @Override
    public void getOldCode() {
        sendCode(view.getOldPhone(), "2", true);
    }

    @Override
    public void getNewCode() {
        sendCode(view.getNewPhone(), "1", false);
    }

    @Override
    public void verify() {
        // Nothing is sent to the server here; the typed code is only checked against oldCode
        // before the view moves to the next step.
        if (checkCode(oldCode, view.getInputOldCode())) {
            view.verifyOk();
        }
    }

    @Override
    public void bind() {
        // Read before the check so the success handler stores the number the request carried, even
        // if the field is edited while the request runs.
        final String phone = view.getNewPhone();
        if (!checkCode(newCode, view.getInputNewCode())) {
            return;
        }
        view.showLoadingDialog("");
        // The other details go as empty strings, as in the profile's single-field updates, so only
        // the phone slot is filled.
        addDisposable(Api.getInstance().updateUserInfo(view.getTmId(), "", "", "", phone, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        // Throwing inside this consumer makes RxJava route the error to the
                        // consumer below, so handleException reports it and nothing is stored.
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        SharePreUtils.putString((Context) view, "tmiMobile", phone);
                        // the server moves the login name along with the phone it equalled
                        if (view.getOldPhone().equals(SharePreUtils.getString((Context) view, "tmLoginUser", ""))) {
                            SharePreUtils.putString((Context) view, "tmLoginUser", phone);
                        }
                        ToastUtils.showShortToast("修改成功");
                        view.bindOk();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                }));
    }

    /** True when a code was sent and the typed one equals it; otherwise says what is missing. */
    private boolean checkCode(String sent, String typed) {
        // The checks run in this order, so a missing code is reported before empty input. For
        // example, sent "1234" and typed "1243" gives the mismatch toast and false.
        if (TextUtils.isEmpty(sent)) {
            ToastUtils.showShortToast("请先获取验证码");
        } else if (TextUtils.isEmpty(typed)) {
            ToastUtils.showShortToast("请输入验证码");
        } else if (!sent.equals(typed)) {
            ToastUtils.showShortToast("验证码输入错误");
        } else {
            return true;
        }
        return false;
    }

    private void sendCode(String phone, String type, final boolean old) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        // Checked locally before any request, so an empty or malformed number never reaches
        // getCode.
        if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showShortToast("手机号码格式错误");
            return;
        }
        addDisposable(Api.getInstance().getCode(phone, type, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCodeBean>() {
                    @Override
                    public void accept(VCodeBean bean) throws Exception {
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        // old picks which field the answer fills, so the two steps never overwrite
                        // each other's code.
                        if (old) {
                            oldCode = bean.getVcode();
                        } else {
                            newCode = bean.getVcode();
                        }
                        ToastUtils.showShortToast("获取验证码成功");
                        startCountDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                }));
    }

    /** One countdown at a time; the view shows it on the code button of the step in front. */
    private void startCountDown() {
        // Each tick gives the seconds left. Above zero the button reads, for example, "59s后重试" and
        // is passed false; at zero the label goes back to "获取验证码" and is passed true.
        addDisposable(RxCountDown.countdown(60).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer seconds) throws Exception {
                if (seconds > 0) {
                    view.setGetCodeText(seconds + "s后重试", false);
                } else {
                    view.setGetCodeText("获取验证码", true);
                }
            }
        }));
    }
}
