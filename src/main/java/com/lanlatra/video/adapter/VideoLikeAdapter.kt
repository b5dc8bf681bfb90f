/*
 * Lists liked videos with load-more paging and an edit mode for picking entries. The selection
 * lives in selectedIds, keyed by item id rather than position. onBindItem rebuilds each row's
 * selected state from that set, and one shared click listener toggles it. Outside edit mode a tap
 * opens the player detail route with the video's vodId, and leaving edit mode clears the
 * selection. Each selection change, and each data change reported through onDataChanged, fires
 * onSelectionChanged.
 */
package com.lanlatra.video.adapter

import android.view.View
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.CollectionUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.VideoLikeDetail
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.common.R

class VideoLikeAdapter: LoadMoreAdapter<VideoLikeDetail>() {

    /**
     * The item is read from the view tag that onBindItem sets, which lets every row share this one
     * listener.
     */
    private val itemClickListener = View.OnClickListener {
        var item = it.tag as VideoLikeDetail
        if (editMode) {
            // The view's selected flag is flipped directly and mirrored into selectedIds, so the
            // state is restored when the row is rebound.
            it.isSelected = !it.isSelected

            if (it.isSelected) {
                selectedIds.add(item.id)
            } else {
             selectedIds.remove(item.id)
            }
            onSelectionChanged?.invoke()
        } else {
            ARouter.getInstance().build("/player/detail")
                .withString("video_id", item.vodId.toString())
                .navigation(context)
        }
    }

    private var editMode = false

    private val selectedIds = mutableSetOf<Int>()
    /**
     * Returns the same mutable set, not a copy, so callers see later changes and can modify it.
     */
    val selectedId get() = selectedIds

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_video_like
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoLikeDetail) {
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            dontAnimate()
            placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_name, item.vodName)
        holder.setText2(R.id.tv_tag, item.getInfoLine())
        holder.setText2(R.id.tv_actor, item.vodActor)
        holder.setText2(R.id.tv_update_count, item.getPlayStatusLabel())
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))
        holder.setVisibility2(R.id.iv_checkor, if (editMode) View.VISIBLE else View.GONE)
        // Selection is matched by id, so a row keeps its state even after other items are removed.
        holder.itemView.isSelected = CollectionUtils.anyMatch(selectedIds) { item.id == it }
        // The play label is hidden whenever the global ConfigBean notice flag is set.
        holder.setVisibility2(R.id.tv_play, if (ConfigBean.getInstance().isNotice) View.GONE else View.VISIBLE)
        holder.setItemTag(item)
        holder.setItemClickListener(itemClickListener)
    }

    fun removeByIds(ids: List<Int>) {
        // Ids with no matching loaded item are skipped. Each match is removed separately through
        // removeItem.
        ids.forEach {
            getItems().find { item -> item.id == it }?.let {item ->
                removeItem(item)
            }
        }
    }

    fun selectAll() {
        // Adds the id of every loaded item. Ids that are already selected are kept only once,
        // because the set ignores duplicates.
        selectedIds.addAll(getItems().map { it.id })
        onSelectionChanged?.invoke()
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        // Passing the current mode again does nothing, which avoids a needless full rebind.
        if (this.editMode != editMode) {
            this.editMode = editMode
            // Only leaving edit mode clears the selection. Entering edit mode keeps any existing
            // ids.
            if (!editMode) {
                selectedIds.clear()
                onSelectionChanged?.invoke()
            }
            notifyDataSetChanged()
        }
    }

    override fun onDataChanged() {
        onSelectionChanged?.invoke()
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun clearSelection() {
        selectedIds.clear()
        onSelectionChanged?.invoke()
        notifyDataSetChanged()
    }

    /**
     * Takes no arguments, so the current selection has to be read from selectedId.
     */
    var onSelectionChanged: (() -> Unit)? = null
}
