/*
 * Binds message-center rows with two images, three texts and a relative time, and an edit mode
 * changes what a tap does. Outside edit mode, a row tap opens the player detail route, and an
 * avatar tap opens a personal page unless isNotice is set. Inside edit mode, a tap toggles the
 * row. selectedIds, keyed by i(), is the shared selection: taps, selectAll, clearSelection and
 * leaving edit mode change it and notify selectionChangedListener, and bindItem reads it back to
 * mark rows.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.anyMatch
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules_user.R

class MessageDanmuAdapter : LoadMoreAdapter<MessageCenterBean>() {

    init {
        // 仅访问配置，结果不使用
        ConfigBean.getInstance().isNotice
    }

    private var editMode = false

    val selectedIds = mutableSetOf<Int>()

    var selectionChangedListener: (() -> Unit)? = null

    val isEditMode: Boolean get() = editMode

    /**
     * Nothing happens when the mode is unchanged. Leaving edit mode empties selectedIds and
     * notifies the listener, while entering keeps the set as it is. Either way every row is
     * rebound, because checkbox visibility depends on the mode.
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
        return R.layout.item_message_top
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: MessageCenterBean) {
        holder.apply {
            loadImage(R.id.iv_avatar, item.avatar) {
                dontAnimate()
                    .placeholder(context.placeholderDrawable())
            }
            loadImage(R.id.iv_video_img, item.vodPic) {
                dontAnimate()
                    .placeholder(context.placeholderDrawable())
            }
            setText2(R.id.tv_nickname, item.nickname)
            setText2(R.id.tv_handle_content, item.handleContent)
            setText2(R.id.tv_comment, item.commentContent)
            // d() is scaled by 1000 before formatting, so 90 becomes 90000.
            setText2(R.id.tv_last_update, DateUtils.formatRelativeTime(item.createdAt * 1000))
            setVisibility2(R.id.iv_checkor, if (isEditMode) View.VISIBLE else View.GONE)
            // Selection is recomputed from selectedIds on every bind, so a recycled view never
            // keeps another row's checked state.
            itemView.isSelected = selectedIds.anyMatch { it == item.id }
        }
        // itemClickListener casts the clicked view's tag to MessageCenterBean, so the bean is
        // attached here for it.
        holder.setItemTag(item)
        holder.setItemClickListener(itemClickListener)
        // 头像点击：跳转用户主页
        holder.setOnViewClickListener(R.id.iv_avatar) {
            if (!ConfigBean.getInstance().isNotice) {
                ARouter.getInstance()
                    .build("/user/personal_page")
                    .withInt("user_id", item.fromMemberId)
                    .withInt("comment_id", item.commentId)
                    .navigation(context)
            }
        }
    }

    private val itemClickListener = View.OnClickListener {
        val bean = it.tag as MessageCenterBean
        if (isEditMode) {
            // The view's state is flipped first and the set follows it, so the next tap on an
            // already selected row removes its i().
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                selectedIds.add(bean.id)
            } else {
                selectedIds.remove(bean.id)
            }
            selectionChangedListener?.invoke()
        } else {
            // An h() of 4 opens tab 0; any other value, say 2, opens tab 1.
            val tabIndex = if (bean.handleType == 4) 0 else 1
            ARouter.getInstance()
                .build("/player/detail")
                .withString("video_id", bean.extra)
                .withInt("video_detail_tab_index", tabIndex)
                .navigation(context)
        }
    }

    override fun onDataChanged() {
        selectionChangedListener?.invoke()
    }

    /**
     * 按 ID 删除评论
     */
    fun removeMessagesByIds(ids: List<Int>) {
        // Each id removes only the first item whose i() matches it; ids with no match are skipped.
        ids.forEach { id ->
            val item = getItems().find { it.id == id }
            item?.let { removeItem(it) }
        }
    }

    fun selectAll() {
        // Adds the i() of every loaded item to whatever is already selected; the set drops
        // duplicates.
        selectedIds.addAll(getItems().map { it.id })
        selectionChangedListener?.invoke()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        selectionChangedListener?.invoke()
        notifyDataSetChanged()
    }
}
