/*
 * Loads the wallet's withdrawal history one page at a time and sends a deposit refund request once
 * the user confirms a dialog. getData keeps a one-based page counter. It resets or advances the
 * counter by request type before each call, and puts it back when a load-more fails. Both results
 * and failures end in the view's refresh or load-more completion callback. refundTheDeposit shows
 * the dialog, and its right button calls refund, which on success writes a status to shared
 * preferences and notifies the view.
 */
package com.obrodex.feifei.client.user.presenter;

import android.app.Dialog;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.WithdrawBean;
import com.obrodex.feifei.client.user.contact.MyWalletContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class MyWalletPresenter extends BasePresenterImpl<MyWalletContact.View> implements MyWalletContact.Presenter {

    public MyWalletPresenter(MyWalletContact.View view) {
        super(view);
    }

    /**
     * Page number sent with the next history request, starting at 1. getData changes it before the
     * request, and the error path undoes a load-more increment.
     */
    private int page = 1;

    /**
     * Example: after a refresh page is 1, and a load-more (102) sends page 2. If that request
     * fails, the error consumer takes page back to 1, so the next load-more asks for page 2 again.
     * Any other type leaves page as it is and resends the current page.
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

        // Page size is "15" and the page goes out as a decimal string. Because filter comes after
        // observeOn, its view call runs on the main thread.
        Api.getInstance().withdrawHistory(view.getTmId(), String.valueOf(page), "1", "15")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription to the base presenter's disposable tracking.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<WithdrawBean>() {
                    @Override
                    public boolean test(WithdrawBean withdrawBean) throws Exception {
                        // Any code other than "100" first sends the flag and cash pledge to the
                        // view with a null list and an amount of -1.0. It then throws, so the
                        // error consumer runs too. A null code throws NullPointerException here,
                        // which also ends in the error consumer.
                        if (!withdrawBean.getCode().equals("100")) {
                            view.setData(null, withdrawBean.getFlag(), withdrawBean.getTsCashPledge(), -1.0);
                            throw new ApiException(withdrawBean.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<WithdrawBean>() {
                    @Override
                    public void accept(WithdrawBean withdrawBean) throws Exception {
                        // Only refresh and reload clear the existing rows before setData.
                        // Load-more leaves them in place.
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
                        view.setData(withdrawBean.getList(), withdrawBean.getFlag(), withdrawBean.getTsCashPledge(), withdrawBean.getAmount());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, refresh and reload still clear the list. Load-more steps
                        // page back by one. The error message is only logged, not shown to the
                        // user.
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
    public void refundTheDeposit() {
        // The view is cast to Context, so it must be a Context subclass or a ClassCastException is
        // thrown. Only the right button starts refund, and the left one just closes the dialog.
        DialogUtils builder = new DialogUtils((Context) view, R.layout.dialog_deposit);
        builder.showViewDialog(new DialogUtils.NomalDialogListener() {

            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                refund();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 申请退还押金
     */
    private void refund() {
        // A code other than "100" throws inside the success consumer. RxJava then delivers that
        // exception to the error consumer, which shows its message as a toast.
        Api.getInstance().refundTheDeposit(view.getTmId(), "1")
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
                        if (!baseJsonBean.getCode().equals("100"))
                            throw new ApiException(baseJsonBean.getMessage());
                        // Status 3 is saved under tmiCashPledgeStatus before the view is told, so
                        // anything that reads that key next sees the refund as requested.
                        SharePreUtils.putInt((Context) view,"tmiCashPledgeStatus", 3);
                        view.success();
                        ToastUtils.showShortToast("申请退还成功");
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
