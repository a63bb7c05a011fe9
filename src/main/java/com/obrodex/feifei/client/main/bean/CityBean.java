package com.obrodex.feifei.client.main.bean;

import java.util.List;

/**
 * Reply of regionalManagement/getOpenRegion: the cities where the service is open, each with the
 * letter it is listed under.
 */
public class CityBean {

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
        private String cityName;
        /**
         * The initial of the city's pinyin, e.g. "H" for 杭州市.
         */
        private String word;

        public String getCityName() {
            return cityName;
        }

        public String getWord() {
            return word;
        }
    }
}
