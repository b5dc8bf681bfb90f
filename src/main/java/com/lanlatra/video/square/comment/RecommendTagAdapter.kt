/*
 * Shows tag strings in a list and reports each tap to onTagClickListener with a 1-based position
 * and the tag text.
 */
package com.lanlatra.video.square.comment

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules_index.R

class RecommendTagAdapter : BaseListAdapter<String>() {

    var onTagClickListener: ((position: Int, value: String) -> Unit)? = null

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: String) {
        holder.setText2(R.id.tv_recommend_tag, item)
        holder.itemView.setOnClickListener {
            // Adds 1 to the adapter index, so the tag at index 2 reports position 3.
            onTagClickListener?.invoke(position + 1, item)
        }

    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_square_recomment_tag
    }

}
