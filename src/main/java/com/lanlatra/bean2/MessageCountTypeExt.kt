package com.lanlatra.bean2

import android.os.SystemClock

/** Keeps the message-count requests of each caller at least [INTERVAL_MS] apart. */
object MessageCountTypeExt {

    private const val INTERVAL_MS = 30_000L

    private val lastTimes = HashMap<String, Long>()

    @JvmStatic
    fun isIntervalElapsed(key: String): Boolean {
        val last = lastTimes[key] ?: return true
        return SystemClock.elapsedRealtime() - last >= INTERVAL_MS
    }

    @JvmStatic
    fun recordTime(key: String) {
        lastTimes[key] = SystemClock.elapsedRealtime()
    }
}
