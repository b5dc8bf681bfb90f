/*
 * Lists video search results for a category id and search text taken from its arguments, 20 per
 * page. Requests go to SearchPresenter without a callback, and results come back through
 * showSearchPage from SearchView, which replaces the list after a pull-to-refresh and appends
 * otherwise. page and refreshing carry the paging state between loadPage and showSearchPage, while
 * a StatusLayout around the refresh layout shows loading, empty, error or content.
 */
package com.lanlatra.video.search.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindView
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.search.bean.SearchBean
import com.lanlatra.video.modules_search.R
import com.lanlatra.video.search.adapter.SearchResultAdapter
import com.lanlatra.video.search.api.SearchPresenter
import com.lanlatra.video.search.api.SearchPresenterImpl
import com.lanlatra.video.search.api.SearchView
import com.lanlatra.widget_lib.bindRefreshLayout

@BindPresenter(SearchPresenterImpl::class)
class SearchFragment : BaseFragment(R.layout.fragment_search), SearchView {

    private lateinit var mStatusLayout: StatusLayout
    private val searchRv: RecyclerView by bindView(R.id.searchRv)

    private val categoryId by lazy {
        // Both arguments are cast without checks, so the fragment must be created through
        // newInstance or with the same keys and types.
        arguments!!.get("id") as Int
    }

    private val searchText by lazy {
        arguments!!.get("text") as String
    }

    private val adapter = SearchResultAdapter()

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)

    /**
     * Next page to request; advanced only by a successful result that is not the last page.
     */
    private var page = 1

    /**
     * Set by a pull-to-refresh and cleared when its result arrives; while set, loadPage asks for
     * page 1.
     */
    private var refreshing = false

    private val presenter by lazy { PresenterProviders.of(this).get(0) as SearchPresenter }

    companion object {
        fun newInstance(id: Int, text: String): Fragment {
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                    putString("text", text)
                }
            }
        }
    }

    /**
     * page is not reset here; showSearchPage sets it to 1 only if the refresh succeeds.
     */
    private fun onRefresh() {
        refreshing = true
        adapter.getLoadMoreViewHolder().reset()
        loadPage()
    }

    private fun onRetryClick(view: View) {
        loadPage()
    }

    protected fun loadPage() {
        val page = if (refreshing) 1 else this.page
        presenter.onSearchVideos(page, categoryId, searchText, 20)
    }

    /**
     * Views, listeners and the first request are all set up here; the status layout is assigned
     * before the request because showSearchPage reads it.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        searchRv.adapter = adapter
        this.mStatusLayout = refreshLayout.parent.run {
            this as? StatusLayout ?: StatusLayout.createDefaultStatusLayout(refreshLayout)
        }
        mStatusLayout.setRetryOnClickListener {
            onRetryClick(it)
        }
        mStatusLayout.showLoading()
        // First request, with page still 1.
        presenter.onSearchVideos(page, categoryId, searchText, 20)

        adapter.getLoadMoreViewHolder().loadMoreView = refreshLayout

        refreshLayout.bindRefreshLayout { onRefresh() }

        adapter.setLoadMoreListener { loadPage() }
    }

    override fun showSearchPage(
        success: Boolean,
        searchListBean: BasePageBean<SearchBean>
    ) {
        refreshLayout.isRefreshing = false

        if (success) {
            mStatusLayout.showContent()
            // Example: with page at 3, a successful refresh replaces the list, resets page to 1
            // and, if more pages remain, advances it to 2.
            if (refreshing) {
                refreshing = false
                page = 1
                adapter.setItems(searchListBean.list)
            } else {
                adapter.addItems(searchListBean.list)
            }
            // No items after the last page shows the empty state; otherwise the footer returns to
            // normal and page is not advanced.
            if (searchListBean.isLastPage) {
                if (adapter.isItemsEmpty()) {
                    mStatusLayout.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            } else {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                page++
            }
        } else {
            // Error view only when nothing is shown; a failed refresh over existing items shows a
            // toast and keeps them; a failed load-more puts the footer in its error state.
            if (adapter.isItemsEmpty()) {
                mStatusLayout.showError()
            } else if (refreshing) {
                context.makeAndShowToast("刷新失败")
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
            // Also cleared on failure, so the next load-more retries the same page rather than
            // page 1.
            refreshing = false
        }
    }
}
