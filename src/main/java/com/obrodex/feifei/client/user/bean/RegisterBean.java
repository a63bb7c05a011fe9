package com.obrodex.feifei.client.user.bean;

/**
 * Holds the register response: code, message and the new member's id.
 */
public class RegisterBean {

    private String code;
    private String message;
    private int tmiId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTmiId() {
        return tmiId;
    }
}
