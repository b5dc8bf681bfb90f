/*
 * Runs the home screen's channel tabs: a MagicIndicator bound to a ViewPager whose pages come from
 * HomePagerAdapter and a list of ClassType channels. Once the root view is ready it pads the
 * search bar, wires click listeners and asks the presenter for the "index" channel. The
 * presenter's showClassTypes answer caches the list in MMKV and builds the tabs. Coming back from
 * the channel screen with request code 100 and RESULT_OK rereads that cache and rebuilds. Page
 * changes switch the header between history and filter entries and refresh a search hint drawn
 * from recommendations loaded on demand, while the recent-video panel refreshes on lazy load
 * unless the fragment was restored.
 */
package com.lanlatra.video.modules.index.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenters
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.basic.util.getTopPadding
import com.lanlatra.basic.util.setTopPadding
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.basic.util.styleIndicator
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as TextSizePagerTitleView
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoLike
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.adapter.HomePagerAdapter
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeData
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules.index.widget.LastLookVideoPanel
import com.lanlatra.video.modules_index.R
import com.tencent.mmkv.MMKV
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.view.lazy.binding.bindView

/**
 * The annotation pairs this view with IndexHomePresenterImpl. Most IndexHomeView callbacks below
 * only forward to the interface's default bodies.
 */
