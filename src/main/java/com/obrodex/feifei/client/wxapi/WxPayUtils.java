package com.obrodex.feifei.client.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a prepared WeChat payment (the fields the server returned from pay/order_record) to the
 * WeChat app. The outcome comes back later to WXPayEntryActivity, which broadcasts "wxpay".
 */
public class WxPayUtils {

    private Context context;

    public WxPayUtils(Context context) {
        this.context = context;
    }

    public void pay_wechat(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String packageValue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;
        api.sendReq(request);
    }
}
