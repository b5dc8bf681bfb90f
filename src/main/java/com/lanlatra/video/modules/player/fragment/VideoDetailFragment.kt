/*
 * Shows one video's details, fills the host's views from it, and handles the collect, follow,
 * like, share, download and invite actions for that video. The host activity registers this
 * fragment as its detail listener in onAttach and pushes data through setVideoDetail. That data is
 * stored in videoDetail and bound at once if the views exist, or later in onRootViewReady. Each
 * action goes through either the activity or the presenter, and the result comes back through a
 * callback or onRatingChanged, which updates the views. initViews must run before any bind,
 * because bindDetail reaches mflDownload through updateDownloadState, and initViews is where
 * mflDownload is assigned.
 */
package com.lanlatra.video.modules.player.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import app.video.ext.getInfoLine
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mmkv.STKeepBean
import com.lanlatra.basic.mmkv.attachEntrance
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.lazyOf as lazyAndroid2
import com.lanlatra.basic.widget.CommonLinearLayout
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.push.PushHelper
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoDetailView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.detail.adapter.ActorAdapter
import com.lanlatra.video.detail.adapter.LineListAdapter
import com.lanlatra.video.detail.adapter.RecommendAdapter
import com.lanlatra.video.detail.adapter.RelevantAdapter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean2.RecommendVideo
import com.lanlatra.video.modules.player.ext.bindDestroyListener
import com.lanlatra.video.modules.player.ext.bindTaskSetChanged
import com.lanlatra.video.modules.player.ext.getAnthologyColumns
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.player.contract.DetailListener
import com.tencent.mmkv.MMKV

/**
 * 影片详情
 */
