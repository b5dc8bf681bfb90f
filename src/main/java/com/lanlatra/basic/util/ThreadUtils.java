/*
 * Both methods pass the runnable straight to MainThread.post, so they behave the same.
 */
package com.lanlatra.basic.util;

public final class ThreadUtils {

    public static void runOnMainThread(Runnable runnable) {
        MainThread.post(runnable);
    }

    public static void run(Runnable runnable) {
        MainThread.post(runnable);
    }
}
