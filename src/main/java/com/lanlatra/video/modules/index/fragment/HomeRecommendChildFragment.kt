/*
 * Shows a two-column staggered feed of banners, columns and paged videos, driven by a presenter.
 * onLazyLoad wires the list, retry, pull-to-refresh and load-more, then loadData asks the
 * presenter via onRetry. Its answer arrives in showRecommendData, which always goes on to request
 * a video page. showRecommendVideos appends each page and advances the pageNum/lastCreatedAt
 * cursor, which resetAndLoad clears. A single banner ad is requested on lazy load and again on
 * resume, guarded by two flags.
 */
package com.lanlatra.video.modules.index.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindFragmentView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.VideoLike
import com.lanlatra.push.PushHelper
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.adapter.HomeRecommendAdapter
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.FixStaggeredGridLayoutManager
import com.lanlatra.widget_lib.bindRefreshLayout
import com.tencent.mmkv.MMKV

@BindPresenter(IndexHomePresenterImpl::class)
class HomeRecommendChildFragment : BaseFragment(R.layout.fragment_home_recommend_child), IndexHomeView,
    MainActivity.Reselectable {

    private val statusLayout: StatusLayout by bindFragmentView(R.id.sl)

    private val columnListView: RecyclerView by bindFragmentView(R.id.rv_column_list)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindFragmentView(R.id.srl)

    private val adapter = HomeRecommendAdapter(this)

    private val presenter by PresenterFactory.create<IndexContract>(this)

    /**
     * Paging cursor sent with every video request; both parts advance together in
     * showRecommendVideos and are reset together in resetAndLoad.
     */
    private var pageNum: Int = 1
    private var lastCreatedAt = ""

    /**
     * Loading blocks concurrent ad requests; shown blocks any further request once an ad view has
     * been handed to the adapter.
     */
    private var isBannerAdLoading: Boolean = false
    private var isBannerAdShown: Boolean = false

    /**
     * Set through setOnCollectionChangedListener and fired only from onActivityResult.
     */
    private var collectionChangedListener: ((Int, Boolean) -> Unit)? = null

    private fun scrollListToTop() {
        // The list view is bound lazily, so it is touched only once the view exists.
        if (isViewCreated) {
            // Stopping first keeps a running fling from fighting the smooth scroll to the top.
            columnListView.stopScroll()
            columnListView.smoothScrollToPosition(0)
        }
    }

    override fun onRootViewReady() {
        val layoutManager = FixStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        columnListView.layoutManager = layoutManager
    }

    override fun onLazyLoad() {
        (columnListView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        (columnListView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        columnListView.itemAnimator?.changeDuration = 0

        columnListView.adapter = adapter

        statusLayout.setRetryOnClickListener {
            loadData()
        }

        // Pull-to-refresh restarts from page one; the cast requires this fragment to be hosted
        // inside a HomeFragment, otherwise it throws.
        swipeRefreshLayout.bindRefreshLayout {
            resetAndLoad()
            //视频搜讯的hint
            (parentFragment as HomeFragment).updateSearchHint()
        }

        // Next page uses the current cursor, 20 items per page.
        adapter.setLoadMoreListener {
            presenter.onRecommendLoaded(lastCreatedAt, pageNum, 20)
        }

        // When isCollect is 1 the item id goes to onLikeVideo and, unless the MMKV flag is false
        // (default true), also to onItemClick; otherwise the stored collectId goes to
        // onVisibilityChanged.
        adapter.onCheckedListener = {
            if (it.isCollect == 1) {
                presenter.onLikeVideo(it.id, 0, 0, 0, true)

                //收藏的时候是否关注博主
                if (MMKV.defaultMMKV().decodeBool("video_coll_and_follow", true)) {
                    //关注博主
                    presenter.onItemClick(it.id, 1)
                }
            } else {
                presenter.onVisibilityChanged(it.collectId)
            }
        }

        // Any User change restarts the feed from page one.
        LifecycleObservers.observeWithOptions(this, User::class.java, { resetAndLoad() }, false, false)

        loadData()
        loadBannerAd()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 returning RESULT_OK (-1) with data counts; an id of -1 means the extra
        // was absent.
        if (requestCode == 100 && resultCode == -1 && data != null) {
            val collectionVideoId = data.getIntExtra("video_detail_coll_video_id", -1)
            val collectionVideoType = data.getBooleanExtra("video_detail_coll_video_type", false)
            if (collectionVideoId != -1) {
                collectionChangedListener?.invoke(collectionVideoId, collectionVideoType)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries the banner ad on return; loadBannerAd's flags stop duplicate or repeat loads.
        if (isDataLoaded) {
            loadBannerAd()
        }
    }

    override fun onReselect() {
        scrollListToTop()
    }

    override fun hideLoading() {
        // With no items yet, the load-more footer shows the error state.
        if (adapter.isItemsEmpty()) {
            adapter.getLoadMoreViewHolder().showError()
        }
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showError(throwable: Throwable?, params: Any?) {
        // The full-page error is shown only when neither banners nor items exist.
        if (adapter.bannerItems == null && adapter.isItemsEmpty()) {
            statusLayout.showError()
        }
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showRecommendData(data: IndexHomeRecommendData) {
        swipeRefreshLayout.isRefreshing = false

        val banners = data.banner
        val columns = data.column
        // With no banners and no columns, the loading state stays up and videos are requested
        // directly; otherwise the header content is shown first.
        if (banners.isNullOrEmpty() && columns.isNullOrEmpty()) {
            statusLayout.showLoading()
            presenter.onRecommendLoaded(lastCreatedAt, pageNum, 20)
            return
        }

        adapter.bannerItems = data.banner
        adapter.columns = data.column
        adapter.notifyDataSetChanged()
        statusLayout.showContent()

        presenter.onRecommendLoaded(lastCreatedAt, pageNum, 20)
    }

    override fun showRecommendVideos(data: BasePageBean<HomeRecommendSimpleVideo>) {
        // Page with 20 items that is not the last: pageNum goes 1 to 2 and lastCreatedAt becomes
        // the 20th item's createdAt. A non-last page must be non-empty, since last() throws on an
        // empty list.
        adapter.addItems(data.list)
        if (data.isLastPage) {
            adapter.getLoadMoreViewHolder().showNormal()
        } else {
            pageNum++
            lastCreatedAt = data.list.last().createdAt
            adapter.getLoadMoreViewHolder().showLoadingIdle()
        }
    }

    fun onCollectResult(success: Boolean, vodId: Int) {
        if (success) {
            // Subscribes to a per-video push topic, e.g. vodId 42 gives "vod_42".
            PushHelper.subscribe("vod_$vodId")
        }
    }

    override fun onLikeResult(flag: Boolean, own: VideoLike?) {
        // Ignores failures; on success stores the returned record id as collectId on the matching
        // item.
        if (!flag || own == null) {
            return
        }
        var likeVideo =
            adapter.getItems().firstOrNull { likeVideo -> likeVideo.id == own.vodId }
                ?: return
        likeVideo.collectId = own.id
    }

    fun setOnCollectionChangedListener(listener: (id: Int, collect: Boolean) -> Unit) {
        this.collectionChangedListener = listener
    }

    /**
     * Clears the cursor and items before reloading so pages restart at 1.
     */
    fun resetAndLoad() {
        pageNum = 1
        lastCreatedAt = ""
        adapter.clearItems()
        loadData()
    }

    private fun loadBannerAd() {
        // No request while one is pending, after one is shown, or when carousel ads are disabled
        // in config.
        if (isBannerAdLoading || isBannerAdShown || !ConfigBean.getInstance().isCarouselMapAdEnabled) {
            return
        }
        isBannerAdLoading = true
        AdLoaderFactory.create(ConfigBean.getInstance().carouselMapAdChannels)
            .build()
            .load("homeBannerAd", 1, activity, object : AdLoader.Listener {
                override fun onLoaded(
                    adView: View,
                    ad: TTNativeExpressAd,
                    ecpm: Float?,
                    scale: Float?
                ) {
                    isBannerAdLoading = false
                    isBannerAdShown = true
                    adapter.bannerView = adView
                }

                override fun onError(message: String?, code: Int) {
                    // Clearing only the loading flag lets the next resume try again.
                    isBannerAdLoading = false
                }

                override fun onClose() {
                    // The view is removed but the shown flag stays set, so no new ad is loaded
                    // afterwards.
                    adapter.bannerView = null
                }
            })
    }

    override fun reuseRootViewFrom(other: BaseFragment) {
        super.reuseRootViewFrom(other)
        // A reused root view is put back to its initial status state.
        if (rootViewOrNull != null) {
            statusLayout.reset()
        }
    }

    protected fun loadData() {
        // The presenter replies through showRecommendData or showError.
        presenter.onRetry()
    }
}
