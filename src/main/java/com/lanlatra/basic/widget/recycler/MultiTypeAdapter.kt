/*
 * Creates view holders from typeHolderMap. Each view type maps to a TypeHolder that gives the
 * value to inflate and a bind callback, and the holder is a BindingHolder that forwards bindItem
 * to that callback.
 */
package com.lanlatra.basic.widget.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter
import com.lanlatra.basic.widget.holder.BaseItemViewHolder

/**
 * 多类型适配器，通过 typeHolderMap 将类型映射到对应的布局和数据绑定
 */

abstract class MultiTypeAdapter : ItemTypeAdapter() {

    /**
     * Must be assigned before the first view is created. A type missing from the map makes the !!
     * below throw.
     */
    lateinit var typeHolderMap: Map<Int, TypeHolder<*>>

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val typeHolder = typeHolderMap[viewType]!!
        val view = inflateItemView(parent, typeHolder.viewType)
        // The callback's generic types are cast away so one holder class serves every type.
        // Payloads are not passed to the callback.
        return BindingHolder<Any?>(view, typeHolder.bindDataListener as ((BaseRecyclerAdapter<*>, BaseItemViewHolder<*>, Any?, Int) -> Unit))
    }

    inner class BindingHolder<T>(
            itemView: View,
            private val bindDataListener: (BaseRecyclerAdapter<T>, BaseItemViewHolder<T>, T, Int) -> Unit)
        : BaseItemViewHolder<T>(itemView) {

        override fun bindItem(adapter: BaseRecyclerAdapter<T>, data: T, position: Int, payloads: List<Any>) {
            bindDataListener.invoke(adapter, this, data, position)
        }
    }


    class TypeHolder<T>(val viewType: Int,
                        val bindDataListener: (BaseRecyclerAdapter<*>, BaseItemViewHolder<*>, T, Int) -> Unit)

}
