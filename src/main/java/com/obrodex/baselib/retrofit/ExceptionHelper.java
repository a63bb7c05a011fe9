package com.obrodex.baselib.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.obrodex.baselib.utils.ToastUtils;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the message for the user, shows it as a toast and returns it (most
 * callers only call it; some log or toast the text again). Called on the UI thread.
 */
public class ExceptionHelper {

    private static final String TAG = "ExceptionHelper";

    public static String handleException(Throwable throwable) {
        String message;
        if (throwable instanceof ApiException) {
            message = TextUtils.isEmpty(throwable.getMessage()) ? "请求失败" : throwable.getMessage();
        } else if (throwable instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (throwable instanceof HttpException) {
            message = "服务器异常(" + ((HttpException) throwable).code() + ")";
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof MalformedJsonException) {
            message = "数据解析错误";
        } else if (throwable instanceof IOException) {
            message = "网络异常，请稍后重试";
        } else {
            message = "未知错误";
        }
        Log.w(TAG, message, throwable);
        ToastUtils.showShortToast(message);
        return message;
    }
}
