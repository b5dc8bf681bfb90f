/*
 * Binds search results into list rows, filling name, performer, info line, play status, score and
 * thumbnail, and opens the player detail screen when a row is tapped. It extends LoadMoreAdapter,
 * whose load-more footer the owning fragment drives, and supplies only the row layout and per-item
 * binding.
 */
package com.lanlatra.video.search.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.search.bean.SearchBean
import com.lanlatra.video.modules_search.R
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel

class SearchResultAdapter : LoadMoreAdapter<SearchBean>() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_search
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SearchBean) {
        holder.setText2(R.id.tv_name, item.getDisplayName())
        holder.setText2(R.id.tv_performer, item.getDisplayActor())
        holder.setText2(R.id.tv_tag, item.getInfoLine())
        holder.setText2(R.id.tv_total, item.getPlayStatusLabel())
        holder.loadImage(
            R.id.vop_pic,
            item.vodPicThumb
        ) {
            // Crops the thumbnail to fill the view and uses a placeholder drawable taken from the
            // adapter's context.
            centerCrop().placeholder(this@SearchResultAdapter.context
                .placeholderDrawable())
        }
        // The play view is hidden only when isNotice is exactly true; false or null shows it.
        holder.setVisibility2(
            R.id.tv_play,
            if (ConfigBean.getInstance().isNotice == true) View.GONE else View.VISIBLE
        )
        holder.setText2(R.id.tv_score, item.vodDoubanScore.toString())

        // The listener captures the item bound at this moment, so a recycled row opens whatever
        // item it was bound to last.
        holder.itemView.setOnClickListener {
            onItemClick(item, this, it)
        }
    }

    companion object {

        private fun onItemClick(
            item: SearchBean,
            adapter: SearchResultAdapter,
            view: View
        ) {
            // Route arguments are the item id as a string and the fixed source tag "search";
            // navigation uses the adapter's context.
            ARouter.getInstance().build("/player/detail")
                .withString("video_id", item.id.toString())
                .withString("video_from", "search")
                .navigation(adapter.context)
        }
    }
}
