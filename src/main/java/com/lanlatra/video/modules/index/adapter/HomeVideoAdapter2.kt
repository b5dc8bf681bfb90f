/*
 * Binds each SimpleVideo into one column-video layout: title, a center-cropped cover thumbnail
 * with a placeholder while loading, the update label, and the Douban score. bindSimpleVideo then
 * sets up the item view from the same video.
 */
package com.lanlatra.video.modules.index.adapter

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.util.bindSimpleVideo
import com.lanlatra.video.modules_index.R
import app.video.ext.updateLabel

/**
 * 首页视频
 */
class HomeVideoAdapter2: BaseListAdapter<SimpleVideo>() {

    /**
     * Every position uses the same layout.
     */
    override fun getLayoutRes(position: Int): Int = R.layout.item_home_column_video

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleVideo) {
        holder.setText2(R.id.tv_title, item.videoName)
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_episode, item.updateLabel)
        // The score is turned into a string and passed into the fraction string resource.
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))
        holder.itemView.bindSimpleVideo(item)
    }
}
