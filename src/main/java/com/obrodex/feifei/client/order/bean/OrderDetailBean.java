/*
 * Holds one order-detail response in memory: a top-level code and message, plus a nested
 * DetailBean. The DetailBean carries the order's own to_-prefixed values, a second tmi_-prefixed
 * group, named place strings and two communication account strings. Every member is a private
 * field with a plain getter, and nearly all have a setter that stores the argument as given, with
 * no check, copy or conversion, so the bean enforces no rule between fields. No constructor is
 * declared, so a new instance starts with null strings, null objects and zero numbers until
 * setters fill it. DetailBean is static, so it can be built and filled on its own and then
 * attached with setDetail.
 */
package com.obrodex.feifei.client.order.bean;

public class OrderDetailBean {

    /**
     * Response code kept as text; compare it with equals rather than ==, since two equal strings
     * need not be the same object.
     */
    private String code;
    /**
     * Message text that goes with the code; null until setMessage is called.
     */
    private String message;
    /**
     * Null until setDetail runs, so any caller chaining getDetail().getX() must check for null
     * first or it throws NullPointerException.
     */
    private DetailBean detail;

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

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Stores the reference itself, so later changes made through that DetailBean are also seen
     * through getDetail.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static nested class, so new OrderDetailBean.DetailBean() works without an enclosing
     * instance. Field declarations and accessors are interleaved here, and declaration order has
     * no effect on how Java resolves them.
     */
    public static class DetailBean {
        /**
         * Null until setTacfName is called; the setter accepts any string, including empty.
         */
        private String tacfName;
        // 配送员名称
        private String errandName;
        // 配送员手机
        private String errandMobile;
        // 省
        private String pname;
        // 市
        private String cname;
        // 区
        private String oname;

        /**
         * A second set of place names parallel to pname, cname and oname. Nothing in the bean
         * links the two sets or keeps them consistent with second-set ids such as
         * to_prov_second_id.
         */
        private String pnameSecond;
        private String cnameSecond;
        private String onameSecond;

        /**
         * The to_ group starts here. Primitive fields default to 0 and cannot be null, so reading
         * 0 cannot show whether a real zero was set or the field was never written.
         */
        private int to_id;
        private String to_number;
        /**
         * Declared as Object, so it holds whatever runtime type the setter receives, or null; code
         * reading it must check with instanceof before casting.
         */
        private Object to_member_errand_id;
        private int to_member_id;
        /**
         * Amounts are doubles, so arithmetic on them is binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004. The bean never checks that total, commodity price, freight and paid
         * amount agree with each other.
         */
        private double to_total_price;
        private double to_commodity_price;
        private double to_freight;
        /**
         * An unset coupon id and one explicitly set to 0 read back the same, since 0 is also the
         * default.
         */
        private int to_discount_coupon_id;
        private double to_pay_price;
        /**
         * Time values are bare longs with no unit or zone stored alongside. A value of 0 means
         * either unset or the epoch itself, and the bean cannot tell the two apart.
         */
        private long to_addtime;
        private long to_expected_arrival_time;
        private long to_cancel_time;
        private long to_pay_time;
        /**
         * Payment platform and resource are bare ints with no list of allowed values in this
         * class.
         */
        private int to_pay_platform;
        private int to_pay_resource;
        private long to_action_time;
        private long to_receive_time;
        private String to_desp;
        /**
         * Status is a plain int; the setter accepts any int, so code that switches on it must
         * handle values it does not expect.
         */
        private int to_status;
        private long to_evaluate_time;
        private int to_commodity_cata_id;
        private int to_cancel_type;
        /**
         * Object like to_member_errand_id, so its runtime type depends entirely on what was passed
         * to setTo_earnings.
         */
        private Object to_earnings;
        private int to_city_id;
        private int to_city_second_id;
        private int to_region_id;
        private int to_region_second_id;
        /**
         * The address ids are Strings while the province, city and region ids are ints, so these
         * are compared with equals and the ints with ==.
         */
        private String to_address_id;
        private String to_address_second_id;
        private int to_height;
        private int to_prov_id;
        private int to_prov_second_id;
        private String to_myself_phone;
        private String to_third_party_phone;
        /**
         * Kept apart from to_receive_time; the bean neither orders nor relates the two times.
         */
        private long to_receiving_time; //到货时间
        private int to_type;
        private String to_cancel_desp;
        private long to_start_distribution_time; //配送员开始配送
        /**
         * Any int is accepted by setTo_evaluate_value; no range is enforced.
         */
        private int to_evaluate_value; //评价

