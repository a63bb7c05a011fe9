/*
 * Holds a response made of a string code, a string message and a nested DetailBean of many numeric
 * settings plus one string, with plain getters and setters and no logic between them. Each
 * accessor reads or writes exactly one field, so no value depends on another and calls may come in
 * any order. Nothing is checked, rounded or converted: what a setter stores is what the matching
 * getter later returns, and a field never set reads 0, 0.0 or null.
 */
package com.obrodex.feifei.client.main.bean;

/**
 * The three outer fields are independent of each other; detail stays null until setDetail is
 * called, so any caller that goes through getDetail to a setting must handle null first.
 */
public class SystemInfoBean {

    /**
     * The code is kept as a String, not a number, so comparing it needs equals rather than ==,
     * since two equal strings built separately can be different objects.
     */
    private String code;
    private DetailBean detail;
    private String message;

    /**
     * Returns the stored reference unchanged, or null when setCode was never called.
     */
    public String getCode() {
        return code;
    }

    /**
     * Accepts any string, null included, with no format or length check.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the very DetailBean instance that was set, not a copy, so changes made through the
     * result are seen by every later reader of this object.
     */
    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Stores the reference as given; later changes to the passed object show through getDetail,
     * and passing null clears the detail.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Null until setMessage is called; it has no link to the code value.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Being a static nested class, it can be created with new SystemInfoBean.DetailBean() without
     * any outer instance. Every setting is its own field with its own getter and setter, and no
     * value is derived from another.
     */
    public static class DetailBean {

        /**
         * A double field reads 0.0 until set, so a reader cannot tell an unset value from an
         * explicit zero.
         */
        private double tsScopeOfOrder;
        /**
         * Defaults to 0, which looks the same as an id of 0 that was actually set.
         */
        private int tsId;
        private double tsCashPledge;
        /**
         * Four parallel values, one per tier Iron, Cuprum, Silver and Gold; nothing here ranks
         * them, so Gold may hold less than Iron and both are kept exactly as set.
         */
        private double tsMemberUpgradeIron;
        private double tsMemberUpgradeCuprum;
        private double tsMemberUpgradeSilver;
        private double tsMemberUpgradeGold;
        /**
         * Same four-tier pattern as the member group above, kept in separate fields, so changing
         * one group never touches the other.
         */
        private double tsRunningmanUpgradeIron;
        private double tsRunningmanUpgradeCuprum;
        private double tsRunningmanUpgradeSilver;
        private double tsRunningmanUpgradeGold;
        /**
         * Another four-tier group; each tier has its own getter and setter, and no method picks a
         * tier by name or number.
         */
        private double tsRunningmanBrokerageIron;
        private double tsRunningmanBrokerageCuprum;
        private double tsRunningmanBrokerageSilver;
        private double tsRunningmanBrokerageGold;
        /**
         * The last four-tier group, again with no shared default or ordering rule between tiers.
         */
        private double tsRunningmanOrderIron;
        private double tsRunningmanOrderCuprum;
        private double tsRunningmanOrderSilver;
        private double tsRunningmanOrderGold;
        /**
         * Day counts are int while quotas are double; setting a day of 3 and a quota of 500.5
         * stores exactly those, and negative values are accepted too.
         */
        private int tsMemberTakeMoneyDay;
        private double tsMemberTakeMoneyQuota;
        private int tsRunningmanTakeMoneyDay;
        private double tsRunningmanTakeMoneyQuota;
        /**
         * An int status with no named constants in this class, so what each number means is
         * decided by the code that reads it.
         */
        private int tsChargeStatus;
        private double tsRunningmanRegisterCredit;
        private double tsRunningmanAccomplishOrder;
        private double tsRunningmanCancelOrder;
        private double tsRunningmanTakeMoneyCredit;
        private double tsMemberRegisterCredit;
        private double tsMemberAccomplishOrder;
        private double tsMemberCancelOrder;
        private double tsMemberCancelOrderTime;
        private double tsRunningmanPushTime;
        /**
         * Time-like settings are doubles and the class fixes no unit for them; a value of 30 stays
         * 30 whatever unit the caller assumes.
         */
        private double tsNopayTime;
        private int tsRegisterCoupon;
        private double tsRunningmanBrokerageInitial;
        private double tsOvertimeDeliveryConfirmine;
        private double tsRunningmanOrderDefault;

        /**
         * Flags are held as int, not boolean, so any int such as 2 or -1 is stored as given.
         */
        private int tsCashPledgeFlag;
        private int tsRechargeCoupon;
        private int tsNoneRunningReceivingOrder;

