/*
 * Fetches the member's coupons for the id the view supplies, calling the Api on an io thread and
 * delivering the reply on the main thread. The loading dialog is shown when the request is
 * subscribed and dismissed on either outcome. A reply whose code is "100" goes to the view with
 * its count. Any other code is thrown as an ApiException, so it reaches the same error consumer as
 * network failures and is shown as a toast. The subscription is handed to addDisposable.
 */
package com.obrodex.feifei.client.user.presenter;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.MyCouponBean;
import com.obrodex.feifei.client.user.contact.MyCouponContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the member's coupons (member/aListOfCoupons) and hands them with their count to the view.
 */
public class MyCouponPresenter extends BasePresenterImpl<MyCouponContact.View> implements MyCouponContact.Presenter {

    public MyCouponPresenter(MyCouponContact.View view) {
        super(view);
    }

    @Override
    public void getCouponData() {
        // doOnSubscribe sits below subscribeOn, so RxJava runs it on the thread that calls
        // getCouponData rather than on io.
        Disposable subscribe = Api.getInstance().couponList(view.getTmId()).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyCouponBean>() {
                    @Override
                    public void accept(MyCouponBean couponBean) throws Exception {
                        view.dismissLoadingDialog();
                        // Comparing from the literal side means a null code counts as a failure
                        // instead of throwing a NullPointerException.
                        if ("100".equals(couponBean.getCode())) {
                            view.setCouponData(couponBean.getList(), couponBean.getCount());
                        } else {
                            // RxJava passes an exception thrown in this consumer on to the error
                            // consumer below.
                            throw new ApiException(couponBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(subscribe);
    }
}
