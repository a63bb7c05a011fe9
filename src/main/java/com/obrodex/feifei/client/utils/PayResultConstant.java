package com.obrodex.feifei.client.utils;

/**
 * Outcome of an Alipay payment started by AliPayUtils. Called on the main thread.
 */
public interface PayResultConstant {

    void paySuccess();

    void payFail();
}
