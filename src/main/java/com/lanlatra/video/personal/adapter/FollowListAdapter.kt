/*
 * Shows a list of videos whose rows either open the video's detail page or, in edit mode, toggle
 * selection. Selection lives in two collections kept in step by vodId: selectedIds decides each
 * row's checked look in onBindItem, and selectedItems holds the beans themselves. Row clicks,
 * selectAll, clearSelection, leaving edit mode and data changes all call changeListener so the
 * host can refresh its own state. In edit mode, isSingleChoice makes a click replace the whole
 * selection instead of adding to it.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.containsWhere
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.removeWhere
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules_user.R

class FollowListAdapter : LoadMoreAdapter<LikeVideoBean>() {

    init {
        ConfigBean.getInstance().isNotice
    }

    /**
     * The setter acts only on a real change. Turning edit mode off empties both selections and
     * calls changeListener before the redraw. Turning it on keeps any earlier selection.
     */
    var isEditable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (!value) {
                    selectedIds.clear()
                    selectedItems.clear()
                    changeListener?.invoke()
                }
                notifyDataSetChanged()
            }
        }

    var isSingleChoice:Boolean = false

    var changeListener: (() -> Unit)? = null

    /**
     * Ids are a set, so adding the same id twice has no effect.
     */
    val selectedIds = mutableSetOf<Int>()
    val selectedItems = mutableListOf<LikeVideoBean>()

    override fun getLayoutRes(position: Int): Int = R.layout.item_me_follow

    override fun onDataChanged() {
        changeListener?.invoke()
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: LikeVideoBean) {
        holder.loadImage(R.id.iv_cover, item.vodPic) {
            centerCrop()
                .placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_name, item.vodName)
        holder.setText2(R.id.tv_tag, item.getInfoLine())
        holder.setText2(R.id.tv_actor, item.vodActor)
        holder.setText2(R.id.tv_update_count, item.getPlayStatusLabel())
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))

        holder.setVisibility2(R.id.iv_checkor, if (isEditable) View.VISIBLE else View.GONE)
        // The checked state is read from selectedIds rather than from the view, so recycled
        // holders show the correct state.
        holder.itemView.isSelected = selectedIds.containsWhere { it == item.vodId }
        // The bean is stored as the row's tag so that the one shared click listener can read it
        // back.
        holder.setItemTag(item)
        holder.setItemClickListener(itemClickListener)
    }

    private val itemClickListener = View.OnClickListener { v ->
        val item = v.tag as LikeVideoBean
        if (isEditable) {
            // The view's flag is flipped first and then decides whether to add or remove. Example
            // in multi-choice: tapping an unselected row with vodId 5 adds 5 to both collections,
            // and tapping it again removes 5 from both.
            v.isSelected = !v.isSelected
            if (isSingleChoice) {
                selectedIds.clear()
                selectedItems.clear()
                if (v.isSelected) {
                    selectedIds.add(item.vodId)
                    selectedItems.add(item)
                }
                // Any other row that was shown as selected must be redrawn as cleared, so every
                // row is rebound.
                notifyDataSetChanged()
            } else {
                if (v.isSelected) {
                    selectedIds.add(item.vodId)
                    selectedItems.add(item)
                } else {
                    selectedIds.remove(item.vodId)
                    selectedItems.removeWhere { it.vodId == item.vodId }
                }
            }
            changeListener?.invoke()

        } else {
            ARouter.getInstance().build("/player/detail")
                .withString("video_id", item.vodId.toString())
                .navigation(context)
        }
    }

    /**
     * Each id removes the first item with that vodId, and ids not in the list are skipped. The
     * selection collections are left as they are.
     */
    fun removeByIds(ids: MutableList<Int>) {
        for (id in ids) {
            getItems().firstOrNull { it.vodId == id }?.let {
                removeItem(it)
            }
        }
    }

    fun selectAll() {
        selectedIds.addAll(getItems().map { it.vodId })
        // Only beans whose vodId is not already in selectedItems are added, so that list gains no
        // duplicates.
        selectedItems.addAll(getItems().filter { item -> selectedItems.none { it.vodId == item.vodId } })
        changeListener?.invoke()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedItems.clear()
        changeListener?.invoke()
        notifyDataSetChanged()
    }
}
