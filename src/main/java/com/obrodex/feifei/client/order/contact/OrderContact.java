package com.obrodex.feifei.client.order.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.order.bean.OrderBean;

import java.util.List;

public interface OrderContact {

    /**
     * The view supplies toId and memberId at request time; the presenter keeps neither.
     */
    interface View extends BaseView {
        String getToId();
        String getMemberId();
        void clearData();
        void setData(List<OrderBean.ListBean> list);
        void addData(List<OrderBean.ListBean> list);
        void forgetPassword();
        void success();
        void refreshComplete();
        void loadMoreComplete();
    }

    interface Presenter extends BasePresenter {
        /**
         * type is 101 or 103 to reload from page 1, 102 for the next page; phone goes out as myselfPhone ("" for all).
         */
        void getData(int type,String phone);
        void confirmReceipt();
        void evaluate();
    }
}
