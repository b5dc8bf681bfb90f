/*
 * Shows a two-column staggered grid of search results for the text in its arguments, loaded 20 at
 * a time from SearchPresenter through a callback. page holds the next page to request and
 * reloading marks a pending refresh; loadPage reads both, and handleSearchResult updates them,
 * replacing the list on a refresh and appending otherwise. A StatusLayout around the refresh
 * layout shows loading, empty, error or content. Results returned with request code 100 either
 * trigger a full reload or patch the like state of one loaded item.
 */
package com.lanlatra.video.search.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindView
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.bindLife
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.modules_search.R
import com.lanlatra.video.search.adapter.SquareFilmAdapter
import com.lanlatra.video.search.api.SearchPresenter
import com.lanlatra.video.search.api.SearchPresenterImpl
import com.lanlatra.widget_lib.FixStaggeredGridLayoutManager
import com.lanlatra.widget_lib.bindRefreshLayout
import com.hwangjr.rxbus.RxBus

@BindPresenter(SearchPresenterImpl::class)
class SearchFilmFragment : BaseFragment(R.layout.fragment_search_film) {

    private lateinit var mStatusLayout: StatusLayout
    /**
     * True from the start of a refresh until its result arrives; it makes loadPage ask for page 1
     * and makes a successful result replace the items instead of appending.
     */
    private var reloading = false

    private val searchRv: RecyclerView by bindView(R.id.searchRv)

    private val text by lazy {
        // Throws if the fragment was built without arguments; newInstance supplies them.
        arguments!!.get("text") as String
    }

    private val adapter = SquareFilmAdapter(this)

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)

    /**
     * Next page to request: starts at 1 and advances only after a successful page that is not the
     * last.
     */
    private var page = 1
    private val presenter by lazy { PresenterProviders.of(this).get(0) as SearchPresenter }

    private fun onRetryClick(view: View) {
        loadPage()
    }

    /**
     * page is left unchanged here and reset to 1 only when the refreshed result succeeds, so a
     * failed refresh keeps paging where it was.
     */
    private fun onRefresh() {
        reloading = true
        adapter.getLoadMoreViewHolder().reset()
        loadPage()
    }

    /**
     * Unlike onRefresh, this also resets page and stops the pull indicator; it runs from
     * onActivityResult.
     */
    private fun reload() {
        reloading = true
        page = 1
        refreshLayout.isRefreshing = false
        adapter.getLoadMoreViewHolder().reset()
        loadPage()
    }


    private fun handleSearchResult(
        success: Boolean,
        bean: BasePageBean<SquareBean>
    ) {

        refreshLayout.isRefreshing = false

        if (success) {
            mStatusLayout.showContent()
            // Example: after pages 1 and 2, page is 3; a successful refresh replaces the items and
            // sets page to 1, then a non-last result advances it to 2.
            if (reloading) {
                reloading = false
                page = 1
                adapter.setItems(bean.list)
            } else {
                adapter.addItems(bean.list)
            }
            // A last page with no items at all shows the empty state; otherwise the footer returns
            // to normal and page is not advanced.
            if (bean.isLastPage) {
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
            // Failure with nothing shown switches to the error view; a failed refresh over
            // existing items only shows a toast; a failed load-more puts the footer in its error
            // state.
            if (adapter.isItemsEmpty()) {
                mStatusLayout.showError()
            } else if (reloading) {
                context.makeAndShowToast("刷新失败")
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
            // Cleared on every failure, so the next load-more asks for the unchanged page instead
            // of page 1.
            reloading = false
        }
    }

    protected fun loadPage() {
        val page = if (reloading) 1 else this.page
        presenter.onSquareLoaded(page, 20, "1", text) { success, searchList ->
            handleSearchResult(success, searchList)
        }
    }

    override fun onRootViewReady() {

        searchRv.layoutManager = FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        searchRv.adapter = adapter

        // Uses the parent when it is already a StatusLayout, otherwise wraps the refresh layout in
        // a default one; this has to happen before the first request because handleSearchResult
        // reads the lateinit mStatusLayout.
        this.mStatusLayout = refreshLayout.parent.run {
            this as? StatusLayout ?: StatusLayout.createDefaultStatusLayout(refreshLayout)
        }
        mStatusLayout.setRetryOnClickListener {
            onRetryClick(it)
        }
        mStatusLayout.showLoading()

        adapter.getLoadMoreViewHolder().loadMoreView = refreshLayout

        refreshLayout.bindRefreshLayout { onRefresh() }

        adapter.setLoadMoreListener { loadPage() }

        // Forwards a like toggle from the grid to the presenter with the item's listId and
        // hasLike.
        adapter.callback = {
            presenter.filmLike(it.listId, it.hasLike)
        }
        presenter.onSquareLoaded(page, 20, "1", text) { success, searchList ->
            handleSearchResult(success, searchList)
        }
        RxBus.get().bindLife(this)
    }

    companion object {
        fun newInstance(text: String): Fragment {
            return SearchFilmFragment().apply {
                arguments = Bundle().apply {
                    putString("text", text)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 11 triggers a full reload; RESULT_OK with data carries a list id and its new
        // like state.
        if (requestCode == 100 && resultCode == 11) {
            reload()
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val listId = data.getIntExtra("square_list_id", -1)
            val hasLike = data.getBooleanExtra("square_list_type", false)
            if (listId == -1) return
            val bean = adapter.getItems().firstOrNull { it.listId == listId }
            // Returns when the item is not loaded or already matches the reported state, so a
            // count is never changed twice. Example: hasLike 2 with likeCount 5, reported true,
            // becomes hasLike 1 and likeCount 6; reported false with likeCount 0 stays at 0.
            if (bean == null || (bean.hasLike == 1) == hasLike) return
            bean.hasLike = if(hasLike) 1 else 2
            if(bean.hasLike == 1) {
                bean.likeCount += 1
            } else {
                bean.likeCount = (bean.likeCount - 1).coerceAtLeast(0)
            }
            // Redraws every row rather than only the matched one, then posts the updated bean on
            // the bus under this tag.
            adapter.notifyItemRangeChanged(0, adapter.getDataSize())
            RxBus.get().post("refresh_film_page_list_status", bean)
        }
    }
}
