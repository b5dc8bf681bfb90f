/*
 * Turns milliseconds into clock text without hours below one hour: 3,725,000 gives "01:02:05" and
 * 65,000 gives "01:05".
 */
package com.lanlatra.video.feature.common.util

import java.util.Locale

fun formatDuration(duration: Long): String {
    val seconds = duration / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
}
