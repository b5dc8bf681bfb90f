/*
 * Turns a byte-per-second rate into short text, dividing by 1024 at each unit step.
 */
package com.dueeeke.videocontroller

import com.lanlatra.basic.util.NumberUtils

object SpeedFormatter {
    /**
     * 格式化网络速度
     *
     * @param speed byte/s
     */
    @JvmStatic
    fun formatSpeed(speed: Long): String {
        // Negative rates give an empty string.
        if (speed < 0) {
            return ""
        }
        if (speed < 1024) {
            return "${speed}B/s"
        }
        // For example, 1536 becomes 1.5 and prints as 1KB/s, because toInt truncates.
        var speedKbS = speed / 1024f
        if (speedKbS < 1024) {
            return "${speedKbS.toInt()}KB/s"
        }
        var speedMbS = speedKbS / 1024f
        return "${NumberUtils.formatDecimal(speedMbS, 2)}MB/s"
    }
}
