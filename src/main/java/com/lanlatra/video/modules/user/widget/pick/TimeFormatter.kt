/*
 * Pads a number to at least two digits, so 7 gives "07" and 12 gives "12". Locale.US keeps the
 * digits ASCII.
 */
package com.lanlatra.video.modules.user.widget.pick

import java.util.Locale

object TimeFormatter {
    @JvmStatic
    fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}
