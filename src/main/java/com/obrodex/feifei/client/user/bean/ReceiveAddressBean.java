package com.obrodex.feifei.client.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of memberAddress/list: the member's common addresses (paged) and the home and company
 * addresses. Each entry travels to EditAddressActivity as the Serializable extra "bean".
 */
public class ReceiveAddressBean {
    private String code;
    private String message;
    private List<CommonlistBean> commonlist;
    private List<HomelistBean> homelist;
    private List<CompanylistBean> companylist;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CommonlistBean> getCommonlist() {
        return commonlist;
    }

    public List<HomelistBean> getHomelist() {
        return homelist;
    }

    public List<CompanylistBean> getCompanylist() {
        return companylist;
    }

    /**
     * The fields every saved address has, whatever its kind. The three region ids and names
     * are those of the province, city and district.
     */
    public static class AddressItemBean implements Serializable {
        private int tma_id;
        private String tma_consignee;
        private String tma_phone;
        private int tma_province_id;
        private int tma_city_id;
        private int tma_county_id;
        private String tma_address;
        private int tma_default;
        private String pname;
        private String cname;
        private String oname;

        public int getTma_id() {
            return tma_id;
        }

        public String getTma_consignee() {
            return tma_consignee;
        }

        public String getTma_phone() {
            return tma_phone;
        }

        public int getTma_province_id() {
            return tma_province_id;
        }

        public int getTma_city_id() {
            return tma_city_id;
        }

        public int getTma_county_id() {
            return tma_county_id;
        }

        public String getTma_address() {
            return tma_address;
        }

        /**
         * 1 when this is the member's default address, else 0.
         */
        public int getTma_default() {
            return tma_default;
        }

        public String getPname() {
            return pname;
        }

        public String getCname() {
            return cname;
        }

        public String getOname() {
            return oname;
        }
    }

    /**
     * A common address (type 3). check is only the list's edit-mode selection, not server data.
     */
    public static class CommonlistBean extends AddressItemBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * The home address (type 1).
     */
    public static class HomelistBean extends AddressItemBean {
    }

    /**
     * The company address (type 2).
     */
    public static class CompanylistBean extends AddressItemBean {
    }
}
