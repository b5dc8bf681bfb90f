/*
 * Binds each video in a column's nested list into a single card layout. Each card shows the title
 * and slogan, a cover that prefers the slide image over the regular one, and either the score or
 * the update label depending on the type. Clicking a card opens the player detail page through
 * bindRecommendVideo.
 */
package com.lanlatra.video.modules.index.adapter

import app.video.ext.getUpdateLabel
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.util.bindRecommendVideo
import com.lanlatra.video.modules_index.R

class HomeVideoAdapter : BaseListAdapter<HomeRecommendSimpleVideo>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: HomeRecommendSimpleVideo) {
        holder.setText2(R.id.tv_title, item.vodName)
        holder.setText2(R.id.tv_slogan, item.vodSlogan)

        val cover = if (item.vodPicSlide.isEmpty()) {
            item.vodPic
        } else {
            item.vodPicSlide
        }

        holder.loadImage(R.id.iv_cover, cover) {
            centerCrop().placeholder(context.placeholderDrawable())
        }

        // Only the type literal checked here gets the score text; every other type gets the update
        // label in the same view.
        if (item.typeName == "电影") {
            holder.setText2(R.id.tv_episode, "${item.vodDoubanScore}分")
        } else {
            holder.setText2(R.id.tv_episode, item.getUpdateLabel())
        }

        val itemView = holder.itemView
        itemView.bindRecommendVideo(item)
    }

    /**
     * Every position uses the same card layout, whatever its type.
     */
    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_home_recommend_column_video
    }
}
