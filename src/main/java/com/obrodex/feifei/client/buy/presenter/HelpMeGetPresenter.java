/*
 * Prices a get order as the sum of the view's weight charge and distance price, then sends the
 * total back to the view.
 */
package com.obrodex.feifei.client.buy.presenter;

import com.obrodex.feifei.client.buy.constact.HelpMeGetConstact;

public class HelpMeGetPresenter extends CommonPresenterImpl<HelpMeGetConstact.View> implements HelpMeGetConstact.Presenter {


    public HelpMeGetPresenter(HelpMeGetConstact.View view) {
        super(view);
    }

    @Override
    public void calculateMoney() {
        double weightMoney = view.getWeightMoney();
        double distancePrice = view.getDisPrice();
        // For example, 5.0 + 8.0 = 13.0, unrounded.
        double actualMoney = weightMoney +distancePrice;
        view.setActualMoney(actualMoney);
    }


}
