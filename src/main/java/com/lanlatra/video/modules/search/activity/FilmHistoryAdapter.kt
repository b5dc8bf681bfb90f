/*
 * Shows search-history entries as rows with each searchWord and passes the tapped entry to
 * itemClickListener.
 */
package com.lanlatra.video.modules.search.activity

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.search.bean.SearchHistory
import com.lanlatra.video.modules_search.R

class FilmHistoryAdapter : BaseListAdapter<SearchHistory>() {

    var itemClickListener: ((SearchHistory) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_search_history
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SearchHistory) {
        holder.setText2(R.id.tv_history, item.searchWord)
        // The listener is read on each tap, not at bind time, so a later assignment still applies;
        // when it is null, taps do nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

}
