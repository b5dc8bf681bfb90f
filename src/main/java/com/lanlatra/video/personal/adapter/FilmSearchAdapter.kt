/*
 * Lists film names for a search; tapping a row passes its vodName to the listener set through
 * setOnItemClickListener.
 */
package com.lanlatra.video.personal.adapter

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.modules_user.R

class FilmSearchAdapter:BaseListAdapter<LikeVideoBean>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: LikeVideoBean) {
        holder.setText2(R.id.tv_name,item.vodName)
        holder.itemView.setOnClickListener{        onItemClickListener.onItemClick(item.vodName)}
    }
    /**
     * Must be set before any row is clicked, since the click handler reads it without a check.
     */
    private lateinit var onItemClickListener:OnItemClickListener

    fun setOnItemClickListener(listener:OnItemClickListener){
        onItemClickListener=listener
    }

    interface OnItemClickListener{
        fun onItemClick(name:String)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_film_list_search
    }
}
