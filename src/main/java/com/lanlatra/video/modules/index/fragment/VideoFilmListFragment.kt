/*
 * Shows one content type of square items in a two-column staggered grid and loads them page by
 * page through the bound presenter. onLazyLoad wires the grid, swipe refresh, retry and load-more
 * to loadList, and the presenter answers through showSquareList or showError. The refreshNeeded
 * and pageNumber fields decide whether a result replaces the list or is appended, and which page
 * is asked for next. Content type 1 detects the end of the list from an empty batch, while other
 * types use the page's isLastPage. It also syncs like state from a bus event and pauses Glide
 * while the grid scrolls.
 */
package com.lanlatra.video.modules.index.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindFragmentView
import com.bumptech.glide.Glide
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.bindLife
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SquareBean
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.adapter.SquareFilmAdapter
import com.lanlatra.video.modules.index.presenter.IndexPresenter
import com.lanlatra.video.modules.index.presenter.IndexPresenterActions
import com.lanlatra.video.modules.index.presenter.SquareView
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.FixStaggeredGridLayoutManager
import com.lanlatra.widget_lib.bindRefreshLayout
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

@BindPresenter(IndexPresenter::class)
class VideoFilmListFragment : BaseFragment(R.layout.fragment_video_film_list_children), SquareView {

    /**
     * Read once from the arguments and defaults to 1 when the key is absent; it is null only when
     * the fragment has no arguments.
     */
    private val contentType: Int? by simpleLazy {
        arguments?.getInt("film_list_content_type", 1)
    }

    /**
     * 列表结果监听
     */
    var resultListener: ((Int, Boolean) -> Unit)? = null

    private val refreshLayout: SwipeRefreshLayout by bindFragmentView(R.id.srl)

    private val recyclerView: RecyclerView by bindFragmentView(R.id.rv_list)

    private val userId: Int? by simpleLazy { User.getInstance().id }

    private val statusLayout: StatusLayout by simpleLazy {
        StatusLayout.createDefaultStatusLayout(refreshLayout)
    }

    private val adapter: SquareFilmAdapter = SquareFilmAdapter(this)

    private val presenter: IndexPresenterActions by PresenterFactory.lazyPresenter(this)

    /**
     * While true, the next request asks for page 1 with isFirst 1 and the result replaces the
     * adapter items. It is cleared by the first successful result and set again by reload, or by
     * an error while the list is empty.
     */
    private var refreshNeeded = true

    /**
     * Next page to request when appending. It is only incremented in the branch for types other
     * than 1, so for content type 1 it stays at 1.
     */
    private var pageNumber = 1

    /**
     * Records that Glide was paused, so resumeRequests is only called after a pause.
     */
    private var scrolling = false

    companion object {
        /**
         * Stores the key under the same argument name that contentType reads.
         */
        fun newInstance(key: Int): VideoFilmListFragment {
            return VideoFilmListFragment().apply {
                arguments = Bundle().apply {
                    putInt("film_list_content_type", key)
                }
            }
        }
    }

    /**
     * Resets paging and the load-more footer, then requests page 1. The swipe spinner is hidden at
     * once, before the result arrives.
     */
    private fun reload() {
        refreshNeeded = true
        this.pageNumber = 1
        refreshLayout.isRefreshing = false
        adapter.getLoadMoreViewHolder().reset()
        loadList()
    }

