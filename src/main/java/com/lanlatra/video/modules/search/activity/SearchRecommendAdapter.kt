/*
 * Reuses the history row layout to list SearchRecommend entries by vodName and passes a tapped
 * entry to itemClickListener.
 */
package com.lanlatra.video.modules.search.activity

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.video.modules_search.R

class SearchRecommendAdapter : BaseListAdapter<SearchRecommend>() {

    var itemClickListener: ((SearchRecommend) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_search_history
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SearchRecommend) {
        holder.setText2(R.id.tv_history,item.vodName)
        // The listener is fetched on each tap, so a null one ignores the tap and a later
        // assignment takes effect.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

}
