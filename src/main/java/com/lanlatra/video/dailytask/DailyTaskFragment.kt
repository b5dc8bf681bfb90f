/*
 * Shows the daily task screen: a sign-in header followed by task rows, with pull-to-refresh, a
 * loading or error status layout, and scroll progress reported to DailyTaskManager. Nearly every
 * action ends in reloadDailyConfig. It fetches the task config and then the daily status, rebuilds
 * and caches the sign-in list, then loads or reuses the task list before handing everything to
 * applyDailyConfig and DailyTaskLoadHandler. DailyTaskManager holds shared global state: this
 * fragment writes config, status and callback hooks there, and reads shareTask and awardTask from
 * it. KvStore flags decide when the sign-in page opens.
 */
package com.lanlatra.video.dailytask

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as injectPresenter
import com.lanlatra.basic.util.GsonUtils as JsonUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.WindowUtils
import com.lanlatra.basic.util.getSafely
import com.lanlatra.basic.util.createFinishCallback
import com.lanlatra.basic.util.setting.SystemSettingHelper
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.basic.widget.adapter.AppContextHolder
import com.lanlatra.video.common.R
import com.lanlatra.video.adapter.DailyTaskAdapter
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBean
import com.lanlatra.video.score.remote.DailyTaskPresenter
import com.lanlatra.video.score.remote.DailyTaskPresenter2 as IDailyTaskPresenter
import com.lanlatra.video.score.remote.ScoreMallView
import com.lanlatra.video.modules.common.state.DailyStateStore
import com.lanlatra.widget_lib.bindRefreshLayout
import app.storage.data.local.kv.core.KeyValueStore as KvStore
import app.view.lazy.binding.bindFragmentView

/**
 * 每日任务
 */
