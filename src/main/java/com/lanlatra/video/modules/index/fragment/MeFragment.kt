/*
 * Shows the logged-in user's profile page: avatar, pendant, nickname, ID, gender, score, fans and
 * focus counts, a medal panel and a child daily sign-in fragment, and routes taps on its entries
 * to ARouter paths, opening login first where an account is needed. onLazyLoad wires the clicks,
 * subscribes to User changes and installs the sign-in fragment. Each User change runs
 * onUserUpdate, which clears the views when logged out or asks the presenter for data that comes
 * back through showUserInfo and showMemberPage. The score is mirrored into the key-value store
 * under "index_me_score", so onResume can reload the counts when the stored and displayed scores
 * differ. The scroll offset is saved in onSaveInstanceState, read in onCreateView and applied once
 * in onRootViewReady.
 */
package com.lanlatra.video.modules.index.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.storage.data.local.kv.core.KeyValueStore as SpStore
import app.medal.image.MedalImageHelper
import app.view.lazy.binding.bindFragmentView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bytedance.mtesttools.api.TTMediationTestTool
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.bean.ext.UserExt
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.global.observe
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as create
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.widget.CommonLinearLayout
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.bean2.MemberPageBean
import com.lanlatra.video.modules.index.presenter.MemberActions
import com.lanlatra.video.modules.index.presenter.MemberPresenter
import com.lanlatra.video.modules.index.presenter.MemberView
import com.lanlatra.video.modules_index.R

@BindPresenter(MemberPresenter::class)
class MeFragment : BaseStatusBarFragment(R.layout.fragment_me2), View.OnClickListener, MemberView, MainActivity.Reselectable {

    /** 保存状态后恢复时使用的scrollview的位置 */
    private var scrollY = 0

    /** 下次用户状态变更时需要重新加载签到布局 */
    var dailySignInPending = false

    /**
     * Handle released and cleared in onDestroy.
     */
    private var disposable: TaskHandle? = null

    /** 加载框 */
    private var dialog: Dialog? = null

    private val scrollView by bindFragmentView<NestedScrollView>(R.id.nsv)

    private val headImage by bindFragmentView<ImageView>(R.id.iv_head_img)

    private val headPendant by bindFragmentView<ImageView>(R.id.iv_head_pendant)

    private val nicknameText by bindFragmentView<TextView>(R.id.tv_nickname)

    private val noLoginText by bindFragmentView<TextView>(R.id.tv_no_login)

    private val idNumberText by bindFragmentView<TextView>(R.id.tv_id_number)

    private val scoreText by bindFragmentView<TextView>(R.id.tv_score)

    private val focusText by bindFragmentView<TextView>(R.id.tv_focus)

    private val fansText by bindFragmentView<TextView>(R.id.tv_fans)

    private val medalCountText by bindFragmentView<TextView>(R.id.tv_medal_count)

    private val medalNameText by bindFragmentView<TextView>(R.id.tv_medal_name)

    private val smallMedalImage by bindFragmentView<ImageView>(R.id.iv_small_medal)

    /** 中间的勋章布局 */
    private val medalLevelLayout by bindFragmentView<CommonLinearLayout>(R.id.ll_medal_level)

    private val addMedalLayout by bindFragmentView<CommonLinearLayout>(R.id.ll_add_medal)

    private val medalCountLayout by bindFragmentView<CommonLinearLayout>(R.id.ll_medal_count)

    private val genderLayout by bindFragmentView<LinearLayout>(R.id.ll_gender)

    private val genderImage by bindFragmentView<ImageView>(R.id.iv_gender)

    private val genderText by bindFragmentView<TextView>(R.id.tv_gender)

    /**
     * Entry that opens the mediation test tools; it gets its listener directly in onLazyLoad, not
     * through setClickListenerById.
     */
    private val csjToolsLayout by bindFragmentView<CommonLinearLayout>(R.id.ll_csj_tools)

    /** 个人中心数据 业务层*/
    private val presenter: MemberActions by create()

