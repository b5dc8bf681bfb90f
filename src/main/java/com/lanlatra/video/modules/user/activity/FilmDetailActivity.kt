/*
 * Shows one film list: its header (title, author, intro, tags, like and collect state) and the
 * videos it contains, with like, collect, share, owner-menu and report actions. notifyShown wires
 * views, the collapsing app bar and click listeners; notifyReady asks the presenter for the film
 * and its video page, whose callbacks fill the screen or show the error state. The loaded filmBean
 * is the shared state: the like, collect, privacy and share handlers read and mutate it, and
 * several of them return early or toast while it is still null. Flags set along the way decide the
 * result code that finish() hands back to the caller.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.share.dialog.ShareDialog
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.AppBarUtils
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.WindowUtils
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.bean2.VideoLike
import com.lanlatra.push.PushHelper as PushTagManager
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.personal.adapter.FilmDetailListAdapter
import com.lanlatra.video.film.api.FilmActionApi
import com.lanlatra.video.film.api.FilmListPresenter
import com.lanlatra.video.film.api.FilmListView
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules.user.utils.FilmShareCallbackV2
import com.lanlatra.video.modules_user.R
import com.tencent.mmkv.MMKV
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

/**
 * 片单详情页
 */
@BindPresenter(FilmListPresenter::class)
class FilmDetailActivity : BaseActivity(R.layout.activity_film_detail), FilmListView, View.OnClickListener {
    /**
     * Null until onFilmLoaded runs. Like, collect, share and head clicks return early when it is
     * null, but createPosterImage and the create-poster share branch dereference it with !!, so
     * they must only run after loading.
     */
    internal var filmBean: FilmBean? = null

    //点赞状态有变化，片单列表需要刷新
    private var squareListChanged = false
    //是否有修改隐私信息
    private var privacyChanged = false
    //从其他页面返回后需要刷新
    private var isNeedRefresh = false

    /**
     * Its vertical offset drives applyToolbarScrim, which fades the title, recolors the back icon
     * and swaps the full toolbar for the folded one.
     */
    private val appBarLayout: AppBarLayout by bindActivityView(R.id.appbarlayout)

    //顶部工具栏
    private val backButton by bindActivityView<ImageView>(R.id.ib_back) //收起是黑色，展开是白色
    private val menuButton by bindActivityView<ImageView>(R.id.iv_film_menu)
    private val toolbar by bindActivityView<Toolbar>(R.id.toolbar)
    private val toolbarLayout by bindActivityView<RelativeLayout>(R.id.rl_toolbar)
    private val foldToolbar by bindActivityView<LinearLayout>(R.id.ll_fold_toolbar)
    private val toolbarTitle by bindActivityView<TextView>(R.id.tv_toolbar_title)
    private val toolbarLikeCheckBox by bindActivityView<CheckBox>(R.id.cb_toolbar_like)
    private val toolbarCollectIcon by bindActivityView<ImageView>(R.id.iv_toolbar_coll)
    private val toolbarShareIcon by bindActivityView<ImageView>(R.id.iv_toolbar_share)

    //基本信息
    private val backgroundImage by bindActivityView<ImageView>(R.id.iv_bg)
    private val titleText by bindActivityView<TextView>(R.id.tv_title)
    private val countText by bindActivityView<TextView>(R.id.tv_count)
    private val contentText by bindActivityView<TextView>(R.id.tv_content)
    private val nicknameText by bindActivityView<TextView>(R.id.tv_nickname)
    private val headImage by bindActivityView<ImageView>(R.id.iv_head_img)
    private val likeCheckBox by bindActivityView<CheckBox>(R.id.cb_like)
    private val collectIcon by bindActivityView<ImageView>(R.id.iv_coll)

    //列表相关
    private val labelList by bindActivityView<RecyclerView>(R.id.rv_label)
    private val filmList by bindActivityView<RecyclerView>(R.id.rv_list)

    /**
     * Assigned in notifyShown, so onLoadError and onLikeVideoPageLoaded must not arrive before
     * that call.
     */
    private lateinit var statusLayout53: StatusLayout

    /**
     * Defaults to -1 when the extra is missing. It is sent to both loads in notifyReady and
     * returned to the caller in finish().
     */
    internal val filmId by LazyUtils.create { intent.getIntExtra("film_id", -1) }

    /**
     * Owner of the list as passed by the caller. It defaults to 0 and is only compared with the
     * logged-in user in isOwnFilm.
     */
    @get:JvmName("userIdValue")
    private val userId by LazyUtils.create { intent.getIntExtra("user_id", 0) }

