/*
 * Lists circles with name, intro and image and hands a tapped circle to the constructor callback.
 * It highlights the row whose id equals the selected circle id.
 */
package com.lanlatra.video.modules.community.adapter

import android.view.View
import android.widget.RelativeLayout
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules_community.R

/**
 * @描述：圈子列表适配器
 */
class MomentsAdapter(private val onItemClickListener: (item: MomentsListBean) -> Unit) :
    BaseListAdapter<MomentsListBean>() {
        /**
         * Selected circle id. It starts empty, so no row is highlighted until setCircleId is
         * called unless an item's id is also empty.
         */
        private var circleId=""
    override fun getLayoutRes(position: Int): Int = R.layout.item_moments_list

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: MomentsListBean) {
        holder.setText2(R.id.tv_title,item.name)
        holder.setText2(R.id.tv_info,item.intro)

        holder.loadImage(R.id.iv_moments,item.image){
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.itemView.setOnClickListener {
            onItemClick(item, it)
        }
        // Both branches set the background because views are recycled; without the else branch a
        // reused row would keep an old highlight.
        if (circleId==item.id){
            holder.getView<RelativeLayout>(R.id.Rly).setBackgroundColor(context.getColorCompat(R.color.colorDefaultLine))
        }else{
            holder.getView<RelativeLayout>(R.id.Rly).background=null
        }
    }

    private fun onItemClick(item: MomentsListBean, view: View) {
        onItemClickListener(item)
    }

    fun setCircleId(circleId:String){
        this.circleId=circleId
        // Rebinds every row so the previous highlight is cleared and the new one drawn.
        notifyDataSetChanged()
    }
}
