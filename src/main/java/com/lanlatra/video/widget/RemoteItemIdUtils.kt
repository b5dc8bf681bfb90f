/*
 * Read the integer parts of a '|'-separated RemoteItem id, so "12|34" gives 12 and 34, and a
 * non-numeric part gives 0.
 */
package com.lanlatra.video.widget

import com.lanlatra.basic.util.safeGet
import com.yanbo.lib_screen.entity.RemoteItem

fun RemoteItem.getSecondIdValue(): Int {
    return this.id.split("|").safeGet(1)?.toIntOrNull() ?: 0
}

fun RemoteItem.getFirstIdValue(): Int {
    return this.id.split('|').safeGet(0)?.toIntOrNull() ?: 0
}
