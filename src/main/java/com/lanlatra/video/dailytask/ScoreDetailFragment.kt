/*
 * Shows one type of score-detail list, paged 20 items at a time, with pull-to-refresh, retry and
 * load-more, all routed through loadPage. The type is read from the fragment arguments, so the
 * fragment must be built with newInstance. The refreshing flag is shared between the request side
 * and the result callbacks. It makes loadPage ask for page 1, and it makes showScoreDetails
 * replace the list instead of appending to it. pageIndex moves forward only when a page that is
 * not the last one arrives.
 */
package com.lanlatra.video.dailytask

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.isDarkMode
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.util.setLightStatusBar
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.common.R
import com.lanlatra.video.adapter.ScoreDetailAdapter
import com.lanlatra.video.score.remote.DailyTaskPresenter
import com.lanlatra.video.score.remote.DailyTaskPresenter2
import com.lanlatra.video.score.remote.ScoreMallView
import com.lanlatra.video.modules.common.bean.ScoreDetailBean
import com.lanlatra.widget_lib.bindRefreshLayout

@BindPresenter(DailyTaskPresenter::class)
class ScoreDetailFragment : BaseFragment(R.layout.fragment_score_detail), ScoreMallView {

    companion object {

        /**
         * Stores the type under the same key that scoreType reads back.
         */
        fun newInstance(type: Int): ScoreDetailFragment {
            return ScoreDetailFragment().apply {
                val bundle = Bundle()
                bundle.putInt("score_detail_type", type)
                arguments = bundle
            }
        }
    }

    /**
     * Set by pull-to-refresh and cleared only when a successful page arrives, so a retry after a
     * failed refresh still requests page 1.
     */
    private var refreshing: Boolean = false
    private val refreshLayout: SwipeRefreshLayout by bindFragmentView(R.id.srl)
    private val recyclerView: BaseRecyclerView by bindFragmentView(R.id.rv_list)
    private val statusLayout: StatusLayout by bindFragmentView(R.id.sl)

    private val adapter = ScoreDetailAdapter()
    private val presenter: DailyTaskPresenter2 by PresenterFactory.lazyPresenter(this)

    /**
     * Holds -1 if the key is absent and null if there are no arguments, in which case the !! in
     * loadPage throws.
     */
    private val scoreType by lazyValue {
        arguments?.getInt("score_detail_type", -1)
    }

    /**
     * The page that the next load-more will request; it starts at 1.
     */
    private var pageIndex = 1

    private fun onRetryClick(view: View) {
        loadPage()
    }

    private fun onRefresh() {
        refreshing = true
        loadPage()
    }

    override fun showScoreDetails(list: BasePageBean<ScoreDetailBean>) {
        statusLayout.hideLoading()
        // A refreshed page replaces the list and restarts the counter, for example refresh, then a
        // non-last page 1, so pageIndex becomes 2 for the next load-more.
        if (refreshing) {
            adapter.getLoadMoreViewHolder().reset()
            refreshing = false
            pageIndex = 1
            adapter.setItems(list.list)
        } else {
            adapter.addItems(list.list)
        }
        // On the last page, an empty adapter shows the empty state; otherwise the footer stops
        // offering more.
        if (list.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
        refreshLayout.isRefreshing = false
    }

    /**
     * With nothing shown yet, the whole view switches to the error state with its retry; otherwise
     * only the load-more footer shows the error.
     */
    override fun showError(error: Throwable?, payload: Any?) {
        refreshLayout.isRefreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun onRootViewReady() {
        super.onRootViewReady()
        // In dark mode the status bar uses light icons on a dark background, and in light mode the
        // reverse.
        if (context.isDarkMode()) {
            activity?.window?.let {
                it.setLightStatusBar(false)
            }
        } else {
            activity?.window?.let {
                it.setLightStatusBar(true)
            }
        }
    }

    /**
     * Listeners are attached before the first loadPage, so retry, refresh and load-more are live
     * by the time a response returns.
     */
    override fun onLazyLoad() {
        setToolbarAlpha(1F)
        recyclerView.adapter = adapter
        statusLayout.showLoading()
        refreshLayout.bindRefreshLayout(refreshListener = {
            onRefresh()
        })
        statusLayout.setRetryOnClickListener {
            onRetryClick(it)
        }
        adapter.setLoadMoreListener {
            loadPage()
        }
        loadPage()
    }

    protected fun loadPage() {
        // While refreshing, page 1 is requested whatever pageIndex holds; the page size is fixed
        // at 20.
        val page = if (refreshing) 1 else pageIndex
        presenter.submitTaskProgress(scoreType!!, page, 20)
    }

    private fun setToolbarAlpha(alpha: Float) {
    }
}