    /**
     * With an empty list, the full-screen error is shown and refreshNeeded is set, so a retry
     * loads page 1 and replaces the list. Otherwise only the footer shows the error and pageNumber
     * is kept, so the next load-more asks for the same page again.
     */
    override fun showError(throwable: Throwable?, loadId: Any?) {
        if (adapter.isItemsEmpty()) refreshNeeded = true
        refreshLayout.isRefreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun showSquareList(list: BasePageBean<SquareBean>) {
        val items = list.list
        if (refreshNeeded) {
            refreshNeeded = false
            pageNumber = 1
            adapter.setItems(items)
        } else {
            adapter.addItems(items)
        }
        statusLayout.showContent()

        // Types other than 1 trust the server's isLastPage. For example, if page 1 is not the
        // last, the footer goes idle and pageNumber becomes 2, so the next loadList asks for page
        // 2.
        if (contentType == null || contentType != 1) {
            if (list.isLastPage) {
                if (adapter.isItemsEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            } else {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                ++pageNumber
            }
        } else {
            // Type 1 ignores isLastPage. An empty batch ends the list, showing the empty state if
            // nothing has loaded and the normal footer otherwise.
            if (items != null && items.isNotEmpty()) {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
            } else {
                if (adapter.isItemsEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            }
        }

        refreshLayout.isRefreshing = false

        // With the notice flag set, a list of 1 to 6 items shows the normal footer instead of the
        // idle loading one. Without it, type 1 requests another page right away while the list
        // holds at most 6 items and the last batch was not empty, so a short grid keeps filling.
        if (ConfigBean.getInstance().isNotice()) {
            val allData = adapter.getItems()
            if (!allData.isNullOrEmpty() && allData.size <= 6) {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            if (contentType == 1) {
                val allData = adapter.getItems()
                if (!items.isNullOrEmpty() && !allData.isNullOrEmpty() && allData.size <= 6) {
                    loadList()
                }
            }
        }
    }

    /**
     * The loading state stays visible until the first result arrives. Registering on the bus
     * through bindLife lets refreshLikeStatus receive events.
     */
    override fun onRootViewReady() {
        statusLayout.showLoading()
        RxBus.get().bindLife(this)
    }

    /**
     * All wiring happens here, so list requests start only when the lazy load fires.
     */
    override fun onLazyLoad() {
        recyclerView.layoutManager = FixStaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )

        recyclerView.adapter = adapter
        refreshLayout.bindRefreshLayout {
            reload()
        }

        statusLayout.setRetryOnClickListener {
            loadList()
        }
        adapter.setLoadMoreListener { loadList() }
        loadList()

        // Passes the item's current hasLike and whether it equals 1, so the presenter knows which
        // way to toggle.
        adapter.onTypeOneSelected = { squareBean ->
            presenter.filmLike(squareBean.listId, squareBean.hasLike, squareBean.hasLike == 1)
        }
        adapter.onTypeTwoSelected = { squareBean ->
            presenter.commentLike(squareBean.listId, squareBean.hasLike, squareBean.hasLike == 1)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // Image requests are paused while the grid is dragged or settling, and resumed once it
            // is idle after a pause.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (scrolling) {
                            activity?.run {
                                Glide.with(this).resumeRequests()
                            }
                        }
                        scrolling = false
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        scrolling = true
                        activity?.run {
                            Glide.with(this).pauseRequests()
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 100 with result 11 reloads the whole list. With RESULT_OK, the returned id and
        // favour flag go to resultListener, and an id of -1 means the extra was absent.
        if (requestCode == 100 && resultCode == 11) {
            reload()
        } else {
            if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
                val id = data.getIntExtra("square_list_id", -1)
                val isFavor = data.getBooleanExtra("square_list_type", false)
                if (id != -1) {
                    resultListener?.invoke(id, isFavor)
                }
            }
        }
    }

    @Subscribe(tags = [Tag("refresh_film_page_list_status")])
    fun refreshLikeStatus(squareBean: SquareBean) {
        val items = mutableListOf<SquareBean>() as ArrayList
        for (i in adapter.getItems()) {
            if (i.listId == squareBean.listId) {
                items.add(i)
            }
        }

        for (i in items) {
            i.hasLike = squareBean.hasLike
            i.likeCount = squareBean.likeCount
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * During a refresh this sends isFirst 1 and page 1, otherwise 0 and the current pageNumber,
     * always with a page size of 20. contentType is sent as a string, so a null type is sent as
     * "null".
     */
    protected fun loadList() {
        val isFirst = if (refreshNeeded) 1 else 0
        val pageNum = if (refreshNeeded) 1 else this.pageNumber
        presenter.loadSquare(isFirst, contentType.toString(), pageNum, 20)
    }
}
