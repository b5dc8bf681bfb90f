/*
 * Runs a promotion screen that loads promotion info and invite rules, embeds a rule child
 * fragment, and slides a bottom invite bar in or out as the user scrolls. Presenter callbacks
 * store the PopularizeInfo, whose invite code every share action reads, and fill the two score
 * labels. Taps on either invite area pass through a login check to the share dialog. Its platform
 * callback either builds a poster bitmap asynchronously for the share service or shares a link or
 * payload directly. Only one poster task is kept, and it is cancelled before a new one starts and
 * when the view is destroyed.
 */
package com.lanlatra.video.modules.index.fragment

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenterAt
import com.lanlatra.basic.mvp.lazyPresenter as presenterOf
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ClickUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.bean2.PopularizeShareInfo
import com.lanlatra.video.modules.index.dialog.PopularizeInviteDialog
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules.index.presenter.InvitePresenter
import com.lanlatra.video.modules.index.presenter.InvitePresenterImpl
import com.lanlatra.video.modules.index.presenter.InviteView
import com.lanlatra.video.modules.index.util.PopularizeShareCallbackV2
import com.lanlatra.video.modules_index.R
import app.share.dialog.ShareDialog
import app.view.lazy.binding.bindView

/**
 * 推广中心
 */
@BindPresenter(
        InvitePresenterImpl::class,
        IndexHomePresenterImpl::class)
