/*
 * Lists a user's interaction items 20 per page, with the same page and refreshing paging as the
 * film and like tabs. A like click sends recommendLike to the presenter. It also posts the clicked
 * item on the RxBus tag that refreshLikeStatus subscribes to, so like state reaches this list and
 * any other subscriber to that tag. Items posted on the delete tag are taken out of the adapter.
 */
package com.lanlatra.video.profile.tab

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.bindLife
import com.lanlatra.basic.util.safeGet
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.DynamicAdapter
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindView as m

@BindPresenter(UserPresenter::class)
class PersonalInteractionFragment : BaseFragment(R.layout.fragment_personal_page_interaction), UserPageView {

    companion object {
        fun newInstance(userId: Int) = PersonalInteractionFragment().apply {
            arguments = Bundle().apply { putInt("user_id", userId) }
        }
    }

    private val recyclerView: RecyclerView by m(R.id.rv_list)
    private val swipeRefresh: SwipeRefreshLayout by m(R.id.srl)

    private val userId: Int by simpleLazy { arguments?.getInt("user_id") ?: -1 }
    private val statusLayout: StatusLayout by simpleLazy { StatusLayout.createDefaultStatusLayout(swipeRefresh) }

    private val adapter = DynamicAdapter(this)
    private val presenter by PresenterFactory.lazyPresenter<UserAction>(this)
    private var page = 1
    private var refreshing = false

    override fun onLazyLoad() {
        recyclerView.adapter = adapter

        swipeRefresh.bindRefreshLayout {
            refreshing = true
            loadData()
        }
        statusLayout.showLoading()
        // Here retry sets refreshing, so it always restarts from page 1.
        statusLayout.setRetryOnClickListener {
            refreshing = true
            loadData()
        }

        adapter.setLoadMoreListener {
            loadData()
        }

        loadData()

        adapter.listener = {
            this.presenter.recommendLike(it.id, it.isLike)
            RxBus.get().post(
                "refresh_square_page_list_status",
                it
            )
        }

        RxBus.get().bindLife(this)

    }

    @Subscribe(
        tags = [Tag("refresh_square_page_list_status")]
    )
    /**
     * Every item with the posted id takes its like flag and its like and comment counts. The whole
     * list is then redrawn, since the matching positions are not tracked.
     */
    fun refreshLikeStatus(item: VideoRecommendListBean) {
        adapter.getItems().filter { it.id == item.id }.forEach {
            it.isLike = item.isLike
            it.likeCount = item.likeCount
            it.commentCount = item.commentCount
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 删除指定的动态广场数据
     * @param item 广场类
     */
    @Subscribe(
        tags = [Tag("delete_square_page_list")]
    )
    /**
     * Only the first item with a matching id is removed. Nothing happens when none matches.
     */
    fun removeItemData(item: VideoRecommendListBean) {
        val itemId = item.id
        adapter.getItems()
            .filter { it.id == itemId }
            .safeGet(0)?.let {
                adapter.removeItem(it)
            }
    }

    protected fun loadData() {
        // Requests page 1 while refreshing and the stored page otherwise, 20 items each time.
        presenter.loadRecommendVideos(userId, if (refreshing) 1 else page, 20)
    }

    override fun showError(e: Throwable?, message: Any?) {
        swipeRefresh.isRefreshing = false
        // With refreshing reset, a later load-more asks for the stored page, not page 1.
        refreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun showRecommendVideos(pageBean: BasePageBean<VideoRecommendListBean>) {
        if (refreshing) {
            adapter.getLoadMoreViewHolder().reset()
            refreshing = false
            page = 1
            // On refresh the list is cleared explicitly before the new first page is set.
            adapter.clearItems()
            adapter.setItems(pageBean.list)
        } else {
            adapter.addItems(pageBean.list)
        }
        statusLayout.showContent()
        if (pageBean.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            // page advances only while more pages remain. For example, page 1 loaded and not the
            // last leaves page at 2 for the next load-more.
            page++
        }

        swipeRefresh.isRefreshing = false
    }
}
