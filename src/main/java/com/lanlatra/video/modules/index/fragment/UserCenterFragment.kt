/*
 * Renders the user-centre screen: the profile header, the on-disk cache size with a clear action,
 * an unread-message dot, menu entries that route to other screens, and a one-time popup ad. Lazy
 * loading binds the click listeners and starts observers of User and ConfigBean, which refresh the
 * header and switch between two menu groups. The ad runs in two steps: loadAd fetches a view into
 * pendingPopupView, and showPopupAd turns it into a dialog only while the fragment is resumed.
 * stateRestored gates both steps, so the popup appears at most once per instance and never after a
 * state restore. The scroll position is saved under "scroll_y" and reapplied when the root view is
 * ready.
 */
package com.lanlatra.video.modules.index.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.view.lazy.binding.bindFragmentView
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.advlib.AdSize
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.util.ActivityUtils
import org.jetbrains.anko.doAsync
import com.lanlatra.basic.util.CacheUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.dialog.MeAdDialog
import com.lanlatra.video.modules_index.R
import org.jetbrains.anko.uiThread

class UserCenterFragment : BaseStatusBarFragment(R.layout.fragment_me), View.OnClickListener {

    private val nsv: NestedScrollView by bindFragmentView(R.id.nsv)
    /**
     * Filled from the saved bundle in onCreateView and applied once in onRootViewReady, which then
     * resets it to 0.
     */
    private var savedScrollY = 0

    private val iv_head_img: ImageView by bindFragmentView(R.id.iv_head_img)
    private val tv_nickname: TextView by bindFragmentView(R.id.tv_nickname)
    private val tv_user_id: TextView by bindFragmentView(R.id.tv_user_id)

    private val tv_total_cache_size: LoadableButton by bindFragmentView(R.id.tv_total_cache_size)
    private val fl_history2: View by bindFragmentView(R.id.fl_history2)
    private val bg_msg_red_point: View by bindFragmentView(R.id.bg_msg_red_point)
    private val sb_night_mode: View by bindFragmentView(R.id.sb_night_mode)

    /**
     * Handle of the ad request in flight; disposed before a new request starts and again in
     * onDestroy.
     */
    private var adDisposable: TaskHandle? = null


    /**
     * Views shown when ConfigBean.isNotice is false and hidden when it is true; they are looked up
     * on first access, so this is read only from the lazy-load observer.
     */
    private val centerMenuViews: List<View> by LazyUtils.unsafeLazy {
        intArrayOf(
            R.id.sc_center_menu,
            R.id.tv_free_ad_label,
            R.id.tv_free_ad_status,
            R.id.iv_free_ad,
            R.id.tv_title2,
            R.id.fl_findbook,
            R.id.fl_night_mode
        ).map { findView(it) }
    }

    /**
     * Shown only when isNotice is true, the reverse of centerMenuViews.
     */
    private val secondaryMenuViews: List<View> by LazyUtils.unsafeLazy {
        intArrayOf(
            R.id.tv_dynamic,
            R.id.fl_clean_cache,
            R.id.fl_history2,
            R.id.tv_about
        ).map { findView(it) }
    }

    private var adLoading = false
    /**
     * True when created from saved state, and also set once the popup has been consumed, which
     * stops any further ad loads or popups.
     */
    private var stateRestored = false
    private var popupDialog: Dialog? = null
    private var pendingPopupView: View? = null


    /**
     * With clearCache, deletes first and then measures, so the label ends up showing the size left
     * after clearing.
     */
    private fun loadCacheSize(
        showLoading: Boolean,
        clearCache: Boolean
    ) {
        if (showLoading) {
            tv_total_cache_size.text = null
            tv_total_cache_size.startLoading()
        }
        // Captured on the main thread so the background block does not read the fragment's context
        // property.
        val context = context
        doAsync {
            if (clearCache) {
                CacheUtils.clear(context)
            }
            val size = CacheUtils.format(CacheUtils.size(context))
            // The fragment can be gone when the background work finishes, so views are touched
            // only through a non-null reference.
            uiThread { fragment ->
                if (fragment != null) {
                    fragment.tv_total_cache_size.text = size
                    // The spinner is stopped only if this call started it.
                    if (showLoading) {
                        fragment.tv_total_cache_size.stopLoading()
                    }
                }
            }
        }
    }