        /**
         * Declared between methods; where a field sits in a class body has no effect on access,
         * and it reads 0 until set.
         */
        private int tsBond;
        public int getTsBond() {
            return tsBond;
        }

        public void setTsBond(int tsBond) {
            this.tsBond = tsBond;
        }

        /**
         * Held as a double, so a value such as 0.1 is kept as the nearest binary double, and it
         * reads 0.0 until set.
         */
        private double tsMoney;
        public double getTsMoney() {
            return tsMoney;
        }

        public void setTsMoney(double tsMoney) {
            this.tsMoney = tsMoney;
        }

        public int getTsChargeStatus() {
            return tsChargeStatus;
        }

        public void setTsChargeStatus(int tsChargeStatus) {
            this.tsChargeStatus = tsChargeStatus;
        }

        /**
         * The getter comes before the field declaration further down; Java allows this because
         * fields are members visible throughout the class body.
         */
        public double getTsOvertimeMoney() {
            return tsOvertimeMoney;
        }

        public void setTsOvertimeMoney(double tsOvertimeMoney) {
            this.tsOvertimeMoney = tsOvertimeMoney;
        }

        private double tsOvertimeMoney;
        /**
         * The only String in DetailBean, so unlike the numeric fields its default is null rather
         * than zero.
         */
        private String tsCustomerPhone;

        public String getTsCustomerPhone() {
            return tsCustomerPhone;
        }

        public void setTsCustomerPhone(String tsCustomerPhone) {
            this.tsCustomerPhone = tsCustomerPhone;
        }

        /**
         * Accessor names follow the field spelling Confirmine exactly, so any code that names this
         * property must use that same spelling.
         */
        public double getTsOvertimeDeliveryConfirmine() {
            return tsOvertimeDeliveryConfirmine;
        }

        public void setTsOvertimeDeliveryConfirmine(double tsOvertimeDeliveryConfirmine) {
            this.tsOvertimeDeliveryConfirmine = tsOvertimeDeliveryConfirmine;
        }

        public int getTsNoneRunningReceivingOrder() {
            return tsNoneRunningReceivingOrder;
        }

        public void setTsNoneRunningReceivingOrder(int tsNoneRunningReceivingOrder) {
            this.tsNoneRunningReceivingOrder = tsNoneRunningReceivingOrder;
        }

        public int getTsRechargeCoupon() {
            return tsRechargeCoupon;
        }

        public void setTsRechargeCoupon(int tsRechargeCoupon) {
            this.tsRechargeCoupon = tsRechargeCoupon;
        }

        /**
         * Plain pass-through pair with no fallback; reading before setting returns 0.0.
         */
        public double getTsRunningmanOrderDefault() {
            return tsRunningmanOrderDefault;
        }

        public void setTsRunningmanOrderDefault(double tsRunningmanOrderDefault) {
            this.tsRunningmanOrderDefault = tsRunningmanOrderDefault;
        }


        public int getTsCashPledgeFlag() {
            return tsCashPledgeFlag;
        }

        public void setTsCashPledgeFlag(int tsCashPledgeFlag) {
            this.tsCashPledgeFlag = tsCashPledgeFlag;
        }

        /**
         * A double, so fractional values are kept as set rather than truncated.
         */
        public double getTsScopeOfOrder() {
            return tsScopeOfOrder;
        }

        public void setTsScopeOfOrder(double tsScopeOfOrder) {
            this.tsScopeOfOrder = tsScopeOfOrder;
        }

        /**
         * Returns the int as stored; no uniqueness or sign check exists anywhere in this class.
         */
        public int getTsId() {
            return tsId;
        }

        public void setTsId(int tsId) {
            this.tsId = tsId;
        }

        public double getTsCashPledge() {
            return tsCashPledge;
        }

        public void setTsCashPledge(double tsCashPledge) {
            this.tsCashPledge = tsCashPledge;
        }

        /**
         * The member tier getters each return their own field only; reading Gold never falls back
         * to Silver or Iron when unset.
         */
        public double getTsMemberUpgradeIron() {
            return tsMemberUpgradeIron;
        }

        public void setTsMemberUpgradeIron(double tsMemberUpgradeIron) {
            this.tsMemberUpgradeIron = tsMemberUpgradeIron;
        }

        public double getTsMemberUpgradeCuprum() {
            return tsMemberUpgradeCuprum;
        }

        public void setTsMemberUpgradeCuprum(double tsMemberUpgradeCuprum) {
            this.tsMemberUpgradeCuprum = tsMemberUpgradeCuprum;
        }

        public double getTsMemberUpgradeSilver() {
            return tsMemberUpgradeSilver;
        }

