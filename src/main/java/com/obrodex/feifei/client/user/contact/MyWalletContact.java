package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.WithdrawBean;

import java.util.List;

/**
 * getData is paged; refundTheDeposit ends in success.
 */
public interface MyWalletContact {
    public interface Presenter extends BasePresenter {
        void getData(int page);

        void refundTheDeposit();

    }

    public interface View extends BaseView {
        String getTmId();

        void loadMoreComplete();

        void refreshComplete();
        /**
         * flag, tsCashPledge and amount match WithdrawBean's int flag, String tsCashPledge and
         * double amount in type; amount is boxed, so it may be null.
         */
        void setData(List<WithdrawBean.ListBean> list,int flag,String tsCashPledge,Double amount);

        void clearData();

        void success();
    }
}
