/*
 * Reacts to a type chosen in the type filter row by rebuilding the category and tag rows from that
 * item's children and hiding the third filter row. It then forwards the event to the activity's
 * filter callback. All state lives in the activity's views and adapters.
 */
package com.lanlatra.video.modules.index.activity

import android.view.View
import com.lanlatra.video.modules.index.adapter.VideoStoreFilterAdapter
import com.lanlatra.video.modules.index.bean2.VideoStoreTypeWithChildren
import com.lanlatra.video.modules.index.filter.FilterChangeEvent

/**
 * 选中类型后刷新分类与标签筛选列表，并通知筛选回调。
 */
internal class TypeSelectHandler(
    private val activity: VideoStoreActivity
) : (VideoStoreFilterAdapter, FilterChangeEvent) -> Unit {

    override fun invoke(adapter: VideoStoreFilterAdapter, selected: FilterChangeEvent) {
        // A selection that is not a VideoStoreTypeWithChildren yields null lists, which hides the
        // category row and passes null tags to the tag adapter.
        val typeWithChildren = selected as? VideoStoreTypeWithChildren
        val categoryList = typeWithChildren?.categoryList
        val tags = typeWithChildren?.tags
        if (categoryList.isNullOrEmpty()) {
            activity.rvFilterCategory.visibility = View.GONE
        } else {
            activity.rvFilterCategory.visibility = View.VISIBLE
            // The previous category choice is cleared before the new items are set, so a stale
            // selection does not carry over to the new type.
            activity.adapterCategory.clearSelection()
            val pid = activity.nextTypeId(1)
            activity.adapterCategory.keyword = activity.resolveTypeName(categoryList, pid)
            activity.adapterCategory.setItems(categoryList)
        }
        activity.adapterTag.clearSelection()
        activity.adapterTag.setItems(tags)
        activity.rvFilter3.visibility = View.GONE
        // This is called last, so the callback sees the category and tag rows already refreshed
        // for the new type.
        activity.onFilterSelected(adapter, selected)
    }
}
