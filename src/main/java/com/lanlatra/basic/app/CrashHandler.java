/*
 * Installs a default uncaught-exception handler that logs the thread name and the full stack
 * trace. It then passes the error to the handler registered before it, or kills the process if
 * there was none.
 */
package com.lanlatra.basic.app;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 打印未捕获异常的堆栈，再交给原有的默认处理器；没有默认处理器时结束进程
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read during construction, before install replaces the default, so it holds the previous
     * handler rather than this one.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();


    private CrashHandler(Application app) {

    }

    public static void install(Application app) {
        CrashHandler crashHandler = new CrashHandler(app);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {

        Log.i("CrashHandler", "进程" + t.getName() + "出错了");
        Log.i("CrashHandler", "=============================");
        StackTraceElement[] elements = e.getStackTrace();
        StringBuilder msg = new StringBuilder(e.toString());
        if (elements.length > 0) {
            for (StackTraceElement element : elements) {
                msg.append("\n");
                msg.append(element.toString());
            }
        }
        Log.i("CrashHandler", msg.toString());
        Log.i("CrashHandler", "=============================");

        if (defaultHandler == null) {
            Process.killProcess(Process.myPid());
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
