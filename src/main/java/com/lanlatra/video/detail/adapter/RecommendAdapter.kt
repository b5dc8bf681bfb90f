package com.lanlatra.video.detail.adapter

import android.view.View
import app.video.ext.getUpdateLabel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules_player.R

/** Opens the detail of the video a card is tagged with; shared by the detail page's and the uploader's video lists. */
internal val openVideoDetail = View.OnClickListener {
    val video = it.tag as SimpleVideo
    ARouter.getInstance()
        .build("/player/detail")
        .withString("video_id", video.id.toString())
        .navigation(it.context)
}

class RecommendAdapter : BaseListAdapter<SimpleVideo>() {

    override fun getLayoutRes(position: Int) = R.layout.item_video_detail_recommend

    override fun getDataSize() = if (getItems().size < 6) getItems().size else 6

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        holder.bindVideo(getItem(position), openVideoDetail)
    }
}

/** Binds a video card of `item_video_detail_recommend`; a tap goes to [clickListener]. */
internal fun CommonViewHolder.bindVideo(item: SimpleVideo, clickListener: View.OnClickListener) {
    val context = itemView.context
    loadImage(R.id.iv_cover, item.vodPicThumb) {
        centerCrop().placeholder(context.placeholderDrawable())
    }
    setText2(R.id.tv_title,item.videoName)
    setText2(R.id.tv_update,item.getUpdateLabel())
    setText2(R.id.tv_score,context.getString(R.string.fraction, item.vodDoubanScore.toString()))
    setItemTag(item)
    setItemClickListener(clickListener)
}