class PopularizeFragment : BaseFragment(R.layout.fragment_popularize),
        IndexHomeView,
        InviteView, View.OnClickListener {

    private val scrollView: NestedScrollView by bindView(R.id.nsl)
    private val tvInstallScore: TextView by bindView(R.id.tv_install_score)
    private val tvLookScore: TextView by bindView(R.id.tv_look_score)

    private val bottomInviteLayout: FrameLayout by bindView(R.id.fl_bottom_invite)

    /**
     * 推广信息
     */
    private var popularizeInfo: PopularizeInfo? = null

    private val invitePresenter by presenterOf<InvitePresenter>()

    private val indexPresenter by presenterAt<IndexContract>(1)

    /**
     * Nullable, and every use goes through ?., so when no ShareDialog service is registered the
     * share actions do nothing.
     */
    private val shareService: ShareDialog? by unsafeLazy {
        ServiceLocator.getService(ShareDialog::class.java)
    }

    private val shareCallback by unsafeLazy { PopularizeShareCallbackV2() }

    /**
     * Handle of the one poster build in flight; createPoster and onDestroyView dispose it.
     */
    private var shareDisposable: TaskHandle? = null

    /**
     * True while the exit animation runs; the bar is still VISIBLE then, so this flag lets the
     * show branch interrupt a hide in progress.
     */
    private var isExiting = false

    /**
     * The five image platforms first build a poster and then call a different share service method
     * with it. Copy link and create poster skip the bitmap. If popularizeInfo has not loaded yet,
     * the invite code is null, or "" for the payload.
     */
    private val shareListener: ((SharePlatform) -> Unit) = {
        val context = this.context
        when (it.id) {
            R.id.tv_share_wx -> {
                createPoster { bitmap ->
                    shareService?.shareImagePoster(context, bitmap, shareCallback.getShareSaveSuffix(null))
                }
            }
            R.id.tv_share_wx_cir -> {
                createPoster { bitmap ->
                    shareService?.shareBitmap(context, bitmap, shareCallback.getShareSaveSuffix(null))
                }
            }
            R.id.tv_share_qq -> {
                createPoster { bitmap ->
                    shareService?.shareImageFile(context, bitmap, shareCallback.getShareSaveSuffix(null))
                }
            }
            R.id.tv_share_qq_zone -> {
                createPoster { bitmap ->
                    shareService?.copyBitmap(context, bitmap, shareCallback.getShareSaveSuffix(null))
                }
            }
            R.id.tv_share_more -> {
                createPoster { bitmap ->
                    shareService?.saveBitmapLocal(context, bitmap, shareCallback.getShareSaveSuffix(null))
                }
            }
            R.id.tv_share_copy_link -> {
                shareService?.run {
                    val popularizeShareInfo = PopularizeShareInfo()
                    popularizeShareInfo.inviteCode = popularizeInfo?.invitCode
                    // A null share URL is sent as an empty string.
                    shareText(context, shareCallback.getShareUrl(popularizeShareInfo)?: "")
                }
            }
            R.id.tv_share_create_poster -> {
                shareService?.run {
                    shareWithPayload(context, PopularizeShareCallbackV2::class.java.name, PopularizeShareInfo().apply {
                        inviteCode = popularizeInfo?.invitCode?: ""
                    })
                }
            }
        }
    }

    /**
     * The listener passes scrollY as dy, so dy is the absolute vertical offset, not a delta. The
     * ratio is that offset over the scrollable range. For example, content 3000 and viewport 1000
     * give a range of 2000: offset 1700 gives 0.85 and shows the bar, 1500 gives 0.75 and hides
     * it. When the content is no taller than the viewport at offset 0, the ratio is 0/0, NaN,
     * which takes the hide branch.
     */
    private fun onScrollChanged(view: NestedScrollView, dx: Int, dy: Int, ox: Int, oy: Int) {
        // view.measuredHeight当前NestedScrollView view的可视高度[不包含状态栏高度]
        // view.getChildAt(0).measuredHeight 是NestedScrollView 可以滚动的总高度
        val heightView = view.measuredHeight
        if ((dy * 1.0f) / ((view.getChildAt(0).measuredHeight) - heightView) > 0.8) {
            if (bottomInviteLayout.visibility == View.GONE || isExiting) {
                // Drops the listener of a running exit animation, so its onAnimationEnd cannot set
                // GONE after the bar is made visible again.
                bottomInviteLayout.animation?.setAnimationListener(null)
                isExiting = false
                // The navigation bar is white while the bar is shown and goes back to the
                // promotion colour only when the exit animation ends.
                activity?.window?.navigationBarColor = context.getColorCompat(R.color.colorWhite)
                bottomInviteLayout.visibility = View.VISIBLE
                bottomInviteLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_enter_up))
            }
        } else {
            if (bottomInviteLayout.visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_down)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        isExiting = false
                        activity?.window?.navigationBarColor = context.getColorCompat(R.color.colorPopularizeNavBar)
                        bottomInviteLayout.visibility = View.GONE
                    }
                })
                // Set before starting, so a scroll back past 0.8 during the exit can restore the
                // bar.
                isExiting = true
                bottomInviteLayout.startAnimation(animation)
            }
        }
    }

    private fun showShareDialog() {
        // A logged-out user gets the invite dialog instead of the share sheet.
        if (!User.isLogin()) {
            getLoginDialog().show()
            return
        }
        shareService?.showShareDialog(context, shareListener, R.raw.thirty_share_platform_full_popularize)
    }

    private fun getLoginDialog(): PopularizeInviteDialog {
        val dialog = PopularizeInviteDialog(context)
        // The "no" button still opens the share sheet without logging in; both buttons dismiss the
        // dialog.
        dialog.setNoClickListener {
            shareService?.showShareDialog(dialog.context, shareListener, R.raw.thirty_share_platform_full_popularize)
            dialog.dismiss()
        }
        dialog.setYesClickListener {
            val context = dialog.context
            ActivityUtils.startLogin(context)
            dialog.dismiss()
        }
        return dialog
    }

    private fun createPoster(listener: (Bitmap) -> Unit) {
        // Cancels any earlier poster request, so only the latest tap's bitmap reaches a share
        // call.
        shareDisposable?.dispose()
        shareDisposable = shareCallback.createPoster(
            context,
            PopularizeShareInfo().apply {
                inviteCode = popularizeInfo?.invitCode
            },
            listener
        )
    }

    /**
     * navigationBarColor, set by the scroll handler registered here, needs API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onRootViewReady() {
        setClickListenerById(R.id.tv_invite_record, ClickUtils.debounce(this))
        setClickListenerById(R.id.fl_invite, ClickUtils.debounce(this))
        setClickListenerById(R.id.fl_bottom_invite, ClickUtils.debounce(this))


        loadInitialData()

        val childFragment = InviteRuleFragment()
        // commitAllowingStateLoss adds the rule fragment even if the host state has already been
        // saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_rule, childFragment)
            .commitAllowingStateLoss()

        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        // 用户信息变化时重新加载推广信息
        LifecycleObservers.observe(this, User::class.java, { indexPresenter.onAttach() })
    }

    /**
     * Only stores the info; nothing is redrawn, and the share actions read the invite code later.
     */
    override fun showPopularize(popularizeInfo: PopularizeInfo) {
        this.popularizeInfo = popularizeInfo
    }

    override fun showInviteRule(ruleBean: InviteRuleBean) {
        val rules = ruleBean.rules
        tvInstallScore.text = rules.install.toString()
        // The look score is the sum over all detail entries. For example, scores 10, 20 and 5 show
        // "35", and an empty list shows "0".
        tvLookScore.text = rules.detail.sumBy { it.score }.toString()
    }

    /**
     * Receives clicks through the debounced wrappers registered in onRootViewReady.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_invite_record -> {
                ARouter.getInstance()
                        .build("/index/popularize_user_list")
                        .navigation(context)
            }
            R.id.fl_invite, R.id.fl_bottom_invite -> {
                showShareDialog()
            }
        }
    }

    /**
     * indexPresenter.onAttach is also re-run by the User observer, so promotion info reloads after
     * a login change.
     */
    protected fun loadInitialData() {
        indexPresenter.onAttach()
        invitePresenter.loadInviteRule()
    }

    override fun onDestroyView() {
        // Disposes the pending poster task and clears the handle before the view goes away.
        shareDisposable?.dispose()
        shareDisposable = null
        super.onDestroyView()
    }


}