    /**
     * Skips when the popup was already used or state was restored, when the config switch is off,
     * while a request is running, or while a loaded view still waits to be shown.
     */
    private fun loadAd() {
        if (!stateRestored) {
            val config = ConfigBean.getInstance()
            if (config.isHumanCenteredAdEnabled) {
                if (!adLoading && pendingPopupView == null) {
                    adDisposable?.dispose()
                    adDisposable = null
                    adLoading = true
                    adDisposable = AdLoaderFactory.create(ConfigBean.getInstance().humanCenteredAdChannels)
                        .build().load(
                            "userCenterAd",
                            1,
                            activity,
                            object : AdLoader.AdLoadListener {
                                // Width is 70% of the screen width, e.g. 1080 px gives 756 px; the
                                // height of 0 is passed as is.
                                override fun getSize() = AdSize(
                                    ScreenUtils.screenWidth(context) * .7f,
                                    0f
                                )
                                override fun onClose() {
                                    dismissPopup()
                                }

                                // Keeps the view even if the fragment is paused; showPopupAd then
                                // leaves it pending until onResume retries.
                                override fun onAdLoaded(
                                    view: View,
                                    ad: TTNativeExpressAd?,
                                    width: Float?,
                                    height: Float?
                                ) {
                                    adLoading = false
                                    pendingPopupView = view
                                    showPopupAd()
                                }

                                // Clearing the flag allows the next onResume to request again.
                                override fun onError(msg: String?, code: Int) {
                                    adLoading = false
                                }
                            })
                }
            }
        }
    }

    /**
     * When logged out, the header falls back to the default avatar and two fixed placeholder
     * texts.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        if (User.isLogin()) {
            val user = User.getCurrent()
            ImageLoadUtil.loadImage(iv_head_img, user.avatar) {
                circleCrop().placeholder(R.drawable.ic_default_head_img)
            }
            tv_nickname.text = user.nickname
            tv_user_id.text = "ID:" + user.id
        } else {
            iv_head_img.setImageResource(R.drawable.ic_default_head_img)
            tv_nickname.text = "立即登录"
            tv_user_id.text = "登录查看更多有趣的剧片"
        }
    }

    /**
     * Does nothing unless resumed, not gated by stateRestored, and a view is pending.
     */
    private fun showPopupAd() {
        if (isResumed && !stateRestored) {
            val view = pendingPopupView ?: return
            // Set before the config check, so the chance is spent even when the config now
            // disables the ad and the view is dropped.
            stateRestored = true
            val config = ConfigBean.getInstance()
            if (config.isHumanCenteredAdEnabled) {
                val dialog = MeAdDialog(context, view)
                pendingPopupView = null
                // Any earlier dialog is dismissed before it is replaced, so only one popup is
                // held.
                popupDialog?.dismiss()
                popupDialog = dialog
                dialog.show()
            } else {
                popupDialog?.dismiss()
                popupDialog = null
                pendingPopupView = null
            }
        }
    }

    /**
     * Stores the counts even when views are not touched, so onLazyLoad can apply them later; a
     * null type counts as all zeros and hides the dot.
     */
    fun updateMessageCount(
        messageCountType: MessageCountType?,
        moduleResumed: Boolean
    ) {
        this.messageCount = messageCountType
        replyCount = messageCountType?.normalCount ?: 0
        likeCount = messageCountType?.likeCount ?: 0
        noticeCount = messageCountType?.commentCount?: 0
        followCount = messageCountType?.fansCount?: 0
        // Sum of four counts, e.g. normal 2, like 3, comment 0, fans 1 gives 6, which shows the
        // red point.
        totalMessageCount = replyCount + likeCount + noticeCount + followCount

        // The dot view is updated only after lazy loading or when the caller says the module is
        // resumed.
        if (isDataLoaded || moduleResumed) {
            if (totalMessageCount > 0) {
                bg_msg_red_point.visibility = View.VISIBLE
            } else {
                bg_msg_red_point.visibility = View.GONE
            }
        }
    }

    private var totalMessageCount = 0
    private var replyCount = 0
    private var likeCount = 0
    private var noticeCount = 0
    private var followCount = 0
    private var messageCount: MessageCountType? = null

    private fun dismissPopup() {
        popupDialog?.dismiss()
        popupDialog = null
    }
    private fun clearCache() {
        loadCacheSize(showLoading = true, clearCache = true)
    }

    /**
     * Reapplies the saved scroll once and zeroes it, so a later call does not jump back to a stale
     * offset.
     */
    override fun onRootViewReady() {
        loadAd()
        nsv.scrollY = savedScrollY
        savedScrollY = 0
    }

