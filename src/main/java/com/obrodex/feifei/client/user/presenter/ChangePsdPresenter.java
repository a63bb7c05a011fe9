/*
 * Changes the member's password. The old password, new password and repeated new password from the
 * view are checked in order, and the first failing check shows a toast and stops. The old and new
 * passwords must each be 6 to 15 characters long, so lengths of 5 or 16 are rejected. The new
 * password must also equal the repeat. The request then goes out with tmiId from preferences, and
 * a "100" reply reports changePsdSuccess.
 */
package com.obrodex.feifei.client.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.contact.AboutPsdContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePsdPresenter extends BasePresenterImpl<AboutPsdContact.ChangePsdView> implements AboutPsdContact.ChangePsdPresenter {

    private String tmiId;

    public ChangePsdPresenter(AboutPsdContact.ChangePsdView view) {
        super(view);
        // Read once at construction; the view must be a Context, and a missing id becomes "-1".
        tmiId = String.valueOf(SharePreUtils.getInt((Context) view, "tmiId", -1));
    }

    @Override
    public void changePsd() {

        String oldPsd = view.getOldPsd();
        final String newPsd = view.getNewPsd();
        String newPsdAgain = view.getNewPsdAgain();

        if (TextUtils.isEmpty(oldPsd)) {
            ToastUtils.showShortToast("请输入旧密码");
            return;
        }
        // Both bounds are inclusive: a length of 6 or 15 passes.
        if (oldPsd.length() > 15 || oldPsd.length() < 6) {
            ToastUtils.showShortToast("请输入6-15位的字符");
            return;
        }
        if (TextUtils.isEmpty(newPsd)) {
            ToastUtils.showShortToast("请输入新密码");
            return;
        }
        if (newPsd.length() > 15 || newPsd.length() < 6) {
            ToastUtils.showShortToast("请输入6-15位的字符");
            return;
        }
        if (TextUtils.isEmpty(newPsdAgain)) {
            ToastUtils.showShortToast("请再次输入新密码");
            return;
        }
        // Comparing the repeat happens last, after the length checks on the new password.
        if (!newPsd.equals(newPsdAgain)) {
            ToastUtils.showShortToast("两次密码输入不一致");
            return;
        }
        Api.getInstance().changePassWord(tmiId, oldPsd, newPsd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription on the calling thread, so the dialog appears before
                        // the request is scheduled on io.
                        addDisposable(disposable);
                        view.showLoadingDialog("正在修改中...");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        // Dismissed before the code check, so the dialog closes on both success
                        // and server-reported failure.
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())) {
                            view.changePsdSuccess();
                        } else {
                            // Thrown into the error consumer below, which dismisses the dialog
                            // again and reports the message through ExceptionHelper.
                            throw new ApiException(baseJsonBean.getMessage());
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
}
