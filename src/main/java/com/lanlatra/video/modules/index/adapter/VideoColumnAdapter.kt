/*
 * Binds each SimpleVideo into a row of a column's video list, filling in the name, actors, info
 * line, play-status label, thumbnail and score, then hands the row to bindSimpleVideo.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.util.bindSimpleVideo
import com.lanlatra.video.modules_index.R
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel

/**
 * 栏目更多视频Adapter
 */
internal class VideoColumnAdapter : LoadMoreAdapter<SimpleVideo>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleVideo) {
        holder.setText2(R.id.tv_name, item.videoName)
        holder.setText2(R.id.tv_performer, item.vodActor)
        holder.setText2(R.id.tv_tag, item.getInfoLine())
        holder.setText2(R.id.tv_total, item.getPlayStatusLabel())
        holder.loadImage(R.id.vop_pic, item.vodPicThumb) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        // The play label is hidden whenever the config's isNotice flag is true.
        holder.setVisibility2(R.id.tv_play, if (ConfigBean.getInstance().isNotice) View.GONE else View.VISIBLE)
        // The score is shown as the plain number text, with no added format.
        holder.setText2(R.id.tv_score, item.vodDoubanScore.toString())
        holder.itemView.bindSimpleVideo(item)
    }

    override fun getLayoutRes(position: Int): Int = R.layout.item_video_column_more
}
