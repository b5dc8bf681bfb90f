/*
 * Hosts a filterable, paged grid of videos with pull-to-refresh, load-more and ad slots mixed into
 * the results. notifyShown binds the views and asks the presenter for the filter lists. The
 * presenter answers through showFilters, which fills the filter adapters and starts the first
 * video load only once. After that, any filter change, pull-to-refresh or load-more runs
 * loadVideos, which sends every adapter's current selection to the presenter. Results return
 * through showSimpleVideos or onLoadError, which update the shared pageIndex, isRefreshing and
 * listPosition state.
 */
package com.lanlatra.video.modules.index.activity

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters
import com.lanlatra.video.modules.index.bean2.VideoStoreType
import com.lanlatra.video.modules.index.adapter.VideoStoreAdapter
import com.lanlatra.video.modules.index.adapter.VideoStoreFilterAdapter
import com.lanlatra.video.modules.index.filter.FilterChangeEvent
import com.lanlatra.video.modules.index.filter.FilterItem
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.bindRefreshLayout
import java.io.InputStreamReader
import java.util.ArrayList
import kotlin.math.abs
import kotlin.text.Charsets

/**
 * 影视商城
 */
@BindPresenter(IndexHomePresenterImpl::class)
class VideoStoreActivity : BaseActivity(R.layout.activity_video_store), IndexHomeView, View.OnClickListener {
    /**
     * Assigned in notifyShown, so showFilters, showRetry and loadFilters must not run before it.
     */
    private lateinit var mSlFilters: StatusLayout
    internal val swipeRefreshLayout: SwipeRefreshLayout by bindActivityView(R.id.srl_content)

    private val rvFilter1: RecyclerView by bindActivityView(R.id.rv_filter_1)
    private val rvFilter2: RecyclerView by bindActivityView(R.id.rv_filter_2)
    internal val rvFilter3: RecyclerView by bindActivityView(R.id.rv_filter_3)
    private val rvFilter4: RecyclerView by bindActivityView(R.id.rv_filter_4)
    private val rvFilter5: RecyclerView by bindActivityView(R.id.rv_filter_5)
    internal val rvFilterCategory: RecyclerView by bindActivityView(R.id.rv_filter_category)
    private val rvFilterTag: RecyclerView by bindActivityView(R.id.rv_filter_tag)

    private val rvContent: RecyclerView by bindActivityView(R.id.rv_content)
    private val appBar: AppBarLayout by bindActivityView(R.id.appBar)
    private val tvReset: TextView by bindActivityView(R.id.tv_reset)
    /**
     * Created lazily around the refresh layout; its first use is in showFilters or reloadData.
     */
    private val statusLayoutContent: StatusLayout by LazyUtils.lazy { StatusLayout.createDefaultStatusLayout(swipeRefreshLayout) }

    /**
     * Read as a comma-separated list of integer type ids by nextTypeId, and also passed to the
     * type adapter.
     */
    internal val currentType: String? by LazyUtils.lazy { intent.getStringExtra("video_store_current_type") }

    /**
     * Shared by every filter adapter except the type adapter, so any filter change discards the
     * list and restarts at page 1.
     */
    internal val onFilterSelected: (VideoStoreFilterAdapter, FilterChangeEvent) -> Unit = { _, _ ->
        reloadData(true)
    }

    private val typeAdapter by LazyUtils.lazy { VideoStoreFilterAdapter(TypeSelectHandler(this), true, currentType).apply { allowEmptySelection = false } }
    private val adapter2 = VideoStoreFilterAdapter(onFilterSelected, false)
    private val adapter3 = VideoStoreFilterAdapter(onFilterSelected)
    private val adapter4 by LazyUtils.lazy { VideoStoreFilterAdapter(onFilterSelected) }
    private val adapter5 = VideoStoreFilterAdapter(onFilterSelected)
    internal val adapterTag = VideoStoreFilterAdapter(onFilterSelected)
    internal val adapterCategory = VideoStoreFilterAdapter(onFilterSelected)

    internal val adapter = VideoStoreAdapter()

    private val presenter: IndexContract by PresenterFactory.presenter(this)

    /**
     * Next page to request: set to 1 on refresh and raised by one after each response that is not
     * the last page.
     */
    private var pageIndex = 1

    /**
     * Set only by pull-to-refresh; it makes loadVideos ask for page 1 and makes showSimpleVideos
     * replace the items instead of appending.
     */
    private var isRefreshing: Boolean = false

    /**
     * Keeps the first video load tied to the first successful filter response, so later filter
     * reloads do not start another one.
     */
    private var isFirstLoad: Boolean = true

    /**
     * An ad slot follows every 10th video, counted across pages.
     */
    val adInterval: Int
        get() = 10

