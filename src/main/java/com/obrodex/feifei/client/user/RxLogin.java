/*
 * Runs a two-step social login: doOauthVerify starts authorization, the outer callbacks then
 * request the platform's user info, and the inner listener reports that outcome. Every outcome is
 * pushed through one PublishSubject as the same RxResult instance, with code 100 when user info
 * arrives, 101 on an error and 102 on a cancel. A spinner dialog appears as soon as the object is
 * built. The outer callbacks dismiss it, and the inner ones never touch it.
 */
package com.obrodex.feifei.client.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.feifei.client.user.bean.RxResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps a Umeng OAuth login in an Observable. The result reaches subscribers through
 * publishSubject once the platform's user info arrives, or once authorization or the user info
 * fails or is cancelled.
 */
public class RxLogin implements UMAuthListener {

    private Activity activity;
    private PublishSubject<RxResult> publishSubject;
    /**
     * All callbacks share this one result object. Each callback overwrites code and message in
     * place, and only success sets the map, so a later error still carries any map set earlier.
     */
    private RxResult rxLoginResult;
    private UMShareAPI mShareAPI;
    private SHARE_MEDIA platform;
    private ProgressDialog dialog;

    public RxLogin(Activity activity) {
        this.activity = activity;
        publishSubject = PublishSubject.create();
        rxLoginResult = new RxResult();
        // Shown before authorization starts; onStart or any later outer callback hides it.
        showLoadingDialog("");
    }

    /**
     * Stores the API and the platform so onComplete can request user info for the same platform.
     * The subject is returned wrapped by concat over a one-element list, which emits exactly what
     * the subject emits. Only results published after subscription reach a subscriber.
     */
    public Observable<RxResult> doOauthVerify(UMShareAPI mShareAPI, SHARE_MEDIA share_media) {
        this.mShareAPI = mShareAPI;
        this.platform = share_media;
        mShareAPI.doOauthVerify(activity, share_media, this);
        List<Observable<RxResult>> list = new ArrayList<>(1);
        list.add(publishSubject);
        return Observable.concat(list);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.e("onStart");
        dismissLoadingDialog();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        LogUtils.e("onComplete" + map);
        dismissLoadingDialog();
         // Uses the platform saved by doOauthVerify rather than the callback's argument. Nothing
         // is published at this step: the result arrives in getPlatformInfoUMAuthListener.
         mShareAPI.getPlatformInfo(activity, platform, new getPlatformInfoUMAuthListener());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtils.e("onError");
        dismissLoadingDialog();
        rxLoginResult.setCode(101);
        rxLoginResult.setMessage("获取失败");
        publishSubject.onNext(rxLoginResult);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LogUtils.e("onCancel");
        dismissLoadingDialog();
        rxLoginResult.setCode(102);
        rxLoginResult.setMessage("取消登录");
        publishSubject.onNext(rxLoginResult);
    }

    public static RxLogin create(Activity activity) {
        return new RxLogin(activity);
    }


    /**
     * Builds the dialog once and reuses it, and an empty or null message falls back to the default
     * loading text. The back key can cancel it, but a touch outside cannot.
     */
    public void showLoadingDialog(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage("正在加载...");
        } else {
            dialog.setMessage(message);
        }
        dialog.show();
    }

    public void dismissLoadingDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * An inner, non-static class, so its callbacks publish through the enclosing object's subject
     * and result.
     */
    public class getPlatformInfoUMAuthListener implements UMAuthListener{
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            rxLoginResult.setCode(100);
            rxLoginResult.setMap(map);
            rxLoginResult.setMessage("获取成功");
            publishSubject.onNext(rxLoginResult);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.e("onError");
            rxLoginResult.setCode(101);
            rxLoginResult.setMessage("获取失败");
            publishSubject.onNext(rxLoginResult);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.e("onCancel");
            rxLoginResult.setCode(102);
            rxLoginResult.setMessage("取消登录");
            publishSubject.onNext(rxLoginResult);
        }
    }


}
