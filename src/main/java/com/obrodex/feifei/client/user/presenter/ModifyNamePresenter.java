/*
 * Sends the edited user name from the view to the server. A name that is empty after trimming is
 * rejected locally with a toast. Otherwise an update request runs on an IO thread, and the reply
 * code decides between a success toast plus `modifyOk` and an error toast.
 */
package com.obrodex.feifei.client.user.presenter;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.contact.ModifyNameContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ModifyNamePresenter extends BasePresenterImpl<ModifyNameContact.View> implements ModifyNameContact.Presenter {

    public ModifyNamePresenter(ModifyNameContact.View view) {
        super(view);
    }

    @Override
    public void modifyName() {
        // Only the trimmed value is checked; the untrimmed name is what gets sent.
        if (TextUtils.isEmpty(view.getName().trim())) {
            ToastUtils.showShortToast("用户名不能为空");
        } else {
            // Only the name argument is filled; the other profile fields are sent as empty strings
            // alongside the member id.
            Api.getInstance()
                    .updateUserInfo(String.valueOf(view.getTmId()), "", view.getName(), "", "", "", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        // This hook sits after `observeOn`, so it runs on the subscribing thread
                        // when the request starts.
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            addDisposable(disposable);
                            view.showLoadingDialog("加载中...");
                        }
                    }).subscribe(new Consumer<BaseJsonBean>() {
                @Override
                public void accept(@NonNull BaseJsonBean bean) throws Exception {
                    if ("100".equals(bean.getCode())) {
                        ToastUtils.showShortToast("修改成功");
                        view.modifyOk();
                        view.dismissLoadingDialog();
                    } else {
                        // Throwing inside the success consumer sends this exception to the error
                        // consumer, where its message becomes the toast.
                        throw new ApiException(bean.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // The dialog is closed first; the handled message is then both shown as a
                    // toast and logged.
                    view.dismissLoadingDialog();
                    String message = ExceptionHelper.handleException(throwable);
                    ToastUtils.showShortToast(message);
                    LogUtils.e(message);
                }
            });
        }

    }

}
