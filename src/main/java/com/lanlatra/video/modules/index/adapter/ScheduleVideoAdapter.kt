/*
 * Binds schedule videos in either a grid layout or a list layout, chosen for the whole adapter by
 * one mode value. getItemViewType returns the layout resource id itself, and onBindItem compares
 * the holder's view type with the grid layout to pick the matching binder. Calling setType with a
 * new mode redraws every row. Every row opens the player detail route for its video when clicked.
 */
package com.lanlatra.video.modules.index.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.modules.index.bean2.ScheduleVideo
import com.lanlatra.video.modules_index.R
import app.video.ext.getFullInfoLine
import app.video.ext.getUpdateLabel

class ScheduleVideoAdapter : BaseListAdapter<ScheduleVideo>() {

    /**
     * A mode of 0 means grid. Any other value means list.
     */
    private var viewType = 0

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: ScheduleVideo) {
        // Because view types are layout ids, this check tells which layout the holder was inflated
        // with.
        if (holder.itemViewType == R.layout.item_grid_schedule_video) {
            bindGridItem(holder, position, item)
        } else {
            bindListItem(holder, position, item)
        }
        holder.itemView.setOnClickListener {
            // Builds the detail route, puts the vod id as a string under "video_id", and starts it
            // from the clicked view's context.
            with(ARouter.getInstance().build("/player/detail")) {
                withString("video_id", "${item.vodId}")
                navigation(it.context)
            }
        }
    }

    fun setType(viewType: Int) {
        // Only an actual change of mode triggers a full refresh, so repeated calls with the same
        // value do nothing.
        if (this.viewType != viewType) {
            this.viewType = viewType
            notifyDataSetChanged()
        }
    }

    fun getType(): Int {
        return viewType
    }

    // The view type doubles as the item layout id.
    override fun getItemViewType(position: Int): Int {
        return if (viewType == 0) R.layout.item_grid_schedule_video else R.layout.item_list_schedule_video
    }


    private fun bindGridItem(holder: CommonViewHolder, position: Int, item: ScheduleVideo) {
        holder.setText2(R.id.tv_title, item.vodName)
        holder.setText2(R.id.tv_update_serial, item.updateSerial)
        holder.loadImage(R.id.iv_cover, item.vodPic) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_episode, item.getUpdateLabel())
        // In this grid binder, 分 is appended to the score before it fills the fraction string. The
        // list binder passes the bare score.
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, "${item.vodDoubanScore}分"))
    }


    private fun bindListItem(holder: CommonViewHolder, position: Int, item: ScheduleVideo) {
        holder.loadImage(R.id.iv_cover, item.vodPic) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_update_serial, item.updateSerial)
        holder.setText2(R.id.tv_name, item.vodName)
        holder.setText2(R.id.tv_tag, item.getFullInfoLine())
        holder.setText2(R.id.tv_actor, item.vodActor)
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, "${item.vodDoubanScore}"))
    }
}
