package com.obrodex.feifei.client.user.bean;

import java.util.List;

/**
 * Answer of words/list, the dictionary: the banks for twcode "01", and the same shape for the age
 * brackets of the profile. The code is a String, compared with "100".equals.
 */
public class BankListBean {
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
     * One dictionary entry: its id (sent on, e.g. as the bank id of a new card) and its label.
     */
    public static class ListBean {
        private int tw_id;
        private String tw_name;

        public int getTw_id() {
            return tw_id;
        }

        public String getTw_name() {
            return tw_name;
        }
    }
}
