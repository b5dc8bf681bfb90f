/*
 * Feeds a list of square recommendation posts, with an optional ad row first, content rows after
 * it and a load-more row last. getItemViewType picks each row's layout, and onBindItem fills that
 * row and wires its clicks. Clicks either open a screen through ARouter routes or report back to
 * the host through the public listener properties: like, menu feedback, delete and ad click. Like
 * state is changed on the bean itself and then shown again in the CheckBox. The ad row takes all
 * its data from the ConfigBean singleton, not from the list item.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.MenuDialog
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.mmkv.SwitchCache
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils as TimeUtil
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.SimplePathView
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.fragment.SquareContentFragment
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.level.MedalLevelViewV2
import app.video.ext.getPlayStatusLabel
import app.storage.data.local.kv.core.KeyValueStore as KvCache

/**
 * @desc: 广场 - 推荐
 */
class VideoRecommendAdapter(private val fragment: SquareContentFragment) : LoadMoreAdapter<VideoRecommendListBean>() {

    /**
     * 广告开关
     */
    private var adEnabled = true
    /**
     * Called after the item's isLike and likeCount have been updated here, so the receiver gets
     * the new state.
     */
    var likeListener: ((VideoRecommendListBean) -> Unit)? = null

    /**
     * 更多菜单反馈 (type: 1 相似内容太多  2 内容质量太差)
     */
    var menuActionListener: ((contentId: Int, type: Int) -> Unit)? = null
    /**
     * Reached only from the delete entry, which is offered only to the logged-in author of the
     * post; this adapter does not remove the item itself in that case.
     */
    var deleteListener: ((VideoRecommendListBean) -> Unit)? = null
    /**
     * The url prefers the switch cache's dUrl and falls back to the ad's jumpUrl; any of the three
     * arguments may be null.
     */
    var adClickListener: ((title: String?, desc: String?, url: String?) -> Unit)? = null

    /**
     * The ad check runs first, so when the ad is shown, position 0 is the ad row. Example: 5
     * display rows with the ad on gives the ad at 0, content at 1 to 3 and load-more at 4.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isAdShown() && position == 0 -> {
                R.layout.item_square_content_ad
            }

            position == getDisplayItemCount() - 1 -> {
                LoadMoreAdapter.LOAD_MORE_VIEW_TYPE
            }

            else -> {
                R.layout.item_square_content
            }
        }
    }

    /**
     * Both the local switch and the remote status must be on; a null recAd gives false, because
     * null == 1 is false.
     */
    fun isAdShown(): Boolean {
        return adEnabled && ConfigBean.getInstance().recAd?.status == 1
    }

