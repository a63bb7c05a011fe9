/*
 * Holds a bank-card list response: a String code, a message and a list of ListBean entries. Each
 * entry describes one card record with ids, branch name, account, holder name, card number,
 * mobile, bank address and bank display data. Every member is a plain field with a getter and
 * setter; nothing validates, converts or links the values to one another.
 */
package com.obrodex.feifei.client.user.bean;

import java.util.List;

public class BankCardBean {

    private String code;
    private String message;
    /**
     * Null until setList is called; getList returns the stored list itself, not a copy, so changes
     * made through it are seen by every holder of this bean.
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
     * One card entry; static nested so it can be created on its own, and its int and long fields
     * read 0 until they are set.
     */
    public static class ListBean {


        private int tmbi_id;
        private int tmbi_member_id;
        private int tmbi_bank_id;
        /**
         * Typed Object, as are tmbi_city_id, pname and cname, so their getters return whatever was
         * assigned and a caller must check the runtime type before casting.
         */
        private Object tmbi_prov_id;
        private Object tmbi_city_id;
        private String tmbi_branch_name;
        /**
         * tmbi_account and tmbi_card_num are both Strings, so leading zeros and long digit runs
         * are kept exactly as assigned, which a numeric type would not do.
         */
        private String tmbi_account;
        private String tmbi_name;
        /**
         * A raw long; this class performs no date conversion on it.
         */
        private long tmbi_add_date;
        /**
         * An int status with no meaning assigned in this class; it reads 0 until set.
         */
        private int tmbi_status;
        private String tmbi_mobile;
        private String tmbi_card_num;
        private String tmbi_bank_address;
        private Object pname;
        private Object cname;
        /**
         * bankName and twIcon use a different naming style from the tmbi_ fields; they are plain
         * strings with no lookup or loading done here.
         */
        private String bankName;
        private String twIcon;

        public int getTmbi_id() {
            return tmbi_id;
        }

        public void setTmbi_id(int tmbi_id) {
            this.tmbi_id = tmbi_id;
        }

        public int getTmbi_member_id() {
            return tmbi_member_id;
        }

        public void setTmbi_member_id(int tmbi_member_id) {
            this.tmbi_member_id = tmbi_member_id;
        }

        public int getTmbi_bank_id() {
            return tmbi_bank_id;
        }

        public void setTmbi_bank_id(int tmbi_bank_id) {
            this.tmbi_bank_id = tmbi_bank_id;
        }

        public Object getTmbi_prov_id() {
            return tmbi_prov_id;
        }

        public void setTmbi_prov_id(Object tmbi_prov_id) {
            this.tmbi_prov_id = tmbi_prov_id;
        }

        public Object getTmbi_city_id() {
            return tmbi_city_id;
        }

        public void setTmbi_city_id(Object tmbi_city_id) {
            this.tmbi_city_id = tmbi_city_id;
        }

        public String getTmbi_branch_name() {
            return tmbi_branch_name;
        }

        public void setTmbi_branch_name(String tmbi_branch_name) {
            this.tmbi_branch_name = tmbi_branch_name;
        }

        public String getTmbi_account() {
            return tmbi_account;
        }

        public void setTmbi_account(String tmbi_account) {
            this.tmbi_account = tmbi_account;
        }

        public String getTmbi_name() {
            return tmbi_name;
        }

        public void setTmbi_name(String tmbi_name) {
            this.tmbi_name = tmbi_name;
        }

        public long getTmbi_add_date() {
            return tmbi_add_date;
        }

        public void setTmbi_add_date(long tmbi_add_date) {
            this.tmbi_add_date = tmbi_add_date;
        }

        public int getTmbi_status() {
            return tmbi_status;
        }

        public void setTmbi_status(int tmbi_status) {
            this.tmbi_status = tmbi_status;
        }

        public String getTmbi_mobile() {
            return tmbi_mobile;
        }

        public void setTmbi_mobile(String tmbi_mobile) {
            this.tmbi_mobile = tmbi_mobile;
        }

        public String getTmbi_card_num() {
            return tmbi_card_num;
        }

        public void setTmbi_card_num(String tmbi_card_num) {
            this.tmbi_card_num = tmbi_card_num;
        }

        public String getTmbi_bank_address() {
            return tmbi_bank_address;
        }

        public void setTmbi_bank_address(String tmbi_bank_address) {
            this.tmbi_bank_address = tmbi_bank_address;
        }

        public Object getPname() {
            return pname;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }

        public Object getCname() {
            return cname;
        }

        public void setCname(Object cname) {
            this.cname = cname;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getTwIcon() {
            return twIcon;
        }

        public void setTwIcon(String twIcon) {
            this.twIcon = twIcon;
        }


    }
}
