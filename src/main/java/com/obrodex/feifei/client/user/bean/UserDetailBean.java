package com.obrodex.feifei.client.user.bean;

import java.io.Serializable;

/**
 * Holds the member detail response: code, message, the count of usable coupons and the member's
 * details in "list" (one object).
 */
public class UserDetailBean {

    private String code;
    private String message;
    private int couponsCounts;
    private ListBean list;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getCouponsCounts() {
        return couponsCounts;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * The member's details the drawer and profile show, the verification state and data, and the
     * label of the age bracket. Serializable because the profile hands it to the verification screen
     * in a Bundle.
     */
    public static class ListBean implements Serializable {
        private String tmi_nick_name;
        private String tmi_head_portrait;
        private String tmi_login_user;
        private double tmi_credit_integral;
        private int tmi_grade;
        /** 0 unverified, 1 verified, 2 under review, 3 failed. */
        private int tmi_autonym_if_attestation;
        private String tmi_name;
        private String tmi_card_num;
        private String tmi_card_photo_hand;
        private String tmi_card_photo_positive;
        private String tmi_card_photo_opposite;
        private String tmi_audit_desp;
        private String twName;

        public String getTmi_nick_name() {
            return tmi_nick_name;
        }

        public String getTmi_head_portrait() {
            return tmi_head_portrait;
        }

        public String getTmi_login_user() {
            return tmi_login_user;
        }

        public double getTmi_credit_integral() {
            return tmi_credit_integral;
        }

        public int getTmi_grade() {
            return tmi_grade;
        }

        public int getTmi_autonym_if_attestation() {
            return tmi_autonym_if_attestation;
        }

        public String getTmi_name() {
            return tmi_name;
        }

        public String getTmi_card_num() {
            return tmi_card_num;
        }

        public String getTmi_card_photo_hand() {
            return tmi_card_photo_hand;
        }

        public String getTmi_card_photo_positive() {
            return tmi_card_photo_positive;
        }

        public String getTmi_card_photo_opposite() {
            return tmi_card_photo_opposite;
        }

        public String getTmi_audit_desp() {
            return tmi_audit_desp;
        }

        public String getTwName() {
            return twName;
        }
    }
}