    /**
     * The item argument is used only for content rows; the ad row ignores it and the load-more row
     * is handed to the base binding.
     */
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoRecommendListBean) {
        if (holder.itemViewType == LoadMoreAdapter.LOAD_MORE_VIEW_TYPE) {
            super.onBindViewHolder(holder, position)
            return
        }
        if (holder.itemViewType == R.layout.item_square_content_ad) {
            holder.setVisibility2(R.id.tv_go, View.VISIBLE)
            holder.loadImage(R.id.iv_avatar, ConfigBean.getInstance().recAd?.icon) {
                diskCacheStrategyNone().asCircle().placeholder(R.drawable.ic_default_head_img)
            }
            holder.loadImage(R.id.iv_cover, ConfigBean.getInstance().recAd?.picThumb) {
                diskCacheStrategyNone().placeholder(holder.itemView.context.placeholderDrawable())
            }
            holder.setText2(R.id.tv_nickname, ConfigBean.getInstance().recAd?.userName)
            holder.setText2(R.id.tv_content, ConfigBean.getInstance().recAd?.title)
            // createAt is multiplied by 1000 before formatting, the same scaling the content row
            // applies to createdAt.
            holder.setText2(R.id.tv_time, TimeUtil.formatTime(ConfigBean.getInstance().recAd!!.createAt * 1000))
            holder.setText2(R.id.tv_video_name, ConfigBean.getInstance().recAd?.appName)
            holder.setText2(R.id.tv_update_count, ConfigBean.getInstance().recAd?.describe)
            holder.setVisibility2(R.id.tv_actor, View.GONE)
            holder.setVisibility2(R.id.spv_close, View.GONE)
            holder.setVisibility2(R.id.tv_count, View.INVISIBLE)
            holder.setVisibility2(R.id.cb_like, View.INVISIBLE)
            holder.setVisibility2(R.id.medal_level_view, View.GONE)
            // The whole ad row is clickable, not just one view inside it.
            holder.itemView.setOnClickListener {
                onAdClick(it)
            }
            return
        }
        // Every visibility is set on each bind because holders are reused, and an earlier bind may
        // have hidden some of these views.
        holder.setVisibility2(R.id.tv_go, View.GONE)
        holder.setVisibility2(R.id.tv_count, View.VISIBLE)
        holder.setVisibility2(R.id.cb_like, View.VISIBLE)

        holder.setVisibility2(R.id.tv_actor, View.VISIBLE)
        holder.setVisibility2(R.id.spv_close, View.VISIBLE)
        holder.setVisibility2(R.id.medal_level_view, View.VISIBLE)

        holder.loadImage(R.id.iv_avatar, item.member.avatar) {
            diskCacheStrategyNone().asCircle().placeholder(R.drawable.ic_default_head_img)
        }
        holder.setText2(R.id.tv_nickname, item.member.nickname)
        // A medal level of 0 hides the badge. Any other level shows it and passes the medal id,
        // level and name to it.
        if (item.member.medalLevel == 0) {
            holder.setVisibility2(R.id.medal_level_view, View.GONE)
        } else {
            holder.setVisibility2(R.id.medal_level_view, View.VISIBLE)
            (holder.getView<MedalLevelViewV2>(R.id.medal_level_view)).setMedal(item.member.medalId, item.member.medalLevel, item.member.medaName)
        }
        holder.setText2(R.id.tv_content, item.content)

        holder.loadImage(R.id.iv_cover, item.video.vodPic) {
            diskCacheStrategyNone().placeholder(holder.itemView.context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_video_name, item.video.vodName)
        holder.setText2(R.id.tv_actor, item.video.vodActor)
        holder.setText2(R.id.tv_time, TimeUtil.formatTime(item.createdAt * 1000))
        holder.setText2(R.id.tv_update_count, item.video.getPlayStatusLabel())
        // A count of 0 shows the label "评论" instead of a number.
        holder.setText2(R.id.tv_count, if (item.commentCount == 0) "评论" else "${item.commentCount}")


        // The bean is stored as the CheckBox tag so the shared likeClickListener can get it back
        // in onLikeClick. It is set on every bind so a reused CheckBox points at the current item.
        holder.setTag2(R.id.cb_like, item)
        val cb = holder.getView<CheckBox>(R.id.cb_like)
        cb.isChecked = item.isLike == 1
        cb.text = if (item.likeCount == 0) "点赞" else "${item.likeCount}"
        // One shared listener instance is used instead of a new lambda on every bind.
        cb.setOnClickListener(likeClickListener)

        val spvClose = holder.getView<SimplePathView>(R.id.spv_close)
        spvClose.setOnClickListener { onMoreClick(item, it) }

        holder.setOnViewClickListener(R.id.iv_avatar) {
            openPersonalPage(item.member.memberId)
        }

        holder.setOnViewClickListener(R.id.ll_video_info) {
            ARouter.getInstance().build("/player/detail")
                .withString("video_id", item.video.vodId.toString())
                .navigation(context)
        }

        // This route and the same one on tv_count send the bean as a parcelable and use request
        // code 100 through the fragment, so the result goes back to that fragment.
        holder.setOnViewClickListener(R.id.tv_content) {
            ARouter.getInstance().build("/square_sub/_recommend_video_detail")
                .withParcelable("square_recommend_video_to_detail", item)
                .navigation(fragment, 100)
        }

        holder.setOnViewClickListener(R.id.tv_count) {
            ARouter.getInstance().build("/square_sub/_recommend_video_detail")
                .withParcelable("square_recommend_video_to_detail", item)
                .navigation(fragment, 100)
        }
    }

    //广告点击
    private fun onAdClick(view: View) {
        val title = ConfigBean.getInstance().recAd?.appName
        val description = ConfigBean.getInstance().recAd?.describe
        // The switch cache URL wins whenever it is non-empty; only a null or empty value falls
        // back to the config jumpUrl.
        val cache = SwitchCache.getOtherSw()
        var url = cache?.dUrl
        if (url.isNullOrEmpty()) {
            url = ConfigBean.getInstance().recAd?.jumpUrl
        }
        adClickListener?.invoke(title, description, url)
    }

    private fun onMoreClick(item: VideoRecommendListBean, view: View) {
        showMoreMenu(view, item)
    }

    //跳转个人主页
    private fun openPersonalPage(userId: Int) {
        // Opening the profile is skipped entirely while isNotice() returns true.
        if (!ConfigBean.getInstance().isNotice()) {
            ARouter.getInstance().build("/user/personal_page")
                .withInt("user_id", userId)
                .navigation()
        }
    }

    //更多按钮
    private fun showMoreMenu(view: View, item: VideoRecommendListBean) {
        val contentId = item.id
        // True only for a logged-in user viewing their own post. That user sees "删除该内容" instead of
        // "不感兴趣"; both feedback entries are always added, so the menu always has three items.
        val isShowDelete = User.isLogin() && User.getInstance().id == item.member.memberId
        // Logged-out users use 0 as the user part of the cache key.
        val userId = User.getInstance()?.id ?: 0
        val menuDialog = MenuDialog(
            context,
            ViewUtil.getRectOnScreen(view).bottom + context.dpToPx(2f)
        )

        if (!isShowDelete) { //自己发布的不显示"不感兴趣"按钮
            menuDialog.addItem(
                MenuDialog.MenuItem().apply {
                    title = "不感兴趣"
                    iconRes = R.drawable.ic_menu_uninterested
                    id = R.id.menu_action_uninterested
                }
            )
        } else {
            menuDialog.addItem(
                MenuDialog.MenuItem().apply {
                    title = "删除该内容"
                    iconRes = R.drawable.ic_menu_delete
                    id = R.id.menu_action_delete
                }
            )
        }

        //反馈类型: 1相似内容太多 2内容质量太差
        menuDialog.addItem(
            MenuDialog.MenuItem().apply {
                title = "相似内容太多"
                iconRes = R.drawable.ic_menu_be_alike
                id = R.id.menu_action_be_alike
            }
        )
        menuDialog.addItem(
            MenuDialog.MenuItem().apply {
                title = "内容质量太差"
                iconRes = R.drawable.ic_menu_quality
                id = R.id.menu_action_quality
            }
        )
        // The dialog is dismissed first, so the menu closes before any action, such as the login
        // screen, starts.
        menuDialog.setOnItemClickListener { _, menuItem ->
            menuDialog.dismiss()
            when {
                // Needs no login and calls no listener. It stores the id under a per-user key, for
                // example user 7 and content 42 give "square_video_recommend_id_7_42", then
                // removes the row locally.
                menuItem.id == R.id.menu_action_uninterested -> { //不感兴趣
                    //缓存
                    KvCache
                        .put(
                            "square_video_recommend_id_" + userId + "_" + contentId,
                            contentId
                        )
                    removeItem(item)
                }

                // Feedback type 1 means too much similar content; without a login the login screen
                // opens and nothing is reported.
                menuItem.id == R.id.menu_action_be_alike -> {
                    if (User.isLogin()) {
                        menuActionListener?.invoke(contentId, 1)
                    } else {
                        ActivityUtils.startLogin(menuDialog.context)
                    }
                }

                // Delete also checks login again, even though the entry is only added for a
                // logged-in author.
                menuItem.id == R.id.menu_action_delete -> {
                    if (User.isLogin()) {
                        deleteListener?.invoke(item)
                    } else {
                        ActivityUtils.startLogin(menuDialog.context)
                    }
                }

                // Feedback type 2 means poor content quality, with the same login check as type 1.
                menuItem.id == R.id.menu_action_quality -> {
                    if (User.isLogin()) {
                        menuActionListener?.invoke(contentId, 2)
                    } else {
                        ActivityUtils.startLogin(menuDialog.context)
                    }
                }
            }
        }
        menuDialog.show()
    }

    private val likeClickListener: View.OnClickListener = View.OnClickListener {
        onLikeClick(it)
    }

    /**
     * A CheckBox toggles its checked state before its click listener runs, so isChecked already
     * holds the state the user asked for.
     */
    private fun onLikeClick(view: View) {
        val cb = view as CheckBox
        if (User.isLogin()) {
            val item = cb.tag as VideoRecommendListBean
            // When offline, the box is put back to the bean's stored state and nothing changes.
            if (!NetworkMonitor.getInstance().getCurrentState().isConnected) {
                cb.isChecked = item.isLike == 1
                ToastUtils.showToastResource(
                    context,
                    R.string.request_network_default_error_msg
                )
                return
            }
            // isLike uses 1 for liked and 2 for not liked. Example: likeCount 3 and not liked; a
            // tap gives isLike 1, a count of 4 and the text "4".
            item.isLike = if (cb.isChecked) 1 else 2
            cb.isChecked = item.isLike == 1
            if (cb.isChecked) { //点赞
                item.likeCount++
            } else { //取消点赞
                // Unliking never goes below 0; from 0 the count stays 0 and the label shows "点赞".
                item.likeCount = (item.likeCount - 1).coerceAtLeast(0)
            }
            cb.text = if (item.likeCount == 0) "点赞" else "${item.likeCount}"
            likeListener?.invoke(item)
        } else {
            // When logged out, the box is unchecked and the bean is left unchanged before the
            // login screen opens.
            cb.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }


    /**
     * Only the flag changes here; rows already laid out keep their view type until the adapter
     * binds them again.
     */
    fun setAdEnabled(enable: Boolean) {
        this.adEnabled = enable
    }
}
