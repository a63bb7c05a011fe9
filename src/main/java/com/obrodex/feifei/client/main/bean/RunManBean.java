package com.obrodex.feifei.client.main.bean;

import java.util.List;

/**
 * Reply of order/findRunningmanByLatAndLon: the runners near a point, nearest first.
 */
public class RunManBean {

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

    public static class ListBean {
        private String tmiName;
        /**
         * Decimal degrees as text, e.g. "30.27"; the map parses them.
         */
        private String tmiLatitude;
        private String tmiLongitude;

        public String getTmiName() {
            return tmiName;
        }

        public String getTmiLatitude() {
            return tmiLatitude;
        }

        public String getTmiLongitude() {
            return tmiLongitude;
        }
    }
}
