/*
 * getCardData's results arrive through setCardData, and cleanData empties the view. deleteCard
 * takes the card id as an argument and deleteCardOk reports success.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.BankCardBean;

import java.util.List;

public interface BankCardContact {
    public interface Presenter extends BasePresenter {
        void getCardData();

        void deleteCard(int cardId);
    }

    public interface View extends BaseView {
        String getMemberId();
        void setCardData(List<BankCardBean.ListBean> cardList);
        void cleanData();

        void deleteCardOk();
    }
}
