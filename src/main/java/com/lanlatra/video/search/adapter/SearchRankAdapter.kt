/*
 * Renders each page of videos as one rank row: a category label from a separately supplied type
 * list at the same index, and a nested RecyclerView showing at most the first ten videos of that
 * page through a NewVideoRankAdapter. Rows whose item is null stay in place but are hidden.
 */
package com.lanlatra.video.search.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules_search.R

class SearchRankAdapter(private val activity: BaseActivity) :
    BaseListAdapter<BasePageBean<NewVideoBean>>() {

    /**
     * Indexed by row position, so its order has to match the order of pages in this adapter.
     */
    private var classTypes: List<ClassType>? = null

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_search_rank
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val bean = getItem(position)
        val params = holder.itemView.layoutParams
        // A null entry keeps its position but is sized to zero and hidden, so later rows keep
        // their indexes into classTypes.
        if (bean == null) {
            params.width = 0
            params.height = 0
            holder.itemView.visibility = View.GONE
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams = params
            classTypes?.let {
                if (!it.isNullOrEmpty()) {
                    holder.setText2(R.id.tv_class_name, it[position].name)
                }
            }
            val rv = holder.getView<RecyclerView>(R.id.rv_rank)
            // Reuses the nested adapter already attached to a recycled row, and creates and
            // attaches one only on that row's first bind.
            val rankAdapter = rv.adapter as? NewVideoRankAdapter
                ?: NewVideoRankAdapter(activity).also {
                    rv.adapter = it
                }
            // Caps the nested list at ten: a page of 15 videos shows indices 0 to 9, and a page of
            // 7 shows all 7.
            rankAdapter.setItems(
                if (bean.list.size > 10) bean.list.subList(0, 10)
                else bean.list
            )
        }
    }

    /**
     * Only the first non-empty list is kept; later calls take effect only while the current value
     * is null or empty.
     */
    fun setClassTypes(classTypes: List<ClassType>) {
        if (this.classTypes.isNullOrEmpty()) {
            this.classTypes = classTypes
        }
    }
}
