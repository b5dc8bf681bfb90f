/*
 * Shows the video special passed in the intent extra "specal_data": cover, title, description, a
 * paged video list and a collect toggle. notifyShown binds views and listeners, or finishes if the
 * extra is missing. notifyReady fetches the collect state and the current page, and it is also the
 * load-more and retry action. Presenter results arrive through the VideoListView methods: the page
 * counter advances only when more pages remain, and each successful toggle flips collected, which
 * finish turns into RESULT_OK. App-bar scrolling blends the back icon and title from the expanded
 * to the collapsed look.
 */
package com.lanlatra.video.modules.index

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.WindowUtils
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoSpecial
import com.lanlatra.bean2.VideoSpecialColl
import com.lanlatra.video.modules.index.adapter.SpecialVideoAdapter
import com.lanlatra.video.modules.index.presenter.VideoListActions
import com.lanlatra.video.modules.index.presenter.VideoListPresenter
import com.lanlatra.video.modules.index.presenter.VideoListView
import com.lanlatra.video.modules_index.R

/**
 * 视频专题详情
 */
@BindPresenter(VideoListPresenter::class)
class VideoSpecialDetailActivity : BaseActivity(R.layout.activity_video_special_detail), VideoListView {

    private val presenter: VideoListActions by PresenterFactory.lazyPresenter(this)

    private val collView: ImageView by lazy { findViewById(R.id.iv_coll) }
    /**
     * Null when the extra is missing; notifyShown then finishes and notifyReady returns early.
     */
    private val special by LazyUtils.lazy {
        intent.getParcelableExtra<VideoSpecial>("specal_data")
    }

    private val coverView: ImageView by lazy { findViewById(R.id.iv_cover) }
    private val titleView: TextView by lazy { findViewById(R.id.tv_title) }
    private val descView: TextView by lazy { findViewById(R.id.tv_desc) }
    private val listView: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val statusLayout: StatusLayout by lazy { findViewById(R.id.sl) }
    private val titleBar: DefaultTitleBar by lazy { findViewById(R.id.titleBar) }
    private val appBarLayout: AppBarLayout by lazy { findViewById(R.id.appbar) }

    private val adapter = SpecialVideoAdapter()
    /**
     * Next page to request; a failed load leaves it unchanged, so a retry asks for the same page.
     */
    private var page = 1
    /**
     * Flips on every successful toggle, so collecting and then cancelling leaves it false and no
     * result is set.
     */
    private var collected = false

    /**
     * When logged in, the state is fetched only while the icon is hidden, so a visible icon counts
     * as already known; when logged out the icon shows unselected without a request.
     */
    private fun updateCollectState() {
        if (User.isLogin()) {
            if (!collView.isVisible) {
                presenter.loadSpecialColl(special!!.id)
            }
        } else {
            collView.isSelected = false
            collView.isVisible = true
        }
    }

    override fun setCollectState(success: Boolean, type: Int) {
        if (success) {
            // Type 1 is a collect and any other type a cancel, matching the values sent from the
            // click listener.
            if (type == 1) {
                ToastUtils.showToast(
                    context,
                    "收藏成功",
                )
            } else {
                ToastUtils.showToast(
                    context,
                    "取消收藏成功",
                )
            }
            collView.isSelected = type == 1
            collected = !collected
        }
    }

    override fun onLoadError(throwable: Throwable?, obj: Any?) {
        // With nothing loaded yet the whole page shows the error; otherwise only the load-more
        // footer does.
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun showVideoPage(pageBean: BasePageBean<SimpleVideo>) {
        statusLayout.showContent()
        adapter.addItems(pageBean.list)
        // A last page that leaves the adapter with no items at all shows the empty state.
        if (pageBean.isLastPage) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            page++
            adapter.getLoadMoreViewHolder().showLoadingIdle()
        }
    }

    override fun showSpecialColl(coll: VideoSpecialColl) {
        collView.isVisible = true
        collView.isSelected = coll.isMyCollection == 1
    }

    override fun finish() {
        if (collected) setResult(RESULT_OK)
        super.finish()
    }

    override fun notifyReady() {
        val special = this.special ?: return
        updateCollectState()
        presenter.loadVideoPage(special.id, page)
    }

    override fun notifyShown() {
        // Finishes the activity and returns when the extra is missing.
        val special = this.special ?: this.finish().let { return }
        WindowUtils.setLightStatusBar(window, false)
        coverView.loadImage(special.picture) {
            centerCrop().placeholder(this@VideoSpecialDetailActivity.context.placeholderDrawable())
        }
        titleBar.setTitle(special.title)
        titleView.text = special.title
        descView.text = special.describe
        listView.adapter = adapter
        // Both paths rerun updateCollectState too, which does nothing while the icon is visible.
        adapter.setLoadMoreListener { notifyReady() }
        statusLayout.setRetryOnClickListener { notifyReady() }

        collView.setOnClickListener {
            if (User.isLogin()) {
                // A selected icon sends 2 to cancel, otherwise 1 to collect.
                presenter.toggleCollect(special.id, if (it.isSelected) 2 else 1)
            } else {
                ActivityUtils.startLogin(context)
            }
        }
        LifecycleObservers.observe(this, User::class.java, {
            // Hiding the icon makes updateCollectState fetch the state again for the changed user.
            collView.visibility = View.INVISIBLE
            updateCollectState()
        }, false)
        val backView = titleBar.backView
        val drawable = backView.drawable
        // Starts white to match the expanded header; in night mode it stays white.
        DrawableCompat.setTint(drawable, Color.WHITE)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val firstChild = appBarLayout.getChildAt(0)
            // Re-checked on each offset change, because the title bar's height is only known after
            // layout.
            if (firstChild.minimumHeight < titleBar.height) {
                firstChild.minimumHeight = titleBar.height
            }
            if (!ActivityUtils.isNightMode(context)) {
                // 0 when fully expanded and 1 when collapsed: a range of 400 with offset -200
                // gives 0.5, a mid-grey icon, dark status-bar icons not yet switched on, and a
                // half-visible title.
                val amount = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
                val color = ArgbEvaluatorCompat.getInstance().evaluate(amount, Color.WHITE, Color.BLACK)
                DrawableCompat.setTint(drawable, color)
                WindowUtils.setLightStatusBar(window, amount > 0.5)
                titleBar.titleView.alpha = amount
            }
        })
    }
}
