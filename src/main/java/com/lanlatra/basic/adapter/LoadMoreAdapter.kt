/*
 * Extends the list adapter with one footer row after the data. A single footer holder is built
 * lazily and returned for every footer view type request. A scroll listener, registered on attach,
 * waits for the list to stop at its bottom, then marks the footer busy and calls the load-more
 * listener. The caller reports the outcome through the footer's state methods, which decide
 * whether the next scroll may trigger again.
 */
package com.lanlatra.basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R
import com.lanlatra.basic.util.ViewUtil

abstract class LoadMoreAdapter<D> : BaseListAdapter<D>() {


    private var loadMoreListener: ((LoadMoreViewHolder) -> Unit)? = null

    @LayoutRes
    open fun getLoadMoreLayoutRes(): Int {
        return R.layout.layout_common_loadmore_footer
    }

    open fun getLoadMoreViewHolder(): LoadMoreViewHolder {
        return mLoadMoreViewHolder
    }

    /**
     * The parent argument is not used; inflation goes against the attached RecyclerView, and the
     * holder starts idle.
     */
    open fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        return LoadMoreFooterViewHolder(
            LayoutInflater.from(recyclerView.context)
                .inflate(getLoadMoreLayoutRes(), recyclerView, false)
        ).apply { showLoadingIdle() }
    }

    open fun dispatchLoadMore(loadMoreViewHolder: LoadMoreViewHolder) {
        loadMoreListener?.invoke(loadMoreViewHolder)
    }

    override fun getDisplayItemCount(): Int {
        return when {
            // No footer for an empty list, and getEmptyCount is not consulted: 5 items give 6
            // rows, 0 items give 0.
            getDataSize() == 0 -> 0
            else -> getDataSize() + 1 /*add load more count*/
        }
    }

    fun setLoadMoreListener(loadMoreListener: ((LoadMoreViewHolder) -> Unit)?) {
        this.loadMoreListener = loadMoreListener
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            getDataSize() == 0 -> 0
            // The last row is the footer: with 5 items, position 5 gets LOAD_MORE_VIEW_TYPE; data
            // rows use 0, so getLayoutRes(0) must be overridden.
            position == getDisplayItemCount() - 1 -> LOAD_MORE_VIEW_TYPE
            else -> 0
        }
    }

    /**
     * Unsynchronized lazy creation; the first access needs the adapter attached.
     */
    private val mLoadMoreViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        createLoadMoreViewHolder(recyclerView)
    }


    private val scrollListener = LoadMoreScrollListener()


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        if (holder.itemViewType != LOAD_MORE_VIEW_TYPE)
            super.onBindViewHolder(holder, position)
        else
            onBindLoadMoreViewHolder(holder as LoadMoreViewHolder, position)
    }

    open fun onBindLoadMoreViewHolder(holder: LoadMoreViewHolder, position: Int) {
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return when {
            viewType == LOAD_MORE_VIEW_TYPE -> {
                // The same instance is handed out for each footer request, after
                // ViewUtil.setFullSpan runs on its view.
                mLoadMoreViewHolder.itemView.let { ViewUtil.setFullSpan(it) }
                mLoadMoreViewHolder
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onDataChanged() {
        if (isItemsEmpty()) {
            // A full refresh when the list turns empty also removes the footer: removing the only
            // item drops the count from 2 to 0.
            notifyDataSetChanged()
        }
    }

    private inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val canScrollVertically = recyclerView.canScrollVertically(1)
            // Triggers only when scrolling stops with nothing more below and the footer is neither
            // busy nor disabled; showLoadingBusy then blocks repeats until the footer leaves the
            // busy state.
            if (getDisplayItemCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                !canScrollVertically && !mLoadMoreViewHolder.isLoading() &&
                mLoadMoreViewHolder.canLoadMore()
            ) {
                mLoadMoreViewHolder.showLoadingBusy()
                dispatchLoadMore(mLoadMoreViewHolder)
            }
        }
    }

    companion object {

        /**
         * Footer view type; it never reaches the base onCreateViewHolder, so it is never treated
         * as a layout id.
         */
        val LOAD_MORE_VIEW_TYPE = 132
    }
}
