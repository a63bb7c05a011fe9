/*
 * Holds one order-list response: a code, a message and a list of ListBean entries. Each entry is
 * an order with its ids, prices, times, status, type, phones and two groups of address parts.
 * Every getter returns its field and every setter stores its argument, with nothing checked or
 * converted, so unset numbers read as 0 and unset strings, lists and Object fields read as null.
 * OrderAdapter reads to_addtime, to_status, to_type, both phones and both address groups of each
 * ListBean to fill a row.
 */
package com.obrodex.feifei.client.order.bean;

import java.util.List;

public class OrderBean {

    /**
     * Result code and message of the response, kept exactly as given; nothing here interprets
     * them.
     */
    private String code;
    private String message;
    /**
     * Null until setList is called; ListBean is the element type OrderAdapter binds.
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

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. Fields typed Object accept any value and carry no type, so a reader has to check
     * what was stored before casting.
     */
    public static class ListBean {

        /**
         * Numeric order id, kept apart from the string to_number.
         */
        private int to_id;
        private String to_number;
        private Object to_member_errand_id;
        private int to_member_id;
        /**
         * The money amounts are doubles, so they carry binary floating-point rounding; any
         * formatting for display is left to the reader.
         */
        private double to_freight;
        private int to_prov_id;
        private int to_prov_second_id;
        /**
         * Shown by OrderAdapter as the contact phone for types 1 and 2.
         */
        private String to_myself_phone;
        /**
         * Shown in place of to_myself_phone for type 3.
         */
        private String to_third_party_phone;
        private double to_total_price;
        private double to_commodity_price;
        private int to_discount_coupon_id;
        private double to_pay_price;
        /**
         * Held as a long and formatted by TimeUtils.yyyyMMddHHmm in OrderAdapter; the unit is
         * whatever that method expects.
         */
        private long to_addtime;
        private Object to_cancel_time;
        private int to_pay_platform;
        private int to_pay_resource;
        /**
         * These long times read 0 when never set, whereas the Object-typed time fields read null.
         */
        private long to_pay_time;
        private long to_action_time;
        private Object to_receive_time;
        private String to_desp;
        /**
         * OrderAdapter.setStatus labels codes 1 to 7, and codes 4 and 5 also show the row's action
         * button. As an int, an unset status reads 0 and gets the default label.
         */
        private int to_status;
        private Object to_evaluate_time;
        /**
         * OrderAdapter.setType labels codes 1 to 3 and also chooses the phone and address layout
         * from this value; it reads 0 when unset.
         */
        private int to_type;
        private Object to_receiving_time;
        private Object to_evaluate_value;
        private Object to_start_distribution_time;
        private int to_commodity_cata_id;
        private Object to_cancel_type;
        private Object to_earnings;
        /**
         * Numeric ids in a first and a second set; OrderAdapter displays the name fields below,
         * not these ids.
         */
        private int to_city_id;
        private int to_city_second_id;
        private int to_region_id;
        private int to_region_second_id;
        /**
         * A string appended after pname, cname and oname to form the first address. For type 3
         * this is the upper address row; for types 1 and 2 it is the lower one.
         */
        private String to_address_id;
        /**
         * Appended after the three Second names to form the second address. For type 1, a null or
         * empty value makes OrderAdapter show a fixed text in place of the purchase address.
         */
        private String to_address_second_id;
        private int to_height;
        private Object errandName;
        /**
         * Held as a String while errandName is an Object, so only this one can be used as text
         * without a cast.
         */
        private String errandMobile;


        /**
         * Three name parts of the first address, joined by OrderAdapter in the order pname, cname,
         * oname with no separator; parts "A", "B", "C" and address "D" give "ABCD".
         */
        private String pname;
        private String cname;
        private String oname;
        /**
         * The same three parts for the second address, joined in the same way.
         */
        private String pnameSecond;
        private String cnameSecond;
        private String onameSecond;