@BindPresenter(VideoPresenter::class)
open class VideoDetailFragment : BaseFragment(R.layout.fragment_video_detail),
    View.OnClickListener, VideoDetailView, CommentView, DetailListener {

    /**
     * Stays null until the host calls setVideoDetail. Every update method reads it, so they all
     * show the most recently delivered detail.
     */
    protected var videoDetail: VideoDetail? = null
        private set
    /**
     * Id of the last bound detail. It lets bindDetail scroll back to the top only when a different
     * video replaces the current one, not on the first bind or when the same id is bound again.
     */
    private var lastDetailId: Int? = null
    /**
     * Handle of the detail-page ad load in progress. It is disposed before a new load starts and
     * in onDestroy, so only the latest load can fill the container.
     */
    private var adDisposable: TaskHandle? = null

    /**
     * 选集列表
     */
    private val setRecycler by bindFragmentView<RecyclerView>(R.id.rv_set)
    /**
     * The navigation callback opens the set screen with the chosen line, the download flag, and
     * the current video's name and cover. The detail provider returns the current videoDetail.
     */
    private val setAdapter = LineListAdapter(
        detailProvider = { videoDetail!! },
        navCallback = { line, isDownload ->
            navController.navigate(R.id.action_set, bundleOf(
                "video_set" to line,
                "is_download" to isDownload,
                "video_name" to videoDetail?.videoName,
                "video_cover" to videoDetail?.vodPic))
        }
    )

    /**
     * 没有数据
     */
    private val emptySetView by bindFragmentView<View>(R.id.tv_empty_set)

    /**
     * 演员
     */
    private val actorRecycler by bindFragmentView<RecyclerView>(R.id.rv_actor)
    private val actorAdapter = ActorAdapter()
    private val titleView by bindFragmentView<TextView>(R.id.tv_title)
    private val scoreView by bindFragmentView<TextView>(R.id.tv_score)
    private val actorLabel by bindFragmentView<TextView>(R.id.tv_actor_label)
    private val videoTypeView by bindFragmentView<TextView>(R.id.tv_video_type)
    private val recommendLabel by bindFragmentView<TextView>(R.id.tv_recommend_label)
    private val recommendRecycler by bindFragmentView<RecyclerView>(R.id.rv_recommend)
    private val relevantRecycler by bindFragmentView<RecyclerView>(R.id.rv_relevant)
    private val recommendAdapter = RecommendAdapter()
    private val relevantAdapter = RelevantAdapter()
    protected val collView by bindFragmentView<TextView>(R.id.tv_coll)
    protected val collIcon by bindFragmentView<ImageView>(R.id.iv_coll)
    private val relevantLabel by bindFragmentView<TextView>(R.id.tv_relevant)

    private val watchButton by bindFragmentView<LoadableButton>(R.id.tv_watch_video)
    private val advContainer by bindFragmentView<ViewGroup>(R.id.fl_adv_container)

    private val scrollView by bindFragmentView<NestedScrollView>(R.id.nsv)

    /**
     * 导航控制器
     */
    private val navController by lazyAndroid2 { Navigation.findNavController(setRecycler) }

    private val presenter: VideoActionApi by presenterFactory()

    /**
     * Container that initViews inflates its extra layout into. It is protected so that subclasses
     * overriding initViews can use it.
     */
    protected val mFlFragment1 by bindFragmentView<FrameLayout>(R.id.fragment1)
    private val videoTopView by bindFragmentView<TextView>(R.id.tv_video_top)
    private val videoTopIcon by bindFragmentView<ImageView>(R.id.iv_video_top)
    private val inviteView by bindFragmentView<TextView>(R.id.tv_invite)
    private val inviteLabel by bindFragmentView<TextView>(R.id.tv_invite_label)
    private val inviteLayout by bindFragmentView<CommonLinearLayout>(R.id.ll_invite)
    /**
     * Assigned only in initViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mflDownload: View

    /**
     * Kept as one instance because onDestroy must pass the same object to removeEpisodeListener
     * that bindDetail registered. It forwards the activity's episode index to the set adapter.
     */
    private val scrollPositionListener: (Int) -> Unit = {
        setAdapter.setSelectedIndex(it)
    }

    @SuppressLint("SetTextI18n")
    private fun updateLikeState() {
        // A missing videoTop counts as 0 likes and not liked. For example, like = 0 shows the
        // label text, while like = 12 shows "12".
        val video = videoDetail ?: return
        val v = video.videoTop?.like ?: 0
        videoTopView.text = if (v <= 0) "点赞" else v.toString()
        val like = video.videoTop?.isLiked ?: false
        videoTopView.isSelected = like
        videoTopIcon.isSelected = like
    }


    override fun getFragment(): Fragment = this

    /**
     * onError is empty, so a failed load leaves the container as it was.
     */
    private val adListener = object : AdLoader.Listener {
        override fun onError(msg: String?, code: Int) {

        }

        override fun onLoaded(
            view: View?,
            p1: TTNativeExpressAd?,
            width: Float?,
            height: Float?
        ) {
            // Only a non-null ad view is shown. removeAllViews ensures a reload replaces the old
            // ad rather than stacking a second one. The container is then passed to the current
            // STKeepBean if one exists, or to attachEntrance otherwise.
            if (view != null) {
                advContainer.visibility = View.VISIBLE
                advContainer.removeAllViews()
                advContainer.addView(view)
                val bean = STKeepBean.current()
                if (bean != null) {
                    bean.lineTo(requireView().findViewById(R.id.fl_adv_container), 1, 2)
                } else {
                    STKeepBean.attachEntrance(requireView().findViewById(R.id.fl_adv_container), 2)
                }
            }
        }

        override fun onClose() {
            advContainer.isVisible = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(video: VideoDetail) {
        // The previous id is read before lastDetailId is overwritten. For example, going from id 5
        // to id 7 scrolls to (0, 0), while a first bind (lastId null) does not scroll.
        val lastId = lastDetailId
        setAdapter.type = video.getAnthologyColumns()
        if (lastId != null && lastId != video.id) {
            scrollView.scrollTo(0, 0)
        }
        lastDetailId = video.id
        // Runs on every bind, including a repeat bind of the same id.
        presenter.markWatched(video.id, video.typeId, video.vodArea)
        titleView.text = video.videoName
        // The score is formatted with a suffix and placed into R.string.fraction, so 8.5 becomes
        // "8.5分".
        scoreView.text = requireContext().getString(
            R.string.fraction,
            "${video.vodDoubanScore}分"
        )
        // updateDownloadState also refreshes the like and follow state, and it needs mflDownload
        // to already be set.
        updateDownloadState(video)
        updateFollowState()
        video.vodYear.takeIf { !TextUtils.isEmpty(it) }?.let { "${it}年" }
        videoTypeView.text = video.getInfoLine()
        updateCollState()
        updateSetsVisibility(video)
        (activity as VideoDetailActivity).setEpisodeListener(scrollPositionListener)
        // The actor section is hidden on every bind.
        actorLabel.isVisible = false
        actorRecycler.isVisible = false
        // An ad loads only when the config enables it, and any earlier load is disposed first so
        // only one runs.
        if (ConfigBean.getInstance().isDetailPageAdEnabled) {
            adDisposable?.dispose()
            adDisposable = AdLoaderFactory.create(ConfigBean.getInstance().detailPageAdChannels)
                .expressAd()
                .load("detailPageAd", 1, context, adListener)
        }
        // The callback passed to bindDestroyListener re-runs updateSetsVisibility for this same
        // video.
        video.bindDestroyListener(this) {
            updateSetsVisibility(video)
        }
    }

    private fun updateFollowState() {
        val video = videoDetail ?: return
        // A logged-out user always sees the not-following state, even if watchInfo says following.
        if (video.watchInfo.isFollowing && User.isLogin()) {
            watchButton.text = "已追"
            watchButton.isSelected = true
        } else {
            watchButton.text = "+ 在追"
            watchButton.isSelected = false
        }
    }

    /**
     * Adapters are attached and initViews runs before any bind. This allows a detail that arrived
     * before the view existed to be bound here safely.
     */
    override fun onRootViewReady() {
        setRecycler.adapter = setAdapter
        actorRecycler.adapter = actorAdapter
        recommendRecycler.adapter = recommendAdapter
        relevantRecycler.adapter = relevantAdapter
        setClickListenerById(R.id.tv_summary, this)
        initViews()
        videoDetail?.let { bindDetail(it) }
        setRecycler.bindTaskSetChanged(this)
        watchButton.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 109 makes the activity reload the detail.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            (activity as VideoDetailActivity).refreshDetail(true)
        }
    }

    /**
     * Registers as the detail listener before any views exist. A detail delivered now is only
     * stored, and onRootViewReady binds it later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as VideoDetailActivity).setDetailListener(this)
        screenWidth = ScreenUtils.getScreenWidth(context)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_share -> {
                (activity as VideoDetailActivity).share()
            }
            R.id.fl_feedback -> {
                navController.navigate(R.id.action_feedback)
            }
            R.id.tv_summary -> {
                // Passes only the summary field to the summary screen.
                navController.navigate(R.id.action_summary, bundleOf("video" to videoDetail!!.summary))
            }
            // Download requires login; otherwise the login screen opens.
            R.id.fl_download -> {
                val ctx = context
                if (User.isLogin()) {
                    navController.navigate(R.id.action_download)
                } else {
                    ActivityUtils.startLogin(ctx)
                }
            }
            R.id.fl_coll -> {
                //收藏 >取消收藏
                val ctx = context
                if (User.isLogin()) {
                    // The selected state of collView stands for the current collected state.
                    // Selected means remove through toggleLike; not selected means add through
                    // addCollect.
                    if (collView.isSelected) {
                        (activity as VideoDetailActivity).toggleLike(removeCollectCallback)
                    } else {
                        val video = videoDetail ?: return
                        (activity as VideoDetailActivity).addCollect(addCollectCallback)
                        // When the stored preference is true (the default) and the video is not
                        // yet followed, collecting also follows it. showFollowToast is cleared so
                        // onRatingChanged skips its success toast once.
                        if (MMKV.defaultMMKV()
                                .decodeBool("video_coll_and_follow", true) && !video.watchInfo.isFollowing
                        ) {
                            showFollowToast = false
                            presenter.setVideoLiked(video.id, 1)
                        }
                    }
                } else {
                    ActivityUtils.startLogin(ctx)
                }
            }
            R.id.ll_up_master -> {
                val video = videoDetail ?: return
                // An upmanId of 0 opens nothing. Otherwise the author screen is started with
                // request code 108.
                if (video.upmanId != 0) {
                    ARouter.getInstance().build("/player/author")
                        .withInt("umman_id", video.upmanId).navigation(this, 108)
                }
            }
            // Requests the opposite of the current like state, and videoTopCallback applies the
            // result.
            R.id.rl_video_top -> {
                (activity as VideoDetailActivity).setVideoTop(videoTopCallback, !videoTopView.isSelected)
            }
            R.id.tv_watch_video -> {
                val video = videoDetail ?: return
                val ctx = context
                if (User.isLogin()) {
                    // The loading state is cleared in onRatingChanged, whether or not the call
                    // succeeded.
                    watchButton.showLoading()
                    // Sends 2 when the video is already followed and 1 otherwise. onRatingChanged
                    // treats a returned rating of 1 as following.
                    presenter.setVideoLiked(
                        video.id, if (video.watchInfo.isFollowing) {
                            2
                        } else {
                            1
                        }
                    )
                } else {
                    ActivityUtils.startLogin(ctx)
                }
            }
            R.id.ll_invite -> {
                val u = ConfigBean.getInstance().shareUrl
                // With no share URL, the popularize route opens. Otherwise the URL loads in the
                // in-app browser with baseParams set to false.
                if (u.isNullOrEmpty()) {
                    ARouter.getInstance().build("/index/popularize")
                        .navigation(context)
                } else {
                    ARouter.getInstance().build("/webbrowser/main")
                        .withString("url", ConfigBean.getInstance().shareUrl)
                        .withBoolean("baseParams", false)
                        .navigation(context)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenWidth = ScreenUtils.getScreenWidth(requireContext())
        // The set list is redrawn only when the width really changed, not on every configuration
        // change.
        if (this.screenWidth != screenWidth) {
            this.screenWidth = screenWidth
            setAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Undoes what bindDetail set up: the episode listener, the set adapter's downloads, and the
     * pending ad load.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as VideoDetailActivity).removeEpisodeListener(scrollPositionListener)
        setAdapter.releaseDownloads()
        adDisposable?.dispose()
    }

    /**
     * Stays -1 until onAttach measures the screen, so the first comparison in
     * onConfigurationChanged always sees a change if onAttach has not run.
     */
    private var screenWidth = -1

    /**
     * Turned off for exactly one onRatingChanged call when following happens as a side effect of
     * collecting.
     */
    private var showFollowToast = true

    override fun onResume() {
        super.onResume()
        // Hides an ad shown earlier if the config has since disabled detail-page ads.
        if (advContainer.isVisible && !ConfigBean.getInstance().isDetailPageAdEnabled) {
            advContainer.isVisible = false
        }
    }

    override fun setVideoDetail(detail: IVideoDetail) {
        // The detail is always stored. It is bound now only if the view exists and the fragment is
        // not destroyed; otherwise onRootViewReady binds it.
        this.videoDetail = detail.detail
        if (isViewCreated && !isDestroyed) {
            bindDetail(detail.detail)
        }
    }

    /**
     * Changes only the button and icon, not videoDetail.videoLike, so updateCollState would still
     * read the stored detail until a new one arrives.
     */
    private val removeCollectCallback: (Boolean) -> Unit = {
        if (it) {
            updateCollectButton(collView, false)
            collIcon.isSelected = false
            ToastUtils.makeAndShowToast(context, "取消收藏成功")
        } else {
            ToastUtils.makeAndShowToast(context, "取消收藏失败")
        }
    }

    private val addCollectCallback: (Boolean) -> Unit = {
        if (it) {
            updateCollectButton(collView, true)
            collIcon.isSelected = true
            ToastUtils.makeAndShowToast(context, "添加收藏成功")
        } else {
            ToastUtils.makeAndShowToast(context, "添加收藏失败")
        }
    }

    /**
     * On success, the like count moves by one in the chosen direction, for example 10 becomes 11
     * when checked and 9 when unchecked. Nothing changes on failure.
     */
    private val videoTopCallback: (Boolean, Boolean) -> Unit = { isSuccess, isChecked ->
        if (isSuccess) {
            videoTopIcon.isSelected = isChecked
            videoTopView.isSelected = isChecked
            videoDetail?.let { video ->
                video.videoTop?.let {
                    it.isLiked = isChecked
                    it.like = if (isChecked) it.like + 1 else it.like - 1
                }
            }
            updateLikeState()
        }
    }

    init {
        // 创建但未使用的延迟对象
        lazyAndroid2 { MMKV.defaultMMKV() }
        lazyAndroid2 { ConfigBean.getInstance() }
    }

    /**
     * Each section is shown only when its list is non-null and non-empty. The related and more
     * sections are decided independently.
     */
    override fun showRecommendVideo(recommendVideo: RecommendVideo) {
        recommendVideo.relatedRecommendVideo.takeIf {
            !it.isNullOrEmpty()
        }?.also {
            relevantLabel.isVisible = true
            relevantRecycler.isVisible = true
            relevantAdapter.setItems(it)
        } ?: kotlin.run {
            relevantLabel.isVisible = false
            relevantRecycler.isVisible = false
        }

        recommendVideo.moreRecommendVideo.takeIf {
            !it.isNullOrEmpty()
        }?.also {
            recommendLabel.isVisible = true
            recommendRecycler.isVisible = true
            recommendAdapter.setItems(it)
        } ?: kotlin.run {
            recommendLabel.isVisible = false
            recommendRecycler.isVisible = false
        }
    }

    override fun onRatingChanged(success: Boolean, rating: Int) {
        if (success) {
            val video = videoDetail ?: return
            // A rating of 1 marks the video as followed; any other value marks it as not followed.
            video.watchInfo.isFollowing = rating == 1
            updateFollowState()
            if (User.isLogin()) {
                // Push topics change only when this stored switch equals 2, which is also its
                // default. For example, id 42 uses the topic "vod_42".
                val type = MMKV.defaultMMKV().decodeInt("video_more_switch", 2)
                if (rating == 1) {
                    // The success toast is skipped once when collecting triggered the follow, and
                    // the flag is then restored.
                    if (showFollowToast)
                        ToastUtils.makeAndShowToast(context, "添加追剧提醒成功")
                    showFollowToast = true
                    if (type == 2) {
                        PushHelper.subscribe("vod_${video.id}")
                    }
                } else {
                    ToastUtils.makeAndShowToast(context, "取消追剧提醒")
                    if (type == 2) {
                        PushHelper.unsubscribe("vod_${video.id}")
                    }
                }
            }
        }
        // Runs on both success and failure, so the loading state set in onClick always ends.
        watchButton.hideLoading()
    }

    fun refreshLikeState(){
        updateLikeState()
    }

    /**
     * Open so that subclasses can change the extra layout. Any override must still assign
     * mflDownload before bindDetail runs.
     */
    open fun initViews() {
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_video_detail_fragment1, mFlFragment1, true)
        mflDownload = mFlFragment1.findViewById(R.id.fl_download)
        setClickListenerById(R.id.fl_share, this)
        setClickListenerById(R.id.fl_feedback, this)
        mflDownload.setOnClickListener(this)
        setClickListenerById(R.id.fl_coll, this)
        setClickListenerById(R.id.rl_video_top, this)
        // The invite row is hidden when there is no share title, but its click listener is set
        // either way.
        if (ConfigBean.getInstance().shareTitle.isNullOrEmpty()) {
            inviteLayout.visibility = View.GONE
        } else {
            inviteLayout.visibility = View.VISIBLE
            inviteView.text = ConfigBean.getInstance().shareTitle
            inviteLabel.text = ConfigBean.getInstance().shareDescription
        }
        inviteLayout.setOnClickListener(this)
    }

    fun updateCollState() {
        // A video counts as collected exactly when its videoLike is non-null.
        updateCollectButton(collView, videoDetail?.videoLike != null)
        collIcon.isSelected = videoDetail?.videoLike != null
    }

    private fun updateCollectButton(tv: TextView, isColl: Boolean) {
        tv.isSelected = isColl
        if (isColl) {
            tv.text = "取消收藏"
        } else {
            tv.text = "收藏"
        }
    }

    private fun updateSetsVisibility(video: IVideoDetail) {
        // Shows the empty view when there are no lines, or when the first selected line is missing
        // or has an empty list. For example, lines present but selectedLines[0].list empty still
        // shows the empty view.
        if (video.lines.isNullOrEmpty() || video.selectedLines?.getOrNull(0)?.list.isNullOrEmpty()
        ) {
            setRecycler.isVisible = false
            emptySetView.isVisible = true
        } else {
            emptySetView.isVisible = false
            setRecycler.isVisible = true
            setAdapter.setLines(video.selectedLines)
        }
    }

    @SuppressLint("SetTextI18n")
    open fun updateDownloadState(detail: VideoDetail) {
        // A download that is not allowed stays visible but disabled, at half opacity.
        if (detail.isCanDownload) {
            mflDownload.isEnabled = true
            mflDownload.alpha = 1.0f
        } else {
            mflDownload.isEnabled = false
            mflDownload.alpha = 0.5f
        }
        updateLikeState()
        updateFollowState()
    }

    /**
     * Updates only the button and the push topic. It does not change watchInfo.isFollowing and
     * does not check login.
     */
    fun markFollowing() {
        val video = videoDetail?:return
        watchButton.text = "已追"
        watchButton.isSelected = true
        if (MMKV.defaultMMKV().decodeInt("video_more_switch", 2) == 2) {
            PushHelper.subscribe("vod_${video.id}")
        }
    }
}
