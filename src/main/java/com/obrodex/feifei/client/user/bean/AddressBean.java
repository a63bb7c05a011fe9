package com.obrodex.feifei.client.user.bean;

import java.util.List;

/**
 * Answers of the region picker's three lists: region/provice/list, region/city/list and
 * region/county/list. Unlike most answers, the code is an int here, so callers compare it with
 * {@code == 100}.
 */
public class AddressBean {

    public static class ProvinceBean {
        private int code;
        private List<ListBean> list;

        public int getCode() {
            return code;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One province: its id and its name (the name as the map service writes it).
         */
        public static class ListBean {
            private int pid;
            private String pname;

            public int getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }
        }
    }

    public static class CityBean {
        private int code;
        private List<ListBean> list;

        public int getCode() {
            return code;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One city of the requested province.
         */
        public static class ListBean {
            private int cid;
            private String cname;

            public int getCid() {
                return cid;
            }

            public String getCname() {
                return cname;
            }
        }
    }

    public static class AreaBean {
        private int code;
        private List<ListBean> list;

        public int getCode() {
            return code;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One district (county) of the requested city.
         */
        public static class ListBean {
            private int oid;
            private String oname;

            public int getOid() {
                return oid;
            }

            public String getOname() {
                return oname;
            }
        }
    }
}
