package com.lanlatra.basic.adapter

import android.view.View
import android.widget.TextView
import app.view.lazy.binding.bindViewHolder
import com.lanlatra.basic.R

/**
 * Switches the footer among idle, busy, error and normal layouts by toggling three child views. It
 * also updates the loading and can-load-more flags that the adapter's scroll listener reads.
 */
open class LoadMoreFooterViewHolder(itemView: View) : LoadMoreViewHolder(itemView) {
    private val errorView: TextView by bindViewHolder(R.id.tv_error)
    private val loadingLayout: View by bindViewHolder(R.id.ll_loading)
    private val endLayout: View by bindViewHolder(R.id.ll_end)

    /**
     * loadMore完全未加载, 和reset区别  一个初始化  另一个只设置一部分
     */
    override fun showLoadingIdle() {
        endLayout.visibility = View.GONE
        errorView.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        setLoading(false)
    }

    /**
     * Read only by showNormal, to decide whether the end layout shows.
     */
    var endVisible = false
    /**
     * 正常状态(没有错误,loadMore也无效)
     */
    override fun showNormal() {
        if (endVisible) endLayout.visibility = View.VISIBLE else endLayout.visibility = View.GONE

        errorView.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        // From here the scroll listener stops triggering until reset().
        setCanLoadMore(false)
        loadMoreView?.isEnabled = true
    }

    /**
     * 显示错误
     */
    override fun showError() {
        endLayout.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        // INVISIBLE keeps the loading layout's space; loading is cleared so the next scroll to the
        // bottom can retry.
        loadingLayout.visibility = View.INVISIBLE
        setLoading(false)
    }

    /**
     * 加载中（正在加载）
     */
    override fun showLoadingBusy() {
        endLayout.visibility = View.GONE
        errorView.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        setLoading(true)
    }
}
