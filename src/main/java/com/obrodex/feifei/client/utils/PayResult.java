package com.obrodex.feifei.client.utils;

import java.util.Map;

/**
 * The result map returned by the Alipay SDK's PayTask.payV2. resultStatus "9000" means the payment
 * succeeded; any other status (or none) means it did not.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
