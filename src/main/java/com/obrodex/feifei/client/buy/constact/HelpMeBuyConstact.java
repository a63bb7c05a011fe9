/*
 * Pairs the buy view, which adds goods amount and coupon price to CommonView, with an unchanged
 * CommonPresenter.
 */
package com.obrodex.feifei.client.buy.constact;

public interface HelpMeBuyConstact {

    interface View extends CommonView {
        double getInputMoney(); //获取输入的商品的金额
        double getCouponPrice();    //获取优惠卷的价格
    }

    interface Presenter extends CommonPresenter {

    }
}