@BindPresenter(DailyTaskPresenter::class)
open class DailyTaskFragment(layoutId: Int = R.layout.fragment_daily_task) :
    BaseFragment(layoutId), ScoreMallView {


    /**
     * Config cache helpers need no fragment instance; saveConfigCache and loadConfigCache share
     * the "key_sign_in_cache" KvStore entry.
     */
    companion object {
        /**
         * 模拟配置
         */
        private fun mockSignInConfig(): DailyTaskConfigBean {
            // Fallback config with seven sign-in entries, each pairing an integral value with a
            // type.
            val mockData = """{"signConfig":[{"integral":"1","type":"integral"},{"integral":"2","type":"integral"},{"integral":"3-4","type":"box"},{"integral":"3","type":"integral"},{"integral":"5-6","type":"box"},{"integral":"4","type":"integral"},{"integral":"6-10","type":"box"}]}"""
            val bean = JsonUtils.fromJson(mockData, DailyTaskConfigBean::class.java)
            // The JSON has no sign-in list, so one is built from signConfig with a default
            // DailyTaskStatusBean.
            bean.signInBean = DailyTaskSignInBean(
                list = DailyTaskStatusBean().buildSignInList(bean.signConfig)
            )
            return bean
        }


        /**
         * 保存签到配置缓存
         */
        fun saveConfigCache(bean: DailyTaskConfigBean?) {
            // A null bean is ignored, leaving any earlier cache in place.
            if (bean != null) {
                KvStore.put("key_sign_in_cache", JsonUtils.toJson(bean))
            }
        }

        /**
         * 加载签到配置
         */
        fun loadConfigCache(): DailyTaskConfigBean {
            val configCache = KvStore.getString("key_sign_in_cache")
            // A missing or blank cache falls back to the mock config.
            if (configCache.isNullOrBlank()) {
                return mockSignInConfig()
            }
            val cache = JsonUtils.fromJson(configCache, DailyTaskConfigBean::class.java)
            // Only a present but empty list triggers the fallback; a null signInBean or null list
            // makes the comparison false, and the cache is returned as is.
            if (cache?.signInBean?.list?.isEmpty() == true) {
                return mockSignInConfig()//签到列表为空,使用模拟数据
            }
            return cache
        }
    }

    val presenter: IDailyTaskPresenter by injectPresenter()

    internal val taskAdapter: DailyTaskAdapter by lazy(TaskAdapterFactory(this))
    internal val swipeRefresh by bindFragmentView<SwipeRefreshLayout>(R.id.srl)
    val recyclerView by bindFragmentView<RecyclerView>(R.id.rv_list)
    private val statusLayout: StatusLayout by LazyUtils.create(StatusLayoutProvider(this))

    /**
     * Last scroll fraction in the range 0 to 1, set only by updateScrollProgress.
     */
    private var scrollProgress = 0f
    /**
     * Holds the result of the first showDailyTasks call; once set, loadTaskListThen reuses it, and
     * nothing in this class clears it.
     */
    private var cachedTaskList: List<DailyTaskBeanInner>? = null
    private var forceRefresh = false
    /**
     * Set through forwardAssignPendingTask; loadPendingTaskStatus checks it on resume.
     */
    internal var pendingSignInTask: DailyTaskBeanInner? = null
    /**
     * Set when task 7 opens the settings route; from then on onResume does a full reload instead
     * of checking the pending task.
     */
    private var returnedFromSettings = false

    /**
     * Per-day sign-in record key: a prefix chosen by the DailyTaskManager.awardTask id, where a
     * null or unmapped id uses "sign_in", followed by the string form of TodayCacheKeyProvider().
     * Being lazy, it is fixed at first use for this fragment's lifetime.
     */
    private val cacheKey by lazy {
        val today = when (DailyTaskManager.awardTask?.id) {
            1 -> "sign_in"
            6 -> "invite_friends"
            8 -> "attestation"
            12 -> "daily_login"
            else -> "sign_in"
        }
        today + TodayCacheKeyProvider()
    }

    private fun updateScrollProgress(progress: Float) {
        this.scrollProgress = progress
        notifyScrollProgress(progress)
    }


    private fun notifyScrollProgress(f: Float) {
        DailyTaskManager.floatListener?.invoke(f)
    }


    override fun onRootViewReady() {
        activity?.window?.let {
            WindowUtils.setLightStatusBar(it, false)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Progress reaches 1 after 100 px of scroll: an offset of 40 gives 0.4, and an
                // offset of 250 is capped to 1.
                val offset = recyclerView.computeVerticalScrollOffset()
                var progress = offset / 100f
                progress = progress.coerceAtMost(1f)
                updateScrollProgress(progress)
            }
        })

        // Whenever DailyTaskManager invokes adCallback, the whole config and list are reloaded.
        DailyTaskManager.adCallback = {
            reloadDailyConfig()
        }
        initTaskCallbacks()
    }

    /**
     * Open so subclasses can replace the hooks. Both hooks are global in DailyTaskManager and
     * capture this fragment: onTaskDone shows a reward ad and then claims the share task award,
     * while onSignDone hands the task id to DailyTaskAwardAction after the ad.
     */
    open fun initTaskCallbacks() {
        DailyTaskManager.onTaskDone = {
            DailyTaskManager.showRewardAd(this) {
                claimTaskAward()
            }
        }
        DailyTaskManager.onSignDone = {
            DailyTaskManager.showRewardAd(
                this,
                DailyTaskAwardAction(it, this)
            )
        }
    }


    override fun onLazyLoad() {
        // The adapter is attached and loading is shown before the first request, so the status
        // layout covers the empty list.
        recyclerView.adapter = taskAdapter
        statusLayout.showLoading()

        // Pull-to-refresh and retry both go through reloadDailyConfig.
        swipeRefresh.bindRefreshLayout {
            forceRefresh = true
            reloadDailyConfig()
        }


        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.colorWhite)

        statusLayout.setRetryOnClickListener {
            reloadDailyConfig()
        }

        reloadDailyConfig()
    }

    open fun reloadDailyConfig() {
        // Nested callbacks fix the order: config first, then status, then the task list.
        // applyDailyConfig and showContent run only after all three arrive.
        presenter.loadTaskConfig { config ->
            presenter.showDailyStatus { status ->
                DailyStateStore.update(status)
                // The sign-in page opens only when today is not signed in and the cacheKey flag is
                // unset; applyDailyConfig sets that flag, so later reloads skip this step.
                if (!status.isDaySignIn && !isSignInRecorded()) {
                    ARouter.getInstance().build("/common/daily_task_sign_in")
                        .withInt("action", 1)
                        .navigation(AppContextHolder.getAppContext())
                }
                config.signInBean = DailyTaskSignInBean(
                    list = status.buildSignInList(config.signConfig)
                )
                config.signInNumberOfDays = status.continuitySignIn
                config.checkInToday = status.isDaySignIn
                saveConfigCache(config)
                DailyTaskManager.status = status
                // Stores the score under index_me_score, or 0 when the status is null.
                KvStore.put("index_me_score", DailyTaskManager.status?.score ?: 0)
                loadTaskListThen {
                    applyDailyConfig(config)
                    statusLayout.showContent()
                }
            }
        }
    }

    /**
     * Read-and-clear: returns the stored value and resets it to false, so a true written by
     * saveSignInFlag is seen by one caller only. It shares its key with saveSignInFlag.
     */
    private fun takeFirstShowFlag(): Boolean {
        val key = "${DailyTaskFragment::class.java.name}-2"
        val newState = KvStore.getBoolean(key)
        KvStore.put(key, false)
        return newState
    }


    private fun isSignInRecorded(): Boolean {
        return KvStore.getBoolean(cacheKey)
    }

    private fun saveSignInFlag(flag: Boolean) {
        KvStore.put("${DailyTaskFragment::class.java.name}-2", flag)
    }

    private fun markSignInRecorded(isDaySignIn: Boolean) {
        KvStore.put(cacheKey, true)
    }


    /**
     * Tasks are keyed by id: null items or null ids map to 0, and duplicate ids keep the last
     * entry. A null list loads nothing.
     */
    private fun bindTaskList(list: List<DailyTaskBeanInner?>?, signIn: MutableList<Any>) {
        if (list != null) {
            val taskMap = list.associateBy { it?.id ?: 0 }.toMutableMap()
            presenter.loadDailyTasks(DailyTaskLoadHandler(taskMap, signIn, this))
        }
    }

    private fun loadTaskListThen(b: (List<DailyTaskBeanInner>) -> Unit) {
        // let returns Unit, which is non-null, so the presenter is asked only when no list is
        // cached.
        cachedTaskList?.let(b) ?: presenter.showDailyTasks { tasks ->
            cachedTaskList = tasks
            b(tasks)
        }
    }

    internal fun onTaskClicked(item: Any?) {
        when (item) {
            is DailyTaskBeanInner -> handleTaskClick(item)
            is DailyTaskSignInBean -> {
                presenter.loadDailyStatus {
                    // The flag makes the next applyDailyConfig open the sign-in page exactly once.
                    saveSignInFlag(true)
                    reloadDailyConfig()
                }
            }
        }
    }

    private fun handleTaskClick(inner: DailyTaskBeanInner) {
        // Id 1 runs the sign hook, 7 opens the app settings route, and 8 opens system settings.
        // Any other id goes to main tab index 0, passing the activity's createFinishCallback as
        // the navigation callback.
        when (inner.id) {
            1 -> DailyTaskManager.onSignDone?.invoke(inner.id)
            7 -> {
                returnedFromSettings = true
                ARouter.getInstance().build("/user/new_setting").navigation(AppContextHolder.getAppContext())
            }

            8 -> {
                SystemSettingHelper.open(context)
            }

            else -> {
                ARouter.getInstance().build("/index/main").withInt("index", 0).navigation(
                    context, activity?.createFinishCallback()
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && requestCode == 11) {
            onSettingsReturned()
        }
    }

    private fun onSettingsReturned() {
        // Stops the spinner, empties the list and shows loading before a full reload.
        swipeRefresh.isRefreshing = false
        taskAdapter.clear()
        statusLayout.showLoading()
        reloadDailyConfig()
    }


    override fun onResume() {
        super.onResume()

        if (User.isLogin()) {
            DailyTaskBeanInner.clearTodayTask()
        }

        if (returnedFromSettings) {
            reloadDailyConfig()
        } else {
            loadPendingTaskStatus()
        }
    }

    private fun loadPendingTaskStatus() {
        // True only when a pending task exists, the system setting is enabled and the task is not
        // claimable; with no pending task, nothing is loaded.
        val isNotCilck = pendingSignInTask?.let { inner ->
            SystemSettingHelper.isEnabled(context) && !inner.isClaimable
        } ?: false

        if (isNotCilck) {
            presenter.loadSignInResult {
                reloadDailyConfig()
            }
        }
    }

    /**
     * Requires DailyTaskManager.shareTask to be non-null, since it is dereferenced with !! at the
     * end.
     */
    internal fun claimTaskAward() {
        // 标记当前位置的红包为已打开
        DailyTaskManager.shareTask?.award?.find {
            // The award whose condition equals the stored click position is marked opened.
            it?.condition == DailyTaskManager.shareTask?.redPackageClickPosition
        }?.isOpenRedPackage = true

        DailyTaskManager.shareTask?.apply {
            // Takes the second unopened award, or null if fewer than two remain. With unopened
            // conditions [a, b, c], b becomes the new click position; with only [a], the position
            // stays unchanged.
            val item = award?.filter {
                it?.isOpenRedPackage == false
            }?.filterNotNull()?.toList()?.drop(1)?.getSafely(0)
            if (item != null) {
                redPackageClickPosition = item.condition
            }
            saveTodayTask(null)
        }

        doGetTaskAward(
            DailyTaskManager.shareTask!!
        )
    }

    /**
     * @param o DailyTaskBeanInner, other types are ignored
     */
    fun doGetTaskAward(o: Any?, isSave: Boolean = true) {
        // Null input or anything other than a DailyTaskBeanInner returns without a request.
        val inner = o as? DailyTaskBeanInner ?: return
        // The reload runs after every result, whether or not isSave is set; isSave only controls
        // the award page and the id 6 status update.
        presenter.loadTaskResult(inner.id) {
            if (isSave) {
                if (inner.id == 6) {
                    DailyTaskManager.awardTask?.status = 1
                }

                // Ids 1 and 12 also pass the result score, which is 0 when the result is null.
                if (inner.id == 1 || inner.id == 12) {
                    ARouter.getInstance().build("/common/daily_task_get_award")
                        .withInt("action", 1)
                        .withInt("red_package_score", it?.score ?: 0)
                        .navigation(AppContextHolder.getAppContext())
                } else {
                    ARouter.getInstance().build("/common/daily_task_get_award")
                        .withInt("action", 1)
                        .navigation(AppContextHolder.getAppContext())
                }
            }
            reloadDailyConfig()
        }
    }


    open fun applyDailyConfig(bean: DailyTaskConfigBean) {
        // The record is written on every applied config, so the sign-in check in reloadDailyConfig
        // sees it on the next reload.
        markSignInRecorded(true)
        DailyTaskManager.config = bean
        val list = mutableListOf<Any>()
        // The sign-in header always comes first; a default DailyTaskSignInBean is used when none
        // was built.
        list.add(bean.signInBean ?: DailyTaskSignInBean())

        if (takeFirstShowFlag()) {
            ARouter.getInstance().build("/common/daily_task_sign_in").withInt("action", 1)
                .navigation(AppContextHolder.getAppContext())
        }

        // The header list and the cached tasks, keyed by id, go to DailyTaskLoadHandler.
        bindTaskList(cachedTaskList, list)
    }


    override fun showError(e: Throwable?, args: Any?) {
        swipeRefresh.isRefreshing = false
        // An existing list stays visible on failure; the error view appears only when nothing has
        // loaded.
        if (taskAdapter.data.isEmpty()) {
            statusLayout.showError()
        }
    }


}

/**
 * These top-level accessors let other classes in the module reach the fragment's internal members.
 */
internal fun forwardGetSwipeRefresh(fragment: DailyTaskFragment) = fragment.swipeRefresh

internal fun forwardGetTaskAdapter(fragment: DailyTaskFragment) = fragment.taskAdapter

internal fun forwardAssignPendingTask(fragment: DailyTaskFragment, task: DailyTaskBeanInner?) {
    fragment.pendingSignInTask = task
}

/**
 * Calls doGetTaskAward with isSave left as true.
 */
internal fun forwardOnTaskClicked(fragment: DailyTaskFragment, item: Any?) = fragment.doGetTaskAward(item)

internal fun forwardOnItemClicked(fragment: DailyTaskFragment, item: Any?) = fragment.onTaskClicked(item)

internal fun forwardClaimTaskAward(fragment: DailyTaskFragment) = fragment.claimTaskAward()
