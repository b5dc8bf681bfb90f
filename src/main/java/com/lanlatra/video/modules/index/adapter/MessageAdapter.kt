/*
 * Lists notification messages and supports an edit mode for multi-selection. Selection is held as
 * message ids in selectedIds, and each row's selected look is recomputed from that set on bind.
 * Every change to the selection, and every data change, fires onSelectionChangedCallback so the
 * owner can refresh its own state. Outside edit mode a row click goes to onItemClickCallback
 * instead.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.containsIf
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules_index.R

class MessageAdapter : LoadMoreAdapter<Message>() {
    var editMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // Leaving edit mode drops the selection and reports it; entering keeps any ids.
                // Either way rows rebind to show or hide the check mark.
                if (!value) {
                    selectedIds.clear()
                    onSelectionChangedCallback?.invoke()
                }
                notifyDataSetChanged()
            }
        }
    var onItemClickCallback: ((item: Message) -> Unit)? = null
    var onSelectionChangedCallback: (() -> Unit)? = null
    /**
     * Holds message ids rather than positions, so the selection survives items moving; being a
     * set, it ignores duplicate adds.
     */
    val selectedIds = mutableSetOf<Int>()

    private val itemClickListener = View.OnClickListener {
        val item = it.tag as Message
        if (editMode) {
            // The view's selected flag and selectedIds are toggled together; onBindItem later
            // rebuilds the flag from the set for recycled rows.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                selectedIds.add(item.id)
            } else {
                selectedIds.remove(item.id)
            }
            onSelectionChangedCallback?.invoke()
        } else {
            onItemClickCallback?.invoke(item)
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_notify_message
    }

    /**
     * Runs the selection callback when the list data changes, so the owner's selection-dependent
     * state is refreshed.
     */
    override fun onDataChanged() {
        onSelectionChangedCallback?.invoke()
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: Message) {
        holder.setText2(R.id.tv_title, item.title)
        holder.setText2(R.id.tv_content, item.content)
        // The timestamp is scaled by 1000 as a Long, so the multiplication does not overflow Int.
        holder.setText2(R.id.tv_time, TimeUtils.formatTime(item.createdAt * 1000L))
        holder.setVisibility2(R.id.red_point, if (item.isUnRead) View.VISIBLE else View.GONE)
        holder.setImageResource2(
                R.id.iv_icon, if (item.getType() == 5) {
                    R.drawable.ic_message_type_system
                } else {
                    R.drawable.ic_message_type_notify
                }
            )
        // In edit mode the check mark takes the place of the time.
        if (editMode) {
            holder.setVisibility2(R.id.iv_checkor, View.VISIBLE)
            holder.setVisibility2(R.id.tv_time, View.GONE)
        } else {
            holder.setVisibility2(R.id.iv_checkor, View.GONE)
            holder.setVisibility2(R.id.tv_time, View.VISIBLE)
        }
        holder.setItemClickListener(itemClickListener)
        holder.itemView.tag = item
        holder.itemView.isSelected = selectedIds.containsIf { item.id == it }
    }

    /**
     * Marks every loaded message read; the selection is left as it is.
     */
    fun uncheckAll() {
        for (message in getItems()) {
            message.isUnRead = false
        }
        notifyDataSetChanged()
    }

    /**
     * Marks only the given messages read, then clears the whole selection.
     */
    fun uncheckItems(ids: List<Message>) {
        for (message in ids) {
            message.isUnRead = false
        }
        selectedIds.clear()
        onSelectionChangedCallback?.invoke()
        notifyDataSetChanged()

    }

    fun removeItemsByIds(ids: List<Int>) {
        for (id in ids) {
            // Each id is looked up with a linear search and only its first match is removed; ids
            // with no match are skipped.
            val item = getItems().firstOrNull {
                it.id == id
            }
            if (item != null) {
                removeItem(item)
            }
        }
    }

    fun selectAll() {
        // Adds the ids of all loaded items.
        selectedIds.addAll(getItems().map {
            it.id
        })
        onSelectionChangedCallback?.invoke()
        notifyDataSetChanged()
    }

    fun clearSelectedIds() {
        selectedIds.clear()
        onSelectionChangedCallback?.invoke()
        notifyDataSetChanged()
    }
}
