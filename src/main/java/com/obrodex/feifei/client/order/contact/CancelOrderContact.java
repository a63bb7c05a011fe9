/*
 * Defines the view and presenter pair for cancelling an order. cancelOrder reads the order id and
 * reason from the view and answers through setData or cancleMoney_OverTime.
 */
package com.obrodex.feifei.client.order.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface CancelOrderContact {
    interface View extends BaseView{
        void setData();
        void cancleMoney_OverTime(String money,String tmcpId);
        String getToId();
        String getCancleDesp();
        String getTsOvertimeMoney();
    }

    interface Presenter extends BasePresenter{
        void cancelOrder();
    }
}
