package com.obrodex.feifei.client.buy.bean;

/**
 * WeChat payload of a pay/order_record reply: the fields of a WeChat PayReq. The code is checked
 * on the same body beforehand as a BaseJsonBean.
 */
public class PayBean {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
