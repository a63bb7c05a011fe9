package com.obrodex.feifei.client.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of the member's messages.
 */
public class MessageListBean {

    private String code;
    private String message;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message; Serializable because a row is handed to the details screen in a Bundle. Status 2
     * means read.
     */
    public static class ListBean implements Serializable {
        private int tm_id;
        private String tm_title;
        private String tm_content;
        private long tm_addtime;
        private int tm_status;

        public int getTm_id() {
            return tm_id;
        }

        public String getTm_title() {
            return tm_title;
        }

        public String getTm_content() {
            return tm_content;
        }

        public long getTm_addtime() {
            return tm_addtime;
        }

        public int getTm_status() {
            return tm_status;
        }

        public void setTm_status(int tm_status) {
            this.tm_status = tm_status;
        }
    }
}
