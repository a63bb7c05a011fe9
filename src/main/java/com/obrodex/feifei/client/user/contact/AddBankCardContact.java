/*
 * Contracts for adding a bank card and picking a bank. The add-card view supplies the form values,
 * a bank id and a code, and hears back through setGetCodeText and submitOk. The picker view gets
 * bank beans and a string list in showBankList.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.BankListBean;

import java.util.List;

public interface AddBankCardContact {
    public interface Presenter extends BasePresenter{
        void getVCode();

        void submit();

    }

    public interface View extends BaseView {
        String getBankAddress();

        String getBankName();

        String getBankNum();

        String getPerson();

        String getCardNum();

        String getPhoneNum();

        String getVCode();

        void setGetCodeText(String text, boolean tag);

        int getBankId();

        void submitOk();

        String getTmiCardNum();


    }

    public interface SelectBankView extends BaseView{
        String getBankNum();
        String getBankName();

        /**
         * If an implementation shows the strings and looks up beans by position, the two lists
         * must line up.
         */
        void showBankList(List<BankListBean.ListBean> beans, List<String> list);


        void toAddBank();

    }

    public interface SelectBankPresenter extends BasePresenter{

        void getBankList();

        void confirm();

    }
}
