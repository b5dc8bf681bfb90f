/*
 * Logging front end. Each level helper goes through print, which does nothing when logging is
 * turned off in the proxy config. Otherwise it adds a "P2P." prefix to the tag ("P2P" alone for an
 * empty tag), appends the stack trace when a throwable is given, and writes the entry to the
 * config's DiskCache.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.proxy2.ProxyManager;

public class P2PLog {

    public static void debug(String tag, String msg) {
        debugWithThrowable(tag, msg, null);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        print(Log.DEBUG, tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        errorWithThrowable(tag, msg, null);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        print(Log.ERROR, tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        infoWithThrowable(tag, msg, null);
    }

    public static void infoWithThrowable(String tag, String msg, Throwable throwable) {
        print(Log.INFO, tag, msg, throwable);
    }

    public static void log(int level, String tag, String msg) {
        print(level, tag, msg, null);
    }


    public static void print(int level, String tag, String msg, Throwable throwable) {
        // The flag is read on every call, so turning logging on or off takes effect at once.
        boolean enable = ProxyManager.getInstance().getConfig().isLogEnabled();
        if (!enable) {
            return;
        }
        String logTag = tag;
        if (throwable != null) {
            msg = msg + "\n" + Log.getStackTraceString(throwable);
        }
        if (TextUtils.isEmpty(tag)) {
            logTag = "P2P";
        } else {
            logTag = "P2P." + tag;
        }

        ProxyManager.getInstance().getConfig().getDiskCache().log(level, logTag, msg);
    }


}
