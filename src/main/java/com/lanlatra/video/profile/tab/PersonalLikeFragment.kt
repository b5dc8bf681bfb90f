/*
 * Shows the videos a user has liked, requested 20 per page from the bound presenter. page and
 * refreshing drive every request. loadData asks for page 1 during a pull-to-refresh and for page
 * otherwise. showLikeVideos replaces or appends items and advances page. showError leaves page
 * unchanged, so retry and load-more request that same page again.
 */
package com.lanlatra.video.profile.tab

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.LikeVideoAdapter
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindView as m

@BindPresenter(UserPresenter::class)
class PersonalLikeFragment : BaseFragment(R.layout.fragment_personal_page_like), UserPageView {

    companion object {
        fun newInstance(userId: Int) = PersonalLikeFragment().apply {
            arguments = Bundle().apply { putInt("user_id", userId) }
        }
    }

    private val swipeRefresh: SwipeRefreshLayout by m(R.id.srl)
    private val userId: Int by simpleLazy { arguments?.getInt("user_id") ?: -1 }

    private val recyclerView: RecyclerView by m(R.id.rv_list)
    private val statusLayout: StatusLayout by simpleLazy { StatusLayout.createDefaultStatusLayout(swipeRefresh) }
    private val adapter = LikeVideoAdapter()
    private val presenter by PresenterFactory.lazyPresenter<UserAction>(this)
    private var page = 1
    private var refreshing = false

    override fun onLazyLoad() {
        recyclerView.adapter = adapter

        statusLayout.showLoading()
        swipeRefresh.bindRefreshLayout {
            refreshing = true
            loadData()
        }
        // Retry leaves refreshing as it is. After a failed first load it therefore asks for the
        // stored page, which is still 1.
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        adapter.setLoadMoreListener {
            loadData()
        }

        loadData()
    }

    protected fun loadData() {
        presenter.loadLikeVideos(userId, if (refreshing) 1 else page, 20)
    }

    override fun showLikeVideos(pageBean: BasePageBean<LikeVideoBean>) {
        if (refreshing) {
            adapter.getLoadMoreViewHolder().reset()
            refreshing = false
            page = 1
            // After a refresh page is 1, and it is bumped to 2 below when more pages exist.
            adapter.setItems(pageBean.list)
        } else {
            adapter.addItems(pageBean.list)
        }
        statusLayout.showContent()
        // A last page with no items at all shows the empty view. Otherwise the footer just stops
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

    override fun showError(e: Throwable?, message: Any?) {
        swipeRefresh.isRefreshing = false
        // Resetting the flag means the next load-more requests the stored page rather than page 1.
        refreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }
}
