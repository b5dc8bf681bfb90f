/*
 * Binds notification rows with a title, content, relative time, an unread dot and an icon chosen
 * by type, and offers an edit mode for selecting rows. selectedIds, keyed by c(), is the shared
 * selection: edit-mode taps, selectAll, clearSelection, markRead and leaving edit mode change it
 * and notify selectionChangedListener, and bindItem reads it back. Outside edit mode, a tap is
 * handed to the constructor callback.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.anyMatch
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules_user.R

class NotifyMessageAdapter(
    onItemClickListener: (Message) -> Unit
) : LoadMoreAdapter<Message>() {

    private var editMode = false

    val selectedIds = mutableSetOf<Int>()

    var selectionChangedListener: (() -> Unit)? = null

    val isEditMode: Boolean get() = editMode

    /**
     * Leaving edit mode clears the selection and notifies the listener; entering keeps it. All
     * rows rebind, because checkbox and time visibility follow the mode.
     */
    fun setEditMode(enabled: Boolean) {
        if (editMode != enabled) {
            editMode = enabled
            if (!enabled) {
                selectedIds.clear()
                selectionChangedListener?.invoke()
            }
            notifyDataSetChanged()
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_notify_message
    }

    override fun onBindItem(
        holder: CommonViewHolder,
        position: Int,
        item: Message
    ) {
        holder.apply {
            setText2(R.id.tv_title, item.title)
            setText2(R.id.tv_content, item.content)
            // 1000L makes the product a Long, so a time of 90 gives 90000.
            setText2(R.id.tv_time, DateUtils.formatRelativeTime(item.createdAt * 1000L))//时间显示设置
            // The dot is hidden once the message is read.
            setVisibility2(R.id.red_point, if (!item.isUnRead) View.GONE else View.VISIBLE)
            setImageResource2(
                R.id.iv_icon,
                if (item.type == 5) R.drawable.ic_message_type_system else R.drawable.ic_message_type_notify
            )
            // In edit mode the checkbox takes the place of the time.
            if (isEditMode) {
                setVisibility2(R.id.iv_checkor, View.VISIBLE)
                setVisibility2(R.id.tv_time, View.GONE)
            } else {
                setVisibility2(R.id.iv_checkor, View.GONE)
                setVisibility2(R.id.tv_time, View.VISIBLE)
            }
        }
        holder.setItemClickListener(itemClickListener)
        // The tag feeds itemClickListener, and isSelected is rebuilt from selectedIds so recycled
        // views don't keep a stale check.
        holder.itemView.tag = item
        holder.itemView.isSelected = selectedIds.anyMatch { it == item.id }
    }

    private val itemClickListener = View.OnClickListener {
        val item = it.tag as Message
        if (isEditMode) {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                selectedIds.add(item.id)
            } else {
                selectedIds.remove(item.id)
            }
            selectionChangedListener?.invoke()
        } else {
            onItemClickListener(item)
        }
    }

    fun markAllRead() {
        getItems().forEach { it.setUnRead(false) }
        notifyDataSetChanged()
    }

    /**
     * Takes Message objects, not ids, and marks each read. It then clears the whole selection,
     * including rows that were not passed in.
     */
    fun markRead(ids: List<Message>) {
        ids.forEach { it.setUnRead(false) }
        selectedIds.clear()
        selectionChangedListener?.invoke()
        notifyDataSetChanged()
    }

    /**
     * 按 ID 删除消息
     */
    fun removeMessagesByIds(ids: List<Int>) {
        ids.forEach { id ->
            val item = getItems().find { it.id == id }
            item?.let { removeItem(it) }
        }
    }

    fun selectAll() {
        selectedIds.addAll(getItems().map { it.id })
        selectionChangedListener?.invoke()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        selectionChangedListener?.invoke()
        notifyDataSetChanged()
    }

    override fun onDataChanged() {
        selectionChangedListener?.invoke()
    }
}