    /**
     * The locator may return null, so every use goes through a safe call and sharing silently does
     * nothing without the service.
     */
    internal val shareHelper by LazyUtils.create {
        ServiceLocator.getService(ShareDialog::class.java)
    }

    private val labelAdapter = FilmLabelAdapter() //标签适配器

    /**
     * Besides listing the videos, its first item supplies the share image URL and the blurred
     * header background.
     */
    internal val likeAdapter = FilmDetailListAdapter(this) //影片列表适配器

    internal val presenter by PresenterFactory.lazyPresenter<FilmActionApi>(this)

    internal val shareCallback by LazyUtils.create { FilmShareCallbackV2() }

    /**
     * Delegates to the share callback using the current filmBean, which may still be null.
     */
    internal fun getShareSuffix() = shareCallback.getShareSaveSuffix(filmBean)


    /**
     * Keeps the header and the folded-toolbar controls identical. hasLike and hasCollect equal to
     * 1 mean on; any other value means off. A likeCount of 0 clears the text instead of showing
     * "0". A null bean changes nothing.
     */
    private fun updateLikeViews(filmBean: FilmBean?) {
        if (filmBean != null) {
            likeCheckBox.isChecked = filmBean.hasLike == 1
            collectIcon.isSelected = filmBean.hasCollect == 1
            if (filmBean.likeCount == 0) {
                likeCheckBox.text = ""
            } else {
                likeCheckBox.text = filmBean.likeCount.toString()
            }
            toolbarLikeCheckBox.isChecked = filmBean.hasLike == 1
            toolbarCollectIcon.isSelected = filmBean.hasCollect == 1
            if (filmBean.likeCount == 0) {
                toolbarLikeCheckBox.text = ""
            } else {
                toolbarLikeCheckBox.text = filmBean.likeCount.toString()
            }
        }
    }

    /**
     * Lays tags out as chips that wrap across rows and turns off the list's own scrolling.
     */
    private fun androidx.recyclerview.widget.RecyclerView.initHorScroll(){
        layoutManager = ChipsLayoutManager.newBuilder(this@FilmDetailActivity.context).apply {
            setOrientation(ChipsLayoutManager.HORIZONTAL)
            setScrollingEnabled(false)
        }.build()
    }


    /**
     * Uses the first video's cover as the share image when the list has items, otherwise keeps the
     * bean's existing shareImgUrl. Any earlier poster task is disposed first so only one callback
     * can fire. The handle is kept so onDestroy can release it, and the callback hides the loading
     * view before handing the bitmap to block.
     */
    internal fun createPosterImage(block: (Bitmap) -> Unit) {
        val filmBean = filmBean!!
        if (!likeAdapter.getItems().isNullOrEmpty()) {
            filmBean.shareImgUrl = likeAdapter.getItems()[0].vodPic
        }
        showLoading()
        posterDisposable?.dispose()
        posterDisposable = shareCallback.createPoster(context, filmBean) {
            hideLoading()
            block(it)
        }
    }
    //分享逻辑处理
    private val shareAction: (SharePlatform) -> Unit = { platform ->
        when (platform.id) {
            // The five app targets each render a poster bitmap first and pass it to a consumer for
            // that platform.
            R.id.tv_share_wx -> createPosterImage(ShareBitmapToWx(this, context))
            R.id.tv_share_wx_cir -> createPosterImage(ShareBitmapToWxCircle(this, context))
            R.id.tv_share_qq -> createPosterImage(ShareBitmapToQq(this, context))
            R.id.tv_share_qq_zone -> createPosterImage(ShareBitmapToQqZone(this, context))
            R.id.tv_share_more -> createPosterImage(ShareBitmapToMore(this, context))
            // Copy-link shares only text; a null share URL becomes an empty string.
            R.id.tv_share_copy_link -> shareHelper?.shareText(
                context,
                shareCallback.getShareUrl(filmBean) ?: ""
            )
            // Repeats the cover-image choice from createPosterImage but hands the bean to the
            // share service with no local rendering or loading view. Ids not listed here are
            // ignored.
            R.id.tv_share_create_poster -> {
                val bean = filmBean!!
                if (!likeAdapter.getItems().isNullOrEmpty()) {
                    bean.shareImgUrl = likeAdapter.getItems()[0].vodPic
                }
                shareHelper?.shareWithPayload(
                    context,
                    shareCallback::class.java.name,
                    bean
                )
            }

            else -> {

            }
        }
    }

