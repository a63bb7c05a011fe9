package com.obrodex.feifei.client.user.bean;

/**
 * Answer of system/getRechargeCoupon: the coupon value given per 100 of recharge. Kept as text so
 * that a number and a numeric string both arrive; the caller parses it with Double.valueOf.
 */
public class RechargeCouponBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
