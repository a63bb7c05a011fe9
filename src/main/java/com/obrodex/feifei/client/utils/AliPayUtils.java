package com.obrodex.feifei.client.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed Alipay order string. PayTask.payV2 blocks, so it runs on its own thread; the
 * outcome is handed to the PayResultConstant on the main thread. setPayResultConstant must be
 * called before payV2.
 */
public class AliPayUtils {

    private Activity activity;
    private Handler mainHandler;
    private PayResultConstant payResultConstant;

    public AliPayUtils(Context context, Activity activity) {
        this.activity = activity;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void setPayResultConstant(PayResultConstant payResultConstant) {
        this.payResultConstant = payResultConstant;
    }

    public void payV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            payResultConstant.paySuccess();
                        } else {
                            payResultConstant.payFail();
                        }
                    }
                });
            }
        }).start();
    }
}
