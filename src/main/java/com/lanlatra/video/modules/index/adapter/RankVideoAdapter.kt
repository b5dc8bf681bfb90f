/*
 * Binds rows of a paging ranking list: each row shows its 1-based rank on a badge whose background
 * depends on the row's position, along with the cover thumbnail, title, info line, actors and
 * score of a SimpleVideo. The layout is the same for every position.
 */
package com.lanlatra.video.modules.index.adapter

import android.widget.TextView
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.util.bindSimpleVideo
import com.lanlatra.video.modules_index.R
import app.video.ext.getInfoLine

class RankVideoAdapter : LoadMoreAdapter<SimpleVideo>() {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_rank_video
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleVideo) {
        // Positions 0 to 3 get their own badge background. For example, position 2 shows "3" on
        // the third background, and position 9 shows "10" on the fourth.
        if (position < RANK_BACKGROUNDS.size) {
            val bg = RANK_BACKGROUNDS[position]
            holder.getView<TextView>(R.id.tv_order_num).apply {
                text = (position + 1).toString()
                setBackgroundResource(bg)
            }

        } else {
            holder.getView<TextView>(R.id.tv_order_num).apply {
                text = (position + 1).toString()
                // Any rank past the array length reuses the last entry, so the badge background
                // never indexes out of range.
                setBackgroundResource(RANK_BACKGROUNDS[RANK_BACKGROUNDS.size - 1])
            }
        }
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_title, item.videoName)
        holder.setText2(R.id.tv_category_tag, item.getInfoLine())
        holder.setText2(R.id.tv_actor, item.vodActor)
        // The score is turned into text and passed to the fraction string resource as its format
        // argument.
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))
        holder.itemView.bindSimpleVideo(item)
    }

    companion object {
        // Badge backgrounds for the top ranks; later ranks reuse the last one.
        private val RANK_BACKGROUNDS = intArrayOf(R.drawable.bg_ranking_video_lefttop_score1,
                R.drawable.bg_ranking_video_lefttop_score2,
                R.drawable.bg_ranking_video_lefttop_score3,
                R.drawable.bg_ranking_video_lefttop_score4)
    }
}