        /**
         * The accessors below all follow one pattern: get returns the field and set overwrites it,
         * with no copy, check or conversion.
         */
        public int getTo_id() {
            return to_id;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public String getTo_number() {
            return to_number;
        }

        public void setTo_number(String to_number) {
            this.to_number = to_number;
        }

        public Object getTo_member_errand_id() {
            return to_member_errand_id;
        }

        public void setTo_member_errand_id(Object to_member_errand_id) {
            this.to_member_errand_id = to_member_errand_id;
        }

        public int getTo_member_id() {
            return to_member_id;
        }

        public void setTo_member_id(int to_member_id) {
            this.to_member_id = to_member_id;
        }

        public double getTo_freight() {
            return to_freight;
        }

        public void setTo_freight(double to_freight) {
            this.to_freight = to_freight;
        }

        public int getTo_prov_id() {
            return to_prov_id;
        }

        public void setTo_prov_id(int to_prov_id) {
            this.to_prov_id = to_prov_id;
        }

        public int getTo_prov_second_id() {
            return to_prov_second_id;
        }

        public void setTo_prov_second_id(int to_prov_second_id) {
            this.to_prov_second_id = to_prov_second_id;
        }

        public String getTo_myself_phone() {
            return to_myself_phone;
        }

        public void setTo_myself_phone(String to_myself_phone) {
            this.to_myself_phone = to_myself_phone;
        }

        public String getTo_third_party_phone() {
            return to_third_party_phone;
        }

        public void setTo_third_party_phone(String to_third_party_phone) {
            this.to_third_party_phone = to_third_party_phone;
        }

        public double getTo_total_price() {
            return to_total_price;
        }

        public void setTo_total_price(double to_total_price) {
            this.to_total_price = to_total_price;
        }

        public double getTo_commodity_price() {
            return to_commodity_price;
        }

        public void setTo_commodity_price(double to_commodity_price) {
            this.to_commodity_price = to_commodity_price;
        }

        public int getTo_discount_coupon_id() {
            return to_discount_coupon_id;
        }

        public void setTo_discount_coupon_id(int to_discount_coupon_id) {
            this.to_discount_coupon_id = to_discount_coupon_id;
        }

        public double getTo_pay_price() {
            return to_pay_price;
        }

        public void setTo_pay_price(double to_pay_price) {
            this.to_pay_price = to_pay_price;
        }

        public long getTo_addtime() {
            return to_addtime;
        }

        public void setTo_addtime(long to_addtime) {
            this.to_addtime = to_addtime;
        }

        public Object getTo_cancel_time() {
            return to_cancel_time;
        }

        public void setTo_cancel_time(Object to_cancel_time) {
            this.to_cancel_time = to_cancel_time;
        }

        public int getTo_pay_platform() {
            return to_pay_platform;
        }

        public void setTo_pay_platform(int to_pay_platform) {
            this.to_pay_platform = to_pay_platform;
        }

        public int getTo_pay_resource() {
            return to_pay_resource;
        }

        public void setTo_pay_resource(int to_pay_resource) {
            this.to_pay_resource = to_pay_resource;
        }

        public long getTo_pay_time() {
            return to_pay_time;
        }

        public void setTo_pay_time(long to_pay_time) {
            this.to_pay_time = to_pay_time;
        }

        public long getTo_action_time() {
            return to_action_time;
        }

        public void setTo_action_time(long to_action_time) {
            this.to_action_time = to_action_time;
        }

        public Object getTo_receive_time() {
            return to_receive_time;
        }

        public void setTo_receive_time(Object to_receive_time) {
            this.to_receive_time = to_receive_time;
        }

        public String getTo_desp() {
            return to_desp;
        }

        public void setTo_desp(String to_desp) {
            this.to_desp = to_desp;
        }

        /**
         * Returned as is; OrderAdapter switches on it twice per bind, once for the label and once
         * for the button's visibility.
         */
        public int getTo_status() {
            return to_status;
        }

        public void setTo_status(int to_status) {
            this.to_status = to_status;
        }

        public Object getTo_evaluate_time() {
            return to_evaluate_time;
        }

        public void setTo_evaluate_time(Object to_evaluate_time) {
            this.to_evaluate_time = to_evaluate_time;
        }

        /**
         * Read twice per bind in OrderAdapter, once for the title label and once for the phone and
         * address layout.
         */
        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public Object getTo_receiving_time() {
            return to_receiving_time;
        }

        public void setTo_receiving_time(Object to_receiving_time) {
            this.to_receiving_time = to_receiving_time;
        }

        public Object getTo_evaluate_value() {
            return to_evaluate_value;
        }

        public void setTo_evaluate_value(Object to_evaluate_value) {
            this.to_evaluate_value = to_evaluate_value;
        }

        public Object getTo_start_distribution_time() {
            return to_start_distribution_time;
        }

        public void setTo_start_distribution_time(Object to_start_distribution_time) {
            this.to_start_distribution_time = to_start_distribution_time;
        }

        public int getTo_commodity_cata_id() {
            return to_commodity_cata_id;
        }

        public void setTo_commodity_cata_id(int to_commodity_cata_id) {
            this.to_commodity_cata_id = to_commodity_cata_id;
        }

        public Object getTo_cancel_type() {
            return to_cancel_type;
        }

        public void setTo_cancel_type(Object to_cancel_type) {
            this.to_cancel_type = to_cancel_type;
        }

        public Object getTo_earnings() {
            return to_earnings;
        }

        public void setTo_earnings(Object to_earnings) {
            this.to_earnings = to_earnings;
        }

        public int getTo_city_id() {
            return to_city_id;
        }

        public void setTo_city_id(int to_city_id) {
            this.to_city_id = to_city_id;
        }

        public int getTo_city_second_id() {
            return to_city_second_id;
        }

        public void setTo_city_second_id(int to_city_second_id) {
            this.to_city_second_id = to_city_second_id;
        }

        public int getTo_region_id() {
            return to_region_id;
        }

        public void setTo_region_id(int to_region_id) {
            this.to_region_id = to_region_id;
        }

        public int getTo_region_second_id() {
            return to_region_second_id;
        }

        public void setTo_region_second_id(int to_region_second_id) {
            this.to_region_second_id = to_region_second_id;
        }

        public String getTo_address_id() {
            return to_address_id;
        }

        public void setTo_address_id(String to_address_id) {
            this.to_address_id = to_address_id;
        }

        /**
         * May be null or empty; only the type 1 path in OrderAdapter checks for that.
         */
        public String getTo_address_second_id() {
            return to_address_second_id;
        }

        public void setTo_address_second_id(String to_address_second_id) {
            this.to_address_second_id = to_address_second_id;
        }

        public int getTo_height() {
            return to_height;
        }

        public void setTo_height(int to_height) {
            this.to_height = to_height;
        }

        public Object getErrandName() {
            return errandName;
        }

        public void setErrandName(Object errandName) {
            this.errandName = errandName;
        }

        public String getErrandMobile() {
            return errandMobile;
        }

        public void setErrandMobile(String errandMobile) {
            this.errandMobile = errandMobile;
        }


        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getOname() {
            return oname;
        }

        public void setOname(String oname) {
            this.oname = oname;
        }

        public String getPnameSecond() {
            return pnameSecond;
        }

        public void setPnameSecond(String pnameSecond) {
            this.pnameSecond = pnameSecond;
        }

        public String getCnameSecond() {
            return cnameSecond;
        }

        public void setCnameSecond(String cnameSecond) {
            this.cnameSecond = cnameSecond;
        }

        public String getOnameSecond() {
            return onameSecond;
        }

        public void setOnameSecond(String onameSecond) {
            this.onameSecond = onameSecond;
        }
    }
}
