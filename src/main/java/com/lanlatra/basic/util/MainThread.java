/*
 * Runs work on the Android main thread, inline when it can.
 */
package com.lanlatra.basic.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {

    private static Handler mainHandler;

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        runOrPostDelayed(runnable, 0);
    }

    /**
     * The runnable runs synchronously only when already on the main thread with no delay,
     * finishing before this call returns. Otherwise it is queued.
     */
    public static void runOrPostDelayed(Runnable runnable, long delay) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread() && delay <= 0) {
            runnable.run();
        } else {
            getMainHandler().postDelayed(runnable, delay);
        }
    }

    /**
     * The handler is created once, lazily, on the main looper.
     */
    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThread.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }
}
