/*
 * Receives Mi Push callbacks: an arrived notification is relayed to the rest of the app by a
 * broadcast limited to this package, and the register command result binds the push alias to the
 * member id kept in shared preferences. Pass-through messages, notification clicks and the
 * separate register-result callback have empty bodies, so nothing happens for them.
 */
package com.obrodex.feifei.client.mipush;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.utils.SharePreUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送消息接收器
 */
public class DemoMessageReceiver extends PushMessageReceiver {
    private MediaPlayer mp;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Notifications with this fixed title are not forwarded. Any other title sends the content
        // as the "data" extra in a broadcast whose action is the MainActivity class name, to this
        // app alone.
        if (!"您有一条新的消息".equals(message.getTitle())) {
            Log.i("CMW:TAG", "onNotificationMessageArrived: " + message.getContent());
            Intent intent = new Intent("com.obrodex.feifei.client.main.activity.MainActivity");
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", message.getContent());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // The alias is set whenever the command is register, without checking the command's result
        // code; with no stored tmiId the alias becomes "-1".
        if (message.getCommand().equals("register")) {
            int tmiId = SharePreUtils.getInt(context, "tmiId", -1);
            MiPushClient.setAlias(APP.getMyApplication(), String.valueOf(tmiId), null);//设置别名
            LogUtils.tag("MiPush 会员ID:").e(tmiId);
        }
        // Every command name is logged, register or not.
        LogUtils.tag("MiPush ").e(message.getCommand());

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
