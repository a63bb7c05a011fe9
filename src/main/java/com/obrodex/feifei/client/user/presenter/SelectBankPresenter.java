/*
 * Loads the bank list for the bank-selection screen and checks the chosen bank and card number
 * before the view goes on to add the card. getBankList passes the view both the raw entries and a
 * list of their names, built so that index i of each list refers to the same bank. confirm only
 * checks that both fields are non-empty.
 */
package com.obrodex.feifei.client.user.presenter;

import android.text.TextUtils;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.BankListBean;
import com.obrodex.feifei.client.user.contact.AddBankCardContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectBankPresenter extends BasePresenterImpl<AddBankCardContact.SelectBankView> implements AddBankCardContact.SelectBankPresenter {
    public SelectBankPresenter(AddBankCardContact.SelectBankView view) {
        super(view);
    }

    @Override
    public void getBankList() {
        // The bank list is requested with the fixed argument "01". A code other than "100" is
        // dropped without any message. On errors the text from ExceptionHelper is discarded.
        Api.getInstance()
                .bankList("01")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankListBean>() {
                    @Override
                    public void accept(BankListBean bankListBean) throws Exception {
                        if ("100".equals(bankListBean.getCode())) {
                            List<String> mlist = new ArrayList<>();
                            // The names are copied in list order so that a position chosen in the
                            // name list matches the same bank entry.
                            for (int i = 0; i < bankListBean.getList().size(); i++) {
                                mlist.add(bankListBean.getList().get(i).getTw_name());
                            }
                            view.showBankList(bankListBean.getList(), mlist);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * The bank name is checked before the number, and only emptiness is tested, not card number
     * format. toAddBank runs only when both are present.
     */
    @Override
    public void confirm() {
        String bankName = view.getBankName();
        String bankNum = view.getBankNum();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShortToast("银行选择不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankNum)) {
            ToastUtils.showShortToast("银行卡号输入不能为空");
            return;
        }
        view.toAddBank();
    }

}
