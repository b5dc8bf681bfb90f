/*
 * Binds feed entries to load-more rows: content, cover, video name and actor, time with an
 * optional recommend tag, play status, review marker and a like checkbox. Each row keeps its item
 * in the checkbox tag, so the one shared onLikeClick can change that item and pass it to listener.
 * Tapping the video block opens player detail; tapping the content opens recommend detail from
 * fragment with request code 100.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import android.widget.CheckBox
import app.video.ext.getPlayStatusLabel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.startLogin
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.profile.tab.PersonalInteractionFragment

//动态
class DynamicAdapter(private val fragment: PersonalInteractionFragment) :
    LoadMoreAdapter<VideoRecommendListBean>() {
    var listener: ((VideoRecommendListBean) -> Unit)? = null
    override fun getLayoutRes(position: Int): Int = R.layout.item_personal_page_dynamic
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoRecommendListBean) {
        holder.setText2(R.id.tv_content, item.content)
        holder.loadImage(R.id.iv_cover, item.video.vodPic) { centerCrop().placeholder(holder.itemView.context.placeholderDrawable()) }
        holder.setText2(R.id.tv_video_name, item.video.vodName)
        holder.setText2(R.id.tv_actor, item.video.vodActor)
        // Only type 1 appends the recommend tag after the time; every other type shows the time
        // alone.
        val tag = if (item.type == 1) {
            " | 推荐好剧"
        } else {
            ""
        }
        // createdAt is multiplied by 1000 before formatting, e.g. 1700 becomes 1700000.
        holder.setText2(
            R.id.tv_time_and_type,
            TimeUtils.formatTime(item.createdAt * 1000) + tag
        )
        holder.setText2(R.id.tv_update_count, item.video.getPlayStatusLabel())
        // Set before the listener: onLikeClick reads the item back from this tag, and a recycled
        // row gets its new item here.
        holder.setTag2(R.id.cb_like, item)
        val cbLike = holder.getView<CheckBox>(R.id.cb_like)
        cbLike.isChecked = item.isLike == 1
        cbLike.text = if (item.likeCount == 0) "点赞" else item.likeCount.toString()
        cbLike.setOnClickListener(onLikeClick)
        holder.setVisibility2(R.id.tv_review, if (item.status == 2) View.VISIBLE else View.GONE)
        holder.setOnViewClickListener(R.id.ll_video_info) {
            ARouter.getInstance()
                .build("/player/detail")
                .withString("video_id", item.video.vodId.toString())
                .navigation(context)
        }
        holder.setOnViewClickListener(R.id.tv_content) {
            ARouter.getInstance()
                .build("/square_sub/_recommend_video_detail")
                .withParcelable("square_recommend_video_to_detail", item)
                .navigation(fragment, 100)
        }
    }

    //点赞
    private val onLikeClick = View.OnClickListener {
        // A CheckBox has already flipped when this runs, so isChecked is the state the user asked
        // for.
        val cbLike = it as CheckBox
        if (User.isLogin()) {
            val bean = cbLike.tag as VideoRecommendListBean //item在加载的时候view.tag内容的
            val isNetworkConnect = NetworkMonitor.getInstance().currentState.isConnected
            if (isNetworkConnect) {
                // Checked stores 1, unchecked 2; the count never drops below zero, so unliking at
                // 0 stays 0 and shows 点赞.
                bean.isLike = if (cbLike.isChecked) 1 else 2
                cbLike.isChecked = bean.isLike == 1
                if (cbLike.isChecked) {
                    bean.likeCount += 1
                } else {
                    bean.likeCount = (bean.likeCount - 1).coerceAtLeast(0)
                }
                cbLike.text = if (bean.likeCount == 0) "点赞" else bean.likeCount.toString()
                listener?.invoke(bean)
            } else {
                // Offline, the box goes back to the stored state and nothing changes.
                cbLike.isChecked = bean.isLike == 1
                context.showToast(R.string.request_network_default_error_msg)
            }
        } else {
            // Logged out, the box is cleared and login starts.
            cbLike.isChecked = false
            context.startLogin()
        }
    }
}
