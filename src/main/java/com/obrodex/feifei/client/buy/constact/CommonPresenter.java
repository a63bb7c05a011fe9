/*
 * Declares the presenter actions shared by the buy, get and send order screens: loading and
 * choosing addresses, distance and weight pricing, goods categories, time choice, confirmation and
 * payment. The three screen contracts reuse it unchanged.
 */
package com.obrodex.feifei.client.buy.constact;

import com.obrodex.baselib.base.BasePresenter;

public interface CommonPresenter extends BasePresenter{

    void getAdress();
    void setStartAddress(String deliveryAddress);
    void calculateMoney();
    void setAddressWithType(int addressType, int pos);
    /**
     * payType is the platform code ("3" balance), passWord the pay password as typed.
     */
    void pay(String payType, String passWord);
    void setBuyOrSendType(String type);
    double getDistance();
    void getWeightPrice();
    void setGeoListenet();
    void getClassFication(String type);
    /**
     * Takes the same type codes that CommonView.distanceFail reports, 118 or 119.
     */
    void setSendType(int type);
    void getBuyTime();
    void confirm();
    void setAddress(String adress, String upAddress, int tmaProvinceId, int tmaCityId, int tmaCountyId, String cityName, String oidName);
    void addMoneyHistory(String way);
}