        /**
         * Neither account field has a setter, and nothing in DetailBean assigns them. Their
         * getters therefore return null unless the private field is written directly, for example
         * by reflection.
         */
        private String memberInstantCommunicationAccount;
        private String errandInstantCommunicationAccount;

        public String getMemberInstantCommunicationAccount() {
            return memberInstantCommunicationAccount;
        }

        public String getErrandInstantCommunicationAccount() {
            return errandInstantCommunicationAccount;
        }

        public String getTacfName() {
            return tacfName;
        }

        public void setTacfName(String tacfName) {
            this.tacfName = tacfName;
        }

        public long getTo_expected_arrival_time() {
            return to_expected_arrival_time;
        }

        public void setTo_expected_arrival_time(long to_expected_arrival_time) {
            this.to_expected_arrival_time = to_expected_arrival_time;
        }

        public String getTo_cancel_desp() {
            return to_cancel_desp;
        }

        public void setTo_cancel_desp(String to_cancel_desp) {
            this.to_cancel_desp = to_cancel_desp;
        }

        /**
         * to_id starts at 0, and any int is accepted, including negatives.
         */
        public int getTo_id() {
            return to_id;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        /**
         * Order number kept as text, so leading zeros or letters survive unchanged.
         */
        public String getTo_number() {
            return to_number;
        }

        public void setTo_number(String to_number) {
            this.to_number = to_number;
        }

        public Object getTo_member_errand_id() {
            return to_member_errand_id;
        }

        /**
         * Stores whatever object is passed, without copying, so a mutable argument changed later
         * also changes what getTo_member_errand_id returns.
         */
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

        /**
         * Phone strings are stored as given, including null or empty, with no format check.
         */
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

        /**
         * to_pay_price is set independently of to_total_price, to_freight and the coupon id; the
         * bean never derives it from them.
         */
        public void setTo_pay_price(double to_pay_price) {
            this.to_pay_price = to_pay_price;
        }

        public long getTo_addtime() {
            return to_addtime;
        }

        public void setTo_addtime(long to_addtime) {
            this.to_addtime = to_addtime;
        }

        public long getTo_cancel_time() {
            return to_cancel_time;
        }

        public void setTo_cancel_time(long to_cancel_time) {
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

        public long getTo_receive_time() {
            return to_receive_time;
        }

        public void setTo_receive_time(long to_receive_time) {
            this.to_receive_time = to_receive_time;
        }

        public String getTo_desp() {
            return to_desp;
        }

        public void setTo_desp(String to_desp) {
            this.to_desp = to_desp;
        }

        public int getTo_status() {
            return to_status;
        }

        public void setTo_status(int to_status) {
            this.to_status = to_status;
        }

        public long getTo_evaluate_time() {
            return to_evaluate_time;
        }

        public void setTo_evaluate_time(long to_evaluate_time) {
            this.to_evaluate_time = to_evaluate_time;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public long getTo_receiving_time() {
            return to_receiving_time;
        }

        public void setTo_receiving_time(long to_receiving_time) {
            this.to_receiving_time = to_receiving_time;
        }

        public int getTo_evaluate_value() {
            return to_evaluate_value;
        }

        public void setTo_evaluate_value(int to_evaluate_value) {
            this.to_evaluate_value = to_evaluate_value;
        }

        public long getTo_start_distribution_time() {
            return to_start_distribution_time;
        }

        public void setTo_start_distribution_time(long to_start_distribution_time) {
            this.to_start_distribution_time = to_start_distribution_time;
        }

        public int getTo_commodity_cata_id() {
            return to_commodity_cata_id;
        }

        public void setTo_commodity_cata_id(int to_commodity_cata_id) {
            this.to_commodity_cata_id = to_commodity_cata_id;
        }

        public int getTo_cancel_type() {
            return to_cancel_type;
        }

        public void setTo_cancel_type(int to_cancel_type) {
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

        public String getTo_address_second_id() {
            return to_address_second_id;
        }

        public void setTo_address_second_id(String to_address_second_id) {
            this.to_address_second_id = to_address_second_id;
        }

        public int getTo_height() {
            return to_height;
        }

        /**
         * to_height is an int with no unit recorded and no range check.
         */
        public void setTo_height(int to_height) {
            this.to_height = to_height;
        }

        /**
         * The tmi_ group starts here and runs through tmi_credit_integral, then continues after
         * the accessors from tmi_grade to tmi_registered_address. All of it sits in the same
         * DetailBean as the to_ values.
         */
        private String tmi_login_user;
        private String tmi_login_pass;
        private String tmi_nick_name;
        private String tmi_mobile;
        private int tmi_prov_id;
        private int tmi_city_id;
        private int tmi_region_id;
        private String tmi_address;
        private double tmi_amount;
        private int tmi_cash_pledge_status;
        private double tmi_cash_pledge;
        /**
         * A long like the to_ times, and 0 when never set.
         */
        private long tmi_add_date;
        private int tmi_status;


        /**
         * Declared apart from its neighbours, but it behaves like any other int field and starts
         * at 0.
         */
        private int tmi_id;

        private String tmi_pay_password;
        private int tmi_type;
        private String tmi_head_portrait;
        private int tmi_gender;
        private String tmi_age_bracket;
        private String tmi_login_qq;
        /**
         * tmi_login_wechat, tmi_name, tmi_second_linkman_contacts and tmi_work_on_profession are
         * Object, unlike their String neighbours, so callers must check the runtime type before
         * treating them as text.
         */
        private Object tmi_login_wechat;
        private String tmi_card_num;
        private String tmi_card_photo_positive;
        private String tmi_card_photo_opposite;
        private String tmi_card_photo_hand;
        private Object tmi_name;
        private Object tmi_second_linkman_contacts;
        private Object tmi_work_on_profession;
        /**
         * Held as a double, so fractional credit values are kept.
         */
        private double tmi_credit_integral;

        public int getTmi_id() {
            return tmi_id;
        }

        public void setTmi_id(int tmi_id) {
            this.tmi_id = tmi_id;
        }

        public String getTmi_login_user() {
            return tmi_login_user;
        }

        public void setTmi_login_user(String tmi_login_user) {
            this.tmi_login_user = tmi_login_user;
        }

        public String getTmi_login_pass() {
            return tmi_login_pass;
        }

        public void setTmi_login_pass(String tmi_login_pass) {
            this.tmi_login_pass = tmi_login_pass;
        }

        public String getTmi_nick_name() {
            return tmi_nick_name;
        }

        public void setTmi_nick_name(String tmi_nick_name) {
            this.tmi_nick_name = tmi_nick_name;
        }

        public String getTmi_mobile() {
            return tmi_mobile;
        }

        public void setTmi_mobile(String tmi_mobile) {
            this.tmi_mobile = tmi_mobile;
        }

        public int getTmi_prov_id() {
            return tmi_prov_id;
        }

        public void setTmi_prov_id(int tmi_prov_id) {
            this.tmi_prov_id = tmi_prov_id;
        }

        public int getTmi_city_id() {
            return tmi_city_id;
        }

        public void setTmi_city_id(int tmi_city_id) {
            this.tmi_city_id = tmi_city_id;
        }

        public int getTmi_region_id() {
            return tmi_region_id;
        }

        public void setTmi_region_id(int tmi_region_id) {
            this.tmi_region_id = tmi_region_id;
        }

        public String getTmi_address() {
            return tmi_address;
        }

        public void setTmi_address(String tmi_address) {
            this.tmi_address = tmi_address;
        }

        public double getTmi_amount() {
            return tmi_amount;
        }

        public void setTmi_amount(double tmi_amount) {
            this.tmi_amount = tmi_amount;
        }

        public int getTmi_cash_pledge_status() {
            return tmi_cash_pledge_status;
        }

        public void setTmi_cash_pledge_status(int tmi_cash_pledge_status) {
            this.tmi_cash_pledge_status = tmi_cash_pledge_status;
        }

        public double getTmi_cash_pledge() {
            return tmi_cash_pledge;
        }

        /**
         * tmi_cash_pledge and tmi_cash_pledge_status are set separately, and nothing keeps the
         * amount and its status in step.
         */
        public void setTmi_cash_pledge(double tmi_cash_pledge) {
            this.tmi_cash_pledge = tmi_cash_pledge;
        }

        public long getTmi_add_date() {
            return tmi_add_date;
        }

        public void setTmi_add_date(long tmi_add_date) {
            this.tmi_add_date = tmi_add_date;
        }

        public int getTmi_status() {
            return tmi_status;
        }

        public void setTmi_status(int tmi_status) {
            this.tmi_status = tmi_status;
        }

        public String getTmi_pay_password() {
            return tmi_pay_password;
        }

        public void setTmi_pay_password(String tmi_pay_password) {
            this.tmi_pay_password = tmi_pay_password;
        }

        public int getTmi_type() {
            return tmi_type;
        }

        public void setTmi_type(int tmi_type) {
            this.tmi_type = tmi_type;
        }

        public String getTmi_head_portrait() {
            return tmi_head_portrait;
        }

        public void setTmi_head_portrait(String tmi_head_portrait) {
            this.tmi_head_portrait = tmi_head_portrait;
        }

        public int getTmi_gender() {
            return tmi_gender;
        }

        public void setTmi_gender(int tmi_gender) {
            this.tmi_gender = tmi_gender;
        }

        public String getTmi_age_bracket() {
            return tmi_age_bracket;
        }

        public void setTmi_age_bracket(String tmi_age_bracket) {
            this.tmi_age_bracket = tmi_age_bracket;
        }

        public String getTmi_login_qq() {
            return tmi_login_qq;
        }

        public void setTmi_login_qq(String tmi_login_qq) {
            this.tmi_login_qq = tmi_login_qq;
        }

        public Object getTmi_login_wechat() {
            return tmi_login_wechat;
        }

        public void setTmi_login_wechat(Object tmi_login_wechat) {
            this.tmi_login_wechat = tmi_login_wechat;
        }

        public String getTmi_card_num() {
            return tmi_card_num;
        }

        public void setTmi_card_num(String tmi_card_num) {
            this.tmi_card_num = tmi_card_num;
        }

        public String getTmi_card_photo_positive() {
            return tmi_card_photo_positive;
        }

        public void setTmi_card_photo_positive(String tmi_card_photo_positive) {
            this.tmi_card_photo_positive = tmi_card_photo_positive;
        }

        public String getTmi_card_photo_opposite() {
            return tmi_card_photo_opposite;
        }

        public void setTmi_card_photo_opposite(String tmi_card_photo_opposite) {
            this.tmi_card_photo_opposite = tmi_card_photo_opposite;
        }

        public String getTmi_card_photo_hand() {
            return tmi_card_photo_hand;
        }

        public void setTmi_card_photo_hand(String tmi_card_photo_hand) {
            this.tmi_card_photo_hand = tmi_card_photo_hand;
        }

        public Object getTmi_name() {
            return tmi_name;
        }

        public void setTmi_name(Object tmi_name) {
            this.tmi_name = tmi_name;
        }

        public Object getTmi_second_linkman_contacts() {
            return tmi_second_linkman_contacts;
        }

        public void setTmi_second_linkman_contacts(Object tmi_second_linkman_contacts) {
            this.tmi_second_linkman_contacts = tmi_second_linkman_contacts;
        }

        public Object getTmi_work_on_profession() {
            return tmi_work_on_profession;
        }

        public void setTmi_work_on_profession(Object tmi_work_on_profession) {
            this.tmi_work_on_profession = tmi_work_on_profession;
        }

        public double getTmi_credit_integral() {
            return tmi_credit_integral;
        }

        public void setTmi_credit_integral(double tmi_credit_integral) {
            this.tmi_credit_integral = tmi_credit_integral;
        }

        /**
         * Reads tmi_grade, whose field is declared further down; Java resolves fields across the
         * whole class body, so this order compiles and behaves the same.
         */
        public int getTmi_grade() {
            return tmi_grade;
        }

        public void setTmi_grade(int tmi_grade) {
            this.tmi_grade = tmi_grade;
        }

        public int getTmi_autonym_if_attestation() {
            return tmi_autonym_if_attestation;
        }

        public void setTmi_autonym_if_attestation(int tmi_autonym_if_attestation) {
            this.tmi_autonym_if_attestation = tmi_autonym_if_attestation;
        }

        public Object getTmi_audit_person() {
            return tmi_audit_person;
        }

        public void setTmi_audit_person(Object tmi_audit_person) {
            this.tmi_audit_person = tmi_audit_person;
        }

        public String getTmi_audit_desp() {
            return tmi_audit_desp;
        }

        public void setTmi_audit_desp(String tmi_audit_desp) {
            this.tmi_audit_desp = tmi_audit_desp;
        }

        /**
         * Returned as Object, unlike the long tmi_add_date, so an audit time may arrive as
         * whatever type its setter was given.
         */
        public Object getTmi_audit_time() {
            return tmi_audit_time;
        }

        public void setTmi_audit_time(Object tmi_audit_time) {
            this.tmi_audit_time = tmi_audit_time;
        }

        public Object getTmi_all_earnings() {
            return tmi_all_earnings;
        }

        public void setTmi_all_earnings(Object tmi_all_earnings) {
            this.tmi_all_earnings = tmi_all_earnings;
        }

        public int getTmi_audit_runningman_person() {
            return tmi_audit_runningman_person;
        }

        public void setTmi_audit_runningman_person(int tmi_audit_runningman_person) {
            this.tmi_audit_runningman_person = tmi_audit_runningman_person;
        }

        public Object getTmi_audit_runningman_desp() {
            return tmi_audit_runningman_desp;
        }

        public void setTmi_audit_runningman_desp(Object tmi_audit_runningman_desp) {
            this.tmi_audit_runningman_desp = tmi_audit_runningman_desp;
        }

        public Object getTmi_audit_runningman_time() {
            return tmi_audit_runningman_time;
        }

        public void setTmi_audit_runningman_time(Object tmi_audit_runningman_time) {
            this.tmi_audit_runningman_time = tmi_audit_runningman_time;
        }

        /**
         * Longitude and latitude are Object rather than double, so using them as numbers needs an
         * instanceof check and a cast, or parsing if they hold strings.
         */
        public Object getTmi_longitude() {
            return tmi_longitude;
        }

        public void setTmi_longitude(Object tmi_longitude) {
            this.tmi_longitude = tmi_longitude;
        }

        public Object getTmi_latitude() {
            return tmi_latitude;
        }

        public void setTmi_latitude(Object tmi_latitude) {
            this.tmi_latitude = tmi_latitude;
        }

        public String getTmi_registered_address() {
            return tmi_registered_address;
        }

        public void setTmi_registered_address(String tmi_registered_address) {
            this.tmi_registered_address = tmi_registered_address;
        }

        /**
         * Second block of tmi_ fields, declared after their accessors; like the first block, they
         * start at 0 or null.
         */
        private int tmi_grade;
        private int tmi_autonym_if_attestation;
        private Object tmi_audit_person;
        private String tmi_audit_desp;
        private Object tmi_audit_time;
        private Object tmi_all_earnings;
        private int tmi_audit_runningman_person;
        private Object tmi_audit_runningman_desp;
        private Object tmi_audit_runningman_time;
        private Object tmi_longitude;
        private Object tmi_latitude;
        private String tmi_registered_address;

        /**
         * errandName and errandMobile are independent strings; the bean does not tie them to
         * to_member_errand_id.
         */
        public String getErrandName() {
            return errandName;
        }

        public void setErrandName(String errandName) {
            this.errandName = errandName;
        }

        public String getErrandMobile() {
            return errandMobile;
        }

        public void setErrandMobile(String errandMobile) {
            this.errandMobile = errandMobile;
        }

        /**
         * The place-name getters return exactly what was set and never fall back to the numeric id
         * fields when null.
         */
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

        /**
         * Returns only the second-set name and does not fall back to pname when null.
         */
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

        /**
         * Like every setter here, this overwrites the previous value with no check.
         */
        public void setOnameSecond(String onameSecond) {
            this.onameSecond = onameSecond;
        }
    }
}