        public void setTsMemberUpgradeSilver(double tsMemberUpgradeSilver) {
            this.tsMemberUpgradeSilver = tsMemberUpgradeSilver;
        }

        public double getTsMemberUpgradeGold() {
            return tsMemberUpgradeGold;
        }

        public void setTsMemberUpgradeGold(double tsMemberUpgradeGold) {
            this.tsMemberUpgradeGold = tsMemberUpgradeGold;
        }

        /**
         * Runningman upgrade tiers mirror the member ones but are stored separately, so setting
         * one group leaves the other at its current values.
         */
        public double getTsRunningmanUpgradeIron() {
            return tsRunningmanUpgradeIron;
        }

        public void setTsRunningmanUpgradeIron(double tsRunningmanUpgradeIron) {
            this.tsRunningmanUpgradeIron = tsRunningmanUpgradeIron;
        }

        public double getTsRunningmanUpgradeCuprum() {
            return tsRunningmanUpgradeCuprum;
        }

        public void setTsRunningmanUpgradeCuprum(double tsRunningmanUpgradeCuprum) {
            this.tsRunningmanUpgradeCuprum = tsRunningmanUpgradeCuprum;
        }

        public double getTsRunningmanUpgradeSilver() {
            return tsRunningmanUpgradeSilver;
        }

        public void setTsRunningmanUpgradeSilver(double tsRunningmanUpgradeSilver) {
            this.tsRunningmanUpgradeSilver = tsRunningmanUpgradeSilver;
        }

        public double getTsRunningmanUpgradeGold() {
            return tsRunningmanUpgradeGold;
        }

        public void setTsRunningmanUpgradeGold(double tsRunningmanUpgradeGold) {
            this.tsRunningmanUpgradeGold = tsRunningmanUpgradeGold;
        }

        /**
         * Brokerage tier values are returned unchanged; nothing here scales or combines them with
         * the order values.
         */
        public double getTsRunningmanBrokerageIron() {
            return tsRunningmanBrokerageIron;
        }

        public void setTsRunningmanBrokerageIron(double tsRunningmanBrokerageIron) {
            this.tsRunningmanBrokerageIron = tsRunningmanBrokerageIron;
        }

        public double getTsRunningmanBrokerageCuprum() {
            return tsRunningmanBrokerageCuprum;
        }

        public void setTsRunningmanBrokerageCuprum(double tsRunningmanBrokerageCuprum) {
            this.tsRunningmanBrokerageCuprum = tsRunningmanBrokerageCuprum;
        }

        public double getTsRunningmanBrokerageSilver() {
            return tsRunningmanBrokerageSilver;
        }

        public void setTsRunningmanBrokerageSilver(double tsRunningmanBrokerageSilver) {
            this.tsRunningmanBrokerageSilver = tsRunningmanBrokerageSilver;
        }

        public double getTsRunningmanBrokerageGold() {
            return tsRunningmanBrokerageGold;
        }

        public void setTsRunningmanBrokerageGold(double tsRunningmanBrokerageGold) {
            this.tsRunningmanBrokerageGold = tsRunningmanBrokerageGold;
        }

        /**
         * Order tier getters follow the same one-field-per-tier rule, with 0.0 as the unset value.
         */
        public double getTsRunningmanOrderIron() {
            return tsRunningmanOrderIron;
        }

        public void setTsRunningmanOrderIron(double tsRunningmanOrderIron) {
            this.tsRunningmanOrderIron = tsRunningmanOrderIron;
        }

        public double getTsRunningmanOrderCuprum() {
            return tsRunningmanOrderCuprum;
        }

        public void setTsRunningmanOrderCuprum(double tsRunningmanOrderCuprum) {
            this.tsRunningmanOrderCuprum = tsRunningmanOrderCuprum;
        }

        public double getTsRunningmanOrderSilver() {
            return tsRunningmanOrderSilver;
        }

        public void setTsRunningmanOrderSilver(double tsRunningmanOrderSilver) {
            this.tsRunningmanOrderSilver = tsRunningmanOrderSilver;
        }

        public double getTsRunningmanOrderGold() {
            return tsRunningmanOrderGold;
        }

        public void setTsRunningmanOrderGold(double tsRunningmanOrderGold) {
            this.tsRunningmanOrderGold = tsRunningmanOrderGold;
        }

        /**
         * Returns the int day count; a caller that sets 0 and one that never sets it get the same
         * result.
         */
        public int getTsMemberTakeMoneyDay() {
            return tsMemberTakeMoneyDay;
        }

        public void setTsMemberTakeMoneyDay(int tsMemberTakeMoneyDay) {
            this.tsMemberTakeMoneyDay = tsMemberTakeMoneyDay;
        }

