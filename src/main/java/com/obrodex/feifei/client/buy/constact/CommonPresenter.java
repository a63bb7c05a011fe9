package com.obrodex.feifei.client.buy.constact;

import com.obrodex.baselib.base.BasePresenter;

/**
 * Shared by the buy, get and send screens. Their own Presenter interfaces add nothing, so this is
 * the whole contract.
 */
public interface CommonPresenter extends BasePresenter{

    void getAdress();
    void setStartAddress(String deliveryAddress);
    void calculateMoney();
    void setAddressWithType(int addressType, int addressId);
    /**
     * The price reaches pay as text, not as a number.
     */
    void pay(String goodsName, String price);
    void setBuyOrSendType(String type);
    double getDistance();
    void getWeightPrice();
    void setGeoListenet();
    void getClassFication(String parentId);
    void setSendType(int type);
    void getBuyTime();
    void confirm();
    void setAddress(String userName, String share, int pprovinceId, int pcityId, int pdistrictId, String street, String shareName);
    void addMoneyHistory(String price);
}