    /**
     * Called with a video after its collect state was toggled in the adapter. hasCollect 1 means
     * the user just collected it: the video is collected with needLike, and it is also followed
     * unless the "video_coll_and_follow" setting is false (it is true when unset). Otherwise the
     * collection is removed by collectId, which onVideoLiked stores after a successful collect.
     */
    private val likeAdapterClickAction: (LikeVideoBean) -> Unit = {
        if (it.hasCollect == 1) {
            presenter.collectVideo(
                vodId = it.vodId,
                siteId = 0,
                collectType = 0,
                expireTime = 0,
                needLike = true
            )
            if (MMKV.defaultMMKV().decodeBool("video_coll_and_follow", true)) {
                presenter.followVideo(it.vodId, 1)
            }
        } else {
            presenter.removeFilmCollection(it.collectId)
        }
    }

    /**
     * False when nobody is logged in. True only when the intent's user_id equals the current
     * user's id.
     */
    private val isOwnFilm: Boolean
        get() {
            val userId = userId
            val user = User.getCurrent()
            return user != null && userId == user.id
        }

    /**
     * While handleStatus is 1, or no film is loaded, the first item offers to make the list
     * private; otherwise it offers to make it public again. This matches onFilmSettingUpdated,
     * which announces status 1 as visible to everyone.
     */
    private fun showOwnerMenu() {
        val t = filmBean
        val s = if (t == null || t.handleStatus == 1) {
            "设置为隐私（仅自己可见）"
        } else {
            "取消隐私设置（所有人可见）"
        }
        val dialog = CommentMenuDialog(context)
        dialog.addMenuItem(CommentMenuDialog.MenuItem().apply {
            text = s
            id = R.id.film_menu_only_me
        })
        dialog.addMenuItem(CommentMenuDialog.MenuItem().apply {
            text = "编辑"
            id = R.id.film_menu_edit
        })
        dialog.addMenuItem(CommentMenuDialog.MenuItem().apply {
            text = "删除"
            id = R.id.film_menu_delete
        })
        dialog.setOnMenuItemClickListener(FilmMenuOwnerClickListener(dialog, this))
        dialog.show()
    }

    private fun showReportMenu() {
        val dialog = CommentMenuDialog(context)
        dialog.addMenuItem(CommentMenuDialog.MenuItem().apply {
            text = "举报"
            id = R.id.film_menu_report
        })
        dialog.setOnMenuItemClickListener(FilmMenuReportClickListener(dialog, this))
        dialog.show()
    }

    /**
     * A CheckBox flips its checked state before onClick runs, so isChecked already holds the state
     * the user asked for. Each early exit below puts it back.
     */
    private fun onLikeClick(view: View) {
        view as CheckBox
        if (!User.isLogin()) {
            //点击前check已经置为了true,因此需要强制取消
            view.isChecked = false
            ActivityUtils.startLogin(context)
            return
        }
        val targetFilmBean = filmBean
        if (targetFilmBean == null) {
            //点击前check已经置为了true,因此需要强制取消
            view.isChecked = false
            return
        }

        // When offline, the box returns to the bean's stored state and nothing is sent.
        if (!NetworkMonitor.instance.getCurrentState().isConnected()) {
            view.isChecked = targetFilmBean.hasLike == 1
            ToastUtils.showToastRes(context, R.string.request_network_default_error_msg)
            return
        }

        // 1 means liked and 2 means not liked.
        targetFilmBean.hasLike = if (view.isChecked) 1 else 2
        //点击前checkbox已变成选中状态了
        view.isChecked = targetFilmBean.hasLike == 1
        // Example: 5 likes and not liked; a tap makes it 1 and 6 likes, a second tap makes it 2
        // and 5 likes. The count never drops below 0.
        if (view.isChecked) {
            targetFilmBean.likeCount += 1
        } else {
            targetFilmBean.likeCount = (targetFilmBean.likeCount - 1).coerceAtLeast(0)
        }
        // updateLikeViews below rewrites this text for both checkboxes and blanks it when the
        // count is 0.
        view.text = targetFilmBean.likeCount.toString()
        filmBean = targetFilmBean
        //影片列表有变化，需要刷新
        squareListChanged = true
        // The screen is updated optimistically before the request. squareListChanged makes
        // finish() report the new like state to the caller.
        presenter.toggleFilmLike(targetFilmBean.id, targetFilmBean.hasLike)
        updateLikeViews(targetFilmBean)
    }

