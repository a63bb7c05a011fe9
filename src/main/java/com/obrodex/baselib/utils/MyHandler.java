package com.obrodex.baselib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to a listener, so work on another thread can report
 * back to the UI.
 */
public class MyHandler extends Handler {

    private final OnReceiveMessageListener listener;

    public MyHandler(OnReceiveMessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.handlerMessage(msg);
    }

    public interface OnReceiveMessageListener {

        void handlerMessage(Message msg);
    }
}
