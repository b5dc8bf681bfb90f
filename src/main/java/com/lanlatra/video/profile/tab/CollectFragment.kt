/*
 * Shows a user's collected videos in a paged list, 20 per page, with pull-to-refresh, retry and
 * load-more all routed through loadData. The presenter answers each request by calling
 * showFavoriteVideos or showError, and those callbacks are the only place the page counter and the
 * refresh flag are updated. A refresh replaces the list, and any other load appends to it. The
 * page counter only advances after a page arrives that is not the last one.
 */
package com.lanlatra.video.profile.tab

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.personal.adapter.LikeVideoAdapter
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules_user.R
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindBaseView

@BindPresenter(UserPresenter::class)
class CollectFragment : BaseFragment(R.layout.fragment_personal_page_collect), UserPageView {

    private val swipeRefresh: SwipeRefreshLayout by bindBaseView(R.id.srl)
    private val recyclerView: RecyclerView by bindBaseView(R.id.rv_list)
    /**
     * Falls back to -1 only when the fragment has no arguments at all; a bundle without the key
     * would yield 0 from getInt.
     */
    private val userId: Int by lazyValue { arguments?.getInt("user_id") ?: -1 }

    private val statusLayout by lazyValue {
        StatusLayout.createDefaultStatusLayout(swipeRefresh)
    }

    private val adapter = LikeVideoAdapter()

    private val presenter by PresenterFactory.createPresenter<UserAction>(this)

    private var page = 1

    /**
     * Stays true until a successful response arrives, so a failed refresh followed by a retry
     * still asks for page 1.
     */
    private var refreshRequested = false

    override fun onLazyLoad() {
        recyclerView.adapter = adapter
        statusLayout.showLoading()
        swipeRefresh.bindRefreshLayout {
            refreshRequested = true
            loadData()
        }
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        adapter.setLoadMoreListener {
            loadData()
        }
        loadData()
    }

    /**
     * The local page shadows the field without changing it, so repeated calls before a response
     * request the same page.
     */
    protected open fun loadData() {
        // A pull-to-refresh always starts again from the first page
        val page = if (refreshRequested) 1 else this.page
        presenter.loadCollectedVideos(userId, page, 20)
    }

    /**
     * With no items, the whole screen shows the error and retry view; otherwise only the load-more
     * footer shows the error.
     */
    override fun showError(throwable: Throwable?, params: Any?) {
        swipeRefresh.isRefreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else
            adapter.getLoadMoreViewHolder().showError()
    }

    override fun showFavoriteVideos(list: BasePageBean<LikeVideoBean>) {
        // The page is reset to 1 here and then incremented below, so after a refresh whose first
        // page is not the last, the next load-more asks for page 2.
        if (refreshRequested) {
            adapter.getLoadMoreViewHolder().reset()
            refreshRequested = false
            page = 1
            adapter.setItems(list.list)
        } else {
            adapter.addItems(list.list)
        }
        // Content is shown first so that the empty state below can replace it when the final page
        // leaves the list empty.
        statusLayout.showContent()
        if (list.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else
                adapter.getLoadMoreViewHolder().showNormal()
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
        swipeRefresh.isRefreshing = false
    }

    companion object {

        /**
         * The id is stored under the same key that userId reads back.
         */
        fun create(userId: Int): CollectFragment {
            return CollectFragment().apply {
                arguments = Bundle().also {
                    it.putInt("user_id", userId)
                }
            }
        }
    }
}