@BindPresenter(IndexHomePresenterImpl::class)
class HomeFragment: BaseStatusBarFragment(R.layout.fragment_home), IndexHomeView,
    View.OnClickListener, MainActivity.Reselectable {

    private val statusLayout: StatusLayout by bindView(R.id.sl)
    private val magicIndicator: MagicIndicator by bindView(R.id.indicator)
    private val viewPager: ViewPager by bindView(R.id.viewpager)
    private val llSearch: LinearLayout by bindView(R.id.ll_search)
    private val tvSearch: TextView by bindView(R.id.tv_search)
    private val llHistory: LinearLayout by bindView(R.id.ll_history)

    /**
     * Must be assigned by showClassTypes or reloadChannels before setupChannelTabs, the adapter's
     * provider or a filter click reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeClassTypes: List<ClassType>

    /**
     * Built on first use. Its lambda reads homeClassTypes on every call, so a replaced list is
     * seen without creating a new adapter.
     */
    private val pagerAdapter by LazyUtils.lazy {
        HomePagerAdapter(childFragmentManager) { homeClassTypes }
    }


    private val presenter: IndexContract by presenters()

    /**
     * Makes setupChannelTabs run at most once until reloadChannels clears the flag to allow a
     * rebuild.
     */
    private var isLoadingChannels = false

    private val lastLookVideoPanel: LastLookVideoPanel by bindView(R.id.last_look_video_panel)

    private val ivHistory: ImageView by bindView(R.id.iv_history)

    private val ivDownload: View by bindView(R.id.iv_download)

    private val tvFilter: TextView by bindView(R.id.tv_filter)

    private val ivTopChannel: ImageView by bindView(R.id.iv_top_channel)

    /**
     * 页面是否是系统恢复的，如果是则不刷新最近浏览视频
     */
    private var isRestored = false

    /**
     * 当前页面是否需要刷新数据
     */
    private var needsRefresh = false

    /**
     * Installs a fresh CommonNavigator each call, replacing the previous one. The count is fixed
     * for that navigator, so a changed list needs another call. The title for each index comes
     * from titleProvider, and a click on it runs onSelect.
     */
    private fun setupMagicIndicator(
        count: Int,
        titleProvider: (Int) -> String,
        onSelect: (Int) -> Unit,
        adjustMode: Boolean = false,
        titleViewTransform: ((IPagerTitleView) -> IPagerTitleView?)? = null
    ) {
        magicIndicator.navigator = CommonNavigator(context).apply {
            isAdjustMode = adjustMode
            applySkin()
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return count
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.lineHeight = context.dpToPxFloat(3f)
                    indicator.lineWidth = context.dpToPxFloat(10f)
                    indicator.roundRadius = context.dpToPxFloat(1.5f)
                    indicator.styleIndicator()
                    // The line colour is read from the current skin when the indicator is created.
                    indicator.setColors(SkinManager.getInstance().currentSkin.getColor(1))
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = TextSizePagerTitleView(context)
                    // Text is 17sp normally and 20sp when selected. Both are converted to pixels
                    // for this context.
                    titleView.setNormalTextSize(context.spToPxFloat(17f))
                    titleView.setSelectedTextSize(context.spToPxFloat(20f))
                    titleView.setSelectedColor(context.getColorCompat(R.color.colorWhite))
                    titleView.setNormalColor(context.getColorCompat(R.color.colorWhiteAlpha99))
                    titleView.setSelectedBold(true)
                    titleView.setText(titleProvider(index))
                    titleView.setOnClickListener { onSelect(index) }
                    // 允许调用方替换标题视图，返回空时沿用原视图
                    return titleViewTransform?.invoke(titleView) ?: titleView
                }

                override fun getTitleWeight(context: Context, index: Int): Float {
                    return super.getTitleWeight(context, index)
                }
            }
        }
    }

    /**
     * If the flag is already set this returns at once, so repeated calls cannot rebind the
     * indicator or reset the adapter.
     */
    private fun setupChannelTabs() {
        if (isLoadingChannels) return
        isLoadingChannels = true

        setupMagicIndicator(
            count = homeClassTypes.size,
            titleProvider = { homeClassTypes[it].name },
            onSelect = { viewPager.currentItem = it }
        )

        // The callback picks the header by position: index 0 gets home mode and any other index
        // gets filter mode. It then refreshes the search hint.
        magicIndicator.bindViewPager(viewPager) {
            if (viewPager.currentItem == 0) {
                setHeaderMode(true)
            } else {
                setHeaderMode(false)
            }
            updateSearchHint()
        }
        // The adapter is attached only after the indicator has been bound to the pager.
        viewPager.adapter = pagerAdapter
    }

    private fun reloadChannels() {
        val mmkv = MMKV.defaultMMKV()
        // Reads the list under the same key that showClassTypes writes. The !! throws if nothing
        // was cached.
        val channels: List<ClassType> = SpCacheUtils.getList<ClassType>(mmkv, "video_channel_list_V2")!!
        homeClassTypes = channels
        // The flag must be cleared first, or setupChannelTabs would return without rebuilding.
        isLoadingChannels = false
        pagerAdapter.detachAll()
        setupChannelTabs()
        // The header is set here directly because rebuilding may leave the current item unchanged.
        if (viewPager.currentItem == 0) {
            setHeaderMode(true)
        } else {
            setHeaderMode(false)
        }
        statusLayout.showContent()
    }

    /**
     * 设置顶栏模式。
     * 首页显示历史入口，其它栏目显示筛选入口。
     */
    private fun setHeaderMode(isHomeMode: Boolean) {
        // In home mode the download icon is hidden when ConfigBean reports isNotice. This method
        // never makes it visible again.
        if (isHomeMode) {
            tvFilter.visibility = View.GONE
            llHistory.visibility = View.VISIBLE
            if(ConfigBean.getInstance().isNotice) {
                ivDownload.visibility = View.GONE
            }
        } else {
            llHistory.visibility = View.GONE
            tvFilter.visibility = View.VISIBLE
        }
        // Asks the search bar to lay out again after its children's visibility has changed.
        llSearch.requestLayout()
    }

    override fun hideLoading() {
        super<IndexHomeView>.hideLoading()
    }

    override fun showError(error: Throwable?, data: Any?) {
        // Every error shows the error state. Its retry button, set in onRootViewReady, requests
        // the "index" channel again.
        statusLayout.showError()
    }

    override fun showFilters(filters: VideoStoreFilters) {
        super<IndexHomeView>.showFilters(filters)
    }

    override fun onReselect() {
        // Reselecting the tab is passed on to the page now shown, but only if that page implements
        // Reselectable.
        val fragment = pagerAdapter.getPrimaryFragment()
        if (fragment is MainActivity.Reselectable) {
            fragment.onReselect()
        }
    }

    /**
     * With no recommendations yet, this asks the presenter for them, and showSearchRecommends
     * calls back here when some arrive. Otherwise it shows the vodName of the single item that
     * ListUtils.sample returns for a count of 1.
     */
    fun updateSearchHint() {
        if (searchRecommends.isNullOrEmpty()) {
            presenter.loadSearchRecommends()
        } else {
            val name = ListUtils.sample(searchRecommends!!, 1)[0].vodName
            tvSearch.text = name
        }
    }

    private var searchRecommends: List<SearchRecommend>? = null

    //显示推荐搜索
    override fun showSearchRecommends(searchRecommends: BasePageBean<SearchRecommend>) {
        // An empty or null list is stored as is. The hint is updated only when the list is
        // non-empty, so an empty answer does not trigger another request straight away, though the
        // next updateSearchHint call will ask again.
        this.searchRecommends = searchRecommends.list
        if (!this.searchRecommends.isNullOrEmpty()) {
            updateSearchHint()
        }
    }

    override fun showHomeData(data: IndexHomeData) {
        super<IndexHomeView>.showHomeData(data)
    }

    override fun showLikeState(hasLiked: Boolean, likeCount: Int) {
        super<IndexHomeView>.showLikeState(hasLiked, likeCount)
    }

    override fun showCommentState(commentCount: Int, hasCommented: Boolean) {
        super<IndexHomeView>.showCommentState(commentCount, hasCommented)
    }

    override fun showPopularize(data: PopularizeInfo) {
        super<IndexHomeView>.showPopularize(data)
    }

    override fun showAdActivities(data: List<AdActivity>) {
        super<IndexHomeView>.showAdActivities(data)
    }

    override fun showUpdate(data: UpdateBean) {
        super<IndexHomeView>.showUpdate(data)
    }

    override fun onLikeResult(success: Boolean, like: VideoLike?) {
        super<IndexHomeView>.onLikeResult(success, like)
    }

    override fun showEmpty() {
        super<IndexHomeView>.showEmpty()
    }

    override fun onRootViewReady() {
        // The status bar height is added to the search bar's existing top padding, so the bar sits
        // below the status bar.
        val headHeight = ScreenUtils.getStatusBarHeight(activity)
        llSearch.setTopPadding(llSearch.getTopPadding() + headHeight)
        statusLayout.setRetryOnClickListener { presenter.onChannelSelected("index") }

        ivDownload.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        ivHistory.setOnClickListener(this)
        tvFilter.setOnClickListener(this)
        ivTopChannel.setOnClickListener(this)

        // Starts the first load. The result arrives through showClassTypes, or through showError
        // on failure.
        presenter.onChannelSelected("index")
        // When a ConfigBean update is observed, the header mode is applied again, because isNotice
        // may have changed.
        LifecycleObservers.observe(this, ConfigBean::class.java, {
            setHeaderMode(viewPager.currentItem == 0)
        })
    }

    override fun showClassTypes(classTypes: List<ClassType>) {
        // The list is copied so that later changes to the caller's list do not reach the cache or
        // the adapter.
        val channels = classTypes.toList()
        val mmkv = MMKV.defaultMMKV()
        // 缓存频道列表
        SpCacheUtils.putList(mmkv, "video_channel_list_V2", channels, ClassType::class.java)

        homeClassTypes = channels

        setupChannelTabs()
        statusLayout.showContent()
    }

    /**
     * A restored fragment skips this. Otherwise the panel refreshes, and a pending mark set by
     * markPendingRefresh also runs postHideCheck.
     */
    override fun onLazyLoad() {
        //如果没有恢复一些状态，则直接刷可以刷新
        if(!isRestored) {
            lastLookVideoPanel.refresh()
            if (needsRefresh) {
                lastLookVideoPanel.postHideCheck()
            }
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when opening the channel screen from iv_top_channel.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reloadChannels()
        }
    }

    override fun onClick(v: View) {
         when(v.id) {
            R.id.tv_search -> {
                // Empty text, or the placeholder "搜索视频", sends an empty string, so the search
                // screen receives no recommended title.
                val recommendVideo = if(tvSearch.text.isEmpty() || tvSearch.text == "搜索视频") "" else tvSearch.text
                ARouter.getInstance().build("/search/search")
                    .withString(
                        "index_home_search_recommend_video",
                        recommendVideo.toString()
                    ).navigation(context)
            }
            R.id.iv_download -> {
                ARouter.getInstance().build("/common/download_manager").navigation(context)
            }
            R.id.iv_history -> {
                ARouter.getInstance().build("/common/video_history_manager").navigation(context)
            }
             R.id.tv_filter -> {
                 Log.d("devuser", homeClassTypes[viewPager.currentItem].name +"："+homeClassTypes[viewPager.currentItem].typeIds.joinToString(","))
                 // Sends the current channel's typeIds joined with commas; for example typeIds [3,
                 // 7] become "3,7". The page index is used as the list index, so pages and list
                 // entries must stay in the same order.
                 ARouter.getInstance().build("/index/video_store")
                     .withString("video_store_current_type", homeClassTypes[viewPager.currentItem].typeIds.joinToString(","))
                     .navigation(context)
             }
             R.id.iv_top_channel -> {
                 // Opening through the fragment with code 100 sends the result back to this
                 // fragment's onActivityResult.
                 ARouter.getInstance().build("/index/video_channel")
                     .navigation(this@HomeFragment, 100)
             }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any saved state marks the fragment as restored. Nothing here resets the flag, so panel
        // refreshes stay off for this instance.
        this.isRestored = savedInstanceState != null
    }

    override fun onResume() {
        // Runs on every resume, so each return to the screen may show a different hint.
        updateSearchHint()
        super.onResume()
    }


    override fun showMessageCount(messageCount: MessageCountType) {
        super<IndexHomeView>.showMessageCount(messageCount)
    }

    override fun showSimpleVideos(data: BasePageBean<SimpleVideo>) {
        super<IndexHomeView>.showSimpleVideos(data)
    }

    override fun showRecommendVideos(data: BasePageBean<HomeRecommendSimpleVideo>) {
        super<IndexHomeView>.showRecommendVideos(data)
    }

    override fun showRetry() {
        super<IndexHomeView>.showRetry()
    }

    /**
     * 标记需要刷新最近浏览视频
     */
    fun markPendingRefresh() {
        // When the page has already loaded, postHideCheck runs at once. needsRefresh is still set,
        // and nothing here clears it, so every later onLazyLoad also runs the check.
        if(!isRestored) {
            //如果页面已经显示过，则直接刷新
            if(isDataLoaded) {
                lastLookVideoPanel.postHideCheck()
            }
            //懒加载时再刷新
            needsRefresh = true
        }
    }

    override fun showRecommendData(data: IndexHomeRecommendData) {
        super<IndexHomeView>.showRecommendData(data)
    }
}
