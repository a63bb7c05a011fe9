package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

/**
 * withdraw reads the balance, the money as a String and the bank id from the view.
 */
public interface WithDrawContact {
    public interface Presenter extends BasePresenter {
        void withdraw();
    }

    public interface View extends BaseView {
        String getTmiId();

        String getBalance();

        String getMoney();

        int getBankId();

        void success();

        /**
         * A view action, not a result of withdraw.
         */
        void forgetPsd();

    }
}