    /**
     * Unlike the like checkbox, an ImageView's selection does not change on click, so the handler
     * sets it from the bean and then flips the bean.
     */
    private fun toggleCollect(view: View) {
        if (!User.isLogin()) {
            view.isSelected = false
            ActivityUtils.startLogin(context)
            return
        }
        val targetFilmBean = filmBean
        if (targetFilmBean == null) {
            view.isSelected = false
            return
        }
        if (!NetworkMonitor.instance.getCurrentState().isConnected()) {
            view.isSelected = targetFilmBean.hasCollect == 1
            ToastUtils.showToastRes(context, R.string.request_network_default_error_msg)
            return
        }

        view.isSelected = targetFilmBean.hasCollect == 1
        // Example: hasCollect 1 (collected) gives selected true, so the new value is 2; any other
        // value becomes 1. updateLikeViews then sets both icons from the new value.
        targetFilmBean.hasCollect = if (!view.isSelected) 1 else 2

        this@FilmDetailActivity.filmBean = targetFilmBean

        updateLikeViews(targetFilmBean)
        presenter.markFilm(targetFilmBean.id, targetFilmBean.hasCollect)
    }

    /**
     * Invoked from onActivityResult with a video id and a TV flag when request 100 returns
     * RESULT_OK.
     */
    private var posterCallback: ((Int, Boolean) -> Unit)? = null //视频详情页返回的收藏状态回调

    fun setPosterCallback(callback: ((Int, Boolean) -> Unit)?) {
        posterCallback = callback
    }

    /**
     * From API 19 on, both toolbars are padded by the status bar height so they sit below the
     * status bar. The scrim fades from white to the default text color and uses light status-bar
     * mode only outside night mode. Retry on the status layout reruns notifyReady. Every clickable
     * view routes to onClick.
     */
    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        if (Build.VERSION.SDK_INT >= 19) {
            ViewUtil.setPaddingTop(toolbar, ScreenUtils.getStatusBarHeight(this))
            ViewUtil.setPaddingTop(toolbarLayout, ScreenUtils.getStatusBarHeight(this))
        }

        appBarLayout.applyToolbarScrim(
            getColorCompat(R.color.colorWhite),
            getColorCompat(R.color.colorDefaultText),
            toolbarTitle,
            ActivityUtils.isNightMode(context).not(),
            leftActionIcon = *arrayOf(backButton)
        )

        statusLayout53 = StatusLayout.createDefaultStatusLayout(filmList).also {
            it.setRetryOnClickListener { notifyReady() }
        }

        labelList.initHorScroll()
        labelList.adapter = labelAdapter

        filmList.adapter = likeAdapter
        likeAdapter.checkChangeListener = likeAdapterClickAction

