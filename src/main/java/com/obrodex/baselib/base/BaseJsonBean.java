package com.obrodex.baselib.base;

/**
 * The common reply of the backend: a code ("100" is success) and a message for the user.
 */
public class BaseJsonBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
