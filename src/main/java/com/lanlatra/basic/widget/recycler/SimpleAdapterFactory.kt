/*
 * Wraps a lambda as a SingleTypeAdapter for one layout, so callers need no subclass. The lambda
 * receives the adapter, holder, item, position and payloads on each bind.
 */
package com.lanlatra.basic.widget.recycler

import androidx.annotation.LayoutRes
import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter
import com.lanlatra.basic.widget.holder.BaseItemViewHolder

/**
 * 创建一个单布局的适配器
 * [viewType] 条目布局
 * [bindDataListener] 在此处绑定数据
 */
object SimpleAdapterFactory {

    fun <T> create(@LayoutRes viewType: Int, bindDataListener: (BaseRecyclerAdapter<T>, BaseItemViewHolder<T>, T, Int, List<Any>) -> Unit): SingleTypeAdapter<T> {
        return object : SingleTypeAdapter<T>(viewType) {
            override fun bindItem(adapter: BaseRecyclerAdapter<T>, holder: BaseItemViewHolder<T>, item: T, position: Int, payloads: List<Any>) {
                bindDataListener.invoke(adapter, holder, item, position, payloads)
            }
        }
    }
}
