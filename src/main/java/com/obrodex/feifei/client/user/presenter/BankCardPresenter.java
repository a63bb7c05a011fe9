/*
 * Loads the member's bank cards and deletes a card by id. Each action is one API call that runs on
 * io and is observed on the main thread. A loading dialog is shown when the call is subscribed and
 * dismissed in both the result and the error consumer. The Disposable that subscribe returns is
 * handed to addDisposable on the base presenter.
 */
package com.obrodex.feifei.client.user.presenter;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.BankCardBean;
import com.obrodex.feifei.client.user.contact.BankCardContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BankCardPresenter extends BasePresenterImpl<BankCardContact.View>
        implements BankCardContact.Presenter {


    public BankCardPresenter(BankCardContact.View view) {
        super(view);
    }

    @Override
    public void deleteCard(int deleteId) {
        // The int id is sent as a string. A "100" reply tells the view deleteCardOk; any other
        // code becomes an ApiException that the error consumer handles.
        Disposable subscribe = Api.getInstance().deleteBankcard(String.valueOf(deleteId)).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the call is subscribed, on the thread that called deleteCard,
                        // because it is placed below subscribeOn.
                        view.showLoadingDialog("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())) {
                            view.deleteCardOk();
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                        // The message that ExceptionHelper returns for the error is written to the
                        // log.
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void getCardData() {
        // The member id here comes from the view, not from stored preferences as in the other
        // presenters.
        Disposable subscribe = Api.getInstance().bankCardList(view.getMemberId()).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankCardBean>() {
                    @Override
                    public void accept(BankCardBean bankCardBean) throws Exception {
                        view.dismissLoadingDialog();
                        // There are three outcomes. "100" passes the list to the view, "199" makes
                        // the view clear its data, and any other code is thrown as an ApiException
                        // to the error consumer.
                        if ("100".equals(bankCardBean.getCode())) {
                            view.setCardData(bankCardBean.getList());
                        } else if (bankCardBean.getCode().equals("199")) {
                            view.cleanData();
                        } else {
                            throw new ApiException(bankCardBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // Failures when loading the list only go through ExceptionHelper, and its
                        // returned message is logged.
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
        addDisposable(subscribe);
    }
}