        menuButton.setOnClickListener(this)
        likeCheckBox.setOnClickListener(this)
        collectIcon.setOnClickListener(this)
        setClickListenerById(R.id.iv_share, this)
        toolbarCollectIcon.setOnClickListener(this)
        toolbarLikeCheckBox.setOnClickListener(this)
        toolbarShareIcon.setOnClickListener(this)
        headImage.setOnClickListener(this)
        setClickListenerById(R.id.fl_head_img, this)
    }

    /**
     * Handle of the poster currently being rendered, or null.
     */
    private var posterDisposable: TaskHandle? = null

    /**
     * Releases any pending poster task before teardown so its callback does not reach the views
     * afterwards.
     */
    override fun onDestroy() {
        posterDisposable?.dispose()
        posterDisposable = null
        super.onDestroy()
    }

    /**
     *  适用于折叠状态栏，随着滑动改变标题及左侧图标的着色
     */
    fun AppBarLayout.applyToolbarScrim(
        beginScrimColor: Int,
        endScrimColor: Int,
        tvTitle: TextView?,
        isLightStatusBar: Boolean,
        isContent: Boolean = false,
        vararg leftActionIcon: ImageView,
    ) {
        // Measured lazily on the first offset event, once layout has run. It is the toolbar's
        // bottom relative to the app bar's top, or 0 when no toolbar is found.
        var tbMaxOffset: Int? = null
        // Status-bar icon color is only switched on API 23 and above.
        val isSetStatusColor = isLightStatusBar && Build.VERSION.SDK_INT >= 23
        val context = context
        val activity = ContextUtils.getActivityByContext(context, Activity::class.java)
        val window = activity.window

        // Starts with light-mode off, matching the expanded header.
        if (isSetStatusColor and  isContent.not()) {
            WindowUtils.setStatusBarLightMode(window, false)
        }

        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            //动态获取toolbar高度
            if (tbMaxOffset == null) {
                val tb = AppBarUtils.findToolbar(appBarLayout)
                tbMaxOffset = if (tb == null) {
                    0
                } else {
                    ViewUtil.getGlobalRect(tb).bottom - ViewUtil.getGlobalRect(appBarLayout).top
                }
            }

            //正值
            val totalScrollRange = -verticalOffset
            //当前滑动距离百分比
            var slidePre = totalScrollRange / (appBarLayout.height - tbMaxOffset!!).toFloat()
            // slidePre is the collapsed fraction. Example: a 600px app bar with a 150px toolbar
            // gives a range of 450, so an offset of -225 gives 0.5. isContent inverts the
            // fraction.
            if (isContent) {
                slidePre = 1 - slidePre
            }
            if (isSetStatusColor) {
                // Past halfway the bar is mostly white, so light status-bar mode is switched on.
                if (slidePre > 0.5F) {
                    WindowUtils.setStatusBarLightMode(window, true)
                } else {
                    WindowUtils.setStatusBarLightMode(window, false)
                }
            }

            // Past halfway the folded toolbar with like, collect and share is shown and the menu
            // button is hidden.
            if (slidePre>0.5F){
                foldToolbar.visibility=View.VISIBLE
                menuButton.visibility=View.GONE
            }else{
                foldToolbar. visibility=View.GONE
                menuButton.visibility=View.VISIBLE
            }
            //设置色值
            val scrimColor = ArgbEvaluatorHolder.eval(slidePre, beginScrimColor, endScrimColor)
            // The title's color moves from the begin to the end color and its alpha follows
            // slidePre, so it is invisible when fully expanded. The left icons get the same tint.
            tvTitle?.let {
                it.setTextColor(scrimColor)
                it.alpha = slidePre
            }
            leftActionIcon.forEach {
                ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(scrimColor))
            }
        })
    }

    /**
     * Starts two independent loads. Retry and refresh after editing call this again.
     */
    override fun notifyReady() {
        presenter.loadFilm(filmId)
        presenter.loadLikedFilms(filmId)
    }

    /**
     * Any load error replaces the video list with the error state.
     */
    override fun onLoadError(throwable: Throwable?, data: Any?) {
        statusLayout53.showError()
    }

    /**
     * Status 1 is announced as visible to everyone, any other value as private. privacyChanged
     * makes finish() return code 13. Nothing happens if the film is not loaded.
     */
    override fun onFilmSettingUpdated(filmId: Int, newHandleStatus: Int) {
        val targetFilmBean = filmBean
        if (targetFilmBean != null) {
            targetFilmBean.handleStatus = newHandleStatus
            val message = if (newHandleStatus == 1) {
                "已设置为所有人可见"
            } else {
                "已设置为仅自己可见"
            }
            ToastUtils.showToast(context, message)
            privacyChanged = true
        }
    }

    /**
     * finish() may overwrite code 11 when any of its flags is set.
     */
    override fun onFilmListDeleted() {
        setResult(11)
        finish()
    }

    /**
     * Liking a video subscribes to the push tag "vod_" plus its id; unliking removes nothing here.
     */
    override fun onLikeChanged(like: Boolean, videoId: Int) {
        if (like) {
            PushTagManager.addTag("vod_" + videoId)
        }
    }

    /**
     * Stores the new collection id so a later uncollect can pass it. Videos missing from the list
     * are ignored.
     */
    override fun onVideoLiked(success: Boolean, like: VideoLike?) {
        if (success && like != null) {
            val bean = likeAdapter.getItems().firstOrNull { it.vodId == like.vodId } ?: return
            bean.collectId = like.id
        }
    }

    /**
     * Replaces all items with the page and shows the empty or content state. The background is
     * taken from the first cover, and the count text shows 0 when empty.
     */
    @SuppressLint("SetTextI18n")
    override fun onLikeVideoPageLoaded(page: BasePageBean<LikeVideoBean>) {
        likeAdapter.setItems(page.list)
        var count = 0
        if (likeAdapter.isItemsEmpty()) {
            statusLayout53.showEmpty()
        } else {
            count = likeAdapter.getItems().size
            statusLayout53.showContent()

            ImageLoadUtil.loadImage(
                backgroundImage,
                page.list[0].vodPic
            ) { this }
        }
        countText.text = "共${count}部"
    }

    /**
     * Fills the header and both toolbars from the bean, which every action handler then reads.
     */
    override fun onFilmLoaded(filmBean: FilmBean) {

        this.filmBean = filmBean

        titleText. text = filmBean.title
        toolbarTitle .text = filmBean.title
        nicknameText. text = filmBean.nickname
        ImageLoadUtil.loadImage(
            headImage,
            filmBean.avatar
        ) { this }
        updateLikeViews(filmBean)

        // INVISIBLE rather than GONE keeps the header layout's space.
        if (filmBean.intro.isNullOrEmpty()) {
            contentText.visibility =View.INVISIBLE
        } else {
            contentText.visibility = View.VISIBLE
            contentText.text = filmBean.intro
        }
        if (filmBean.tag.isNullOrEmpty()) {
            labelList.visibility = View.INVISIBLE
        } else {
            labelList.visibility = View.VISIBLE
            // Clearing first keeps a reload from duplicating tags.
            labelAdapter.clearItems()
            labelAdapter.addItems(filmBean.tag)
        }

    }

    /**
     * Later setResult calls win: RESULT_OK for a like change, then 13 for privacy, then 14 for a
     * refresh, so 14 hides the others.
     */
    override fun finish() {
        //是否需要刷新片单列表
        if (squareListChanged) {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("square_list_id", filmId)
                    // The like state sent back is read from the header checkbox, which
                    // updateLikeViews keeps in sync.
                    putExtra("square_list_type", likeCheckBox.isChecked)
                }
            )
        }
        if (privacyChanged) {
            setResult(13)
        }

        if (isNeedRefresh) {
            setResult(14)
        }

        super.finish()
    }

    /**
     * Request 100 carries several outcomes. RESULT_OK with data reports a video's collect state to
     * posterCallback. Codes 12 and 14 reload the page and mark that the caller must refresh. Every
     * result is also forwarded to the share service when it exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val videoId =
                data.getIntExtra("video_detail_coll_video_id", -1)
            val isTv =
                data.getBooleanExtra("video_detail_coll_video_type", false)
            if (videoId != -1) {
                posterCallback?.invoke(videoId, isTv)
            }
        }

        // 个人中心刷新//编辑完成
        if (requestCode == 100
            && (resultCode == 12 || resultCode == 14)
        ) {
            this.isNeedRefresh = true//个人中心需要刷新
            notifyReady()
        }

        //分享回调
        val shareHelper = ServiceLocator.getService(ShareDialog::class.java)
        if (shareHelper != null) {
            shareHelper.onActivityResult(
                context,
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_film_menu -> {
                if (isOwnFilm) {
                    showOwnerMenu()
                } else {
                    showReportMenu()
                }
            }
            R.id.cb_like, R.id.cb_toolbar_like -> onLikeClick(v)
            R.id.iv_coll, R.id.iv_toolbar_coll -> toggleCollect(v)
            R.id.iv_share, R.id.iv_toolbar_share -> {
                // Sharing needs a non-blank stored short URL and a loaded film; otherwise a
                // failure toast is shown.
                val shortUrl = MMKV.defaultMMKV().decodeString("share_short_url")
                MMKV.defaultMMKV().decodeString("invite_code")
                val finalFilmBean = filmBean
                if (shortUrl == null ||
                    shortUrl.isBlank() ||
                    finalFilmBean == null
                ) {
                    ToastUtils.showToast(context, "分享失败,数据异常")
                    return
                }
                shareHelper?.showShareDialog(
                    context,
                    shareAction
                )
            }
            R.id.fl_head_img, R.id.iv_head_img -> {
                // When the isNotice config is set, tapping the avatar does nothing.
                if (ConfigBean.getInstance().isNotice) {
                    return
                }
                val filmBean = filmBean ?: return
                // Opens the list creator's (memberId) personal page on its film-list tab.
                ARouter.getInstance().build("/user/personal_page")
                    .withInt("user_id", filmBean.memberId)
                    .withInt("personal_page_tab_index", PERSONAL_PAGE_FILM_LIST)
                    .navigation()
            }
            else -> {
            }
        }
    }

    private companion object {
        /**
         * Tab index passed to the personal page to select its film-list tab.
         */
        private const val PERSONAL_PAGE_FILM_LIST = 3


    }
}
