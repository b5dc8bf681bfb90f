/*
 * Runs the main screen: a ViewPager2 of tab fragments kept in step with a BottomNavBar that has
 * five tabs when the adapter reports the extra message tab and four otherwise. Presenter callbacks
 * (showUpdate, showEmpty, showAdActivities) each call tryShowPendingAd, and the second such call
 * marks the home fragment for refresh and shows any interstitial held in pendingAd. The first data
 * load runs from the permission requester's callback, and only when the activity was not restored
 * from saved state. OnDownloadListener callbacks drive the progress of the update action sheet,
 * and finish() needs two calls within 2000 ms unless the current fragment consumes it.
 */
package com.lanlatra.video.modules.index

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.azhon.appupdate.listener.OnDownloadListener
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.lanlatra.advlib.AdError
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.advlib.RoomRegistry
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.task.TaskRunner
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.activity.BaseActivity.BackPressListener as BackPressHandler
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PermissionsConfig
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.adapter.IndexPagerAdapter
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules.index.dialog.AdActivityDialog
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.widget.BottomNavBar
import com.tencent.mmkv.MMKV
import app.storage.data.local.kv.core.KeyValueStore as SpHelper
import app.share.dialog.ActionSheetFactory
import app.share.dialog.MediaPlaybackControls
import app.share.dialog.PermissionRequester
import app.share.dialog.ShareDialog
import app.share.dialog.ToggleListener
import app.view.lazy.binding.bindActivityView
import java.io.File

/**
 * 主页
 */
@BindPresenter(IndexHomePresenterImpl::class)
class MainActivity : BaseActivity(), IndexHomeView, OnDownloadListener {

    private val bottomNavBar by bindActivityView<BottomNavBar>(R.id.bvb)
    private val viewPager by bindActivityView<ViewPager2>(R.id.viewpager)
    /**
     * Built on first access using whatever showMessageTab holds at that moment; anything that
     * touches the adapter before notifyShown reads the config sees false.
     */
    private val fragmentAdapter: IndexPagerAdapter by LazyUtils.create { IndexPagerAdapter(this, showMessageTab) }

    /**
     * Resolved once on first use and stays null if the locator returns no service.
     */
    val playbackControls: MediaPlaybackControls? by lazy {
        ServiceLocator.getService(MediaPlaybackControls::class.java)
    }
    private val presenter: IndexContract by PresenterFactory.createPresenter(this)
    /**
     * Created with the activity; its callback reads freshStart, which onCreate clears for restored
     * instances, so refreshData runs at most once and never after a restore.
     */
    private val permissionHelper = ServiceLocator.getService(PermissionRequester::class.java)
        ?.createPermissionRequester(this) {
            if (freshStart) {
                freshStart = false
                refreshData()
            }
        }

    /**
     * Reads the adapter's flag rather than showMessageTab; badge indexes and the bar layout both
     * depend on this value.
     */
    private val hasMessageTab get() = this.fragmentAdapter.hasExtraTab()

    /**
     * With the start-activity video ad enabled, the presenter is asked via onCancel; otherwise an
     * empty list goes straight to showAdActivities, which still counts as one of the two loads
     * tryShowPendingAd waits for.
     */
    private fun refreshData() {
        if (ConfigBean.getInstance().isStartActivityWatchVideoAdEnabled) {
            presenter.onCancel()
        } else {
            showAdActivities(emptyList())
        }
        presenter.onLoadStart()
        presenter.onSearchDone()
        presenter.onAttach()
    }

