/*
 * Loads the user's saved addresses page by page as three separate lists and deletes a chosen set
 * of them. getData follows a page-counter pattern: refresh and reload reset it to 1, load-more
 * advances it, and a failed load-more rolls it back. delete sends the view's address ids and, on
 * success, reloads from page one through getData(103), so the view is rebuilt without the removed
 * entries.
 */
package com.obrodex.feifei.client.user.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.user.contact.ReceiveAddressContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class ReceiveAddressPresenter extends BasePresenterImpl<ReceiveAddressContact.View> implements ReceiveAddressContact.Presenter {

    public ReceiveAddressPresenter(ReceiveAddressContact.View view) {
        super(view);
    }

    /**
     * Page number for the next address request, starting at 1. getData changes it before each
     * call, and its error path undoes a load-more increment.
     */
    private int page = 1;

    /**
     * Example: a refresh sets page 1, and a load-more then asks for page 2 with 15 entries per
     * page. If that fails, page returns to 1.
     */
    @Override
    public void getData(final int type) {

        // 101: refresh, 102: load more, 103: reload from scratch
        switch (type) {
            case 101:
                page = 1;
                break;
            case 102:
                page++;
                break;
            case 103:
                page = 1;
                break;
            default:
                break;
        }


        Api.getInstance().addressList(view.getTmId(), String.valueOf(page), "15")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<ReceiveAddressBean>() {
                    @Override
                    public boolean test(ReceiveAddressBean addressBean) throws Exception {
                        // This filter comes before observeOn, so the check runs on the io thread.
                        // It leaves the view alone and only throws, which sends any non-"100" code
                        // to the error consumer.
                        if (!addressBean.getCode().equals("100")) {
                            throw new ApiException(addressBean.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveAddressBean>() {
                    @Override
                    public void accept(ReceiveAddressBean addressBean) throws Exception {
                        // Refresh and reload clear the current rows before the new lists arrive.
                        // Load-more only ends the loading state.
                        switch (type) {
                            case 101:
                            case 103:
                                view.clearData();
                                view.refreshComplete();
                                break;
                            case 102:
                                view.loadMoreComplete();
                                break;
                            default:
                                break;
                        }
                        // All three lists come from one response and go to the view in a single
                        // call.
                        view.setData(addressBean.getCommonlist(), addressBean.getHomelist(), addressBean.getCompanylist());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures still end the refresh or load-more state so the list stops
                        // loading. The message is only logged.
                        switch (type) {
                            case 101:
                            case 103:
                                view.clearData();
                                view.refreshComplete();
                                break;
                            case 102:
                                page--;
                                view.loadMoreComplete();
                                break;
                            default:
                                break;
                        }
                        String mMessage = ExceptionHelper.handleException(throwable);
                        LogUtils.e(mMessage);
                    }
                });
    }

    @Override
    public void delete() {
        // Nothing is sent when the id string is null or empty, because TextUtils.isEmpty covers
        // both.
        if (!TextUtils.isEmpty(view.getAddressIds()))
            Api.getInstance().delAddress(view.getTmId(), view.getAddressIds())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                            // A non-"100" code throws inside the success consumer, and RxJava
                            // routes it to the error consumer, which shows a toast.
                            if (!baseJsonBean.getCode().equals("100"))
                                throw new ApiException(baseJsonBean.getMessage());
                            ToastUtils.showShortToast("删除成功");
                            // Type 103 resets page to 1 and clears the rows, so the list is loaded
                            // again from the start.
                            getData(103);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            String msg = ExceptionHelper.handleException(throwable);
                            ToastUtils.showShortToast(msg);
                        }
                    });
    }

}
