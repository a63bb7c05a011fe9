package com.obrodex.baselib.app;

import android.app.Application;

/**
 * The application class named in the manifest. Code that has no Context at hand (presenters
 * storing preferences, the push receiver, the IM set-up) reaches the application through it.
 */
public class APP extends Application {

    private static APP instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static APP getMyApplication() {
        return instance;
    }
}
