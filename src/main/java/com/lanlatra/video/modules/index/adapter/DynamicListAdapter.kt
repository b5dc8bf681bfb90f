/*
 * Backs the moments feed list: position 0 always holds the fragment's own top view, and every
 * later row binds one DynamicListBean.ListBean showing author, post, linked content and like
 * state. Row clicks route through ARouter to article, video and author pages, and the report
 * button hands the item to a ShareAction service whose menu result triggers a refresh. One shared
 * CheckBox listener handles likes for all rows by reading the bound item from the view tag,
 * updating the bean locally before telling the caller.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.modules.index.bean.DynamicListBean
import com.lanlatra.video.modules.index.fragment.DynamicFragment
import com.lanlatra.video.modules.index.util.formatCountOrEmpty
import com.lanlatra.video.modules_index.R
import app.share.dialog.ShareAction

class DynamicListAdapter(
    private val fragment: DynamicFragment, private val refreshListener: () -> Unit,
    private val onLikeListener: (bean: DynamicListBean.ListBean)->Unit
) : LoadMoreAdapter<DynamicListBean.ListBean>() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_momment_publish
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // The top view is not inflated; the single view held by the fragment is wrapped, so it is
        // reused each time this type is created.
        return if (viewType == TYPE_TOP_VIEW) {
            CommonViewHolder(fragment.topView)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is reserved for the header, matching the header count of 1 and the extra slot
        // added in getDisplayItemCount.
        return if (position == 0) {
            TYPE_TOP_VIEW
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getDisplayItemCount(): Int {
        val count = super.getDisplayItemCount()
        // The header is counted only when there are items, so an empty list shows no top view; for
        // example, 5 items give 6 slots and 0 items give 0.
        return if (count > 0) {
            count + 1
        } else {
            count
        }
    }

    override fun getHeaderCount(): Int {
        return 1
    }

    /**
     * One listener instance is shared by every row's like CheckBox, so the bean must come from the
     * view tag set in onBindItem rather than from a captured item.
     */
    private val likeClickListener = View.OnClickListener {
        val cb = it as CheckBox
        // The CheckBox has already toggled by the time this runs, so each failure branch must put
        // its checked state back.
        if (User.isLogin()) {
            val bean = cb.tag as DynamicListBean.ListBean
            if (NetworkMonitor.getInstance().currentState.isConnected()) {
                // Status 1 means liked and 2 means not liked; the count moves by one in the same
                // direction, for example 7 becomes 8 on checking.
                bean.likeStatus = if (cb.isChecked) 1 else 2
                if (bean.likeStatus == 1) {
                    bean.likeCount += 1
                } else {
                    bean.likeCount -= 1
                }
                notifyDataSetChanged()
                onLikeListener(bean)
            } else {
                // Offline, the checkbox is reset to the bean's stored status, undoing the toggle
                // without changing the count.
                cb.isChecked = if (bean.likeStatus == 1) true else false
                ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
            }
        } else {
            // Logged-out users never see a checked like; they are sent to login instead.
            cb.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: DynamicListBean.ListBean) {
        holder.loadImage(R.id.iv_header, item.headImage) {
                centerCrop().placeholder(R.drawable.ic_default_head_img)
            }
        holder.setText2(R.id.tv_name, item.nickname)
        // createdAt is multiplied by 1000 before formatting.
        holder.setText2(R.id.tv_time, TimeUtils.formatTime(1000*item.createdAt))

        holder.setText2(R.id.tv_title, item.title)
        holder.loadImage(R.id.iv_moments, item.momentsImage)

        holder.loadImage(R.id.iv_pic, item.picUrl) {
                centerCrop().placeholder(context.placeholderDrawable())
            }
        holder.setText2(R.id.tv_title_adv, item.advTitle)
        holder.setText2(R.id.tv_info, item.info)
        holder.setText2(R.id.tv_score_num, formatCountOrEmpty(item.score))
        // The jump-to-video control shows only when the item carries a nonzero videoId.
        holder.setVisibility2(R.id.tv_go_rly,if (item.videoId != 0) View.VISIBLE else View.GONE)
        holder.setOnClickListener2(R.id.tv_score_num) {
                ARouter.getInstance().build("/community/article_detail")
                    .withInt("article_id", item.articleId)
                    .navigation(context)
            }
        holder.setOnClickListener2(R.id.tv_go_rly) {
                ARouter.getInstance().build("/player/detail")
                    .withString("video_id", item.videoId.toString())
                    .navigation(context)
            }
        holder.setOnClickListener2(R.id.iv_header) {
                ARouter.getInstance().build("/community/upmam_detail")
                    .withInt("umman_id", item.ummanId)
                    .navigation(fragment,107)
            }
        val likeNumTv = holder.getView(R.id.cb_comment_like) as CheckBox
        likeNumTv.text = (formatCountOrEmpty(item.likeCount))
        likeNumTv.isChecked = item.likeStatus == 1
        // The tag links this CheckBox to the current item for the shared likeClickListener; it is
        // reset on every bind because rows are recycled.
        likeNumTv.tag = item
        likeNumTv.setOnClickListener(likeClickListener)
        holder.setOnClickListener2(R.id.info_lly){
           ARouter.getInstance().build("/community/article_detail")
                    .withInt("article_id", item.articleId)
                    .navigation(context)
        }
        holder.setOnClickListener2(R.id.iv_report){
            //屏蔽拉黑，，举报，，不感兴趣
            com.lanlatra.basic.component.ServiceLocator.getInstance().getService(ShareAction::class.java)?.let { it2 ->
                it2.saveImage(context){ it3 ->
                    when(it3) {
                        R.id.menu_action_shield -> {
                            // Shielding reports code 2 with the author id, while "not interested"
                            // reports code 1 with the article id; both then ask the owner to
                            // refresh. Other menu ids are ignored.
                            it2.onShareResult(2,item.ummanId.toString())
                            refreshListener()
                        }
                        R.id.menu_action_not_interested -> {
                            it2.onShareResult(1,item.articleId.toString())
                            refreshListener()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * View type returned for position 0 and checked in onCreateViewHolder to supply the top
         * view.
         */
        private const val TYPE_TOP_VIEW = 11
    }
}
