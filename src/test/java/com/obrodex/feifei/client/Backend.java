package com.obrodex.feifei.client;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import server.ReplacementServer;

/**
 * The tests' backend: the replacement server started in-process on a free loopback port (unless the
 * `feifei.server` setting already names one), a wait for the app's network answers to reach the
 * main thread, a way to forget the screens started before a step whose answer starts one, and a spell of failing answers.
 */
public final class Backend {

    public interface Condition {
        boolean met();
    }

    private static ReplacementServer server;

    private Backend() {
    }

    public static synchronized void start() {
        if (System.getProperty("feifei.server") == null) {
            server = ReplacementServer.start(0);
            System.setProperty("feifei.server", server.baseUrl());
        }
        // answers the test before was still waiting for reach its screens now, not amid this test's steps
        idleUntilSettled();
        ShadowToast.reset();
    }

    /**
     * Runs the steps while the server answers every call with an error (HTTP 404, as for a path it doesn't know),
     * then lets it answer again; its data stay as they were.
     */
    public static synchronized void whileFailing(Runnable steps) {
        Map<?, ?> routes;
        try {
            Field field = ReplacementServer.class.getDeclaredField("routes");
            field.setAccessible(true);
            routes = (Map<?, ?>) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Map<Object, Object> answering = new HashMap<>(routes);
        routes.clear();
        try {
            steps.run();
        } finally {
            ((Map<Object, Object>) routes).putAll(answering);
        }
    }

    /**
     * Forgets the screens started so far in this test. Robolectric keeps every start in two app-wide lists (a
     * plain start in the for-result list too) and hands out the newest first, so a wait for the screen that an
     * answer will open would otherwise take one started earlier.
     */
    public static void forgetStartedScreens() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        while (app.getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /**
     * Runs the main looper until no answer is on its way: every io thread (where the app's requests run) waits
     * for work and the looper has nothing left to run. For answers that change nothing visible.
     */
    public static void idleUntilSettled() {
        idleUntil(() -> ioThreadsWait() && shadowOf(getMainLooper()).isIdle());
    }

    private static boolean ioThreadsWait() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("RxCachedThreadScheduler") && !waitsForWork(thread.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean waitsForWork(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if ("java.util.concurrent.ThreadPoolExecutor".equals(frame.getClassName()) && "getTask".equals(frame.getMethodName())) {
                return true;
            }
        }
        return false;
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