    /**
     * Hides all three medal containers (current medal row, count row and add-medal prompt); used
     * for logged-out states.
     */
    private fun hideMedalViews() {
        medalLevelLayout.visibility = View.GONE
        medalCountLayout.visibility = View.GONE
        addMedalLayout.visibility = View.GONE
    }

    /**
     * Image callback handed to the test tool: loads URL s into view with Glide bound to the
     * application context, so the load is not tied to this fragment's lifecycle; context!! throws
     * if the fragment is detached.
     */
    private fun loadHeadImage(view: ImageView, s: String) {
        Glide.with(context!!.applicationContext)
                .load(s)
                .into(view)
    }

    /**
     * The user argument is ignored; login state and data are read from User.isLogin and
     * User.getInstance instead.
     */
    private fun onUserUpdate(user: User?) {
        clearUserInfo()
        if (User.isLogin()) {  // -->登录
            // While the profile-edit flag is set, the local User object is shown as is with no
            // requests; otherwise both presenter loads run and their results arrive through
            // showUserInfo and showMemberPage.
            if (UserExt.isGoInInFoEdit) { // -->用来判断是否进入个人资料设置
                showUserInfo(User.getInstance()) // 是的话直接显示当前用户信息
            } else {

                // 获取用户资料（包含勋章数据）
                presenter.loadUserInfo(User.getInstance().id)
                // 获取用户信息
                presenter.loadMemberPage(User.getInstance().id)
            }
        } else {
            // A logged-out update marks the sign-in layout for reload, so the check below replaces
            // the child fragment in this same call and clears the flag.
            dailySignInPending = true
            hideMedalViews()
        }
        // On a logged-in update this reloads only if the public flag was set beforehand, since
        // this method clears it in the same call that sets it.
        if (dailySignInPending) {
            loadDailySignIn()
            dailySignInPending = false
        }
    }

    /**
     * 显示用户签到布局
     *
     * @see .onUserUpdate
     */
    private fun loadDailySignIn() {
        // Resolves the sign-in fragment by route path; the cast throws if navigation() yields null
        // or something other than a BaseFragment.
        val fragment = ARouter.getInstance().build("/common/index_me_daily_sign_in")
                .navigation() as BaseFragment
        // replace swaps out any sign-in fragment already in fl_daily_sign_in;
        // commitAllowingStateLoss lets this run after state is saved, though such a change may be
        // lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.fl_daily_sign_in, fragment).commitAllowingStateLoss()
    }

    /**
     * 清空用户信息
     *
     * @see .onUserUpdate
     */
    @SuppressLint("SetTextI18n")
    private fun clearUserInfo() {
        // 未登录
        if (!User.isLogin()) {
            // 用户状态变更， 缓存分数
            SpStore.putInt("index_me_score", 0)
            // Runs only when logged out; the cached score was zeroed just above so it stays in
            // step with the "0" written to scoreText below.
            headImage.setImageResource(R.drawable.ic_default_head_img)
            ImageLoadUtil.loadUrl(headPendant, "")
            nicknameText.text = "立即登录"
            noLoginText.visibility = View.VISIBLE
            idNumberText.visibility = View.GONE
            genderLayout.visibility = View.GONE
            scoreText.text = "0"
            fansText.text = "0"
            focusText.text = "0"
        }
    }

    /**
     * Shows the medal row and count row but leaves the add-medal prompt as it is; showUserInfo
     * then chooses between the medal row and the prompt.
     */
    private fun showMedalViews() {
        medalLevelLayout.visibility = View.VISIBLE
        medalCountLayout.visibility = View.VISIBLE
    }

    /**
     * Dismisses any open dialog and drops the reference, so a second call does nothing.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Selecting the tab again refreshes only the member page counts, and only once the view exists
     * and a user is logged in; the id falls back to 0 if getInstance returns null.
     */
    override fun onReselect() {
        if (isViewCreated) {
            if (User.isLogin()) {
                presenter.loadMemberPage(User.getInstance()?.id ?: 0)
            }
        }
    }

