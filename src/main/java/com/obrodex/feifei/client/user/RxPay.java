/*
 * Runs a PayTask payV2 call for an order string on a new thread and turns its result into an
 * RxResult on a PublishSubject. The worker thread hands the raw result map to a MyHandler as a
 * message tagged ALI_PAY. The handler maps that map to code 100 or 101 and emits it on the
 * subject.
 */
package com.obrodex.feifei.client.user;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obrodex.baselib.utils.MyHandler;
import com.obrodex.feifei.client.user.bean.RxResult;
import com.obrodex.feifei.client.utils.PayResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RxPay {

    private Context context;
    private PublishSubject<RxResult> publishSubject;
    private RxResult rxResult;
    private final int ALI_PAY = 1;

    public RxPay(Context activity) {
        this.context = activity;
        publishSubject = PublishSubject.create();
        rxResult = new RxResult();
    }

    public static RxPay creat(Context activity) {
        return new RxPay(activity);
    }

    /**
     * context must be an Activity, because PayTask is built from it by a cast, and order goes to
     * payV2 unchanged. The returned observable only carries results emitted after subscription.
     */
    public Observable<RxResult> Pay(int type, final String order) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why it runs off the
                // calling thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        List<Observable<RxResult>> list = new ArrayList<>(1);
        list.add(publishSubject);
        return Observable.concat(list);
    }

    private MyHandler handler = new MyHandler(new MyHandler.OnReceiveMessageListener() {
        @Override
        public void handlerMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only the resultStatus entry decides the outcome. Any value other than
                    // exactly "9000", including a missing one, falls to code 101, since
                    // TextUtils.equals accepts null.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        rxResult.setCode(100);
                        rxResult.setMessage("支付成功");
                        publishSubject.onNext(rxResult);
                    } else {
                        rxResult.setCode(101);
                        rxResult.setMessage("支付失败");
                        publishSubject.onNext(rxResult);
                    }
                    break;
                default:
                    break;
            }
        }
    });

}
