/*
 * Base footer holder that keeps two flags, loading and canLoadMore, which the adapter's scroll
 * trigger checks. It also holds an optional loadMoreView whose enabled state follows !loading.
 */
package com.lanlatra.basic.adapter

import android.view.View

abstract class LoadMoreViewHolder(itemView: View) : CommonViewHolder(itemView) {
    /**
     * 加载更多
     */
    private var loading = false


    var loadMoreView: View? = null


    /**
     * 是否还能加载更多
     */
    private var canLoadMore = true


    /**
     * 重置
     */
    open fun reset() {
        canLoadMore = true
        setLoading(false)
        loadMoreView?.isEnabled = true
        // Both flags are restored before showing idle, so the scroll trigger works again.
        showLoadingIdle()
    }

    /**
     * 设置是否加载中, 加载中时loadMoreView不可用
     */
    protected fun setLoading(loading: Boolean) {
        loadMoreView?.isEnabled = !loading
        this.loading = loading
    }

    /**
     * 是否加载更多中
     */
    fun isLoading() = loading

    /**
     * 是否能加载更多
     */
    fun canLoadMore() = canLoadMore

    /**
     * 设置能加载更多
     */
    protected fun setCanLoadMore(canLoadMore: Boolean) {
        // Clearing it, as disable() and showNormal do, stops the scroll trigger without changing
        // any view.
        this.canLoadMore = canLoadMore
    }

    /**
     * 不再加载更多
     */
    fun disable() = setCanLoadMore(false)

    /**
     * loadMore完全未加载, 和reset区别  一个初始化  另一个只设置一部分
     */
    abstract fun showLoadingIdle()
    /**
     * 正常状态(没有错误,loadMore也无效)
     */
    abstract fun showNormal()

    /**
     * 显示错误
     */
    abstract fun showError()

    /**
     * 加载中（正在加载）
     */
    abstract fun showLoadingBusy()

}
