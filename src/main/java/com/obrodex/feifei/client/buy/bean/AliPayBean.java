package com.obrodex.feifei.client.buy.bean;

/**
 * Alipay payload of a pay/order_record reply: the signed order string handed to the Alipay SDK.
 * The code is checked on the same body beforehand as a BaseJsonBean.
 */
public class AliPayBean {

    private String alipayAppPay;

    public String getAlipayAppPay() {
        return alipayAppPay;
    }
}
