/*
 * Shows a video's details page: a collapsing header with cover, blurred backdrop, name and info
 * line, plus a navigation-hosted fragment area. notifyShown reads video_id and video_from from the
 * intent, wires the header's collapse-driven title bar fade and installs the NavHostFragment.
 * notifyReady shows loading and calls saveVideoSetting on the presenter, and showVideoDetail then
 * fills the header or shows the error state. The latest detail is cached and pushed to every
 * DetailListener registered through setListener, so a listener that registers late still receives
 * it.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as bindP
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoDetailView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.player.contract.DetailListener
import com.lanlatra.video.player.contract.VideoDetailView as VideoDetailHost
import app.view.lazy.binding.bindActivityView
import app.video.ext.getInfoLine
import java.lang.ref.WeakReference
import jp.wasabeef.glide.transformations.BlurTransformation
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import kotlin.math.abs

/**
 * 视频详情页
 */
@BindPresenter(VideoPresenter::class)
class VideoDetailsCheck2Activity : BaseActivity(R.layout.activity_video_detail_check2),
    VideoDetailView, VideoDetailHost {

    /**
     * Assigned in notifyShown; reading it earlier throws.
     */
    private lateinit var mVideoId: String

    /**
     * Consumed once: it is cleared after the first successful load, so later reloads such as retry
     * send null.
     */
    private var videoFrom: String? = null

    private var videoDetail: IVideoDetail? = null

    private val mToolbar: DefaultTitleBar by bindActivityView(R.id.toolbar)

    private val ivCover: ImageView by bindActivityView(R.id.iv_cover)
    private val ivCoverBg: ImageView by bindActivityView(R.id.iv_cover_bg)
    private val tvName: TextView by bindActivityView(R.id.tv_name)
    private val tvInfo: TextView by bindActivityView(R.id.tv_info)
    private val appBarLayout: AppBarLayout by bindActivityView(R.id.appbarlayout)

    private val statusLayout: StatusLayout by bindActivityView(R.id.sl)
    private val viewModel by bindP<VideoActionApi>()

    /**
     * Keyed by the listener's runtime class, so a second listener of the same class replaces the
     * first. Weak references let listeners be collected without unregistering, and cleared ones
     * are skipped when broadcasting.
     */
    private val setters = mutableMapOf<Class<*>, WeakReference<DetailListener>>()

    // the skin's title-bar applicator clears the bar's background in the default skin; this page fades it in
    override fun isSkinEnabled() = false

    override fun showVideoDetail(success: Boolean, detail: VideoDetail?) {
        // A failed request and a successful one with no detail both end in the error state.
        if (success && detail != null) {
            if (videoFrom != null) {
                videoFrom = null
                // The extra is removed as well, so a later read of the intent does not bring back
                // the consumed value.
                intent.removeExtra("video_from")
            }
            // Only the first detail expands the header, overriding the collapsed start from
            // notifyShown. Later loads keep the user's scroll position.
            if (videoDetail == null) {
                appBarLayout.setExpanded(true, false)
            }
            setVideoDetail(detail)
            statusLayout.showContent()
            ImageLoadUtil.loadImage(ivCover, detail.vodPic) {
                centerCrop().placeholder(context.placeholderDrawable())
            }
            ImageLoadUtil.loadImage(ivCoverBg, detail.vodPic) {
                transform(BlurTransformation(100, 5))
                    .placeholder(context.placeholderDrawable())
                    .transition(DrawableTransitionOptions.withCrossFade())
            }
            tvName.text = detail.videoName
            tvInfo.text = detail.getInfoLine()
            // Listeners are updated after the header fields, with the same detail object.
            setters.values.forEach {
                it.get()?.setVideoDetail(detail)
            }
        } else {
            statusLayout.showError()
        }
    }

    fun setVideoDetail(detail: IVideoDetail?) {
        videoDetail = detail
    }

    override fun getVideoDetail(): IVideoDetail? = videoDetail

    override fun setListener(setter: DetailListener) {
        // The listener is stored even when no detail has loaded yet. It then receives the cached
        // detail at once, or waits for the next successful load.
        setters[setter.javaClass] = WeakReference(setter)
        val detail = videoDetail ?: return
        setter.setVideoDetail(detail)
    }

    override fun notifyReady() {
        statusLayout.showLoading()
        viewModel.saveVideoSetting(mVideoId, videoFrom)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val videoId = intent?.getStringExtra("video_id")
        // A missing id or the same id leaves the page and its current intent untouched, so no
        // reload happens.
        if (videoId == null || videoId == mVideoId) {
            return
        }
        mVideoId = videoId
        videoFrom = intent?.getStringExtra("video_from")
        // The new intent is stored so that later intent reads match the video being loaded.
        setIntent(intent)
        notifyReady()
    }

    override fun notifyShown() {
        videoFrom = intent.getStringExtra("video_from")
        // The !! throws if the activity was started without video_id.
        mVideoId = intent.getStringExtra("video_id")!!
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 封面顶部留出状态栏高度
            val view = ivCover
            ViewUtil.setPaddingTop(
                view,
                ViewUtil.getPaddingTop(view) + ScreenUtils.getStatusBarHeight(ActivityUtils.getActivity(this))
            )
        }
        // Drawable.mutate gives these views their own drawable state, so the alpha and tint
        // changes below do not leak to other users of the same drawable.
        val toolbarBg = mToolbar.background.mutate()
        val backDrawable = mToolbar.backView.drawable.mutate()

        // 随折叠进度渐变标题栏
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            val childAt = layout.getChildAt(0)
            if (childAt is CollapsingToolbarLayout) {
                // Pinning the collapsing layout's minimum height to the title bar keeps a
                // collapsed header exactly as tall as the bar.
                if (childAt.minimumHeight != mToolbar.height) {
                    childAt.minimumHeight = mToolbar.height
                }
            }
            // For example, a totalScrollRange of 600 and an offset of -300 give 0.5. The title is
            // then half visible, the background alpha becomes 127, and the back icon tint sits
            // midway from white to black.
            val alpha = abs(verticalOffset) / layout.totalScrollRange.toFloat()
            val color = ArgbEvaluatorHolder.eval(alpha, Color.WHITE, Color.BLACK)
            mToolbar.titleView.alpha = alpha
            toolbarBg.alpha = (alpha * 255).toInt()
            DrawableCompat.setTint(backDrawable, color)
        })
        // The header starts collapsed without animation until the first detail expands it.
        appBarLayout.setExpanded(false, false)
        // The nav host is made the primary navigation fragment, so back presses are handled by its
        // navigation stack first.
        val navHostFragment = NavHostFragment.create(R.xml.nav_video_detail_check)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .commit()
    }
}
