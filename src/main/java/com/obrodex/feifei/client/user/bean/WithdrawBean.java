/*
 * Carries a result record: an int flag, code and message strings, a tsCashPledge string, a double
 * amount and a list of ListBean entries. Every accessor reads or writes one field with no checks.
 * flag and tsCashPledge have getters but no setters, so their values come in only by reflection or
 * direct field access inside the class.
 */
package com.obrodex.feifei.client.user.bean;

import java.util.List;

public class WithdrawBean {

    /**
     * No setter exists and nothing in the class assigns flag, so it stays 0 unless written
     * reflectively.
     */
    private int flag;
    private String code;
    private String message;
    /**
     * Null until setList is called; getList hands back the stored reference, so changes to that
     * list show through this bean.
     */
    private List<ListBean> list;
    /**
     * Read-only from outside like flag, so it stays null unless written reflectively.
     */
    private String tsCashPledge;

    /**
     * Public, so callers can assign amount directly and bypass setAmount; both routes change the
     * same double, which starts at 0.0.
     */
    public double amount;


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

    public int getFlag() {
        return flag;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Holds a tmmh-prefixed group and a ttm-prefixed group plus addTime, tarUse, toTotalPrice and
     * type; the tmmh fields, tarUse and toTotalPrice have getters only, the rest also have
     * setters.
     */
    public static class ListBean {
        private String addTime;
        private String tarUse;
        /**
         * tmmhAmount and ttmMoney are doubles while toTotalPrice is a String, so comparing them
         * means parsing the string first.
         */
        private double tmmhAmount;
        private int tmmhId;
        private int tmmhMemberId;
        private String tmmhNumber;
        private int tmmhStatus;
        private int tmmhType;
        private String toTotalPrice;

        private String type;
        private String ttmDesp;
        private int ttmId;
        private int ttmMemberId;
        private String ttmNumber;
        private double ttmMoney;
        private int ttmStatus;
        private String ttmTime;

        public String getTarUse() {
            return tarUse;
        }

        public String getToTotalPrice() {
            return toTotalPrice;
        }

        public int getTmmhId() {
            return tmmhId;
        }

        public int getTmmhMemberId() {
            return tmmhMemberId;
        }

        public String getTmmhNumber() {
            return tmmhNumber;
        }

        public double getTmmhAmount() {
            return tmmhAmount;
        }

        public int getTmmhStatus() {
            return tmmhStatus;
        }

        public int getTmmhType() {
            return tmmhType;
        }


        public int getTtmId() {
            return ttmId;
        }

        public void setTtmId(int ttmId) {
            this.ttmId = ttmId;
        }

        public int getTtmMemberId() {
            return ttmMemberId;
        }

        public void setTtmMemberId(int ttmMemberId) {
            this.ttmMemberId = ttmMemberId;
        }

        public String getTtmNumber() {
            return ttmNumber;
        }

        public void setTtmNumber(String ttmNumber) {
            this.ttmNumber = ttmNumber;
        }

        public double getTtmMoney() {
            return ttmMoney;
        }

        public void setTtmMoney(double ttmMoney) {
            this.ttmMoney = ttmMoney;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getTtmStatus() {
            return ttmStatus;
        }

        public void setTtmStatus(int ttmStatus) {
            this.ttmStatus = ttmStatus;
        }

        public String getTtmDesp() {
            return ttmDesp;
        }

        public void setTtmDesp(String ttmDesp) {
            this.ttmDesp = ttmDesp;
        }

        public String getTtmTime() {
            return ttmTime;
        }

        public void setTtmTime(String ttmTime) {
            this.ttmTime = ttmTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public String getTsCashPledge() {
        return tsCashPledge;
    }
}
