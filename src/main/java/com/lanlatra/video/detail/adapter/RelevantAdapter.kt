/*
 * Lists at most three related videos with cover, title, hot count and uploader name. A tap opens
 * the video's detail page through the shared openVideoDetail listener.
 */
package com.lanlatra.video.detail.adapter

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.formatHotCount
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules_player.R

class RelevantAdapter : BaseListAdapter<SimpleVideo>() {

    /**
     * Caps the shown count at three: 5 items show 3, and 2 items show 2.
     */
    override fun getDataSize(): Int = if (getItems().size < 3) getItems().size else 3

    override fun getLayoutRes(position: Int) = R.layout.item_video_detail_relevant

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val item = getItem(position)
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_title,item.videoName)
        holder.setText2(R.id.tv_hot,item.vodHits.formatHotCount())
        holder.setText2(R.id.tv_author,item.upmanName)
        // The tag is required, because openVideoDetail reads the view's tag as a SimpleVideo.
        holder.setItemTag(item)
        holder.setItemClickListener(openVideoDetail)
    }
}
