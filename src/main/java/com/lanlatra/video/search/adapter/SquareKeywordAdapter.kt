/*
 * Lists square film titles as search suggestions and shows each bean's displayText. A tap reports
 * the bean's title, not the displayed text, to the listener registered through
 * setOnItemClickListener.
 */
package com.lanlatra.video.search.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.modules_search.R

class SquareKeywordAdapter : BaseListAdapter<SquareBean>() {
    interface OnSquareKeywordClickListener {
        fun onSquareKeywordClick(title: String)
    }

    /**
     * setOnItemClickListener must be called before the first tap, or this lateinit access throws.
     */
    private lateinit var onItemClickListener: OnSquareKeywordClickListener
    fun setOnItemClickListener(listener: OnSquareKeywordClickListener) {
        onItemClickListener = listener
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.quick_search_item
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SquareBean) {
        holder.setText2(R.id.tv_name, item.displayText)
        holder.itemView.setOnClickListener { handleItemClick(item, it) }
    }
    /**
     * The title is reported, which can differ from the displayText shown in the row.
     */
    private fun handleItemClick(item: SquareBean, v: View) { val title = item.title; onItemClickListener.onSquareKeywordClick(title) }
}
