/*
 * Binds liked videos in a paged list with title, cover, update label and score, and opens the
 * player detail page for the tapped video.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.modules_user.R
import app.video.ext.getUpdateLabel

class LikeVideoAdapter : LoadMoreAdapter<LikeVideoBean>() {
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: LikeVideoBean) {
        holder.setText2(R.id.tv_title, item.vodName)
        holder.loadImage(R.id.iv_cover, item.vodPic) {
            reset()
                .placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_episode, item.getUpdateLabel())
        // The score is formatted through the fraction string resource, with vodDoubanScore passed
        // as text.
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))
        holder.itemView.setOnClickListener { openVideoDetail(item, it) }
    }

    /**
     * Passes vodId as a string extra named video_id and starts from the adapter context, with no
     * result expected.
     */
    private fun openVideoDetail(item: LikeVideoBean, view: View) {
        ARouter.getInstance().build("/player/detail")
            .withString("video_id",item.vodId.toString())
            .navigation(context)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_personal_page_like
    }
}
