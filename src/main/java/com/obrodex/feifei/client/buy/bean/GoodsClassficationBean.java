/*
 * Holds a response of code, message, an int flag and a list of category rows, the same row type
 * that CommonView.showClassfication receives. Each row carries an id, a name, a description, an
 * icon, an order number, a parent value, a time and status fields. Getters and setters pass
 * references through unchanged. Unset fields keep Java defaults: null for text and the list, zero
 * for numbers.
 */
package com.obrodex.feifei.client.buy.bean;

import java.util.List;

public class GoodsClassficationBean {

    private String code;
    private String message;
    /**
     * Defaults to 0 when never set, so a missing flag reads the same as an explicit 0.
     */
    private int flag;
    /**
     * Null until set. An empty list and an absent list are different states here, and callers must
     * handle both.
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static class ListBean {

        private int tacf_id;
        private String tacf_name;
        /**
         * Declared as an int although named like text, so it holds a number; text from elsewhere
         * must be converted before calling the setter.
         */
        private int tacf_parent_name;
        private String tacf_desp;
        /**
         * Only stored, never used for sorting here. Any ordering of rows by this value is done by
         * the code that reads them.
         */
        private int tacf_index_order;
        private long tacf_add_time;
        private int tacf_add_person;
        private int tacf_status;
        /**
         * Null when unset, so anything that loads an icon from it must handle null.
         */
        private String tacf_icon;

        public int getTacf_id() {
            return tacf_id;
        }

        public void setTacf_id(int tacf_id) {
            this.tacf_id = tacf_id;
        }

        public String getTacf_name() {
            return tacf_name;
        }

        public void setTacf_name(String tacf_name) {
            this.tacf_name = tacf_name;
        }

        public int getTacf_parent_name() {
            return tacf_parent_name;
        }

        public void setTacf_parent_name(int tacf_parent_name) {
            this.tacf_parent_name = tacf_parent_name;
        }

        public String getTacf_desp() {
            return tacf_desp;
        }

        public void setTacf_desp(String tacf_desp) {
            this.tacf_desp = tacf_desp;
        }

        public int getTacf_index_order() {
            return tacf_index_order;
        }

        public void setTacf_index_order(int tacf_index_order) {
            this.tacf_index_order = tacf_index_order;
        }

        public long getTacf_add_time() {
            return tacf_add_time;
        }

        public void setTacf_add_time(long tacf_add_time) {
            this.tacf_add_time = tacf_add_time;
        }

        public int getTacf_add_person() {
            return tacf_add_person;
        }

        public void setTacf_add_person(int tacf_add_person) {
            this.tacf_add_person = tacf_add_person;
        }

        public int getTacf_status() {
            return tacf_status;
        }

        public void setTacf_status(int tacf_status) {
            this.tacf_status = tacf_status;
        }

        public String getTacf_icon() {
            return tacf_icon;
        }

        public void setTacf_icon(String tacf_icon) {
            this.tacf_icon = tacf_icon;
        }
    }
}
