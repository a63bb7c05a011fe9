package com.obrodex.feifei.client.user.bean;

import java.util.Map;

/**
 * Outcome of a third-party sign-in (RxLogin) or an Alipay payment (RxPay): code 100 success, 101
 * failure, 102 cancelled; map holds the platform's user data after a sign-in.
 */
public class RxResult {

    private int code;
    private String message;
    private Map<String, String> map;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
