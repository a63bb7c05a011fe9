package com.obrodex.feifei.client.user.bean;

import java.util.List;

/**
 * Answer of member/aListOfCoupons: the member's usable coupons and their count.
 */
public class MyCouponBean {
    private String code;
    private String message;
    private int count;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon held by the member. tmc_id is the member's coupon id that an order sends back.
     */
    public static class ListBean {
        private int tmc_id;
        private String tcou_name;
        private double tcou_money;
        private String tcouValidityEnddate;

        public int getTmc_id() {
            return tmc_id;
        }

        public String getTcou_name() {
            return tcou_name;
        }

        public double getTcou_money() {
            return tcou_money;
        }

        public String getTcouValidityEnddate() {
            return tcouValidityEnddate;
        }
    }
}