    /**
     * 消息数量
     */
    fun updateMessageBadge(count: Int) {
        // The message tab sits at index 3 in the five-tab layout (home, kankan, square, message,
        // me) and at index 2 in the four-tab one.
        val index = if (hasMessageTab) 3 else 2
        if (count == 0) {
            bottomNavBar.hideBadge(index)
        } else {
            bottomNavBar.setBadgeCount(index, count)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to this activity are passed on to the share dialog service.
        ServiceLocator.getService(ShareDialog::class.java)?.onActivityResult(
            context,
            requestCode,
            resultCode,
            data
        )
    }

    fun getHandler(): Handler = handler
    val lazyHelper = InterstitialCounter()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private val handler = Handler()

    /**
     * 是否为首次启动（非恢复重建）
     */
    private var freshStart: Boolean = true

    /**
     * 是否显示消息tab
     */
    private var showMessageTab = false

    private fun selectTab(position: Int?, intent: Intent?) {
        // An explicit position wins; otherwise the "index" extra of the given intent, or of the
        // activity's own intent, is used, defaulting to -1.
        var realPosition = position ?: (intent ?: this.intent)
            .getIntExtra("index", -1)
        // Out-of-range values, including the -1 default, leave the current page unchanged.
        if (realPosition in 0 until fragmentAdapter.itemCount) {
            viewPager.setCurrentItem(realPosition, false)
        }
    }

    fun selectPage(position: Int) {
        selectTab(position, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance must not trigger the first-load path in the permission callback.
        if (savedInstanceState != null) {
            freshStart = false
        }
        permissionHelper?.onCreate()
        selectTab(null, null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        selectTab(null, intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        NetworkMonitor.getInstance().removeStateListener(refreshListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // An ad that finished loading while the activity was not resumed is shown once and
        // cleared; otherwise schedule() runs.
        pendingAd?.run {
            //如果还有广告没展示，就先展示去吧
            pendingAd = null
            show()
        } ?: apply {
            schedule()
        }
    }

    override fun onStart() {
        super<BaseActivity>.onStart()
        permissionHelper?.onStart()
    }

    /**
     * The notice flag is read before the adapter is assigned so the adapter's lazy creation sees
     * the configured value.
     */
    override fun notifyShown() {
        showMessageTab = ConfigBean.getInstance().isNotice
        viewPager.adapter = fragmentAdapter
        setupBottomNav()
        // Bar taps and page changes update each other; returning true accepts the bar selection.
        bottomNavBar.setOnSelectedChangedListener {
            viewPager.setCurrentItem(it, false)
            true
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                bottomNavBar.setSelectedIndex(position)
            }
        })
        // Swiping is disabled, so pages change only through the bar or selectTab; the offscreen
        // limit equals the item count, so every page is kept alive once created.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = fragmentAdapter.itemCount
        // When a ConfigBean change flips the notice flag, the bar is rebuilt, the adapter is told,
        // and the current page is reselected because clearItems drops the old selection.
        LifecycleObservers.observe(this, ConfigBean::class.java, {
            val showMessageTab = ConfigBean.getInstance().isNotice
            if (showMessageTab != this.showMessageTab) {
                this.showMessageTab = showMessageTab
                bottomNavBar.clearItems()
                setupBottomNav()
                fragmentAdapter.lastTabFlag = showMessageTab
                bottomNavBar.setSelectedIndex(viewPager.currentItem)
            }
        }, false)

        TaskRunner.post {
            // When video_history_flag is absent or false, the ToggleListener service gets
            // onToggle(true).
            if (!MMKV.defaultMMKV().decodeBool("video_history_flag", false)) {
                ServiceLocator.getService(ToggleListener::class.java)?.onToggle(true)
            }
        }

        GMMediationAdSdk.requestPermissionIfNecessary(context)
    }

    /**
     * The order of items must match the adapter's page order, because each item's bindTab position
     * is used as a pager index.
     */
    private fun setupBottomNav() {
        if (hasMessageTab) {
            bottomNavBar.apply {
                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_home)
                    setIconRes(R.drawable.ic_bottom_nav_home_v2, R.drawable.ic_bottom_nav_home_selected_v2)
                }.bindTab(0))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_kankan)
                    setIconRes(R.drawable.ic_bottom_nav_kankan_v2, R.drawable.ic_bottom_nav_kankan_selected_v2)
                }.bindTab(1))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_square)
                    setIconRes(R.drawable.ic_bottom_nav_find_v2, R.drawable.ic_bottom_nav_find_selected_v2)
                }.bindTab(2))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_message)
                    setIconRes(R.drawable.ic_bottom_nav_message_v2, R.drawable.ic_bottom_nav_message_selected_v2)
                }.bindTab(3))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_me)
                    setIconRes(R.drawable.ic_bottom_nav_me_v2, R.drawable.ic_bottom_nav_me_selected_v2)
                }.bindTab(4))
                refreshAll()
            }
        } else {
            bottomNavBar.apply {
                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_home)
                    setIconRes(R.drawable.ic_bottom_nav_home_v2, R.drawable.ic_bottom_nav_home_selected_v2)
                }.bindTab(0))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_square)
                    setIconRes(R.drawable.ic_bottom_nav_find_v2, R.drawable.ic_bottom_nav_find_selected_v2)
                }.bindTab(1))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_message)
                    setIconRes(R.drawable.ic_bottom_nav_message_v2, R.drawable.ic_bottom_nav_message_selected_v2)
                }.bindTab(2))

                addItem(BottomNavBar.BarItem(this@MainActivity.context).apply {
                    setTextRes(R.string.bottom_nav_bar_title_me)
                    setIconRes(R.drawable.ic_bottom_nav_me_v2, R.drawable.ic_bottom_nav_me_selected_v2)
                }.bindTab(3))
                refreshAll()
            }
        }
    }

    /**
     * Taps on the last tab ("me", index 4 or 3) notify a Reselectable fragment when entering it
     * from another page; taps on any other tab notify only when that tab is already current.
     */
    private fun BottomNavBar.BarItem.bindTab(position: Int): BottomNavBar.BarItem {
        return apply {
            setClickListener {
                notifyIfEmpty()
                // “我的”页在切换进入时通知，其余页在重复点击时通知
                if (position == (if (hasMessageTab) 4 else 3)) {
                    if (position != viewPager.currentItem) {
                        val fragment: Fragment? = fragmentAdapter.getFragment(position)
                        if (fragment is Reselectable) {
                            fragment.onReselect()
                        }
                    }
                } else {
                    if (position == viewPager.currentItem) {
                        val fragment: Fragment? = fragmentAdapter.getFragment(position)
                        if (fragment is Reselectable) {
                            fragment.onReselect()
                        }
                    }
                }
            }
        }
    }

    override fun downloading(max: Int, progress: Int) {
        // For example, 512 of 2048 gives 25. When max is 0, the double division yields Infinity or
        // NaN, which toInt turns into Int.MAX_VALUE or 0.
        val percent = (progress / max.toDouble() * 100).toInt()
        updateDialog?.setProgress2(percent)
    }

    override fun start() {
        updateDialog?.setProgressVisible(true)
    }

    override fun done(file: File?) {
        updateDialog?.setProgressVisible(false)
        // For a forced update the sheet stays open after the download completes.
        if (!isForcedUpdate) {
            updateDialog?.dismiss()
        }
    }

    override fun error(e: Exception?) {
        Log.i("下载出错", e.toString())
        updateDialog?.showUpdateText("下载出错")
    }

    override fun cancel() {}

    private var updateDialog: ActionSheetFactory.ActionSheet? = null
    private var isForcedUpdate = false

    private fun showSystemNoticeDialog() {
        // The key includes the version code and name, so choosing "do not show again" applies only
        // to the current version.
        val key = "home_system_notice_${Apps.getVersionCode(this)}_${Apps.getVersionName(this)}"
        if (SpHelper.contains(key)) {
            return
        }
        val message = ConfigBean.getInstance().homeSysNotice
        // A missing or empty notice shows nothing; closing with the negative button stores
        // nothing, so the notice returns next time.
        if (message.isNullOrEmpty()) {
            return
        }
        val dialog = CommonDialog(context)
        dialog.setHeaderText("系统公告")
        dialog.setTitle(message)
        dialog.setNegativeText("关闭")
        dialog.setPositiveText("不再提示")

        dialog.setCancelable(true)
        dialog.setNegativeListener { dialog.dismiss() }
        dialog.setPositiveListener {
            SpHelper.put(key, true)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Incremented by tryShowPendingAd; only reaching exactly expectedLoadCount triggers the home
     * refresh.
     */
    private var loadCount = 0
    //等待两次加载回调都完成后再加载首页数据
    private val expectedLoadCount = 2
    private var pendingAd: RoomRegistry.RoomInfo? = null

    /**
     * Acts on the second call only, for example showAdActivities followed by showUpdate. A third
     * or later call does nothing, because the check is equality.
     */
    private fun tryShowPendingAd() {
        loadCount++
        if (loadCount == expectedLoadCount) {
            fragmentAdapter.homeFragment.markPendingRefresh()
            if (pendingAd != null) {
                pendingAd!!.show()
                pendingAd = null
            }
        }
    }

    private var adActivities: List<AdActivity>? = null
    private var adRequested = false

    /**
     * adRequested is set before the checks, so a list that arrives later through showAdActivities
     * reopens this dialog. A null or empty list shows nothing and leaves the network listener
     * registered.
     */
    private fun showAdActivityDialog() {
        adRequested = true
        val list = adActivities ?: return
        if (list.isEmpty()) {
            return
        }
        NetworkMonitor.getInstance().removeStateListener(refreshListener)
        // The dialog appears only when the start-activity video ad is enabled; reward requests are
        // forwarded to the presenter together with their callback.
        if (ConfigBean.getInstance().isStartActivityWatchVideoAdEnabled) {
            val adDialog = AdActivityDialog(context, list, 0)
            adDialog.rewardCallback = { id, callback ->
                presenter.onActivityResult(id, callback)
            }
            adDialog.setOnDismissListener { }
            adDialog.show()
        }
    }

    override fun showUpdate(bean: UpdateBean) {
        val type = bean.type
        // Type 2 makes agreement mandatory. The stored PermissionsConfig is created when absent or
        // updated when it differs, and either case sets changed.
        val willUpdate = type == 2
        val permissionConfig = GlobalStore.getInstance().get(PermissionsConfig::class.java)
        var changed = false
        val config = permissionConfig?.apply {
            if (isMustAgree != willUpdate) {
                changed = true
                isMustAgree = willUpdate
                GlobalStore.getInstance().put(PermissionsConfig::class.java, this)
            }
        } ?: PermissionsConfig().apply {
            changed = true
            isMustAgree = willUpdate
            GlobalStore.getInstance().put(PermissionsConfig::class.java, this)
        }

        // When agreement is mandatory, the permission helper's handleBack(changed) decides whether
        // to continue; without a helper the flow continues.
        val ignorePermission = if (config.isMustAgree) {
            permissionHelper?.handleBack(changed) ?: true
        } else {
            true
        }
        // With an update available, the ad activity and notice dialogs run from the callback given
        // to the action sheet rather than immediately; both branches count one load.
        if (ignorePermission && bean.isUpdate) {
            isForcedUpdate = bean.isForce
            updateDialog = ServiceLocator.getService(ActionSheetFactory::class.java)
                ?.createActionSheet(
                    context,
                    bean.isForce,
                    bean.downloadUrl,
                    bean.description,
                    this
                ) {
                    showAdActivityDialog()
                    showSystemNoticeDialog()
                }
            tryShowPendingAd()
        } else {
            showAdActivityDialog()
            showSystemNoticeDialog()
            tryShowPendingAd()
        }

        // Once update info has arrived, network changes no longer trigger a reload.
        NetworkMonitor.getInstance().removeStateListener(refreshListener)
    }

    /**
     * Reloads data on network state changes. It is added in showEmpty and removed in showUpdate,
     * in showAdActivityDialog when it has a list, and in onDestroy.
     */
    private val refreshListener = NetworkMonitor.StateListener {
        refreshData()
    }

    /**
     * An empty result registers the network listener so that a later connectivity change retries
     * refreshData.
     */
    override fun showEmpty() {
        NetworkMonitor.getInstance().addStateListener(refreshListener)
        showAdActivityDialog()
        tryShowPendingAd()
    }

    /**
     * The dialog is shown here only if showAdActivityDialog was already attempted; otherwise the
     * list waits for that call.
     */
    override fun showAdActivities(list: List<AdActivity>) {
        adActivities = list
        if (adRequested) {
            showAdActivityDialog()
        }
        tryShowPendingAd()
    }

    private var adLoading = false


    /**
     * Guards loadUserCenterAd against overlapping loads.
     */
    fun setAdLoading(enable: Boolean) {
        adLoading = enable
    }


    /**
     * Returns at once while a load or a displayed ad is outstanding. The guard is cleared on error
     * or when the ad closes.
     */
    fun loadUserCenterAd() {
        if (adLoading) {
            return
        }
        adLoading = true
        if (ConfigBean.getInstance().isHumanCenteredAdEnabled) {
            AdLoaderFactory.create(ConfigBean.getInstance().humanCenteredAdChannels).build()
                .load(this, "userCenterAd", object : RoomRegistry.AdCallback {
                    override fun onError(error: AdError) {
                        setAdLoading(false)
                    }

                    override fun onLoaded(ad: RoomRegistry.RoomInfo) {
                        // The guard stays set while the ad is displayed. An ad loaded while the
                        // activity is not resumed is held in pendingAd for onResume or
                        // tryShowPendingAd.
                        setAdLoading(true)
                        if (isResumed) {
                            ad.show()
                        } else {
                            pendingAd = ad
                        }
                        // The load time is stored under home_interstitial_time.
                        MMKV.defaultMMKV().encode("home_interstitial_time", TimeUtils.now())
                    }

                    override fun onClose() {
                        setAdLoading(false)
                        // After the ad closes, schedule(true) runs.
                        schedule(true)
                    }
                })
        }
    }

    override fun showMessageCount(messageCountType: MessageCountType) {
        val index = if (hasMessageTab) 3 else 2
        // The cached notification list is stored per user id, with 0 when no user is logged in; a
        // missing list counts as empty.
        val notificationList: MutableList<Message> =
            SpCacheUtils.getList<Message>(MMKV.defaultMMKV(), "messaage_notification_list_" + (User.getCurrent()?.id ?: 0))?.toMutableList()
                ?: arrayListOf<Message>()
        // Cached notifications are subtracted from normalCount, clamped at 0. Example: normal 5
        // with 3 cached and like 2 gives a badge of 4; normal 2 with 4 cached and all others 0
        // hides the badge.
        var normalCount = if (messageCountType.normalCount - notificationList.size >= 0) {
            messageCountType.normalCount - notificationList.size
        } else {
            0
        }
        if (normalCount > 0 || messageCountType.likeCount > 0
            || messageCountType.commentCount > 0 || messageCountType.fansCount > 0
            || messageCountType.bulletChatCount > 0
        ) {
            normalCount = normalCount + messageCountType.likeCount +
                    messageCountType.commentCount + messageCountType.fansCount +
                    messageCountType.bulletChatCount
            bottomNavBar.setBadgeCount(index, normalCount)
        } else {
            bottomNavBar.hideBadge(index)
        }
        // The moments fragment receives the raw counts whether or not a badge is shown.
        fragmentAdapter.momentsFragment.setMessageCount(messageCountType)
    }

    /**
     * Every finish() call, not only back presses, goes through here. A current fragment that is a
     * BackPressHandler and returns true consumes it. Otherwise the first call, or a call 2000 ms
     * or more after the last, shows a toast; a second call within 2000 ms finishes the activity.
     * Example: calls at 1000 and 2500 finish; calls at 1000 and 3500 show the toast again.
     */
    override fun finish() {
        val home = fragmentAdapter.getFragment(viewPager.currentItem)
        if (home is BackPressHandler && home.onBackPressed()) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        if (lastBackPressTime == -1L || currentTime - lastBackPressTime >= 2000) {
            lastBackPressTime = currentTime
            ToastUtils.makeAndShowToast(context, "再按一次将退出 ${Apps.getAppName(this)}")
        } else {
            super.finish()
            lastBackPressTime = -1
        }
    }

    private var lastBackPressTime = -1L

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Fragments implement this to receive the tab-tap notifications sent by bindTab.
     */
    interface Reselectable {

        fun onReselect()
    }

    override fun onPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        showRationale: Boolean,
        requestCode: Int
    ) {
        // Permission results are forwarded to the permission helper, which may then run its
        // first-load callback.
        permissionHelper?.onPermissionsResult(
            permissions, grantResults, showRationale, requestCode
        )
    }
}