    override fun onLazyLoad() {
        setClickListenerById(R.id.fl_findbook, this)
        setClickListenerById(R.id.tv_history, this)
        fl_history2.setOnClickListener(this)
        setClickListenerById(R.id.tv_download_mgr, this)
        setClickListenerById(R.id.tv_my_coll, this)
        setClickListenerById(R.id.tv_popularize_record, this)
        setClickListenerById(R.id.tv_dynamic, this)
        setClickListenerById(R.id.tv_my_setting, this)
        setClickListenerById(R.id.tv_about, this)
        setClickListenerById(R.id.iv_top, this)
        setClickListenerById(R.id.iv_free_ad, this)
        setClickListenerById(R.id.fl_clean_cache, this)
        setClickListenerById(R.id.fl_message, this)
        setClickListenerById(R.id.fl_my_comment, this)
        setClickListenerById(R.id.ll_login, this)
        setClickListenerById(R.id.iv_head_img, this)
        setClickListenerById(R.id.spv_right_arrow, this)
        setClickListenerById(R.id.fl_night_mode, this)

        // Both observers are tied to this fragment's lifecycle; the ConfigBean callback's
        // parameter is named user but receives the config.
        LifecycleObservers.observe(this, User::class.java, { refreshUserInfo() })
        LifecycleObservers.observe(this, ConfigBean::class.java, { user ->
            val msg = user != null && user.isNotice
            val menuVisibility = if (msg) View.GONE else View.VISIBLE
            val otherMenuVisibility = if (msg) View.VISIBLE else View.GONE
            centerMenuViews.forEach { it.visibility = menuVisibility }
            secondaryMenuViews.forEach { it.visibility = otherMenuVisibility }
        })
        loadCacheSize(true, false)
        // Replays counts that arrived before lazy loading, now that the red-point view may be
        // updated.
        updateMessageCount(messageCount, true)
    }

    /**
     * Entries for collections, comments and the header open the login screen when no user is
     * logged in.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_history,
            R.id.fl_history2 ->
                ARouter.getInstance().build("/common/video_history_manager").navigation(context)
            R.id.tv_download_mgr ->
                ARouter.getInstance().build("/common/download_manager").navigation(context)
            R.id.tv_my_coll -> {
                if (User.isLogin()) {
                    ARouter.getInstance().build("/common/video_like_manager").navigation(context)
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.tv_popularize_record ->
                ARouter.getInstance().build("/index/popularize_user_list").navigation(context)
            R.id.tv_dynamic -> {
                ARouter.getInstance().build("/index/dynamic").navigation(context)
            }
            R.id.tv_my_setting -> {
                // The settings route depends on isNotice: with it on, login is required first;
                // with it off, a different settings screen opens with no check.
                if (ConfigBean.getInstance().isNotice) {
                    if (User.isLogin()) {
                        ARouter.getInstance().build("/user/new_setting").navigation(context)
                    } else {
                        ActivityUtils.startLogin(context)
                    }
                } else {
                    ARouter.getInstance().build("/user/new_me_setting").navigation(context)
                }
            }
            R.id.tv_about -> {
                ARouter.getInstance().build("/webbrowser/main")
                    .withString("url", WebPageUrls.aboutUrl())
                    .navigation(context)
            }
            R.id.iv_top -> {

            }
            R.id.iv_free_ad -> {
                (activity as MainActivity).selectPage(3)
            }
            // Ignored while a size load or clear is running, so two clears cannot overlap;
            // otherwise the clear runs only after the user confirms.
            R.id.fl_clean_cache ->
                if (tv_total_cache_size.isLoading) {
                    return
                } else {
                    val context = context
                    val dialog = CommonDialog(context)
                    dialog.setPositiveText(context.getStringRes(R.string.confirm))
                    dialog.setNegativeText(context.getStringRes(R.string.cancel))
                    dialog.setMessage(context.getStringRes(R.string.warning))
                    dialog.setTitle(R.string.clean_cache_tint)
                    dialog.setPositiveListener {
                        clearCache()
                        dialog.dismiss()
                    }
                    dialog.setNegativeListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            R.id.fl_message -> {
                ARouter.getInstance().build("/user/message_center").navigation(context)
            }
            R.id.fl_findbook -> {
                ARouter.getInstance().build("/common/find_video").navigation(context)
            }
            R.id.fl_my_comment -> {
                if (User.isLogin()) {
                    // Passes the current user's id so the comment screen opens that user's
                    // profile.
                    ARouter.getInstance().build("/player/comment_profile")
                        .withInt("user_id", User.getCurrent().id).navigation(context)
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.fl_night_mode -> {
                ARouter.getInstance().build("/common/theme").navigation(context)
            }
            R.id.ll_login,
            R.id.iv_head_img,
            R.id.spv_right_arrow -> {
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/new_setting").navigation(context)
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
        }
    }

    /**
     * stateRestored is fixed before the base call, so it is in place before onRootViewReady and
     * onResume call loadAd.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        stateRestored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing bundle or key gives 0, the top of the list.
        savedScrollY =
            savedInstanceState?.getInt("scroll_y", 0) ?: 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Releases the ad request and the popup so neither outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        adDisposable?.dispose()
        adDisposable = null
        dismissPopup()
    }

    /**
     * Refreshes the cache size quietly, without a spinner, once lazy loading has run. showPopupAd
     * runs before loadAd: if it consumes the pending view it sets stateRestored, and loadAd then
     * does nothing; if a view is still pending, loadAd also skips.
     */
    override fun onResume() {
        if (isDataLoaded) {
            loadCacheSize(false, false)
        }
        super.onResume()
        showPopupAd()
        loadAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView and applied in onRootViewReady.
        outState.putInt("scroll_y", nsv.scrollY)
    }
}
