/*
 * Binds the new-video ranking list and shows each entry's rank, its trend icon and its name. A tap
 * on a row calls back the hosting activity, but only when that activity implements
 * OnNewVideoClickListener, so no listener has to be registered.
 */
package com.lanlatra.video.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules_search.R
import ext.view.text.setTextColorRes

class NewVideoRankAdapter(private val activity: BaseActivity) : BaseListAdapter<NewVideoBean>() {
    interface OnNewVideoClickListener {
        fun onNewVideoClick(value: String)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_search_new_column
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: NewVideoBean) {
        holder.setText2(R.id.tv_vod_name, item.vodName)
        val tvPos = (holder.getView(R.id.tv_pos) as TextView).apply {

            // Positions 0, 1 and 2 get their own rank colours. Every lower position falls back to
            // the default sub-text colour.
            when (position) {
                0 -> setTextColorRes(R.color.colorSearchNewListColumnNum1)
                1 -> setTextColorRes(R.color.colorSearchNewListColumnNum2)
                2 -> setTextColorRes(R.color.colorSearchNewListColumnNum3)
                else -> setTextColorRes(R.color.colorDefaultSubText)
            }
        }
        // The rank shown starts at 1, so position 0 is displayed as 1.
        tvPos.text = ("${position + 1}")

        val ivSort = holder.getView(R.id.iv_sort) as ImageView
        val level = item.level
        // A null level hides the trend icon. Levels 0, 1 and -1 show the no-change, up and down
        // icons.
        if (level == null) {
            ivSort.visibility = View.GONE
        } else {
            ivSort.visibility = View.VISIBLE
            when (level) {
                0 -> ivSort.setImageResource(R.drawable.ic_new_video_no_change)
                1 -> ivSort.setImageResource(R.drawable.ic_new_video_up)
                -1 -> ivSort.setImageResource(R.drawable.ic_new_video_down)
            }
        }

        holder.itemView.setOnClickListener { handleItemClick(item, it) }
    }
    private fun handleItemClick(item: NewVideoBean, v: View) { val activity = this.activity
        // If the activity does not implement the interface, the tap does nothing.
        if (activity is OnNewVideoClickListener) activity.onNewVideoClick(item.vodName) }
}
