/*
 * An adapter with one item layout, where every holder is an ItemHolder inflated from viewType.
 * Binding runs from onBindItemView to the holder's bindItem, then to the abstract bindItem, and
 * finally to the onBindView extension on the item view.
 */
package com.lanlatra.basic.widget.recycler

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter
import com.lanlatra.basic.widget.holder.BaseItemViewHolder

/**
 * 单布局类型的适配器
 */
abstract class SingleTypeAdapter<T>(@LayoutRes private val viewType: Int) : BaseRecyclerAdapter<T>() {

    abstract fun bindItem(adapter: BaseRecyclerAdapter<T>, holder: BaseItemViewHolder<T>, item: T, position: Int, payloads: List<Any>)
    /**
     * Optional hook, empty by default, that runs on the item view after bindItem.
     */
    open fun View.onBindView(item: T, position: Int, payloads: List<Any>) {}

    override fun onBindItemView(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as BaseItemViewHolder<T>).apply {
            bindItem(this@SingleTypeAdapter, data[position], position, payloads)

            // The position is stored as the view's tag on every bind.
            itemView.setTag(position)
        }
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the constructor's layout and ignores the viewType that RecyclerView passes.
        val view = inflateItemView(parent, this.viewType)
        return ItemHolder(this, view)
    }

    open inner class ItemHolder(adapter: BaseRecyclerAdapter<T>, itemView: View)
        : BaseItemViewHolder<T>(itemView) {

        override fun bindItem(adapter: BaseRecyclerAdapter<T>, item: T, position: Int, payloads: List<Any>) {
            this@SingleTypeAdapter.bindItem(adapter, this, item, position, payloads)
            itemView.onBindView(item, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

}
