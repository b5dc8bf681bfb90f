/*
 * Invalidates the staggered grid's span assignments on every scroll state change, so items are
 * reassigned to columns while gap handling is off.
 */
package com.lanlatra.video.dailytask

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpanInvalidateScrollListener(
    private val manager: StaggeredGridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        manager.invalidateSpanAssignments()
    }
}
