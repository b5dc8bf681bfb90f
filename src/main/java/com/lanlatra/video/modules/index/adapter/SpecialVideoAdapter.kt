/*
 * Binds the inner rows of a paging video section using one fixed layout. Each row is filled from a
 * SimpleVideo with its name, actors, info line, play status label, cover thumbnail and score.
 */
package com.lanlatra.video.modules.index.adapter

import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.util.bindSimpleVideo
import com.lanlatra.video.modules_index.R
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel

class SpecialVideoAdapter : LoadMoreAdapter<SimpleVideo>() {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_index_video_special_inside
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleVideo) {
        holder.setText2(R.id.tv_name, item.videoName)
        holder.setText2(R.id.tv_performer, item.vodActor)
        holder.setText2(R.id.tv_tag, item.getInfoLine())
        holder.setText2(R.id.tv_total, item.getPlayStatusLabel())
        holder.loadImage(R.id.vop_pic, item.vodPicThumb) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        // The score is shown as its plain string form, without the fraction string resource that
        // the other adapters wrap it in.
        holder.setText2(R.id.tv_score, item.vodDoubanScore.toString())
        holder.itemView.bindSimpleVideo(item)
    }
}
