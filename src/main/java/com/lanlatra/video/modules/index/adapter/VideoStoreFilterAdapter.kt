/*
 * Shows a row of filter options, with an optional ALL entry at the front, and reports selection
 * changes to selectedChangedListener. selectedItem holds the option picked by a tap or by keyword,
 * and null means the first entry. notifiedItem remembers the last option reported, so the listener
 * fires once for each change. That happens either on the tap itself or, for a keyword
 * preselection, the first time that option is bound. getSelectedValue returns the value of the
 * current choice, or null while the list is hidden.
 */
package com.lanlatra.video.modules.index.adapter

import androidx.core.view.isGone
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.video.modules.index.filter.FilterChangeEvent
import com.lanlatra.video.modules_index.R

/**
 * 筛选Adapter
 * @property keyword String?
 */
class VideoStoreFilterAdapter(
    private val selectedChangedListener: (VideoStoreFilterAdapter, FilterChangeEvent) -> Unit,
    private val addEmptyOption: Boolean = true,
    var keyword: String? = null,
) : BaseListAdapter<FilterChangeEvent>() {

    /**
     * 取消选中
     * */
    var allowEmptySelection = true

    /**
     * Null means nothing is chosen, so the first entry is shown as selected.
     */
    private var selectedItem: FilterChangeEvent? = null

    /**
     * The last option passed to the listener, which guards against reporting it again on each
     * rebind.
     */
    private var notifiedItem: FilterChangeEvent? = null

    fun getSelectedValue(): String? {
        if (recyclerView.isGone) {
            return null
        }
        // With no selection it falls back to ALL when that entry is added, and otherwise to the
        // first item through ListUtils.safeGet.
        return (selectedItem ?: if (addEmptyOption) FilterChangeEvent.ALL else ListUtils.safeGet(getItems(), 0))?.value
    }

    /**
     * 清空选中项
     */
    fun clearSelection() {
        selectedItem = null
        notifyDataSetChanged()
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_video_store_filter
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val filter = getItem(position)
        holder.setText2(R.id.tv_filter, filter.displayString)
        when {
            // With no selection the first entry is highlighted, and its click listener is removed.
            selectedItem == null && position == 0 -> {
                holder.setSelected2(R.id.tv_filter, true)
                holder.setOnClickListener2(R.id.tv_filter, null)
            }

            selectedItem == filter -> {
                holder.setSelected2(R.id.tv_filter, true)
                holder.setOnClickListener2(R.id.tv_filter, null)
                // A keyword preselection is reported here the first time its row binds, because
                // setItems does not notify.
                if (notifiedItem != filter) {
                    notifiedItem = filter
                    selectedChangedListener(this@VideoStoreFilterAdapter, filter)
                }
            }

            else -> {
                holder.setSelected2(R.id.tv_filter, false)
                holder.setOnClickListener2(R.id.tv_filter) {
                    // When allowEmptySelection is false, taps on the first entry (ALL, if added)
                    // are ignored.
                    if (!allowEmptySelection && position == 0) {
                        return@setOnClickListener2
                    }
                    selectedItem = filter
                    notifiedItem = filter
                    notifyDataSetChanged()
                    selectedChangedListener(this@VideoStoreFilterAdapter, filter)
                }
            }
        }
    }

    override fun setItems(collection: Collection<FilterChangeEvent>?) {
        super.setItems(collection)
        if (addEmptyOption) {
            getItems().add(0, FilterChangeEvent.ALL)
        }
        if (keyword != null) {
            // Preselects the first option whose display text contains the keyword, and ALL can
            // match too. If nothing matches, the selection becomes null, which falls back to the
            // first entry.
            selectedItem = getItems().firstOrNull { it.displayString.contains(keyword.toString()) }
        }
    }
}
