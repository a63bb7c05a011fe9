package com.obrodex.feifei.client;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import server.ReplacementServer;

/**
 * The tests' backend: the replacement server started in-process on a free loopback port (unless the
 * `feifei.server` setting already names one), and a wait for the app's network answers to reach the
 * main thread.
 */
public final class Backend {

    public interface Condition {
        boolean met();
    }

    private Backend() {
    }

    public static synchronized void start() {
        if (System.getProperty("feifei.server") == null) {
            System.setProperty("feifei.server", ReplacementServer.start(0).baseUrl());
        }
    }

    /** Runs the main looper until the condition holds (work on io threads arrives meanwhile). */
    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