    /**
     * @see .onUserUpdate
     */
    @SuppressLint("SetTextI18n")
    override fun showUserInfo(memberInfoBean: User) {

        // The avatar load is customised by CircleHeadLoader (circle crop, default head
        // placeholder).
        ImageLoadUtil.loadImage(headImage, memberInfoBean.avatar, CircleHeadLoader)
        ImageLoadUtil.loadUrl(headPendant, memberInfoBean.pendantImage)


        // 设置昵称
        nicknameText.text = memberInfoBean.nickname
        // 设置ID号
        idNumberText.visibility = View.VISIBLE
        // For example id 123 is shown as "ID号：123".
        idNumberText.text = "ID号：${memberInfoBean.id}"

        // 隐藏未登录提示
        noLoginText.visibility = View.GONE

        // 性别设置
        genderLayout.visibility = View.VISIBLE
        // Gender code 1 sets the boy icon, 2 the girl icon, and any other value hides the gender
        // row that was made visible just above.
        when (memberInfoBean.gender) {
            1 -> { // 男孩
                genderImage.setImageResource(R.drawable.ic_index_me_boy)
                genderText.text = "男"
            }

            2 -> { // 女孩
                genderImage.setImageResource(R.drawable.ic_index_me_girl)
                genderText.text = "女"
            }

            else -> {
                // 其他情况不显示性别
                genderLayout.visibility = View.GONE
            }
        }

        // 积分
        scoreText.text = memberInfoBean.score.toString()
        // Cached as in showMemberPage, so onResume can compare the cache with the displayed text.
        SpStore.putInt("index_me_score", memberInfoBean.score)
        // 勋章
        showMedalViews()

        // medalId 0 means no medal: the add-medal prompt replaces the medal row; any other id
        // shows the row with its image and name.
        if (memberInfoBean.medalId == 0) {
            // 没有勋章 显示 立即上勋章
            medalLevelLayout.visibility = View.GONE
            addMedalLayout.visibility = View.VISIBLE
        } else {
            // 展示勋章
            addMedalLayout.visibility = View.GONE
            medalLevelLayout.visibility = View.VISIBLE
            // The medal drawable is picked by MedalImageHelper from the id, the level and the
            // "light1" style argument.
            ImageLoadUtil.loadDrawable(smallMedalImage, MedalImageHelper.getMedalImage(memberInfoBean.medalId, memberInfoBean.medalLevel, "light1"))
            val lv = memberInfoBean.medalLevel
            medalNameText.text = memberInfoBean.medalName
        }

        // Set in both branches; for example medalNum 3 shows "3勋章".
        medalCountText.text = "${memberInfoBean.medalNum}勋章"
    }

    /**
     * Applies the offset read in onCreateView, then zeroes it so a later call does not jump back
     * to it.
     */
    override fun onRootViewReady() {
        // 设置上次位置
        scrollView.scrollY = scrollY
        scrollY = 0
    }

    /**
     * Sets up the page on lazy load: registers this fragment as click listener for the same ids
     * onClick handles, subscribes to User changes, shows zero counts when logged out, and installs
     * the sign-in fragment.
     */
    override fun onLazyLoad() {
        // 点击事件监听
        setClickListenerById(R.id.tv_findvideo, this)
        setClickListenerById(R.id.fl_history, this)
        setClickListenerById(R.id.fl_download_mgr, this)
        setClickListenerById(R.id.fl_my_coll, this)
        setClickListenerById(R.id.tv_popularize_record, this)
        setClickListenerById(R.id.ll_setting, this)
        setClickListenerById(R.id.iv_top, this)
        setClickListenerById(R.id.iv_free_ad, this)
        setClickListenerById(R.id.tv_benefit_exchange, this)
        setClickListenerById(R.id.tv_me_deck, this)
        setClickListenerById(R.id.ll_feedback, this)
        setClickListenerById(R.id.tv_tv_cast, this)
        setClickListenerById(R.id.rl_follow, this)
        setClickListenerById(R.id.tv_invite_friend, this)
        setClickListenerById(R.id.tv_me_film_list, this)
        setClickListenerById(R.id.tv_create_film_list, this)

        setClickListenerById(R.id.ll_medal, this)
        setClickListenerById(R.id.ll_score, this)
        setClickListenerById(R.id.ll_focus, this)
        setClickListenerById(R.id.ll_fans, this)

        csjToolsLayout.setOnClickListener(this)


        // 用户更新数据 需要重新获取信息
        observe(User::class.java, GlobalStore.Listener {
            // 数据改变时调用
            onUserUpdate(it)
        })

        // A logged-out start shows zero counts; the cached score is not touched here.
        if (!User.isLogin()) {
            scoreText.text = "0"
            fansText.text = "0"
            focusText.text = "0"
        }

        // 加载签到布局
        loadDailySignIn()
    }