    override fun notifyShown() {
        rvFilter1.adapter = typeAdapter
        rvFilter2.adapter = adapter2
        rvFilter3.adapter = adapter3
        rvFilter4.adapter = adapter4
        rvFilter5.adapter = adapter5
        rvFilterCategory.adapter = adapterCategory
        rvFilterTag.adapter = adapterTag

        mSlFilters = StatusLayout.createDefaultStatusLayout(findViewById<View>(R.id.coordinator))

        // Pull-to-refresh keeps the current items on screen until the page 1 response replaces
        // them through setItems.
        swipeRefreshLayout.bindRefreshLayout {
            isRefreshing = true
            adapter.getLoadMoreViewHolder().reset()
            loadVideos()
        }
        // The region list is hidden, but its adapter is still filled and its selection is still
        // sent in loadVideos.
        rvFilter3.visibility = View.GONE

        // 折叠到顶时才显示回到顶部按钮
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset) == appBar.totalScrollRange) {
                tvReset.visibility = View.VISIBLE
            } else {
                tvReset.visibility = View.GONE
            }
        })

        tvReset.setOnClickListener {
            // Stopping a running fling first keeps it from scrolling the list away again after the
            // jump to the top.
            rvContent.stopScroll()
            val gridLayoutManager = rvContent.layoutManager as GridLayoutManager
            gridLayoutManager.scrollToPositionWithOffset(0, 0)

            val layoutParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior
            // The app bar is expanded only when the behavior reports a non-zero offset, that is,
            // when it is not already fully expanded.
            if (behavior is AppBarLayout.Behavior && behavior.topAndBottomOffset != 0) {
                appBar.setExpanded(true, true)
            }
            tvReset.visibility = View.GONE
        }
        rvContent.adapter = adapter

        val gridLayoutManager = rvContent.layoutManager as GridLayoutManager
        // The load-more footer and ad items span the full row, and each video takes one column;
        // the cast throws if the layout manager is not a GridLayoutManager.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (adapter.getItemViewType(position) == LoadMoreAdapter.LOAD_MORE_VIEW_TYPE || adapter.isAdItem(position)) {
                    return gridLayoutManager.spanCount
                }
                return 1
            }
        })
        // Load-more keeps the current items and requests the current pageIndex.
        adapter.setLoadMoreListener {
            reloadData(false)
        }

        mSlFilters.setRetryOnClickListener {
            loadFilters()
        }
        setClickListenerById(R.id.iv_search, this)
        // Video loading waits until showFilters receives the filter lists.
        loadFilters()
    }

    private fun loadFilters() {
        presenter.onRefresh()
    }

    override fun showFilters(filters: VideoStoreFilters) {
        // Only the first call gets the first id from the launch parameters; later calls get null.
        // With default -1, a missing or unknown id falls back to the first type's name. Example:
        // for "5,12" the type with id 5 is preselected, while a repeat call selects the first
        // type.
        val typeId = nextTypeId(0)
        val default = resolveTypeName(filters.types, typeId, default = -1)
        typeAdapter.keyword = default
        typeAdapter.setItems(filters.types)

        // The parsed sort options are kept in ObjectCache under "raw:" plus the resource id, so
        // the raw JSON is read and parsed only on a cache miss.
        val ordersKey = "raw:" + R.raw.video_store_orders
        var orders = ObjectCache.getCache()[ordersKey] as? List<FilterChangeEvent>
        if (orders == null) {
            InputStreamReader(context.resources.openRawResource(R.raw.video_store_orders), Charsets.UTF_8).use { reader ->
                orders = GsonProvider.gson.fromJson(reader, DefaultFilterListToken().type)
                ObjectCache.getCache()[ordersKey] = orders
            }
        }
        adapter2.setItems(orders)
        // The region list may be null, and then null is passed on; the year list is mapped without
        // a null check.
        adapter3.setItems(filters.region?.map { FilterItem(it) })
        adapter4.setItems(filters.year.map { FilterItem(it) })

        val endStatesKey = "raw:" + R.raw.video_store_end_states
        var endStates = ObjectCache.getCache()[endStatesKey] as? List<FilterChangeEvent>
        if (endStates == null) {
            InputStreamReader(context.resources.openRawResource(R.raw.video_store_end_states), Charsets.UTF_8).use { reader ->
                endStates = GsonProvider.gson.fromJson(reader, FilterListToken().type)
                ObjectCache.getCache()[endStatesKey] = endStates
            }
        }
        adapter5.setItems(endStates)
        mSlFilters.showContent()

        // Later calls, such as a retry after showRetry, only refresh the filter lists.
        if (!isFirstLoad) {
            return
        }
        isFirstLoad = false

        statusLayoutContent.showLoading()
        statusLayoutContent.setRetryOnClickListener {
            reloadData(true)
        }
        reloadData(true)
    }

    /**
     * A refresh clears the items, resets the footer, shows the loading view and rewinds to page 1.
     * It does not set isRefreshing, so the response is appended to the now empty list.
     */
    internal fun reloadData(isRefresh: Boolean) {
        if (isRefresh) {
            adapter.clearItems()
            adapter.getLoadMoreViewHolder().reset()
            statusLayoutContent.showLoading()
            pageIndex = 1
        }
        loadVideos()
    }

    override fun showRetry() {
        mSlFilters.showError()
    }

    /**
     * Both refresh flags are cleared. An empty list gets the full-screen error, whose retry runs
     * reloadData(true); otherwise only the footer shows the error.
     */
    override fun onLoadError(throwable: Throwable?, from: Any?) {
        swipeRefreshLayout.isRefreshing = false
        isRefreshing = false

        if (adapter.isItemsEmpty()) {
            statusLayoutContent.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Records which comma positions nextTypeId has already handed out.
     */
    private val requestedTypes = mutableMapOf<Int, Boolean>()

    /**
     * 从启动参数中取出第 [index] 个分类 id，每个位置只取一次
     */
    internal fun nextTypeId(index: Int): Int? {
        if (requestedTypes[index] == true) {
            return null
        }
        requestedTypes[index] = true
        // An index out of range or a non-numeric part throws and yields null, but the position
        // stays marked. For "3,abc", index 0 gives 3 and index 1 gives null.
        return try {
            currentType?.split(",")?.get(index)?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    internal fun resolveTypeName(types: List<*>?, typeId: Int?, default: Int = 0): String? {
        // Elements that are not VideoStoreType are ignored. Without a match, only default -1 falls
        // back to the first type's name; any other default gives null.
        val videoStoreTypes = types?.filterIsInstance<VideoStoreType>()
        val videoStoreType = videoStoreTypes?.firstOrNull { typeId == it.typeId }
        return videoStoreType?.typeName ?: if (default == -1) {
            videoStoreTypes?.let { ListUtils.getOrNull(it, 0) }?.typeName
        } else {
            null
        }
    }

    override fun showSimpleVideos(videos: BasePageBean<SimpleVideo>) {
        // The flag is read once and cleared before the items change, so a later load-more uses
        // pageIndex again.
        val refresh = isRefreshing
        isRefreshing = false
        swipeRefreshLayout.isRefreshing = false
        if (refresh) {
            pageIndex = 1
            adapter.setItems(appendVideosWithAds(true, videos.list))
        } else {
            adapter.addItems(appendVideosWithAds(false, videos.list))
        }
        // Content is shown first; an empty last page then switches to the empty view.
        statusLayoutContent.showContent()
        if (videos.isLastPage) {
            if (adapter.isItemsEmpty()) {
                statusLayoutContent.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            // pageIndex is raised only here, so a failed page is requested again on the next
            // load-more.
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex += 1
        }

    }

    /**
     * Count of videos, not ads, placed since the last reset; ad positions follow on from it across
     * pages.
     */
    private var listPosition: Int = 0

    /**
     * Counting restarts on refresh or when the adapter is empty, and the adapter's ads are reset
     * then. Example with 20 videos per page: page 1 gets ads after videos 10 and 20, and page 2
     * continues from 20 to put ads after 30 and 40.
     */
    private fun appendVideosWithAds(refresh: Boolean, videos: List<SimpleVideo>): List<SimpleVideo> {
        if (refresh) {
            listPosition = 0
        }
        if (adapter.itemCount == 0) {
            listPosition = 0
        }
        if (listPosition == 0) {
            adapter.resetAds()
        }
        val result = ArrayList<SimpleVideo>()
        videos.forEach {
            result += it
            if (shouldShowAd(listPosition + 1)) {
                // An extra item from SimpleVideo.create() fills the ad slot after this video.
                result += SimpleVideo.create()
            }
            listPosition++
        }
        return result
    }

    private fun shouldShowAd(position: Int): Boolean {
        if (!adapter.isAdEnabled()) {
            return false
        }
        // Disabled ads give no slots; position 0 never counts, even though 0 % 10 is 0.
        return position % adInterval == 0 && position > 0
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_search) {
            ARouter.getInstance().build("/search/search").navigation()
        }
    }

    /**
     * Every filter adapter's selection is sent with page 1 while refreshing, otherwise pageIndex,
     * and a page size of 20; the answer comes back through showSimpleVideos or onLoadError.
     */
    private fun loadVideos() {
        val type = typeAdapter.getSelectedValue()
        val category = adapterCategory.getSelectedValue()
        val tag = adapterTag.getSelectedValue()
        val order = adapter2.getSelectedValue()
        val region = adapter3.getSelectedValue()
        val year = adapter4.getSelectedValue()
        val endState = adapter5.getSelectedValue()

        presenter.onSearchStarted(
            type,
            category,
            tag,
            order,
            region,
            year,
            endState,
            if (isRefreshing) 1 else pageIndex,
            20
        )
    }
}
