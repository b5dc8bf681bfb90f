/*
 * Shows films in a paged two-column staggered grid loaded through the bound presenter, with
 * pull-to-refresh, load-more, retry and a like action. Loading starts on the first lazy load,
 * after the grid layout is set up in onRootViewReady. The page counter and the showLoading flag
 * together decide which page is requested. A refresh asks for page 1 and replaces the items, while
 * load-more asks for the current page and appends. The presenter answers through showFilms and
 * showError, which update the list, the status layout and the load-more footer.
 */
package com.lanlatra.video.dailytask

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.adapter.FilmCollectionAdapter
import com.lanlatra.video.common.R
import com.lanlatra.video.like.FilmLikeContract
import com.lanlatra.video.like.FilmLikePresenter
import com.lanlatra.video.like.FilmListView
import com.lanlatra.video.modules.common.bean.FilmBean
import com.lanlatra.widget_lib.bindRefreshLayout

@BindPresenter(FilmLikePresenter::class)
class FilmListFragment : BaseFragment(R.layout.fragment_film), FilmListView {

    private val refreshLayout: SwipeRefreshLayout by bindFragmentView(R.id.srl)

    private val recyclerView: RecyclerView by bindFragmentView(R.id.rv_list)

    /**
     * Created on first use as a wrapper around the refresh layout.
     */
    private val statusLayout3: StatusLayout by LazyUtils.create { StatusLayout.createDefaultStatusLayout(refreshLayout) }

    private val adapter = FilmCollectionAdapter(this)

    private val userId by LazyUtils.create(UserIdProvider)

    private val presenter: FilmLikeContract by PresenterFactory.lazyPresenter(this)

    /**
     * Next page to request; it starts at 1 and advances only after a page that is not the last.
     */
    private var page = 1

    /**
     * Set by pull-to-refresh. While it is true, loads request page 1 and the next result replaces
     * the list instead of appending.
     */
    private var showLoading = false

    override fun onRootViewReady() {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            // Gap handling is off; the scroll listener invalidates span assignments whenever the
            // scroll state changes.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.addOnScrollListener(SpanInvalidateScrollListener(this))
            recyclerView.layoutManager = this
        }
    }

    override fun onLazyLoad() {
        recyclerView.adapter = adapter
        statusLayout3.showLoading()
        refreshLayout.bindRefreshLayout { onRefreshAction() }
        statusLayout3.setRetryOnClickListener { onRetryClick(it) }
        adapter.setLoadMoreListener { loadFilms() }
        loadFilms()
        // Sends the film id and its current like flag to the presenter.
        adapter.clickListener = { film -> presenter.filmLike(film.id, film.hasLike) }
    }

    private fun onRefreshAction() {
        showLoading = true
        loadFilms()
    }

    private fun onRetryClick(view: View) {
        loadFilms()
    }

    protected fun loadFilms() {
        // For example, after two pages that were not the last, page is 3, so load-more asks for
        // page 3 with size 20, while a refresh asks for page 1.
        presenter.loadFilms(if (showLoading) 1 else page, 20)
    }

    /**
     * Clears the items and footer state and shows the loading state before requesting the first
     * page again.
     */
    private fun resetList() {
        page = 1
        refreshLayout.isRefreshing = false
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        statusLayout3.showLoading()
        loadFilms()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads from scratch only for request code 100 with result code 11; all other results
        // are ignored.
        if (requestCode == 100) {
            if (resultCode == 11) {
                resetList()
            }
        }
    }

    override fun showFilms(data: BasePageBean<FilmBean>) {
        // Keeps the current user's own films whatever their status, and drops other members' films
        // whose handleStatus is 2.
        val filmDatas = data.list.filter {
            if (User.getInstance().getId() == it.memberId) {
                true
            } else {
                it.handleStatus != 2
            }
        }
        // A refresh result replaces the list and sets page to 1; the increment below then makes it
        // 2 if more pages exist.
        if (showLoading) {
            adapter.getLoadMoreViewHolder().reset()
            showLoading = false
            page = 1
            adapter.setItems(filmDatas)
        } else {
            adapter.addItems(filmDatas)
        }
        statusLayout3.showContent()
        // On the last page, an empty adapter shows the empty state; otherwise the footer shows its
        // normal state.
        if (data.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout3.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
        refreshLayout.isRefreshing = false
    }


    override fun showError(e: Throwable?, extra: Any?) {
        refreshLayout.isRefreshing = false
        // The full-screen error appears only when nothing is listed yet; otherwise the footer
        // shows the error and loaded films stay visible. Page is not advanced, so the next load
        // asks for the same page again.
        if (adapter.isItemsEmpty()) {
            statusLayout3.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }
}
