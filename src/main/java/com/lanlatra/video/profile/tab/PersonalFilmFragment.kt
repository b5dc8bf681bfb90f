/*
 * Shows a user's films in a two-column staggered grid, fetched 20 per page through the bound
 * presenter. Pull-to-refresh, the retry button and the adapter's load-more footer all call
 * loadData. loadData asks for page 1 while refreshing is set and for page otherwise.
 * onFilmPageLoaded and showError then settle the items, the footer and the status layout. Results
 * for request code 100 either go to resultCallback or restart the list from page 1.
 */
package com.lanlatra.video.profile.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.FilmAdapter
import com.lanlatra.video.film.api.FilmActionApi
import com.lanlatra.video.film.api.FilmListPresenter
import com.lanlatra.video.film.api.FilmListView
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindView as m

@BindPresenter(FilmListPresenter::class)
class PersonalFilmFragment : BaseFragment(R.layout.fragment_personal_page_film), FilmListView {

    companion object {
        /**
         * The user id is kept in the arguments bundle, where userId reads it back lazily.
         */
        fun newInstance(userId: Int) = PersonalFilmFragment().apply {
            arguments = Bundle().apply { putInt("user_id", userId) }
        }
    }

    private val swipeRefresh: SwipeRefreshLayout by m(R.id.srl)
    /**
     * Falls back to -1 only when there is no arguments bundle at all.
     */
    private val userId: Int by simpleLazy { arguments?.getInt("user_id") ?: -1 }

    private val recyclerView: RecyclerView by m(R.id.rv_list)
    private val statusLayout: StatusLayout by simpleLazy { StatusLayout.createDefaultStatusLayout(swipeRefresh) }
    private val adapter = FilmAdapter(this)
    private val presenter: FilmActionApi by PresenterFactory.lazyPresenter(this)

    /**
     * Receives the id and flag from a RESULT_OK result. While it is null, those results are
     * dropped.
     */
    private var resultCallback: ((Int, Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Int, Boolean) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Next page for load-more to request. While refreshing is set, loadData asks for page 1
     * instead. The flag is cleared once a page arrives or the load fails.
     */
    private var page = 1
    private var refreshing = false

    override fun onRootViewReady() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // Re-assign spans whenever the scroll state changes so the staggered grid stays aligned
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                layoutManager.invalidateSpanAssignments()
            }
        })
        recyclerView.layoutManager = layoutManager
    }

    override fun onLazyLoad() {
        adapter.selectedPosition = userId
        recyclerView.adapter = adapter

        statusLayout.showLoading()
        swipeRefresh.bindRefreshLayout {
            refreshing = true
            loadData()
        }
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        adapter.setLoadMoreListener {
            loadData()
        }
        loadData()
        adapter.listener = {
            presenter.toggleFilmLike(it.id, it.hasLike)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 100) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.run {
                    val id = getIntExtra("square_list_id", -1)
                    val type = getBooleanExtra("square_list_type", false)
                    // -1 is the default when the extra is absent, so such results never reach the
                    // callback.
                    if (id != -1) {
                        resultCallback?.invoke(id, type)
                    }
                }
            }
            // Any of these result codes reloads the list from the first page
            11, 13, 14 -> {
                resetPaging()
            }
            else -> Unit
        }
    }

    protected fun loadData() {
        // Example: page 1 arrives and is not the last, so page becomes 2 and load-more asks for
        // page 2 with size 20. A pull-to-refresh still asks for page 1.
        presenter.loadFilmPage(userId, if (refreshing) 1 else page, 20)
    }

    override fun showError(e: Throwable?, message: Any?) {
        swipeRefresh.isRefreshing = false
        // Clearing refreshing makes the next load-more or retry ask for the stored page rather
        // than page 1.
        refreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun onFilmPageLoaded(pageBean: BasePageBean<FilmBean>) {
        // A refresh replaces the items and sets page to 1 before the increment below. The next
        // load-more therefore asks for page 2.
        if (refreshing) {
            adapter.getLoadMoreViewHolder().reset()
            refreshing = false
            page = 1
            adapter.setItems(pageBean.list)
        } else {
            adapter.addItems(pageBean.list)
        }
        statusLayout.showContent()
        // On the last page, an empty list shows the empty view. Otherwise the footer simply stops
        // offering more.
        if (pageBean.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
        swipeRefresh.isRefreshing = false
    }

    private fun resetPaging() {
        // Items are cleared here because refreshing is not set. onFilmPageLoaded will therefore
        // append the reply rather than replace the list.
        page = 1
        swipeRefresh.isRefreshing = false
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        statusLayout.showLoading()
        loadData()
    }

}
