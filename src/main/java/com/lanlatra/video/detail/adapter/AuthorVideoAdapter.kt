/*
 * Load-more adapter that inflates the same recommend item layout for every view type and binds
 * each video with bindVideo, using openVideoDetail as the tap action.
 */
package com.lanlatra.video.detail.adapter

import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules_player.R

/** The uploader's videos; a tap opens the video's detail. */
class AuthorVideoAdapter : LoadMoreAdapter<SimpleVideo>() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_video_detail_recommend

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleVideo) {
        holder.bindVideo(item, openVideoDetail)
    }
}
