/*
 * Binds follower message rows with an avatar, texts, a relative time and a follow button whose
 * label and selected state come from j(). A button tap changes no data: it reports the row's i(),
 * f() and the requested status to followActionListener. updateFollowState passes a new value to
 * m() on the matching row and rebinds every row, which redraws the button.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules_user.R

class MessageFansAdapter : LoadMoreAdapter<MessageCenterBean>() {

    var followActionListener: ((messageId: Int, userId: Int, followStatus: Int) -> Unit)? = null

    /**
     * Only the first row whose i() equals messageId is changed; with no match nothing changes, but
     * all rows still rebind.
     */
    fun updateFollowState(messageId: Int, followState: Int) {
        getItems().find { it.id == messageId }?.isFocus = followState
        notifyDataSetChanged()
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_message_fans
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: MessageCenterBean) {
        holder.apply {
            loadImage(R.id.iv_avatar, item.avatar) {
                dontAnimate()
                    .placeholder(context.placeholderDrawable())
            }
            setText2(R.id.tv_nickname, item.nickname)
            setText2(R.id.tv_handle_content, item.handleContent)
            setText2(R.id.tv_last_update, DateUtils.formatRelativeTime(item.createdAt * 1000))

            val focus = getView<LoadableButton>(R.id.tv_focus)
            // A j() of 2 gives the label 关注 with the button selected; every other value gives 互相关注
            // with the button unselected.
            if (item.isFocus == 2) {
                focus.text = "关注"
            } else {
                focus.text = "互相关注"
            }
            focus.isSelected = item.isFocus == 2
            focus.setOnClickListener(onFollowClickListener)
            // onFollowClickListener reads the bean back from the button's tag.
            holder.setTag2(R.id.tv_focus, item)
        }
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

    private val onFollowClickListener = View.OnClickListener {
        val bean = it.tag as MessageCenterBean
        // Only j() values 2 and 1 reach the callback, asking for status 1 and 2 respectively. A
        // row with any other value shows 互相关注, yet tapping its button does nothing.
        if (bean.isFocus == 2) {
            // 未关注 -> 点击关注 followStatus=1
            followActionListener?.invoke(bean.id, bean.fromMemberId, 1)
        } else if (bean.isFocus == 1) {
            // 已关注 -> 点击取消关注 followStatus=2
            followActionListener?.invoke(bean.id, bean.fromMemberId, 2)
        }
    }
}
