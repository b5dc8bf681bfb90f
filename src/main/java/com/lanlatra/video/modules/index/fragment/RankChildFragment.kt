/*
 * Shows one tab of a video ranking list, loading 20 videos per page for the class type and order
 * in its arguments. newInstance stores class_type, order and index in a Bundle that the lazy
 * fields read back, so instances must be created through it. The first video of page 1 is
 * remembered and reported with this tab's index to VideoRankingListActivity when it loads and
 * again whenever the tab becomes visible. The load-more footer or the status layout shows the
 * paging state, and page advances only after non-final pages.
 */
package com.lanlatra.video.modules.index.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.activity.VideoRankingListActivity
import com.lanlatra.video.modules.index.adapter.RankVideoAdapter
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R

@BindPresenter(IndexHomePresenterImpl::class)
class RankChildFragment : BaseFragment(R.layout.fragment_rank_child), IndexHomeView {
    private val statusLayout by bindFragmentView<StatusLayout>(R.id.sl)
    private val recyclerView by bindFragmentView<RecyclerView>(R.id.rv_ranking_list)

    /**
     * Read on first use. The arguments!! and the Int cast throw if the fragment was not created
     * through newInstance.
     */
    private val classType by unsafeLazy { arguments!!["class_type"] as Int }
    private val order by unsafeLazy { arguments!!["order"] as Int }
    private val index by unsafeLazy { arguments!!["index"] as Int }

    private val presenter by PresenterFactory.createPresenter<IndexContract>(this)
    private val adapter = RankVideoAdapter()

    /**
     * Source of the thumbnail passed to onPageSelected. It stays null until a non-empty page 1
     * arrives.
     */
    private var firstVideo: SimpleVideo? = null

    private var page = 1

    override fun showError(error: Throwable?, data: Any?) {
        when {
            adapter.isItemsEmpty() -> {
                statusLayout.showError()
            }
            else -> {
                adapter.getLoadMoreViewHolder().showError()
            }
        }
    }

    override fun onLazyLoad() {
        recyclerView.adapter = adapter
        adapter.setLoadMoreListener { loadData() }
        statusLayout.setRetryOnClickListener { loadData() }
        loadData()
    }

    /**
     * Puts the other RankChildFragment's status layout into loading before super reuses its root
     * view, so the reused view starts out in the loading state.
     */
    override fun reuseRootViewFrom(fragment: BaseFragment) {
        if (fragment is RankChildFragment) {
            fragment.statusLayout.showLoading()
        }
        super.reuseRootViewFrom(fragment)
    }

    /**
     * Unlike the "as?" in showSimpleVideos, this uses a plain cast. Once firstVideo is set, a
     * visible tab must be hosted by VideoRankingListActivity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Copied into a local val because a mutable property cannot be smart cast to non-null.
            val tempVideo = firstVideo
            if (tempVideo != null)
                (activity as VideoRankingListActivity).onPageSelected(index, tempVideo.vodPicThumb)
        }
    }

    override fun showSimpleVideos(videos: BasePageBean<SimpleVideo>) {
        // Only page 1 sets firstVideo, so later pages never change the reported thumbnail.
        if (videos.pageIndex == 1 && videos.list.isNotEmpty()) {
            firstVideo = videos.list[0]
            (activity as? VideoRankingListActivity)?.onPageSelected(
                index,
                videos.list[0].vodPicThumb
            )
        }
        // Items are appended before the last-page check, so a final page that leaves the list
        // empty shows the empty state.
        adapter.addItems(videos.list)
        statusLayout.showContent()
        if (videos.isLastPage) {
            when {
                adapter.isItemsEmpty() -> {
                    statusLayout.showEmpty()
                }
                else -> {
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            // Only non-final pages advance page. After page 3 with isLastPage false, the next
            // load-more asks for page 4.
            ++page
        }
    }

    protected fun loadData() {
        // Each request asks for 20 items, starting from page 1.
        presenter.onPageLoaded(classType, order, page, 20)
    }

    companion object RankChildFactory {
        fun newInstance(classType: Int, order: Int, index: Int): RankChildFragment {
            val rankChildFragment = RankChildFragment()
            rankChildFragment.arguments = Bundle().apply {
                putInt("index", index)
                putInt("class_type", classType)
                putInt("order", order)
            }
            return rankChildFragment
        }
    }

}
