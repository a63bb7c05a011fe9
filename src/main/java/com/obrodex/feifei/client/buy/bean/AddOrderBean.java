package com.obrodex.feifei.client.buy.bean;

/**
 * Reply of order/addOrder. On code "100", toId is the id of the new order, which the pay sheet
 * then pays.
 */
public class AddOrderBean {

    private String code;
    private String message;
    private int toId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getToId() {
        return toId;
    }
}
