/*
 * Binds a paged list of users with a follow button whose text depends on isFocus (2 shows 关注,
 * otherwise 已关注). A button tap only reports a follow action through actionListener. The adapter
 * changes no state until the caller answers with updateFollowState or removeItemById.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules_user.R

class FocusFansAdapter : LoadMoreAdapter<FocusFansListBean>() {

    /**
     * Called with the member id and action 1 to follow or 2 to unfollow.
     */
    var actionListener: ((userId: Int, action: Int) -> Unit)? = null

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: FocusFansListBean) {
        holder.loadImage(R.id.iv_avatar, item.avatar) {
            reset()
                .placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_nickname, item.nickname)
        holder.setText2(R.id.tv_personal_sign, item.personalSign)
        // A zero fan count hides the label instead of showing 0.
        if (item.fansCount != 0) {
            holder.setText2(R.id.tv_fans_count, item.fansCount.toString() + "粉丝")
            holder.setVisibility2(R.id.tv_fans_count, View.VISIBLE)
        } else {
            holder.setVisibility2(R.id.tv_fans_count, View.GONE)
        }
        val tvFocus = holder.getView<LoadableButton>(R.id.tv_focus)
        if (item.isFocus == 2) {
            tvFocus.text = "关注"
        } else {
            tvFocus.text = "已关注"
        }
        tvFocus.isSelected = item.isFocus == 2
        // The viewer's own row hides the button; when no user is logged in, every row shows it.
        if (User.getCurrent()!=null&&item.memberId == User.getCurrent()!!.getId()) {
            tvFocus.visibility=View.GONE
        } else {
            tvFocus.visibility=View.VISIBLE
        }
        holder.setTag2(R.id.tv_focus, item)
        tvFocus.setOnClickListener(clickListener)
        holder.setOnViewClickListener(R.id.iv_avatar) {
            // Avatar taps open the personal page only while isNotice is false; otherwise they do
            // nothing.
            if (!ConfigBean.getInstance().isNotice) {
                ARouter.getInstance().build("/user/personal_page")
                    .withInt("user_id", item.memberId)
                    .navigation(context)
            }
        }
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_personal_page_focus_fans
    }

    /**
     * Applies the action to the first matching member: 2 lowers fansCount by one and 1 raises it,
     * so a row with 10 fans shows 11 after a follow. The whole list is redrawn even if no member
     * matched.
     */
    fun updateFollowState(userId: Int, action: Int) {
        getItems().firstOrNull {
            it.memberId == userId
        }?.apply {
            isFocus = action
            if (action == 2) {
                fansCount -= 1
            } else if (action == 1) {
                fansCount += 1
                fansCount = fansCount
            }
        }
        notifyDataSetChanged()
    }

    private val clickListener = View.OnClickListener {
        val context = this.context
        if (User.isLogin()) {
            val item = it.tag as FocusFansListBean
            // Inverts the current state: isFocus 2 requests a follow (1), isFocus 1 an unfollow
            // (2), and any other value sends nothing.
            if (item.isFocus == 2) {
                actionListener?.invoke(item.memberId, 1)
            } else if (item.isFocus == 1) {
                actionListener?.invoke(item.memberId, 2)
            }
        } else {
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * Removes only the first matching row; an absent id is ignored.
     */
    fun removeItemById(memberId: Int) {
        getItems().firstOrNull {
            it.memberId == memberId
        }?.apply {
            removeItem(this)
        }
    }
}
