/*
 * An adapter over mixed items where each item's view type comes from getItemType. Types are
 * computed once per item in setData and stored by position in itemViewTypes, which getItemViewType
 * reads. Binding goes through onBindItemView to the holder's bindItem.
 */
package com.lanlatra.basic.widget.recycler

import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter
import com.lanlatra.basic.widget.holder.BaseItemViewHolder

/**
 * 数据的类型不一样 作为类型 比如 title 标签 就用这个
 */
abstract class ItemTypeAdapter : BaseRecyclerAdapter<Any>() {

    abstract fun getItemType(item: Any): Int

    /**
     * Runs parallel to data, so entry i is the type of data[i]. clear and setData keep the two
     * lists in step.
     */
    private val itemViewTypes = mutableListOf<Int>()

    override fun clear() {
        itemViewTypes.clear()
        super.clear()
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as BaseItemViewHolder<Any>).apply {
            bindItem(this@ItemTypeAdapter, data[position], position, payloads)

            itemView.setTag(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun getItemViewType(position: Int): Int {
        return itemViewTypes[position]
    }

    override fun setData(data: MutableList<Any>) {
        // Types are rebuilt before the base class receives the list.
        itemViewTypes.clear()
        data.forEach {
            val itemViewType = getItemType(it)
            itemViewTypes.add(itemViewType)
        }
        super.setData(data)
    }
}
