// Small replacement for the LogUtils library (com.apkfuns.logutils), which no registry here serves.
// Written from the app's calls: error-level messages to android.util.Log, optionally under a tag.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object message) {
        Log.e(DEFAULT_TAG, String.valueOf(message));
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static final class Printer {

        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void e(Object message) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
