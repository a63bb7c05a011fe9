/*
 * Pairs the order detail screen with its presenter. The view supplies the order id, member id, pay
 * platform and location strings. The presenter reports back through setData, success, call,
 * loginTim or forgetPassword.
 */
package com.obrodex.feifei.client.order.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.order.bean.OrderDetailBean;

public interface OrderDetailsContact {

    interface View extends BaseView {
        String getToId();
        String getMemberId();
        String getPayPrice();
        String getPayPlatform();
        void setData(OrderDetailBean.DetailBean detailBean);
        void success();
        void forgetPassword();
        void call();
        /**
         * Location comes back as strings and is passed unchanged into the payment requests.
         */
        String getLon();
        String getLat();
        void showPayDialog();
        void loginTim();
    }

    interface Presenter extends BasePresenter {
        void getOrderDetails();
        void confirmReceipt();
        void evaluate();
        void pay();
        void requestPermission();
        void requestTimPermission();
        void checkPayPassword();
        /**
         * @param way wechat or alipay
         */
        void addMoneyHistory(String way);
    }
}
