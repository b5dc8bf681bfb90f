/*
 * Keeps server time by storing the last server timestamp along with the monotonic elapsedRealtime
 * at that moment, then adding the time passed since. Later changes to the device clock therefore
 * do not shift it. Until setServerTime runs, it returns the device clock.
 */
package com.lanlatra.basic.util;

import android.os.SystemClock;

import cn.dradera.anative.Native;

public class ServerClock {
    private static Long serverTimeBase;
    private static long elapsedBaseRealtime;

    public static synchronized long getServerTimeMillis() {
        if (serverTimeBase == null) {
            return System.currentTimeMillis(); // 未校正，退化处理
        }
        long elapsed = SystemClock.elapsedRealtime() - elapsedBaseRealtime;
        return serverTimeBase + elapsed;
    }

    public static long getServerTimeSeconds() {
        return getServerTimeMillis() / 1000L;
    }

    public static long getSystemTimeSeconds() {
        return Native.system_currentTimeSeconds();
    }

    /**
     * 设置服务器时间（毫秒）
     */
    public static synchronized void setServerTime(long serverTimeMillis) {
        serverTimeBase = serverTimeMillis;
        elapsedBaseRealtime = SystemClock.elapsedRealtime();
    }
}
