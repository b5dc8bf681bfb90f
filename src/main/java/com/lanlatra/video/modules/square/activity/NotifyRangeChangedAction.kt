/*
 * When invoked, sends change notifications to the activity's adapter: the first count rows from
 * start if notifyChanged is set, then the row at start + count, then total - count inserted rows.
 */
package com.lanlatra.video.modules.square.activity

/**
 * Refreshes the changed rows and inserts the new ones after them.
 */
class NotifyRangeChangedAction(
    private val notifyChanged: Boolean,
    private val activity: SquareRecommendVideoDetailActivity,
    private val start: Int,
    private val count: Int,
    private val total: Int
) : () -> Unit {

    private fun SquareRecommendVideoDetailActivity.notifyChanges(){
        if (notifyChanged){
            adapter.notifyItemRangeChanged(start , count)
        }
        adapter.notifyItemChanged(start + count)
        // With start 10, count 3 and total 8, five rows are inserted at position 13.
        adapter.notifyItemRangeInserted(start +count , total - count)
    }

    override fun invoke() = activity.notifyChanges()
}
