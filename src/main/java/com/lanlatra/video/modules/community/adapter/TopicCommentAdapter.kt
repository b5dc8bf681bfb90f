/*
 * Binds topic comments with an avatar, text, update time, a like check box, and per-row delete and
 * report actions. A like tap changes the comment's isLike and like count locally, rebinds the
 * list, then passes the comment to onLikeListener; no request is made here. A delete tap goes to
 * the listener set with setOnDelItemClickListener. A report tap opens a menu through the located
 * ShareAction service.
 */
package com.lanlatra.video.modules.community.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import com.lanlatra.basic.component.ServiceLocator
import app.share.dialog.ShareAction
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules.community.bean.TopicCommentListBean
import com.lanlatra.video.modules.community.util.formatCount
import com.lanlatra.video.modules_community.R

class TopicCommentAdapter(private val onLikeListener: (TopicCommentListBean) -> Unit) :
    LoadMoreAdapter<TopicCommentListBean>() {
    /**
     * This is lateinit, so a delete tap before setOnDelItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onDelItemClickListener: OnDelItemClickListener
    fun setOnDelItemClickListener(onDelItemClickListener: OnDelItemClickListener) {
        this.onDelItemClickListener = onDelItemClickListener
    }

    var onMenuActionDone: (() -> Unit)? = null

    override fun onBindItem(holder: CommonViewHolder, i: Int, item: TopicCommentListBean) {
        holder.loadImage(R.id.iv_head_img, item.avatar, CommentHeadLoader)
        holder.setText2(R.id.tv_nickname, item.nickname)
        holder.setText2(R.id.tv_content, item.content)
        // The stored time is multiplied by 1000 before formatting, so 90 becomes 90000.
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(item.updatedAt * 1000))
        holder.setVisibility2(R.id.star, View.GONE)
        val cbCommentLike = holder.getView<CheckBox>(R.id.cb_comment_like)
        cbCommentLike.text = formatCount(item.like)
        cbCommentLike.isChecked = item.isLike == 1
        cbCommentLike.tag = item
        // The comment is carried in the box's tag, so the one shared onLikeClick serves every
        // recycled row.
        cbCommentLike.setOnClickListener(onLikeClick)

        // Only rows with myself == 1 show the delete action.
        if (item.myself == 1) {
            holder.setVisibility2(R.id.tv_del_comment, View.VISIBLE)
        } else {
            holder.setVisibility2(R.id.tv_del_comment, View.GONE)
        }
        holder.setOnViewClickListener(R.id.tv_del_comment) {
            onDeleteClicked(item,it)
        }
        holder.setOnViewClickListener(R.id.iv_report) {
            onReportClicked(item, it)
        }
    }

    private val onLikeClick = View.OnClickListener {
        val cbZan = it as CheckBox
        if (User.isLogin()) {
            val commentItem = cbZan.tag as TopicCommentListBean
            val isConnected = NetworkMonitor.getInstance().currentState.isConnected
            if (isConnected) {
                // When this runs, the box has already toggled, so isChecked is the new state:
                // liked maps to 1, otherwise 2. For example, like 5 with isLike 2 becomes isLike 1
                // and like 6.
                commentItem.isLike = if (cbZan.isChecked) 1 else 2
                if (commentItem.isLike == 1) {
                    commentItem.like++
                } else {
                    commentItem.like--
                }
                notifyDataSetChanged()
                onLikeListener(commentItem)
            } else {
                // When offline, the tap is undone by restoring the box from the stored isLike, and
                // the count is left as it was.
                cbZan.isChecked = commentItem.isLike == 1
                ToastUtils.showToast(context, R.string.request_network_default_error_msg)
            }
        } else {
            // A logged-out user never sees a checked box and is sent to login instead.
            cbZan.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }

    private fun onDeleteClicked(item: TopicCommentListBean, view: View) {
        onDelItemClickListener.onDelItem(item)
    }

    private fun onReportClicked(item: TopicCommentListBean, view: View) {
        // If no ShareAction service is found, the report tap does nothing.
        ServiceLocator.getInstance().getService(ShareAction::class.java)?.let {
            // Only the shield and not-interested menu ids call onShareResult and then
            // onMenuActionDone; any other action is ignored.
            it.saveImage(context) { aciton ->
                if (R.id.menu_action_shield == aciton) {
                    it.onShareResult(4, item.memberId.toString())
                    onMenuActionDone?.invoke()
                } else if (R.id.menu_action_not_interested == aciton) {
                    it.onShareResult(6, item.id.toString())
                    onMenuActionDone?.invoke()
                }
            }
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_topic_comment
    }

    /**
     * One shared object sets center crop and the default head placeholder on every avatar request.
     */
    private object CommentHeadLoader : (GlideRequest<Drawable>) -> GlideRequest<*> {
        override fun invoke(loadImage: GlideRequest<Drawable>): GlideRequest<*> {
            return loadImage.centerCrop().placeholder(R.drawable.ic_default_head_img)
        }
    }

    interface OnDelItemClickListener {
        fun onDelItem(item: TopicCommentListBean)
    }
}
