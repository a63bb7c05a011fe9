/*
 * Holds a response made of a code, a message and a nested DataBean of tmcp-prefixed values: an id,
 * an amount, a member id, a time, a status, a number string, a pay type and a type. Everything is
 * stored through plain setters with no checks, and no constructor is declared, so fields start at
 * null or zero.
 */
package com.obrodex.feifei.client.order.bean;

public class OverTimedata {

    private String code;
    private String message;
    /**
     * Null until setData runs, so callers must check it before reading DataBean values.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so new OverTimedata.DataBean() works without an enclosing instance.
     */
    public static class DataBean {
        private int tmcpId;
        /**
         * Held as a double, so fractional amounts are kept but arithmetic is subject to binary
         * rounding.
         */
        private double tmcpMoney;
        private int tmcpMemberId;
        private long tmcpAddTime;
        private int tmcpStatus;
        private String tmcpNumber;
        /**
         * Object rather than int, so its runtime type depends on what setTmcpPayType receives.
         */
        private Object tmcpPayType;
        private int tmcpType;

        public int getTmcpId() {
            return tmcpId;
        }

        public void setTmcpId(int tmcpId) {
            this.tmcpId = tmcpId;
        }

        public double getTmcpMoney() {
            return tmcpMoney;
        }

        public void setTmcpMoney(double tmcpMoney) {
            this.tmcpMoney = tmcpMoney;
        }

        public int getTmcpMemberId() {
            return tmcpMemberId;
        }

        public void setTmcpMemberId(int tmcpMemberId) {
            this.tmcpMemberId = tmcpMemberId;
        }

        public long getTmcpAddTime() {
            return tmcpAddTime;
        }

        public void setTmcpAddTime(long tmcpAddTime) {
            this.tmcpAddTime = tmcpAddTime;
        }

        public int getTmcpStatus() {
            return tmcpStatus;
        }

        public void setTmcpStatus(int tmcpStatus) {
            this.tmcpStatus = tmcpStatus;
        }

        public String getTmcpNumber() {
            return tmcpNumber;
        }

        public void setTmcpNumber(String tmcpNumber) {
            this.tmcpNumber = tmcpNumber;
        }

        public Object getTmcpPayType() {
            return tmcpPayType;
        }

        public void setTmcpPayType(Object tmcpPayType) {
            this.tmcpPayType = tmcpPayType;
        }

        public int getTmcpType() {
            return tmcpType;
        }

        public void setTmcpType(int tmcpType) {
            this.tmcpType = tmcpType;
        }
    }
}
