/*
 * Prices a send order by adding the view's weight charge to its distance price, then pushes the
 * result back to the view.
 */
package com.obrodex.feifei.client.buy.presenter;

import com.obrodex.feifei.client.buy.constact.HelpMeSendConstact;

public class HelpMeSendPresenter extends CommonPresenterImpl<HelpMeSendConstact.View> implements HelpMeSendConstact.Presenter {


    public HelpMeSendPresenter(HelpMeSendConstact.View view) {
        super(view);
    }


    @Override
    public void calculateMoney() {
        double weightMoney = view.getWeightMoney();
        double distancePrice = view.getDisPrice();
        // For example, weight 3.5 + distance 10.0 = 13.5, with no rounding.
        double actualMoney = weightMoney+distancePrice;
        view.setActualMoney(actualMoney);
    }


}