        public double getTsMemberTakeMoneyQuota() {
            return tsMemberTakeMoneyQuota;
        }

        public void setTsMemberTakeMoneyQuota(double tsMemberTakeMoneyQuota) {
            this.tsMemberTakeMoneyQuota = tsMemberTakeMoneyQuota;
        }

        public int getTsRunningmanTakeMoneyDay() {
            return tsRunningmanTakeMoneyDay;
        }

        public void setTsRunningmanTakeMoneyDay(int tsRunningmanTakeMoneyDay) {
            this.tsRunningmanTakeMoneyDay = tsRunningmanTakeMoneyDay;
        }

        public double getTsRunningmanTakeMoneyQuota() {
            return tsRunningmanTakeMoneyQuota;
        }

        public void setTsRunningmanTakeMoneyQuota(double tsRunningmanTakeMoneyQuota) {
            this.tsRunningmanTakeMoneyQuota = tsRunningmanTakeMoneyQuota;
        }

        /**
         * Credit amounts are doubles and accept negative values, since the setters check nothing.
         */
        public double getTsRunningmanRegisterCredit() {
            return tsRunningmanRegisterCredit;
        }

        public void setTsRunningmanRegisterCredit(double tsRunningmanRegisterCredit) {
            this.tsRunningmanRegisterCredit = tsRunningmanRegisterCredit;
        }

        public double getTsRunningmanCancelOrder() {
            return tsRunningmanCancelOrder;
        }

        public void setTsRunningmanCancelOrder(double tsRunningmanCancelOrder) {
            this.tsRunningmanCancelOrder = tsRunningmanCancelOrder;
        }

        public double getTsRunningmanAccomplishOrder() {
            return tsRunningmanAccomplishOrder;
        }

        public void setTsRunningmanAccomplishOrder(double tsRunningmanAccomplishOrder) {
            this.tsRunningmanAccomplishOrder = tsRunningmanAccomplishOrder;
        }

        public double getTsRunningmanTakeMoneyCredit() {
            return tsRunningmanTakeMoneyCredit;
        }

        public void setTsRunningmanTakeMoneyCredit(double tsRunningmanTakeMoneyCredit) {
            this.tsRunningmanTakeMoneyCredit = tsRunningmanTakeMoneyCredit;
        }

        public double getTsMemberRegisterCredit() {
            return tsMemberRegisterCredit;
        }

        public void setTsMemberRegisterCredit(double tsMemberRegisterCredit) {
            this.tsMemberRegisterCredit = tsMemberRegisterCredit;
        }

        public double getTsMemberCancelOrder() {
            return tsMemberCancelOrder;
        }

        public void setTsMemberCancelOrder(double tsMemberCancelOrder) {
            this.tsMemberCancelOrder = tsMemberCancelOrder;
        }

        public double getTsMemberAccomplishOrder() {
            return tsMemberAccomplishOrder;
        }

        public void setTsMemberAccomplishOrder(double tsMemberAccomplishOrder) {
            this.tsMemberAccomplishOrder = tsMemberAccomplishOrder;
        }

        /**
         * Like the other time-like fields, it is stored and returned as a bare double with no unit
         * conversion.
         */
        public double getTsMemberCancelOrderTime() {
            return tsMemberCancelOrderTime;
        }

        public void setTsMemberCancelOrderTime(double tsMemberCancelOrderTime) {
            this.tsMemberCancelOrderTime = tsMemberCancelOrderTime;
        }

        public double getTsRunningmanPushTime() {
            return tsRunningmanPushTime;
        }

        public void setTsRunningmanPushTime(double tsRunningmanPushTime) {
            this.tsRunningmanPushTime = tsRunningmanPushTime;
        }

        public double getTsNopayTime() {
            return tsNopayTime;
        }

        public void setTsNopayTime(double tsNopayTime) {
            this.tsNopayTime = tsNopayTime;
        }

        /**
         * An int count, so a fractional value cannot be stored here, unlike the double-valued
         * settings.
         */
        public int getTsRegisterCoupon() {
            return tsRegisterCoupon;
        }

        public void setTsRegisterCoupon(int tsRegisterCoupon) {
            this.tsRegisterCoupon = tsRegisterCoupon;
        }

        /**
         * Kept apart from the four tier brokerage fields; nothing in this class copies this
         * initial value into any tier.
         */
        public double getTsRunningmanBrokerageInitial() {
            return tsRunningmanBrokerageInitial;
        }

        public void setTsRunningmanBrokerageInitial(double tsRunningmanBrokerageInitial) {
            this.tsRunningmanBrokerageInitial = tsRunningmanBrokerageInitial;
        }

    }
}
