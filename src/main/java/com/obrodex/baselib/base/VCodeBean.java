package com.obrodex.baselib.base;

/**
 * Reply of the verification-code request: the code that was sent to the phone.
 */
public class VCodeBean extends BaseJsonBean {

    private String vcode;

    public String getVcode() {
        return vcode;
    }
}
