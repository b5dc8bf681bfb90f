/*
 * Builds a LinearSmoothScroller that moves the target item until its start edge meets the start of
 * the list, at a fixed 150 ms for each inch of travel.
 */
package com.lanlatra.widget_lib

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 丝滑滚动Scroller
 */
internal class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    companion object {
        /**
         * 滚动一英寸所需的毫秒数
         */
        const val MILLISECONDS_PER_INCH = 150f
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Dividing by densityDpi turns time per inch into time per pixel, e.g. 150 / 480 ≈ 0.31 ms
        // per pixel on a 480 dpi screen.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // The snap preference and both end edges are ignored: a view starting at 300 in a box
        // starting at 0 gives -300, which moves it left onto the box start.
        return (boxStart) - viewStart
    }

}
