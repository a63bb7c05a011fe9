/*
 * Holds a response of code, message and a list of weight rows. Each row has an int lower and upper
 * weight, a double price, a description, a time and status fields. Rows of this type reach
 * CommonView.setWeightData and showWeight together with a parallel label list, so label i belongs
 * to row i. Accessors pass values and references through unchanged.
 */
package com.obrodex.feifei.client.buy.bean;

import java.util.List;

public class WeightBean {

    private String code;
    private String message;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type, so rows can be built without an outer instance. All numeric fields
     * default to zero.
     */
    public static class ListBean {

        private int tawb_id;
        /**
         * Nothing here checks that small does not exceed big, or that the ranges of different rows
         * do not overlap.
         */
        private int tawb_weight_small;
        private int tawb_weight_big;
        /**
         * A double, so a price such as 0.1 carries binary rounding, and sums over many rows can
         * drift by a tiny fraction.
         */
        private double tawb_price;
        private String tawb_desp;
        private long tawb_add_time;
        private int tawb_add_person;
        private int tawb_status;

        public int getTawb_id() {
            return tawb_id;
        }

        public void setTawb_id(int tawb_id) {
            this.tawb_id = tawb_id;
        }

        public int getTawb_weight_small() {
            return tawb_weight_small;
        }

        public void setTawb_weight_small(int tawb_weight_small) {
            this.tawb_weight_small = tawb_weight_small;
        }

        public int getTawb_weight_big() {
            return tawb_weight_big;
        }

        public void setTawb_weight_big(int tawb_weight_big) {
            this.tawb_weight_big = tawb_weight_big;
        }

        public double getTawb_price() {
            return tawb_price;
        }

        public void setTawb_price(double tawb_price) {
            this.tawb_price = tawb_price;
        }

        public String getTawb_desp() {
            return tawb_desp;
        }

        public void setTawb_desp(String tawb_desp) {
            this.tawb_desp = tawb_desp;
        }

        public long getTawb_add_time() {
            return tawb_add_time;
        }

        public void setTawb_add_time(long tawb_add_time) {
            this.tawb_add_time = tawb_add_time;
        }

        public int getTawb_add_person() {
            return tawb_add_person;
        }

        public void setTawb_add_person(int tawb_add_person) {
            this.tawb_add_person = tawb_add_person;
        }

        public int getTawb_status() {
            return tawb_status;
        }

        public void setTawb_status(int tawb_status) {
            this.tawb_status = tawb_status;
        }
    }
}
