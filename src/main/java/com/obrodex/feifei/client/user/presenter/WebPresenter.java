/*
 * Backs a screen that shows one piece of server HTML: setLayOut picks the toolbar title from the
 * view's type, and getData fetches the article for a category id and passes the first entry's
 * content to the view. Errors are handed to ExceptionHelper.
 */
package com.obrodex.feifei.client.user.presenter;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.InformationBean;
import com.obrodex.feifei.client.user.contact.SystemSettingContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class WebPresenter extends BasePresenterImpl<SystemSettingContact.WebView> implements SystemSettingContact.WebPresenter {

    public WebPresenter(SystemSettingContact.WebView view) {
        super(view);
    }

    @Override
    public void setLayOut() {
        // Only 112 and 113 set a title; any other type leaves the toolbar untouched.
        int type = view.getType();
        switch (type) {
            case 112:
                view.setToolBar("使用帮助");
                break;
            case 113:
                view.setToolBar("关于我们");
                break;
        }
    }

    @Override
    public void getData(String cataId) {
        // Subscribed without an outer addDisposable; doOnSubscribe registers the disposable as the
        // request starts.
        Api.getInstance().information(cataId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<InformationBean>() {
                    @Override
                    public boolean test(InformationBean informationBean) throws Exception {
                        // Accepts only code "100" with a non-empty list, which makes the get(0)
                        // below valid.
                        if(informationBean.getCode().equals("100")&&informationBean.getList()
                                .size()>0) {
                            return true;
                        }else {
                            // Throwing here instead of returning false turns a bad code or an
                            // empty list into an error, so the error consumer runs rather than the
                            // stream ending silently.
                            throw new ApiException(informationBean.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<InformationBean>() {
                    @Override
                    public void accept(InformationBean informationBean)
                            throws Exception {
                        // Only the first entry is shown; any further entries are ignored.
                        view.showWebContent(informationBean.getList().get(0).getTiContent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
