/*
 * Estimates download speed in bytes per second from byte counts reported as they arrive, timed
 * with the elapsed-realtime clock; the speed stays -1 until the first window closes.
 */
package com.lanlatra.video.download

import android.os.SystemClock

/**
 * 计算速度
 *
 */
class SpeedMeter {

    private var lastTimeMs: Long = 0L
    private var accumulatedBytes: Long = 0L

    private var speedBps: Long = -1L

    fun addBytes(bytes: Long) {
        accumulatedBytes += bytes
        val elapsedRealTime = SystemClock.elapsedRealtime()
        // The first call only starts the clock; its bytes still count toward the first window.
        if (lastTimeMs == 0L) {
            lastTimeMs = elapsedRealTime
            return
        }
        val intervalMs = elapsedRealTime - lastTimeMs
        // Example: 3,000,000 bytes over 1500 ms gives 2,000,000 B/s. A first reading may close
        // early, after 500 ms instead of 1000.
        if (intervalMs > 1000L) {
            val newBps = (accumulatedBytes / (intervalMs / 1000F)).toLong()
            lastTimeMs = elapsedRealTime
            accumulatedBytes = 0L
            speedBps = newBps
        } else if (intervalMs > 500L && speedBps == -1L) {
            val newBps = (accumulatedBytes / (intervalMs / 1000F)).toLong()
            lastTimeMs = elapsedRealTime
            accumulatedBytes = 0L
            speedBps = newBps
        }
    }

    fun getSpeed(): Long {
        return speedBps
    }

}
