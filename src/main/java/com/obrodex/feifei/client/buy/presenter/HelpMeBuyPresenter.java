/*
 * Works out the total price of a buy order from three amounts that the view supplies, and hands
 * the total back to the view.
 */
package com.obrodex.feifei.client.buy.presenter;

import com.obrodex.feifei.client.buy.constact.HelpMeBuyConstact;
import com.obrodex.feifei.client.user.bean.AddressBean;

import java.util.List;

public class HelpMeBuyPresenter extends CommonPresenterImpl<HelpMeBuyConstact.View> implements HelpMeBuyConstact.Presenter {


    private List<AddressBean.ProvinceBean.ListBean> listBeen;

    public HelpMeBuyPresenter(HelpMeBuyConstact.View view) {
        super(view);
    }


    @Override
    public void calculateMoney() {
        double inputMoney = view.getInputMoney();
        double weightMoney = view.getWeightMoney();
        double distancePrice = view.getDisPrice();
        // A plain sum: for example, input 20.0 + weight 5.0 + distance 8.0 gives 33.0, with no
        // rounding.
        double actualMoney = inputMoney +weightMoney+distancePrice;
        view.setActualMoney(actualMoney);
    }


}
