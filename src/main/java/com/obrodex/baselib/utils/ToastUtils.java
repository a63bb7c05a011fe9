package com.obrodex.baselib.utils;

import android.widget.Toast;

import com.obrodex.baselib.app.APP;

/**
 * Short toasts on the application context; one Toast is reused, so a new text replaces the shown one.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showShortToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(APP.getMyApplication(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
