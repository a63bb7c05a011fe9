/*
 * Holds a response made of an int status code, a message and one nested InfoBean describing an app
 * version record, exposed through plain getters and setters with no logic of its own.
 */
package com.obrodex.feifei.client.user.bean;

public class AppVersionBean {

    /**
     * An int here, whereas BankCardBean, InformationBean and LoginBean keep their code as a
     * String, so any comparison must match each bean's type.
     */
    private int code;
    private String message;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without an outer AppVersionBean; info stays null until
     * setInfo is called, and its int and long fields read 0 until set.
     */
    public static class InfoBean {

        private int tv_id;
        /**
         * tv_version, tv_name, tv_desp and tv_url are free strings; no format or value is checked
         * when they are set.
         */
        private String tv_version;
        private String tv_name;
        private String tv_desp;
        private String tv_url;
        private int tv_type;
        private int tv_status;
        /**
         * Kept as a raw long; nothing in this class converts it to a date or time.
         */
        private long tv_add_date;

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public String getTv_version() {
            return tv_version;
        }

        public void setTv_version(String tv_version) {
            this.tv_version = tv_version;
        }

        public String getTv_name() {
            return tv_name;
        }

        public void setTv_name(String tv_name) {
            this.tv_name = tv_name;
        }

        public String getTv_desp() {
            return tv_desp;
        }

        public void setTv_desp(String tv_desp) {
            this.tv_desp = tv_desp;
        }

        public String getTv_url() {
            return tv_url;
        }

        public void setTv_url(String tv_url) {
            this.tv_url = tv_url;
        }

        public int getTv_type() {
            return tv_type;
        }

        public void setTv_type(int tv_type) {
            this.tv_type = tv_type;
        }

        public int getTv_status() {
            return tv_status;
        }

        public void setTv_status(int tv_status) {
            this.tv_status = tv_status;
        }

        public long getTv_add_date() {
            return tv_add_date;
        }

        public void setTv_add_date(long tv_add_date) {
            this.tv_add_date = tv_add_date;
        }
    }
}
