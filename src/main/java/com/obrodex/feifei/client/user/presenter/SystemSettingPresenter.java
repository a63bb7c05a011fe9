/*
 * Asks the server for app version information when the settings screen requests a check, and
 * passes the returned info to the view. A loading dialog covers the request and is closed in both
 * the success and error consumers.
 */
package com.obrodex.feifei.client.user.presenter;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.AppVersionBean;
import com.obrodex.feifei.client.user.contact.SystemSettingContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SystemSettingPresenter extends BasePresenterImpl<SystemSettingContact.view> implements SystemSettingContact.presenter {

    public SystemSettingPresenter(SystemSettingContact.view view) {
        super(view);
    }

    @Override
    public void checkVersion() {
        Api.getInstance()
                .appUpdata("1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // The dialog opens when the request is subscribed, so every later outcome
                        // has to close it.
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppVersionBean>() {
                    @Override
                    public void accept(AppVersionBean appVersionBean) throws Exception {
                        view.dismissLoadingDialog();
                        // The code is compared as an int here. If it is not 100, the exception
                        // thrown inside the success consumer goes through RxJava to the error
                        // consumer, which closes the dialog again and passes the error to
                        // ExceptionHelper, discarding its returned text.
                        if (100 != appVersionBean.getCode()) {
                            throw new ApiException(appVersionBean.getMessage());
                        }
                        view.needUpdata(appVersionBean.getInfo());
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
