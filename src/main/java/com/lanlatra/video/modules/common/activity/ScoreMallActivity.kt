/*
 * Shows a points mall: a grid of exchangeable items, the user's point balance, and the time until
 * which ads are skipped. notifyReady starts three separate loads through the DailyTaskPresenter2
 * presenter: the ad-free time, the member's points when logged in, and the first item page. Their
 * results come back through the ScoreMallView callbacks showScoreMall, showExchangeResult and
 * onLoadError. The ad-free timestamp is kept in the default MMKV store under one key and drawn by
 * updateFreeAdTime, while the last known balance is cached in KeyValueStore. Pull-to-refresh, the
 * retry button and a login made after opening while logged out all go through reload.
 */
package com.lanlatra.video.modules.common.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.global.observe
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.WindowUtils
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.adapter.ScoreMallAdapter
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.ScoreMallBean
import com.lanlatra.video.modules.common.bean.ScoreMallResultBean
import com.lanlatra.video.score.remote.DailyTaskPresenter
import com.lanlatra.video.score.remote.DailyTaskPresenter2
import com.lanlatra.video.score.remote.ScoreMallView
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindActivityView
import app.storage.data.local.kv.core.KeyValueStore
import com.tencent.mmkv.MMKV

@BindPresenter(DailyTaskPresenter::class)
class ScoreMallActivity : BaseActivity(R.layout.activity_score_mall),
        View.OnClickListener , ScoreMallView {

    private val refreshLayout: SwipeRefreshLayout by bindActivityView(R.id.srl)

    private val recyclerView: BaseRecyclerView by bindActivityView(R.id.rv_list)

    private val scoreView: TextView by bindActivityView(R.id.tv_score)

    private val timeView: TextView by bindActivityView(R.id.tv_time)

    private val adapter = ScoreMallAdapter()

    private val viewModel: DailyTaskPresenter2 by presenter<DailyTaskPresenter2>()
    /**
     * Set in notifyShown when the screen opens logged out, so the User observer reloads only once,
     * on the first later login.
     */
    private var pendingLogin = false

    /**
     * Sent with every buy report; it is refreshed from the version field of the ad-free response
     * or of an exchange result.
     */
    private var freeAdMinutes = 0

    /**
     * The items are cleared first because showScoreMall appends each page to what the adapter
     * already holds.
     */
    private fun reload() {
        adapter.clearItems()
        notifyReady()
    }

    /**
     * Reads the stored timestamp in seconds. A value of -1 shows the permanent label. A time
     * already past, including a stored 0, hides the view but keeps its space. A future time is
     * multiplied by 1000 to milliseconds and shown as a date.
     */
    private fun updateFreeAdTime() {
        val freeAdTime = MMKV.defaultMMKV().decodeLong("free_ad_second_timestamp")
        timeView.text = if (freeAdTime == -1L){
            timeView.visibility = View.VISIBLE
            "免广告至：永久"
        } else if (freeAdTime < TimeUtils.currentSeconds()) {
            timeView.visibility = View.INVISIBLE
            null
        } else {
            timeView.visibility = View.VISIBLE
            "免广告至：${DateUtils.format(freeAdTime * 1000, "yyyy-MM-dd HH:mm:ss")}"
        }
    }

    /**
     * Any load failure stops the refresh spinner and replaces the content with the error state,
     * whose retry button calls reload.
     */
    override fun onLoadError(throwable: Throwable?, payload: Any?) {
        refreshLayout.isRefreshing = false
        statusLayout.showError()
    }

    /**
     * Once any exchange result has arrived, finish returns result code 14 to the caller.
     */
    private var resultReceived = false

    @SuppressLint("SetTextI18n")
    override fun showExchangeResult(data: ScoreMallResultBean) {
        val freeTime: String = data.freeTime ?: ""
        var if_score = data.score
        freeAdMinutes = data.version
        if (if_score == 0) {
            if_score = KeyValueStore.getInt("index_me_score")
        } else {
            KeyValueStore.putInt("index_me_score", if_score)
        }
        scoreView.text = if_score.toString()
        if (freeTime.isEmpty()) {
            timeView.visibility = View.INVISIBLE
        } else {
            timeView.visibility = View.VISIBLE
            timeView.text = "免广告至：${freeTime}"
        }
        resultReceived = true
        viewModel.loadFreeAdTime {
            MMKV.defaultMMKV().encode("free_ad_second_timestamp", it?.inviteTime ?: 0L)
        }
    }

    override fun finish() {
        if (resultReceived) {
            setResult(14)
        }
        super.finish()
    }

    /**
     * The three loads are issued independently, and each callback updates only its own view, so
     * they can finish in any order. A missing ad-free response stores 0, which makes
     * updateFreeAdTime hide the label.
     */
    override fun notifyReady() {
        viewModel.loadFreeAdTime {
            freeAdMinutes = it?.version ?: 0
            MMKV.defaultMMKV().encode("free_ad_second_timestamp", it?.inviteTime ?: 0L)
            updateFreeAdTime()
        }
        // Logged-out users skip the member request and keep the "0" balance set in notifyShown.
        if (User.isLogin()) {
            viewModel.loadMemberPage(User.getInstance().getId()) {
                val score = it?.score ?: 0
                KeyValueStore.putInt("index_me_score", score)
                scoreView.text = score.toString()
            }
        }
        viewModel.loadInitialData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_exchange_instructions -> {
                val url = WebPageUrls.exchangeInstructionsUrl()
                ARouter.getInstance().build("/webbrowser/dialog")
                        .withBoolean("baseParams", false)
                        .withString("url", url)
                        .navigation(context)
            }
        }
    }

    /**
     * Loading is shown before the views are wired so the first load has a placeholder. This first
     * access also creates statusLayout.
     */
    override fun notifyShown() {
        statusLayout.showLoading()
        val window = ActivityUtils.getActivity(this)?.window
        if (window != null) {
            WindowUtils.setLightStatusBar(window, false)
        }
        setBackPressViewById(R.id.ib_back)
        findViewById<View>(R.id.fl_title_bar).also {
            // Moves the title bar below the status bar by adding the status bar height to its
            // existing top padding.
            ViewUtil.setPaddingTop(it, ViewUtil.getPaddingTop(it) + ScreenUtils.getStatusBarHeight(context))
        }
        recyclerView.adapter = adapter
        val layoutManager = (recyclerView.layoutManager as GridLayoutManager)
        // The load-more footer spans the full row while every item fills one cell; with a span
        // count of 2, the footer takes both columns.
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == LoadMoreAdapter.LOAD_MORE_VIEW_TYPE) {
                    layoutManager.spanCount
                } else {
                    1
                }            }
        }
        refreshLayout.bindRefreshLayout {
            reload()
        }
        setClickListenerById(R.id.ll_exchange_instructions, this)
        // Each buy reports the item's id and type together with the current freeAdMinutes value.
        adapter.onBuyListener = {
            viewModel.reportTaskProgress(it.id, it.type, freeAdMinutes)
        }
        statusLayout.setRetryOnClickListener {
            reload()
        }
        // Reloads only on a User change that leaves the user logged in while a login is still
        // pending from opening.
        observe(User::class.java, {
            if (User.isLogin()) {
                if (pendingLogin) {
                    pendingLogin = false
                    reload()
                }
            }
        })
        pendingLogin = !User.isLogin()
        updateFreeAdTime()
        if (!User.isLogin()) {
            scoreView.text = "0"
        }
    }

    /**
     * Appends the page and shows the content, then switches to the empty state only when the
     * adapter holds no items at all. An empty later page therefore does not hide items already
     * loaded.
     */
    override fun showScoreMall(list: BasePageBean<ScoreMallBean>) {
        refreshLayout.isRefreshing = false
        statusLayout.showContent()
        adapter.addItems(list.list)
        if (adapter.isItemsEmpty()) {
            statusLayout.showEmpty()
        }
    }

    /**
     * Lazily wraps refreshLayout in a default status layout; it is declared after its users but
     * built only on first access.
     */
    private val statusLayout: StatusLayout by LazyUtils.createLazy { StatusLayout.createDefaultStatusLayout(refreshLayout) }

}
