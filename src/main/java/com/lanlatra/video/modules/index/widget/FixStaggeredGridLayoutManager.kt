/*
 * StaggeredGridLayoutManager with gap handling turned off. While the manager is attached, a scroll
 * listener waits for scrolling to stop. When it stops and the first fully visible item in every
 * span is position 1, the listener calls invalidateSpanAssignments. smoothScrollToPosition uses a
 * scroller that caps the time given to each scroll segment by a budget shared across the whole
 * scroll.
 */
package com.lanlatra.video.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.jvm.internal.Ref
import kotlin.math.min

class FixStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        private var lastSpanPositions: IntArray? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val spanCount = spanCount
                val lastPositions = lastSpanPositions
                // The array is reused across idle events and only reallocated when spanCount
                // changes, because it must have one slot per span.
                val spanPositions = if (lastPositions == null || lastPositions.size != spanCount) {
                    IntArray(spanCount).also { lastSpanPositions = it }
                } else {
                    lastPositions
                }

                findFirstCompletelyVisibleItemPositions(spanPositions)

                if (spanPositions.all { it == 1 }) {
                    invalidateSpanAssignments()
                }
            }
        }
    }

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        gapStrategy = GAP_HANDLING_NONE
    }

    constructor(
        spanCount: Int, orientation: Int
    ) : super(spanCount, orientation) {
        gapStrategy = GAP_HANDLING_NONE
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The listener is added here and removed on detach, so it only reacts while this manager
        // is attached to the view.
        view.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnScrollListener(scrollListener)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A fresh counter is made for each smooth scroll and shared by reference, so the budget
        // adds up across segments of that one scroll only.
        val totalTime = Ref.IntRef()

        val scroller = TimeBudgetSmoothScroller(recyclerView.context, totalTime)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    // 每段距离最多按 2000 计算, 累计超过 10000 后每段按 200 计算时间
    private class TimeBudgetSmoothScroller(
        context: Context,
        private val totalTime: Ref.IntRef
    ) : LinearSmoothScroller(context) {

        override fun calculateTimeForScrolling(dx: Int): Int {
            // For example, 5000px segments each count as 2000. After five of them the total is
            // 10000, which does not exceed the limit. The sixth brings it to 12000, so that
            // segment and every later one are timed as 200px.
            val time = min(dx, 2000)
            totalTime.element += time

            return if (totalTime.element > 10000) {
                super.calculateTimeForScrolling(200)
            } else {
                super.calculateTimeForScrolling(time)
            }
        }
    }
}
