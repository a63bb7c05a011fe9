/*
 * Holds values by field with no logic, and each getter returns its field exactly as the matching
 * setter stored it. No constructor is declared, so a new instance starts with ints at 0, doubles
 * at 0.0 and every String and Object field at null. Field declaration order does not affect
 * behaviour.
 */
package com.obrodex.feifei.client.main.bean;

/**
 * Setters perform no checks, so null is accepted for every String and Object field and is returned
 * unchanged by the getters.
 */
public class PushBean {

    /**
     * Kept as text; nothing here parses it into a time or number.
     */
    private String cancelOrderTime;
    /**
     * Declared apart from the other tmi_ fields, but it is stored and read in the same way.
     */
    private String tmi_all_order;
    private String goodReputation;

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public String getTmi_all_order() {
        return tmi_all_order;
    }

    public void setTmi_all_order(String tmi_all_order) {
        this.tmi_all_order = tmi_all_order;
    }

    /**
     * An int field reads 0 until set, so a getter cannot tell an unset value from a real 0.
     */
    private int tmi_id;
    private String tmi_login_user;
    private String tmi_login_pass;
    private String tmi_nick_name;
    private String tmi_mobile;
    private int tmi_prov_id;
    private int tmi_city_id;
    private int tmi_region_id;
    private String tmi_address;
    /**
     * Stored as a double and returned unchanged, with no rounding applied.
     */
    private double tmi_amount;
    private int tmi_cash_pledge_status;
    /**
     * Object-typed fields keep whatever reference is passed in, and callers must check or cast the
     * type they read back.
     */
    private Object tmi_cash_pledge;
    private String tmi_add_date;
    private int tmi_status;
    private Object tmi_pay_password;
    private int tmi_type;
    private String tmi_head_portrait;
    private int tmi_gender;
    private Object tmi_age_bracket;
    private Object tmi_login_qq;
    private Object tmi_login_wechat;
    private String tmi_card_num;
    private String tmi_card_photo_positive;
    private String tmi_card_photo_opposite;
    private String tmi_card_photo_hand;
    private String tmi_name;
    private String tmi_second_linkman_contacts;
    private String tmi_work_on_profession;
    private double tmi_credit_integral;
    private int tmi_grade;
    private int tmi_autonym_if_attestation;
    private Object tmi_audit_person;
    private Object tmi_audit_desp;
    private Object tmi_audit_time;
    private Object tmi_all_earnings;
    private int tmi_audit_runningman_person;
    private Object tmi_audit_runningman_desp;
    private String tmi_audit_runningman_time;
    /**
     * Longitude and latitude are Strings; converting them to numbers is left to callers.
     */
    private String tmi_longitude;
    private String tmi_latitude;
    private Object tmi_registered_address;
    private int tmi_running_status;
    private int tmi_running_distribution_type;
    private Object tmi_wechat_openid;
    private String tmi_instant_communication_account;
    private String tmi_instant_communication_password;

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

    /**
     * Returns the stored reference itself, so changes made through it are seen by later getter
     * calls.
     */
    public Object getTmi_cash_pledge() {
        return tmi_cash_pledge;
    }

    public void setTmi_cash_pledge(Object tmi_cash_pledge) {
        this.tmi_cash_pledge = tmi_cash_pledge;
    }

    public String getTmi_add_date() {
        return tmi_add_date;
    }

    public void setTmi_add_date(String tmi_add_date) {
        this.tmi_add_date = tmi_add_date;
    }

    public int getTmi_status() {
        return tmi_status;
    }

    public void setTmi_status(int tmi_status) {
        this.tmi_status = tmi_status;
    }

    public Object getTmi_pay_password() {
        return tmi_pay_password;
    }

    public void setTmi_pay_password(Object tmi_pay_password) {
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

    public Object getTmi_age_bracket() {
        // Like every Object getter here, the caller gets back exactly the instance last set, or
        // null.
        return tmi_age_bracket;
    }

    public void setTmi_age_bracket(Object tmi_age_bracket) {
        this.tmi_age_bracket = tmi_age_bracket;
    }

    public Object getTmi_login_qq() {
        return tmi_login_qq;
    }

    public void setTmi_login_qq(Object tmi_login_qq) {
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

    public String getTmi_name() {
        return tmi_name;
    }

    public void setTmi_name(String tmi_name) {
        this.tmi_name = tmi_name;
    }

    public String getTmi_second_linkman_contacts() {
        return tmi_second_linkman_contacts;
    }

    public void setTmi_second_linkman_contacts(String tmi_second_linkman_contacts) {
        this.tmi_second_linkman_contacts = tmi_second_linkman_contacts;
    }

    public String getTmi_work_on_profession() {
        return tmi_work_on_profession;
    }

    public void setTmi_work_on_profession(String tmi_work_on_profession) {
        this.tmi_work_on_profession = tmi_work_on_profession;
    }

    public double getTmi_credit_integral() {
        // Returned as stored, 0.0 until set.
        return tmi_credit_integral;
    }

    public void setTmi_credit_integral(double tmi_credit_integral) {
        this.tmi_credit_integral = tmi_credit_integral;
    }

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

    public Object getTmi_audit_desp() {
        return tmi_audit_desp;
    }

    public void setTmi_audit_desp(Object tmi_audit_desp) {
        this.tmi_audit_desp = tmi_audit_desp;
    }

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

    public String getTmi_audit_runningman_time() {
        return tmi_audit_runningman_time;
    }

    public void setTmi_audit_runningman_time(String tmi_audit_runningman_time) {
        this.tmi_audit_runningman_time = tmi_audit_runningman_time;
    }

    public String getTmi_longitude() {
        // Returns the text as given, with no format check.
        return tmi_longitude;
    }

    public void setTmi_longitude(String tmi_longitude) {
        this.tmi_longitude = tmi_longitude;
    }

    public String getTmi_latitude() {
        return tmi_latitude;
    }

    public void setTmi_latitude(String tmi_latitude) {
        this.tmi_latitude = tmi_latitude;
    }

    public Object getTmi_registered_address() {
        return tmi_registered_address;
    }

    public void setTmi_registered_address(Object tmi_registered_address) {
        this.tmi_registered_address = tmi_registered_address;
    }

    public int getTmi_running_status() {
        return tmi_running_status;
    }

    public void setTmi_running_status(int tmi_running_status) {
        this.tmi_running_status = tmi_running_status;
    }

    public int getTmi_running_distribution_type() {
        return tmi_running_distribution_type;
    }

    public void setTmi_running_distribution_type(int tmi_running_distribution_type) {
        this.tmi_running_distribution_type = tmi_running_distribution_type;
    }

    public Object getTmi_wechat_openid() {
        return tmi_wechat_openid;
    }

    public void setTmi_wechat_openid(Object tmi_wechat_openid) {
        this.tmi_wechat_openid = tmi_wechat_openid;
    }

    public String getTmi_instant_communication_account() {
        return tmi_instant_communication_account;
    }

    public void setTmi_instant_communication_account(String tmi_instant_communication_account) {
        this.tmi_instant_communication_account = tmi_instant_communication_account;
    }

    public String getTmi_instant_communication_password() {
        return tmi_instant_communication_password;
    }

    public void setTmi_instant_communication_password(String tmi_instant_communication_password) {
        this.tmi_instant_communication_password = tmi_instant_communication_password;
    }

    /**
     * Its field is declared at the top with cancelOrderTime and tmi_all_order, but it is used the
     * same way as the rest.
     */
    public String getGoodReputation() {
        return goodReputation;
    }

    public void setGoodReputation(String goodReputation) {
        this.goodReputation = goodReputation;
    }
}
