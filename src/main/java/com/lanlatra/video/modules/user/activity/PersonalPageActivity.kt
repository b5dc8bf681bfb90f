/*
 * Shows a user's profile page: avatar, headwear, banner, nickname, motto, gender, location, medal,
 * follower, following and like counts, and a tabbed pager of the user's content. Once the page is
 * shown, notifyReady asks the presenter for user info, page counts and (for other users) follow
 * status. The presenter answers through the UserPageView callbacks, which fill the views and
 * rebuild the shared subTitles list that the pager adapter and tab indicator both read. Clicks
 * open other screens with request codes, and onActivityResult reloads the affected data when they
 * return. Whether this is the viewer's own page is decided by comparing userId with the logged-in
 * User id.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import app.medal.image.MedalImageHelper
import cn.dradera.skin2.applySkin
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.bean.ext.UserExt
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.fullImageUrl
import com.lanlatra.basic.util.getActivity
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.loadImageSimple
import com.lanlatra.basic.util.loadPendantImage
import com.lanlatra.basic.util.setStatusBarLightMode
import com.lanlatra.basic.util.toLogin
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.ScaleImageView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.video.personal.adapter.PersonalPagerAdapter
import com.lanlatra.video.user.dialog.PersonalPageMenuDialog
import com.lanlatra.video.user.dialog.PersonalPageTitleDialog
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageSubTitleBean
import com.lanlatra.video.modules.user.widget.ExpandLayout
import com.lanlatra.video.modules.user.widget.PersonalPageRootContainer
import com.lanlatra.video.modules_user.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import app.view.lazy.binding.bindActivityView as id
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.jetbrains.anko.textColorResource

@BindPresenter(UserPresenter::class)
class PersonalPageActivity : BaseActivity(R.layout.activity_personal_page), View.OnClickListener,
    UserPageView {

    private val statusLayout: StatusLayout by id(R.id.sl)
    private val avatarImage: ImageView by id(R.id.iv_avatar)

    //头饰icon
    private val headPendantImage: ImageView by id(R.id.iv_head_pendant)

    //渐变色彩头像
    private val gradualChangeAvatarImage: ImageView by id(R.id.iv_gradual_change_avatar)

    //昵称
    private val nicknameText: TextView by id(R.id.tv_nickname)

    //签名
    private val mottoView: ExpandLayout by id(R.id.el_motto)
    private val editOrFocusText: TextView by id(R.id.tv_edit_or_focus)

    private val fansCountText: TextView by id(R.id.tv_fans)
    private val focusCountText: TextView by id(R.id.tv_focus)
    private val likeCountText: TextView by id(R.id.tv_like)

    private val fansLayout: LinearLayout by id(R.id.ll_fans)
    private val focusLayout: LinearLayout by id(R.id.ll_focus)
    private val likeLayout: LinearLayout by id(R.id.ll_like)
    private val magicIndicator: MagicIndicator by id(R.id.indicator)
    internal val viewPager: ViewPager by id(R.id.viewpager)

    private val topImage by id<ScaleImageView>(R.id.iv_top)
    private val changeBgText: TextView by id(R.id.tv_change_bg)
    private val appBarLayout: AppBarLayout by id(R.id.appbar)
    private val toolbarNicknameText: TextView by id(R.id.iv_toolbar_nickname)
    private val genderLayout: LinearLayout by id(R.id.ll_gender)
    private val genderImage: ImageView by id(R.id.iv_gender)
    private val genderText: TextView by id(R.id.tv_gender)
    private val titleBar: DefaultTitleBar by id(R.id.titleBar)

    //多选菜单
    private val multiMenuImage: ImageView by id(R.id.iv_personal_page_multi_menu)

    //主容器
    private val container: PersonalPageRootContainer by id(R.id.container)

    //勋章数量
    private val medalCountText: TextView by id(R.id.tv_medal_count)

    //勋章名称
    private val medalNameText: TextView by id(R.id.tv_medal_name)

    //小勋章
    private val smallMedalImage: ImageView by id(R.id.iv_small_medal)

    //勋章等级
    private val medalLevelLayout: LinearLayout by id(R.id.ll_medal_level)
    private val medalLayout: LinearLayout by id(R.id.ll_medal)
    private val addMedalLayout: LinearLayout by id(R.id.ll_add_medal)

    //所在位置
    private val locationText: TextView by id(R.id.tv_location)

    private val presenter: UserAction by lazyPresenter()

    /**
     * Falls back to 0 when the launching intent carries no "user_id", so the page then loads data
     * for id 0.
     */
    internal val userId: Int by unsafeLazy { intent.getIntExtra("user_id", 0) }
    /**
     * The adapter gets this same list, so showUserInfo mutates it in place and then calls
     * pagerAdapter.refresh() rather than creating a new adapter.
     */
    val subTitles = ArrayList<PersonalPageSubTitleBean>()

    private val pagerAdapter by unsafeLazy {
        PersonalPagerAdapter(supportFragmentManager, subTitles, userId)
    }

    /**
     * True when the page was opened from the personal-info screen; the edit button then just
     * finishes back to it instead of opening that screen again.
     */
    private val fromPersonalInfo by unsafeLazy {
        intent.getBooleanExtra("personal_info_to_personal_page", false)
    }

    private val titlesArray by unsafeLazy { getContext().resources.getStringArray(R.array.personal_page_tab_titles) }

    /**
     *  自己的主页
     */
    private var isSelfPage = true

    /**
     *  是否关注
     */
    private var isFocused = false

    private var likeCount = 0

    // 关注的数量
    private var focusCount = 0
    private var fansCount = 0

    /**
     * Set after the medal screen returns a change, so finish() reports result 14 to the caller.
     */
    private var needsRefresh = false

    /**
     * Remembers the pager position across onStop/onStart, because the adapter is detached in
     * onStop.
     */
    private var currentTab: Int = 0

    private val initialTabIndex by unsafeLazy {
        // Read through getActivity() with a safe call, so a null activity or intent yields tab 0.
        val pos = getActivity()?.intent?.getIntExtra("personal_page_tab_index", 0)
        pos ?: 0
    }

    /**
     * These URLs are cached from the last showUserInfo so the click handlers can pass them to the
     * picture viewer.
     */
    private var avatarUrl: String = ""
    private var pendantUrl: String = ""

    //背景图
    private var pageAvatarUrl: String = ""

    override fun showErrorMessage(code: Int, errorMsg: String) {
        // Showing a dialog on a finishing or destroyed activity fails because its window is gone,
        // so the error is dropped in that case.
        if (this@PersonalPageActivity.isFinishing || this@PersonalPageActivity.isDestroyed) {
            return
        }

        CommonDialog(this@PersonalPageActivity).apply {
            setContent(null)
            setTitle(errorMsg)
            setCancelText(null)
            setConfirmText("确定")
            // Not cancelable, so the only way out is the confirm button, which also closes the
            // page.
            setCancelable(false)
            setOnConfirmClickListener {
                dismiss()
                this@PersonalPageActivity.finish()
            }
        }.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    override fun notifyReady() {
        // Counts and user info are two separate requests; their answers arrive in showMemberPage
        // and showUserInfo in whatever order they complete.
        presenter.loadUserInfo(userId)
        presenter.loadMemberPage(userId)
        // Follow status only matters on someone else's page; this reads isSelfPage, so it depends
        // on updateFollowButton having already run.
        if (!isSelfPage) {
            presenter.loadFocusStatus(userId)
        }
    }

    /**
     *  刷新关注状态
     */
    fun refreshFollowState(followState: Int) {
        updateFollowButton(followState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 covers the avatar viewer, fans/following lists, like ranking and profile
        // editing; counts are reloaded unless the edit flag says the user info is being handled by
        // the observer in notifyShown.
        if (requestCode == 100 && !UserExt.isGoInInFoEdit) {
            presenter.loadMemberPage(userId)
        }
        // 个人页面设置返回
        if (requestCode == 1003 && resultCode == 14) {
            presenter.loadUserInfo(userId)
        }

        // 勋章页面返回 刷新勋章
        if (requestCode == 1004 && resultCode == 14) {
            // Flag first, so finish() can pass result 14 on even after the reload below completes.
            needsRefresh = true
            presenter.loadUserInfo(userId)
        }
    }

    override fun onLikeStateChanged(targetType: Int, isLike: Int, likeSuccess: Boolean) {
        if (likeSuccess) {
            // isLike is handed on as the follow state: 1 renders "followed", any other value
            // renders "follow"; a failed request leaves the button unchanged.
            refreshFollowState(isLike)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the headwear from the global User on each resume so a change made on another
        // screen shows up on return to one's own page.
        if (isSelf()) {
            loadPendantImage(headPendantImage,
                User.getInstance().pendantImage)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun showUserInfo(memberInfoBean: User) {
        //为了方便 在各个事件内 跳转相关的页面
        avatarUrl = memberInfoBean.avatar
        pageAvatarUrl = memberInfoBean.pageAvatar
        pendantUrl = memberInfoBean.pendantImage
        //昵称
        val nickname = memberInfoBean.nickname
        //签名
        val motto = memberInfoBean.personalSign?.trim()
        //判断是否显示勋章模块儿
        if (memberInfoBean.medalId == 0) {
            medalLevelLayout.visibility = View.GONE
            addMedalLayout.visibility = if (isSelf()) View.VISIBLE else View.GONE

        } else {
            //小勋章
            medalLevelLayout.visibility = View.VISIBLE
            addMedalLayout.visibility = View.GONE
            loadImageSimple(smallMedalImage,
                MedalImageHelper.getMedalImage(memberInfoBean.medalId, memberInfoBean.medalLevel, "light1"))
            //设置勋章名称
            val level = memberInfoBean.medalLevel
            // Level picks the badge colour: 1 or 2 blue, 3 or 4 orange, 5 and above red (e.g.
            // level 3 fails the first test and matches level <= 4). The same colour tints the
            // badge background at alpha 25 of 255, so it shows as a faint tint behind the text.
            when {
                level <= 2 -> {// 蓝色
                    medalNameText.textColorResource = R.color.colorMedalLevelTextBlue
                    // Assumes the layout gives this view a CommonDrawable background; any other
                    // drawable type would throw a ClassCastException here.
                    val background = (medalLevelLayout.background as CommonDrawable)
                    background.setColor(getContext().getColorCompat(R.color.colorMedalLevelTextBlue))
                    background.alpha = 25
                }
                level <= 4 -> { // 橙色
                    medalNameText.textColorResource = R.color.colorMedalLevelTextOrange
                    val background = (medalLevelLayout.background as CommonDrawable)
                    background.setColor(getContext().getColorCompat(R.color.colorMedalLevelTextOrange))
                    background.alpha = 25
                }
                else -> {
                    //红色
                    medalNameText.textColorResource = R.color.colorMedalLevelTextRed
                    val background = (medalLevelLayout.background as CommonDrawable)
                    background.setColor(getContext().getColorCompat(R.color.colorMedalLevelTextRed))
                    background.alpha = 25
                }
            }
            medalNameText.text = memberInfoBean.medalName
        }
        medalCountText.text = "${memberInfoBean.medalNum}勋章"
        //隐藏位置信息
        if (TextUtils.isEmpty(memberInfoBean.location)) {
            locationText.visibility = View.GONE
        } else {
            locationText.visibility = View.VISIBLE
            locationText.text = memberInfoBean.location
        }

        // The empty-motto text differs so only the owner is invited to tap and add one; the tap
        // handler also acts only on one's own page.
        if (motto.isNullOrEmpty()) {
            if (isSelf()) {
                mottoView.setText("还没有填写个性签名，点击添加")
            } else {
                mottoView.setText("还没有填写个性签名")
            }
        } else {
            mottoView.setText(motto)
        }
        nicknameText.text = nickname
        toolbarNicknameText.text = nickname
        avatarImage.loadImage(fullImageUrl(avatarUrl),
            HeadImageLoader)
        //头饰
        loadPendantImage(headPendantImage, pendantUrl)

        // Night mode and day mode use different image loaders for the banner.
        if (getContext().isNightMode()) {
            topImage.loadImage(fullImageUrl(pageAvatarUrl),
                NightBgImageLoader)
        } else {
            topImage.loadImage(fullImageUrl(pageAvatarUrl), BgImageLoader)
        }

        genderLayout.visibility = View.VISIBLE
        // Gender 1 and 2 get an icon and label; any other value hides the whole gender row.
        when (memberInfoBean.gender) {
            //男
            1 -> {
                genderImage.setImageResource(R.drawable.ic_personal_page_boy)
                genderText.text = "男"

            }
            2 -> {
                genderImage.setImageResource(R.drawable.ic_personal_page_girl)
                genderText.text = "女"
            }
            else -> {
                genderLayout.visibility = View.GONE
            }
        }
        //动态状态
        val dynamicStatus = memberInfoBean.showInteraction
        //追剧状态
        val addStatus = memberInfoBean.showFollowVideo
        //收藏状态
        val collectStatus = memberInfoBean.showCollectVideo
        //片单功能
        val playlistStatus = memberInfoBean.showMemberFilm
        // Rebuilt on every user-info update. The owner always gets all four tabs, with the third
        // argument true for tabs hidden from visitors (status != 1); a visitor gets only tabs
        // whose status is 1, so tab positions shift when some are hidden.
        subTitles.clear()
        if (isSelf()) {//自己
            subTitles.add(PersonalPageSubTitleBean(0, "动态", dynamicStatus != 1))
            subTitles.add(PersonalPageSubTitleBean(1, "追剧", addStatus != 1))
            subTitles.add(PersonalPageSubTitleBean(2, "收藏", collectStatus != 1))
            subTitles.add(PersonalPageSubTitleBean(3, "片单", playlistStatus != 1))
        } else {
            if (dynamicStatus == 1) {
                subTitles.add(PersonalPageSubTitleBean(0, "动态", false))
            }

            if (addStatus == 1) {
                subTitles.add(PersonalPageSubTitleBean(1, "追剧", false))
            }
            if (collectStatus == 1) {
                subTitles.add(PersonalPageSubTitleBean(2, "收藏", false))
            }

            if (playlistStatus == 1) {
                subTitles.add(PersonalPageSubTitleBean(3, "片单", false))
            }
        }

        // A single tab gets a 40dp minimum indicator height, and initIndicator turns adjust mode
        // off in that case too.
        if (subTitles.size == 1) {
            val dip = dpToPx(this, 40f)
            magicIndicator.minimumHeight = dip
        } else {
            magicIndicator.minimumHeight = 0
        }
        // The adapter is refreshed before the empty check, so its pages match the list even when
        // the empty state is shown.
        pagerAdapter.refresh()

        // With every tab hidden from a visitor the list is empty; the empty state is shown and the
        // indicator is not rebuilt.
        if (subTitles.size < 1) {
            //全部隐藏 显示空布局
            subTitles.clear()
            statusLayout.showEmpty()
            return
        }
        statusLayout.showContent()
        initIndicator()
        // A requested start tab of 3 is honoured only when the film-list tab is visible.
        if (initialTabIndex == 3 && playlistStatus == 1) {
            selectTab(initialTabIndex)
        }
    }

    override fun finish() {
        // RESULT_OK is the default; it becomes 14 only on one's own page after a medal change,
        // which the caller can check to refresh.
        setResult(Activity.RESULT_OK)
        if (isSelf() && needsRefresh) {
            setResult(14)
        }
        super.finish()
    }

    override fun showFocusStatus(focusResp: FocusFansStatusBean) {
        updateFollowButton(focusResp.focus)
    }

    override fun showMemberPage(memberPageBean: MemberPageBean) {
        // Stores the counts so the like dialog and later updateCounts calls can reuse them.
        likeCount = memberPageBean.likeCount
        fansCount = memberPageBean.fansCount
        focusCount = memberPageBean.focusCount
        updateCounts()
    }


    override fun notifyShown() {
        // Runs before any data arrives, so the header shows placeholder motto text, zero counts
        // and the unfollowed button until the presenter answers.
        applyTransparentStatusBar()
        initAppBar()
        if (isSelf()) {
            mottoView.setText("还没有填写个性签名，点击添加")
            multiMenuImage.visibility = View.VISIBLE
        } else {
            mottoView.setText("还没有填写个性签名")
            multiMenuImage.visibility = View.INVISIBLE
        }

        updateCounts()
        // Default r = 2 renders the unfollowed state and also decides isSelfPage for the first
        // time.
        updateFollowButton()
        topImage.setOnClickListener(this)
        changeBgText.setOnClickListener(this)
        editOrFocusText.setOnClickListener(this)
        fansLayout.setOnClickListener(this)
        focusLayout.setOnClickListener(this)
        likeLayout.setOnClickListener(this)
        avatarImage.setOnClickListener(this)
        mottoView.setOnClickListener(this)
        multiMenuImage.setOnClickListener(this)
        medalLayout.setOnClickListener(this)

        // On each User change the page either redraws from the cached global User while profile
        // editing is in progress, or reloads everything from the presenter.
        LifecycleObservers.observe(this, User::class.java, { user ->
            if (UserExt.isGoInInFoEdit) {
                val user = User.getInstance()
                showUserInfo(user)
            } else {
                notifyReady()
            }
        }, false)
    }


    /**
     *  初始化Appbar
     */
    private fun initAppBar() {
        // The back and menu icons start white over the banner and are re-tinted as the app bar
        // collapses.
        val navigationIcon = titleBar.backView.drawable
        val multiMenuDrawable = multiMenuImage.drawable
        // mutate() keeps the tint from spreading to other drawables that share the same resource
        // state.
        DrawableCompat.setTint(navigationIcon.mutate(), android.graphics.Color.WHITE)
        DrawableCompat.setTint(multiMenuDrawable.mutate(), android.graphics.Color.WHITE)
        // percent is 0 when the app bar is fully expanded and 1 when collapsed; e.g. a scroll
        // range of 300 and an offset of -150 gives 0.5.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val location = (-verticalOffset).toFloat()
            val percent = location / appBarLayout.getTotalScrollRange()

            // The container's own scroll range is preferred for the header scale, with the app bar
            // range as fallback when it is 0; the ratio is clamped to 1.
            val totalScrollDistance = container.totalScrollRange
            val collapseScrollDistance =
                if (totalScrollDistance > 0) totalScrollDistance else appBarLayout.getTotalScrollRange()

            val scale = Math.min(location / collapseScrollDistance, 1f)
            container.setMScrollScale(scale)

            // In day mode icons fade from white to black and the bar from transparent to white,
            // and dark status-bar icons are used once more than half collapsed; night mode only
            // fades the bar background to the night window colour.
            if (!getContext().isNightMode()) {
                val toolbarNavColor =
                    ArgbEvaluatorCompat.getInstance().evaluate(
                        percent,
                        android.graphics.Color.WHITE,
                        android.graphics.Color.BLACK
                    )

                DrawableCompat.setTint(navigationIcon, toolbarNavColor)
                DrawableCompat.setTint(multiMenuDrawable, toolbarNavColor)

                val toolbarBgColor =
                    ArgbEvaluatorCompat.getInstance()
                        .evaluate(percent, android.graphics.Color.TRANSPARENT, android.graphics.Color.WHITE)

                titleBar.setBackgroundColor(toolbarBgColor)
                setStatusBarLightMode(window, percent > 0.5)

            } else {
                val toolbarBgColor =
                    ArgbEvaluatorCompat.getInstance()
                        .evaluate(
                            percent,
                            android.graphics.Color.TRANSPARENT,
                            ContextCompat.getColor(getContext(), R.color.colorWindowBgNight)
                        )
                titleBar.setBackgroundColor(toolbarBgColor)
            }

            // Hidden past the halfway point and faded three times faster than the scroll; e.g.
            // percent 0.2 gives alpha 0.4.
            changeBgText.visibility = if (isSelf() && (percent < 0.5f)) View.VISIBLE else View.GONE
            changeBgText.alpha = (1f - percent * 3f)
            toolbarNicknameText.alpha = percent
        })

        // measuredHeight is known only after layout, so this is posted; it stops the collapsing
        // child at the title bar height so the bar stays visible.
        titleBar.post {
            // 折叠后保留标题栏的高度
            val appBarChild = appBarLayout.getChildAt(0)
            appBarChild.setMinimumHeight(titleBar.measuredHeight)
        }
    }


    private fun selectTab(index: Int) {
        // Stores the pager's resulting item, not the requested index, since ViewPager clamps
        // out-of-range positions.
        if (index != currentTab) {
            viewPager.setCurrentItem(index)
            currentTab = viewPager.currentItem
        }
    }

    private fun updateCounts() {
        fansCountText.text = formatCount(fansCount)
        focusCountText.text = formatCount(focusCount)
        likeCountText.text = formatCount(likeCount)
    }

    /**
     * Values under 10000 print as-is; larger ones become tenths of ten-thousands with a "w" suffix
     * and a trailing ".0" dropped. E.g. 12345 gives 1.2345, formatted "1.2", so "1.2w"; 10000
     * gives "1.0", so "1w"; 99999 rounds to "10.0", so "10w".
     */
    private fun formatCount(count: Int): String {
        if (count < 10000) {
            return count.toString()
        }
        // Locale.US keeps the decimal separator a dot so the split on "." below finds it.
        val formatString = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US)).format(count / 10000.0)
        val temp = formatString.split("\\.".toRegex()).toTypedArray()
        if ("0" == temp[1]) {
            return "${temp[0]}w"
        }
        if (temp[1].toInt() == 0) {
            return "${temp[0]}.${temp[1]}w"
        }
        return "${formatString}w"
    }


    /**
     * r == 1 means followed; every other value, including the default 2, shows the follow button.
     * Also records isSelfPage and isFocused, which the click handler uses to pick between editing
     * and following.
     */
    fun updateFollowButton(r: Int = 2) {
        val isSelf = userId == User.getInstance()?.id
        if (isSelf) {//自己的主页
            isSelfPage = true
            editOrFocusText.text = "编辑资料"
            editOrFocusText.textColorResource = R.color.colorWhite
            changeBgText.visibility = View.VISIBLE
            editOrFocusText.isSelected = false
        } else {
            changeBgText.visibility = View.GONE
            isSelfPage = false
            if (r == 1) {
                editOrFocusText.text = "已关注"
                editOrFocusText.textColorResource = R.color.colorPersonPageIsFocusText
                isFocused = true
                editOrFocusText.isSelected = true

            } else {
                //没有关注
                editOrFocusText.textColorResource = R.color.colorWhite
                editOrFocusText.text = "+关注"
                isFocused = false
                editOrFocusText.isSelected = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the banner viewer as type 1 with a shared-element transition on the top image;
            // no request code, so nothing reloads on return.
            R.id.iv_top, R.id.tv_change_bg -> {//背景图片
                //共享元素
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this@PersonalPageActivity, topImage,
                        "personal_page_top_image")
                ARouter.getInstance()
                    .build("/user/personal_page_picture")
                    .withInt("user_id", userId)
                    //设置进入大图的类型
                    .withInt("personal_page_see_big_pircture_type", 1)
                    //设置大图地址路径
                    .withString("personal_page_see_big_pircture_type_url", pageAvatarUrl)
                    .withOptionsCompat(options)
                    .navigation(this@PersonalPageActivity)
            }
            // Avatar viewer is type 2 and uses request 100, so returning reloads the counts unless
            // editing is in progress.
            R.id.iv_avatar, R.id.iv_head_img -> { //封面头像图片
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this@PersonalPageActivity, gradualChangeAvatarImage,
                        "personal_page_image")
                ARouter.getInstance()
                    .build("/user/personal_page_picture")
                    .withInt("user_id", userId)
                    //设置进入大图的类型
                    .withInt("personal_page_see_big_pircture_type", 2)
                    //设置大图地址路径
                    .withString("personal_page_see_big_pircture_type_url", avatarUrl)
                    .withOptionsCompat(options)
                    //打开大图页面
                    .navigation(this@PersonalPageActivity, 100)
            }
            // Logged-out users are sent to login first. The owner edits the profile, or just
            // finishes if they arrived from the info screen; a visitor sends 2 to unfollow or 1 to
            // follow, based on the current isFocused.
            R.id.tv_edit_or_focus -> { //编辑或者关注
                val context = getContext()
                if (User.isLogin()) {
                    if (isSelfPage) {//自己的主页
                        if (fromPersonalInfo) {//编辑资料返回
                            finish()
                        } else {
                            //编辑资料
                            ARouter.getInstance()
                                .build("/user/new_setting")
                                .withBoolean("personal_page_to_personal_info", true)
                                .navigation(this@PersonalPageActivity, 100)
                        }
                    } else {
                        //关注或取消关注
                        presenter.likeVideo(userId, if (isFocused) 2 else 1)
                    }
                } else {
                    //登录
                    context.toLogin()
                }
            }
            // Fans and following share one list screen; type 2 asks for fans, type 1 for
            // following.
            R.id.ll_fans -> { //粉丝
                ARouter.getInstance()
                    .build("/user/personal_page_fans")
                    .withInt("user_id", userId)
                    //设置列表的类型
                    .withInt("personal_page_focus_fans_type", 2)
                    .navigation(this@PersonalPageActivity, 100)
            }
            R.id.ll_focus -> { //关注
                ARouter.getInstance()
                    .build("/user/personal_page_fans")
                    .withInt("user_id", userId)
                    //设置列表的类型
                    .withInt("personal_page_focus_fans_type", 1)
                    .navigation(this@PersonalPageActivity, 100)
            }
            // The owner opens the like ranking; a visitor sees a dialog with the nickname and the
            // stored likeCount.
            R.id.ll_like -> { //点赞
                if (isSelf()) {
                    //自己的主页
                    ARouter.getInstance()
                        .build("/user/personal_page_top")
                        .navigation(this@PersonalPageActivity, 100)
                } else {
                    //非自己的主页
                    val dialog = PersonalPageTitleDialog(getContext())
                    dialog.setTitle("${nicknameText.text}共获得${likeCount}个赞")
                    dialog.setConfirmClickListener { dialog.dismiss() }
                    dialog.show()
                }
            }
            R.id.el_motto -> { //签名
                if (isSelf()) {//编辑签名
                    val context = getContext()
                    if (User.isLogin()) {
                        //编辑资料
                        ARouter.getInstance()
                            .build("/user/new_setting")
                            .withBoolean("personal_page_to_personal_info", true)
                            .navigation(this@PersonalPageActivity, 100)
                    } else {
                        //登录
                        context.toLogin()
                    }
                }
            }
            // Only the settings item reacts; it returns on request 1003, and result 14 reloads the
            // user info.
            R.id.iv_personal_page_multi_menu -> {// 多选菜单
                PersonalPageMenuDialog(getContext()) { item ->
                    if (item.id == R.id.tv_personal_page_setting) {
                        // 跳转至个人页面设置
                        ARouter.getInstance()
                            .build("/user/personal_page_setting")
                            .navigation(this@PersonalPageActivity, 1003)
                    }
                }.show()
            }
            // Returns on request 1004; result 14 marks needsRefresh and reloads the user info so
            // the medal badge updates.
            R.id.ll_medal -> {
                ARouter.getInstance()
                    .build("/user/me_honor")
                    .withInt("user_id", userId)
                    .navigation(this@PersonalPageActivity, 1004)
            }
        }
    }

    override fun onStart() {
        // Re-attaches the adapter detached in onStop and restores the saved tab.
        super<BaseActivity>.onStart()
        viewPager.setAdapter(pagerAdapter)
        viewPager.setCurrentItem(currentTab)
    }

    override fun onStop() {
        super.onStop()
        currentTab = viewPager.currentItem
        viewPager.setAdapter(null)
    }

    private fun initIndicator() {
        magicIndicator.run {
            val navigator = CommonNavigator(this@PersonalPageActivity.getContext())
            // Adjust mode spreads tabs across the full width; with a single tab it is turned off.
            navigator.isAdjustMode = subTitles.size != 1
            navigator.applySkin()
            // Starts empty and is shared with the title adapter.
            val titlePaint4isSelected = AtomicReference<Paint?>()
            navigator.adapter = TitleAdapter(this@PersonalPageActivity, navigator, titlePaint4isSelected)
            setNavigator(navigator)
        }
        magicIndicator.bindViewPager(viewPager)
        // Sets the adapter again after binding the indicator to the pager.
        viewPager.adapter = pagerAdapter
    }

    private fun isSelf(): Boolean {
        // A missing global User gives a null id, which never equals userId, so the page is then
        // treated as someone else's.
        return userId == User.getInstance()?.id
    }
}
