/*
 * Shows the watch-history list in two modes. In normal mode, tapping a row opens the player detail
 * route with the video id. In select mode, tapping toggles the row's selected state and its vodId
 * in selectedIds. One shared click listener reads the bound item from the view tag, so onBindItem
 * must set the tag before any click. Every selection change and every data change calls
 * changeCallback so the host can refresh. selectAll, clearSelection and setSelectMode rebind all
 * rows, which redraws the selected flags from selectedIds.
 */
package com.lanlatra.video.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.anyMatch
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.VideoHistoryDetail
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.common.R
import com.lanlatra.video.feature.common.util.formatDuration
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel

class VideoHistoryAdapter : LoadMoreAdapter<VideoHistoryDetail>() {

    /**
     * Read once when the adapter is created; when the config flag is set, the last-watched line,
     * play button and label are hidden on every row.
     */
    private val hideExtras = ConfigBean.getInstance().isNotice

    private val clickListener = View.OnClickListener {
        val tag = it.tag as VideoHistoryDetail
        if (isSelectMode) {
            // The view flag is flipped first, and its new state decides whether the id is added or
            // removed.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                selectedIds += tag.vodId
            } else {
                selectedIds -= tag.vodId
            }
            changeCallback?.invoke()
        } else {
            val card = ARouter.getInstance()
                .build("/player/detail")
                .withString("video_id", tag.vodId.toString())
            card.navigation(context)
        }

    }

    var isSelectMode = false
        private set
    /**
     * The setter is private, so this is assigned only through setChangeCallback.
     */
    var changeCallback: (() -> Unit)? = null
        private set
    /**
     * Holds ids rather than positions, so the selection follows items when they move; being a set,
     * adding an id that is already selected, as selectAll can, leaves a single entry.
     */
    val selectedIds = mutableSetOf<Int>()

    override fun onDataChanged() {
        changeCallback?.invoke()
    }

    fun setSelectMode(selectMode: Boolean) {
        if (isSelectMode != selectMode) {
            isSelectMode = selectMode
            // Leaving select mode drops the selection and reports it, while entering it keeps any
            // ids already selected.
            if (!selectMode) {
                selectedIds.clear()
                changeCallback?.invoke()
            }
            notifyDataSetChanged()
        }
    }

    fun selectAll() {
        // Adds the ids of the items loaded so far to the existing set; rows that load-more adds
        // later are not selected until selectAll runs again.
        selectedIds += getItems().map { it.vodId }
        changeCallback?.invoke()
        notifyDataSetChanged()
    }

    fun setChangeCallback(onChangeCollectCallback: (() -> Unit)?) {
        this.changeCallback = onChangeCollectCallback
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoHistoryDetail) {
        val context = context
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            centerCrop()
            placeholder(context.placeholderDrawable())
        }

        holder.setText2(R.id.tv_name, item.vodName)
        holder.setText2(R.id.tv_tag, item.getInfoLine())
        holder.setText2(R.id.tv_actor, item.vodActor)
        // serial is zero-based, so serial 0 shows as episode 1.
        holder.setText2(R.id.tv_look_time, "第${item.serial + 1}集 ${formatDuration(item.duration)}")
        holder.setVisibility2(R.id.tv_look_time, if (!hideExtras) VISIBLE else GONE)
        holder.setVisibility2(R.id.tv_play, if (!hideExtras) VISIBLE else GONE)

        holder.setVisibility2(R.id.tv_label, if (!hideExtras) VISIBLE else GONE)
        holder.setText2(R.id.tv_update_count, item.getPlayStatusLabel())
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))

        //选择模式
        holder.setVisibility2(R.id.iv_checkor, if (isSelectMode) VISIBLE else GONE)
        // Selection is redrawn from selectedIds on each bind, so a recycled view does not keep the
        // selected state of its previous row.
        holder.itemView.setSelected(selectedIds.anyMatch { it == item.vodId })
        holder.setItemTag(item)
        holder.setItemClickListener(clickListener)
    }

    fun clearSelection() {
        selectedIds.clear()
        changeCallback?.invoke()
        notifyDataSetChanged()
    }

    /**
     * Removes at most one item per id, the first with a matching vodId, and ignores ids that are
     * not in the list; selectedIds is left unchanged.
     */
    fun removeByIds(ids: List<Int>) {
        ids.forEach { id ->
            getItems().firstOrNull { item -> item.vodId == id }?.let(this::removeItem)
        }
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_video_history
    }


}
