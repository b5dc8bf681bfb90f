/*
 * Converts dp to pixels with the system display metrics, adding 0.5 before truncating.
 */
package com.lanlatra.video.modules.common.widget.divider

import android.content.res.Resources
import android.util.TypedValue

object Dimens {
    fun dpToPx(dp: Int) = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics) + 0.5).toInt()
}
