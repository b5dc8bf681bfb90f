/*
 * Shows a paged list of the user's own comments, each with content, video cover, name, actor tag,
 * time, reply count and a like checkbox. Tapping a row opens that comment's reply list for a
 * result with request code 102, and tapping the video area opens the video detail page. The like
 * checkbox carries its item in its tag; onCheckClick changes the item's like state and count in
 * place and reports it through replyListener.
 */
package com.lanlatra.video.detail.adapter

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.startLoginActivity
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.UserComment
import com.lanlatra.video.modules_player.R

/**
 *Describe:评论记录
 *
 */

class CommentProfileAdapter : LoadMoreAdapter<UserComment>() {

    /**
     * Called after a like is toggled while online and logged in, with the changed comment.
     */
    var replyListener: ((Comment) -> Unit)? = null

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: UserComment) {
        holder.setText2(R.id.tv_content, item.content)
        holder.loadImage(R.id.iv_cover, item.picture) {
            centerCrop()
            placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_video_name, item.videoName)
        holder.setText2(R.id.tv_video_tag, item.videoActor)
        // createdAt is multiplied by 1000 before formatting, so it is read as seconds.
        holder.setText2(R.id.tv_time, TimeUtils.formatTime(item.createdAt * 1000))
        holder.setText2(R.id.tv_reply_count, item.replyTotal.toString())
        // isLike of 1 means liked; onCheckClick writes 2 for not liked.
        holder.setChecked2(R.id.cb_comment_like, item.isLike == 1)
        holder.setText2(R.id.cb_comment_like, item.like.toString())
        holder.getView<CheckBox>(R.id.cb_comment_like).run {
            // The item is stored in the tag so onCheckClick, which gets only the view, can read it
            // back as a Comment.
            tag = item
            setOnClickListener(::onCheckClick)
        }
        holder.setItemClickListener {
            ARouter.getInstance().build("/player/sub_comment_list")
                .withParcelable("comment", item)
                .navigation(ContextUtils.getActivityByContext(context), 102)
        }
        holder.setOnClickListener2(R.id.bg_video) {
            ARouter.getInstance().build("/player/detail")
                .withString("video_id", item.videoId.toString())
                .navigation(context)
        }
    }

    /**
     * The click has already toggled the checkbox, so isChecked is the state the user asked for.
     * Logged in and online: the item's isLike and like count follow it, with the count never going
     * below zero (unliking at 0 stays 0). Offline: the box reverts to the stored isLike and a
     * network error toast shows. Logged out: the box is cleared and the login screen opens.
     */
    private fun onCheckClick(v: View) {
        val cb = v as CheckBox
        if (User.isLogin()) {
            val comment = cb.tag as Comment
            if (NetworkMonitor.getInstance().currentState.isConnected()) {
                comment.isLike = if (cb.isChecked) 1 else 2
                cb.isChecked = comment.isLike == 1
                if (cb.isChecked) {
                    comment.like++
                } else {
                    comment.like = (comment.like - 1).coerceAtLeast(0)
                }
                cb.text = comment.like.toString()
                replyListener?.invoke(comment)
            } else {
                cb.isChecked = comment.isLike == 1
                context.showToast(R.string.request_network_default_error_msg)
            }
        } else {
            cb.isChecked = false
            context.startLoginActivity()
        }
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_video_comment_profile
    }
}
