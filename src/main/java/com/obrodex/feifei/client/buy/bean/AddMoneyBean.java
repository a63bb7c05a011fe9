package com.obrodex.feifei.client.buy.bean;

/**
 * Reply of the endpoints that create a money record (deposit, recharge, overtime fee). On code
 * "100", orderId is the new record's id, which is then paid through pay/order_record.
 */
public class AddMoneyBean {

    private String code;
    private String message;
    private int orderId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getOrderId() {
        return orderId;
    }
}
