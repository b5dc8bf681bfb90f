/*
 * Lists search keyword suggestions and shows each bean's displayName. A tap on a row reports the
 * bean's vodName, not the displayed text, to the registered listener.
 */
package com.lanlatra.video.search.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.search.bean.SearchBean
import com.lanlatra.video.modules_search.R

class SearchKeywordAdapter : BaseListAdapter<SearchBean>() {

    interface OnKeywordClickListener {
        fun onKeywordClick(keyword: String)
    }

    /**
     * This must be set through setOnItemClickListener before the first tap, or the lateinit access
     * throws.
     */
    private lateinit var onItemClickListener: OnKeywordClickListener
    fun setOnItemClickListener(listener: OnKeywordClickListener) {
        onItemClickListener = listener
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.quick_search_item
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SearchBean) {
        holder.setText2(R.id.tv_name, item.displayName)
        holder.itemView.setOnClickListener { handleItemClick(item, it) }
    }
    /**
     * The value reported is vodName, which can differ from the displayName that the row shows.
     */
    private fun handleItemClick(item: SearchBean, v: View) { val name = item.vodName; onItemClickListener.onKeywordClick(name) }
}
