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
         * s and aDouble match WithdrawBean's String tsCashPledge and double amount in type;
         * aDouble is boxed, so it may be null.
         */
        void setData(List<WithdrawBean.ListBean> list,int total,String s,Double aDouble);

        void clearData();

        void success();
    }
}
