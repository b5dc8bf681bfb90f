/*
 * A horizontal, non-reversed LinearLayoutManager whose smooth scrolls run through
 * CenterSmoothScroller, so the target item stops at the list's start edge.
 */
package com.lanlatra.widget_lib

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 丝滑滚动LayoutManager
 */
internal class ScrollLayoutManager(
        private val smoothContext: Context,
) : LinearLayoutManager(smoothContext, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?,
                                        position: Int
    ) {
        // Only the position argument is used; a new scroller is built for each call.
        val linearSmoothScroller = CenterSmoothScroller(smoothContext)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

}
