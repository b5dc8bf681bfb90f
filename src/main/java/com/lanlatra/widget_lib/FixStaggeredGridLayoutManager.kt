/*
 * Extends StaggeredGridLayoutManager with gap handling turned off, a scroll listener that can
 * reassign spans once scrolling stops, and a smooth scroll whose duration is capped. The listener
 * is added when the RecyclerView attaches to a window and removed on detach, so it only reacts
 * while attached. Each smoothScrollToPosition call shares a fresh distance counter with its own
 * scroller.
 */
package com.lanlatra.widget_lib

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.jvm.internal.Ref

class FixStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Kept between idle events and reallocated only when spanCount changes, so
        // findFirstCompletelyVisibleItemPositions always gets one slot per span.
        private var spanPositions: IntArray? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state is handled, so the check runs once scrolling settles rather than
            // on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val spanCount = spanCount
                var spanPositions = spanPositions
                if (spanPositions == null || spanPositions.size != spanCount) {
                    spanPositions = IntArray(spanCount)
                    this.spanPositions = spanPositions
                }
                findFirstCompletelyVisibleItemPositions(spanPositions)
                // Reassign spans when every span's first fully visible item is position 1
                if (spanPositions.all { it == 1 }) {
                    invalidateSpanAssignments()
                }
            }
        }
    }

    // Caps each step at 2000 px and uses a short duration once more than 10000 px have been scrolled
    private class CappedSmoothScroller(private val total: Ref.IntRef, context: Context) : LinearSmoothScroller(context) {

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Example: steps asking for 5000 px each count as 2000; after five the total is 10000,
            // and from the sixth on each step is timed as if it were 200 px.
            val distance = dx.coerceAtMost(2000)
            total.element += distance
            return if (total.element > 10000) {
                super.calculateTimeForScrolling(200)
            } else super.calculateTimeForScrolling(distance)
        }
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView) {
        super.onAttachedToWindow(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnScrollListener(scrollListener)
    }

    override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State, position: Int) {
        // A new counter for each request, so the distance budget starts at zero on every smooth
        // scroll.
        val total = Ref.IntRef()
        val scroller = CappedSmoothScroller(total, view.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    init {
        // Runs for both constructors after the superclass is set up.
        gapStrategy = GAP_HANDLING_NONE
    }
}