    /**
     * Fills fans, focus and score from the member page result and caches the score for the
     * onResume comparison.
     */
    @SuppressLint("SetTextI18n")
    override fun showMemberPage(memberPageBean: MemberPageBean) {
        fansText.text = memberPageBean.fansCount.toString()
        focusText.text = memberPageBean.focusCount.toString()
        scoreText.text = memberPageBean.score.toString()
        SpStore.putInt("index_me_score", memberPageBean.score)
    }

    /**
     * 页面返回后按结果刷新数据
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 is handled; other request codes only reach the super call.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> when (resultCode) {
                // RESULT_OK refreshes the member page counts for a logged-in user.
                Activity.RESULT_OK -> {
                    if (User.isLogin()) {
                        presenter.loadMemberPage(User.getInstance().id)
                    }
                }

                // Result code 14 reloads the full user info, including medals, when logged in, and
                // hides the medal views otherwise; other result codes do nothing.
                14 -> {
                    if (User.isLogin()) {
                        presenter.loadUserInfo(User.getInstance().id)
                    } else {
                        hideMedalViews()
                    }
                }
            }
        }
    }


    /**
     * Routes each tapped view to its ARouter path; entries that need an account check User.isLogin
     * and open login instead when logged out, and some routes are opened with request code 100.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_follow -> // 我的关注
                if (User.isLogin()) {
                    val postcard = ARouter.getInstance()
                            .build("/user/me_follow")
                    postcard.withInt("user_id", User.getInstance().id)
                    postcard.navigation(context)
                } else {
                    // 未登录 --> 跳转登录
                    ActivityUtils.startLogin(context)
                }
            R.id.tv_tv_cast ->
                // 投屏
                ARouter.getInstance()
                        .build("/user/user_tv_cast_step")
                        .navigation(context)
            R.id.fl_history ->
                // 历史
                ARouter.getInstance()
                        .build("/common/video_history_manager")
                        .navigation(context)
            R.id.fl_download_mgr ->
                // 下载
                ARouter.getInstance()
                        .build("/common/download_manager")
                        .navigation(context)
            R.id.fl_my_coll ->
                // 收藏
                if (User.isLogin()) {
                    ARouter.getInstance()
                            .build("/common/video_like_manager")
                            .navigation(context)
                } else {
                    // 未登录，跳转登录
                    ActivityUtils.startLogin(context)
                }
            R.id.tv_me_film_list ->
                // 我的片单
                ARouter.getInstance()
                        .build("/user/me_film")
                        .navigation(context)
            R.id.tv_popularize_record ->
                // 推广记录
                ARouter.getInstance()
                        .build("/index/popularize_user_list")
                        .navigation(context)
            // With isNotice set, settings require login and open new_setting; otherwise
            // new_me_setting opens with no login check.
            R.id.ll_setting ->
                // 设置
                if (ConfigBean.getInstance().isNotice) {
                    if (User.isLogin()) {
                        ARouter.getInstance()
                                .build("/user/new_setting")
                                .navigation(context)
                    } else {
                        // 未登录 --> 跳转登录
                        ActivityUtils.startLogin(context)
                    }
                } else {
                    ARouter.getInstance()
                            .build("/user/new_me_setting")
                            .navigation(context)
                }
            R.id.iv_top -> {
                if (User.isLogin()) { // 已经登录 并跳转个人页
                    val postcard = ARouter.getInstance()
                            .build("/user/personal_page")
                    postcard.withInt("user_id", User.getInstance().id)
                    // Opened with request code 100, the only code onActivityResult handles.
                    postcard.navigation(this, 100)
                } else {
                    // 未登录 --> 跳转登录
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.iv_free_ad, R.id.tv_invite_friend ->
                // 推广
                ARouter.getInstance()
                        .build("/index/popularize")
                        .navigation(context)
            R.id.tv_findvideo ->
                // 找视频
                ARouter.getInstance()
                        .build("/common/find_video")
                        .navigation(context)
            R.id.ll_feedback ->
                // 反馈
                ARouter.getInstance()
                        .build("/user/help_and_feedback")
                        .navigation(context)
            R.id.tv_benefit_exchange -> {
                ARouter.getInstance()
                        .build("/common/score_mall")
                        .navigation(this, 100)
            }
            R.id.tv_me_deck -> ARouter.getInstance()
                    .build("/common/skin_change2")
                    .navigation(this, 100)
            R.id.tv_create_film_list -> {
                if (User.isLogin()) {
                    ARouter.getInstance()
                            .build("/user/me_film_list")
                            .navigation(context)
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            // Opens the medal page for the current user id with request code 100.
            R.id.ll_medal -> {
                // 我的勋章
                val postcard = ARouter.getInstance()
                        .build("/user/me_honor")
                postcard.withInt("user_id", User.getInstance().id)
                postcard.navigation(this, 100)
            }
            // Opens the daily task page with action 1, passing no context or request code.
            R.id.ll_score ->
                // 我的积分-签到
                ARouter.getInstance()
                        .build("/common/daily_task")
                        .withInt("action", 1)
                        .navigation()
            R.id.ll_fans ->
                // 我的粉丝
                if (User.isLogin()) {
                    val postcard = ARouter.getInstance()
                            .build("/user/personal_page_fans")
                    postcard.withInt("user_id", User.getInstance().id)
                    // 类型
                    postcard.withInt("personal_page_focus_fans_type", 2)
                    postcard.navigation(activity, 100)
                } else {
                    // 未登录--> 登录
                    ActivityUtils.startLogin(context)
                }
            R.id.ll_focus ->
                // 我的关注
                if (User.isLogin()) {
                    val postcard = ARouter.getInstance()
                            .build("/user/personal_page_fans")
                    // 参数
                    postcard.withInt("user_id", User.getInstance().id)
                    // 类型
                    postcard.withInt("personal_page_focus_fans_type", 1)
                    postcard.navigation(activity, 100)
                } else {
                    // 未登录--> 登录
                    ActivityUtils.startLogin(context)
                }
            R.id.ll_csj_tools ->
                // 穿山甲调试工具
                TTMediationTestTool.launchTestTools(ActivityUtils.getActivity(context)) { view, s ->
                    loadHeadImage(view, s)
                }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reads the offset stored under "scroll_y" by onSaveInstanceState, or 0 on a fresh start;
        // it is held until onRootViewReady applies it.
        scrollY = savedInstanceState?.getInt("scroll_y", 0) ?: 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Releases the task handle and closes any dialog, leaving both references null.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        if (User.isLogin()) {
            // Reloads the counts when the cached score differs from the displayed one, for example
            // cache 120 against a shown "100"; equal values skip the request.
            if (SpStore.getInt("index_me_score") != scoreText.text.toString().toInt()) {
                presenter.loadMemberPage(User.getInstance().id)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreateView reads back.
        outState.putInt("scroll_y", scrollView.scrollY)
    }

    /**
     * Request customiser given to ImageLoadUtil.loadImage for the avatar: circle crop, with the
     * default head image as placeholder.
     */
    private object CircleHeadLoader : (GlideRequest<Drawable>) -> GlideRequest<*> {

        override fun invoke(loadImage: GlideRequest<Drawable>) = loadImage
                .circleCrop()
                .placeholder(R.drawable.ic_default_head_img)

    }

    /**
     * Reports a non-light status bar to the status bar base fragment.
     */
    override fun isLightStatusBar(): Boolean = false

}
