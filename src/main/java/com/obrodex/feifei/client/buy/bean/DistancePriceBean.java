/*
 * Holds a pricing response made of a code, a message and a list of rows. Each row carries four
 * distance-band prices for a province and city pair, plus id, time, status and person fields. The
 * class only stores and returns values. Each setter keeps the given reference and each getter
 * hands it back unchanged, so a list read through getList is the same object that was set. Unset
 * fields keep Java defaults: null for code, message and list, and zero for every numeric row
 * field.
 */
package com.obrodex.feifei.client.buy.bean;

import java.util.List;

public class DistancePriceBean {

    private String code;
    private String message;
    /**
     * Stays null until setList is called, so callers that walk the rows need a null check first.
     */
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
     * Static nested class, so rows can be created without an outer instance. Its primitive fields
     * default to zero, which cannot be told apart from a real zero.
     */
    public static class ListBean {

        private int trmId;
        private int trmProvId;
        private int trmCityId;
        /**
         * The four band prices are independent doubles. Nothing here checks their sign or order,
         * and choosing a band for a given distance happens outside this class.
         */
        private double trmTwoWithinKilometers;
        private double trmTwoToTenKilometers;
        private double trmTenToThirtyKilometers;
        private double trmThirtyAboveKilometers;
        /**
         * Kept as a long, so values beyond the int range, such as 1700000000000, fit without
         * overflow.
         */
        private long trmAddTime;
        private int trmStatus;
        private int trmAddPerson;

        public int getTrmId() {
            return trmId;
        }

        public void setTrmId(int trmId) {
            this.trmId = trmId;
        }

        public int getTrmProvId() {
            return trmProvId;
        }

        public void setTrmProvId(int trmProvId) {
            this.trmProvId = trmProvId;
        }

        public int getTrmCityId() {
            return trmCityId;
        }

        public void setTrmCityId(int trmCityId) {
            this.trmCityId = trmCityId;
        }

        public double getTrmTwoWithinKilometers() {
            return trmTwoWithinKilometers;
        }

        public void setTrmTwoWithinKilometers(double trmTwoWithinKilometers) {
            this.trmTwoWithinKilometers = trmTwoWithinKilometers;
        }

        public double getTrmTwoToTenKilometers() {
            return trmTwoToTenKilometers;
        }

        public void setTrmTwoToTenKilometers(double trmTwoToTenKilometers) {
            this.trmTwoToTenKilometers = trmTwoToTenKilometers;
        }

        public double getTrmTenToThirtyKilometers() {
            return trmTenToThirtyKilometers;
        }

        public void setTrmTenToThirtyKilometers(double trmTenToThirtyKilometers) {
            this.trmTenToThirtyKilometers = trmTenToThirtyKilometers;
        }

        public double getTrmThirtyAboveKilometers() {
            return trmThirtyAboveKilometers;
        }

        public void setTrmThirtyAboveKilometers(double trmThirtyAboveKilometers) {
            this.trmThirtyAboveKilometers = trmThirtyAboveKilometers;
        }

        public long getTrmAddTime() {
            return trmAddTime;
        }

        public void setTrmAddTime(long trmAddTime) {
            this.trmAddTime = trmAddTime;
        }

        public int getTrmStatus() {
            return trmStatus;
        }

        public void setTrmStatus(int trmStatus) {
            this.trmStatus = trmStatus;
        }

        public int getTrmAddPerson() {
            return trmAddPerson;
        }

        public void setTrmAddPerson(int trmAddPerson) {
            this.trmAddPerson = trmAddPerson;
        }
    }
}
