/*
 * Runs the invite screen: it shows the user's invite code, a QR code of a stored short link, a
 * rotating notice of award scores, and a two-page pager with a tappable indicator. Scores arrive
 * through showScoreAwards, which starts a self-rescheduling Handler loop that shows a random award
 * every two seconds. Popularize data arrives through showPopularize, which refreshes the code text
 * and the QR image. Sharing goes through an optional ShareDialog service, where each platform
 * choice either starts a poster task via PopularizeShareCallbackV2 or shares text or a payload
 * directly. Login state decides how the code text is laid out, whether copying is enabled, and
 * whether a prompt dialog appears before sharing, and onDestroy stops the marquee loop and
 * disposes any pending poster task.
 */
package com.lanlatra.video.modules.index

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.view.forEachIndexed
import androidx.viewpager.widget.ViewPager
import app.share.dialog.ShareDialog
import app.view.lazy.binding.bindActivityView
import com.google.zxing.BarcodeFormat
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.component.getService
import com.lanlatra.basic.global.observe
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.mvp.lazyPresenter as lazyPresenterAt
import com.lanlatra.basic.image.QrCodeEncoder
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.lazyNone
import com.lanlatra.basic.util.randomItems
import com.lanlatra.basic.util.setMarginStart
import com.lanlatra.basic.util.setMarginTop
import com.lanlatra.basic.util.setPaddingTop
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.startLogin
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.bean2.PopularizeShareInfo
import com.lanlatra.video.modules.index.bean2.ScoreAwardBean
import com.lanlatra.video.modules.index.dialog.PopularizeInviteDialog
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules.index.presenter.InviteView
import com.lanlatra.video.modules.index.presenter.InvitePresenter
import com.lanlatra.video.modules.index.presenter.InvitePresenterImpl
import com.lanlatra.video.modules.index.util.PopularizeShareCallbackV2
import com.lanlatra.video.modules.index.widget.AutoFitHeightViewPager
import com.lanlatra.video.modules_index.R
import com.tencent.mmkv.MMKV

@BindPresenter(InvitePresenterImpl::class, IndexHomePresenterImpl::class)
class PopularizeActivityV2 : BaseActivity(R.layout.activity_popularize_v2),
    InviteView, IndexHomeView, View.OnClickListener {

    private val backView by bindActivityView<View>(R.id.ib_back)

    private val qrCodeView by bindActivityView<ImageView>(R.id.iv_qrcode)

    private val inviteCodeView by bindActivityView<TextView>(R.id.tv_invite_code)
    private val awardListView by bindActivityView<LinearLayout>(R.id.ll_award_list)
    private val awardNoticeSwitcher by bindActivityView<TextSwitcher>(R.id.tv_award_notice)
    private val indicatorView by bindActivityView<LinearLayout>(R.id.ll_indicator)
    private val viewPager by bindActivityView<AutoFitHeightViewPager>(R.id.viewpager)
    private val copyView by bindActivityView<FrameLayout>(R.id.fl_copy)

    private val presenter by lazyPresenter<InvitePresenter>()

    private val indexPresenter by lazyPresenterAt<IndexContract>(1)

    /**
     * Created once, on first access when notifyShown assigns it to the pager.
     */
    private val inviteTabAdapter by lazyNone { InviteTabAdapter(supportFragmentManager) }

    /**
     * Holds the last value from showPopularize and is null until then, so every invite-code read
     * falls back to null or an empty string.
     */
    private var popularizeInfo: PopularizeInfo? = null

    /**
     * qrCodeContent is the URL that the cached qrBitmap encodes, and createQrBitmap compares
     * against it to avoid re-encoding.
     */
    private var qrCodeContent: String? = null
    private var qrBitmap: Bitmap? = null

    /**
     * Stays null until a non-empty page arrives, and showNextAward returns early while it is null.
     */
    private var awardList: List<ScoreAwardBean>? = null

    /**
     * The Handler is built without an explicit Looper, so it uses the looper of the thread that
     * creates the activity.
     */
    private val marqueeHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Message 1 is the marquee tick: it shows one award and re-posts itself, forming a
            // loop every 2000 ms until onDestroy removes all messages.
            if (msg.what == 1) {
                showNextAward()
                sendEmptyMessageDelayed(1, 2000)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Handle of the poster task in flight, kept so that a new request or onDestroy can dispose it.
     */
    private var shareTask: TaskHandle? = null

    /**
     * Nullable: when no ShareDialog service is available, every share call below is skipped
     * through the safe call.
     */
    internal val shareDialog by lazyNone<ShareDialog?> {
        getService(ShareDialog::class.java)
    }

    internal val shareCallback by lazyNone<PopularizeShareCallbackV2> {
        PopularizeShareCallbackV2()
    }

    private fun readShortUrl(): String? {
        return MMKV.defaultMMKV().decodeString("share_short_url")
    }

    /**
     * Re-encodes only when the stored link changed. A missing or blank link, or the same link as
     * last time, returns the cached bitmap, which may still be null.
     */
    private fun createQrBitmap(): Bitmap? {
        val url = readShortUrl()

        if (url.isNullOrBlank() || url == qrCodeContent) {
            return qrBitmap
        }

        val qrBitmap = QrCodeEncoder().encodeBitmap(
                url,
                BarcodeFormat.QR_CODE,
                dpToPx(context, 97.5f),
                dpToPx(context, 97.5f)
        )

        QrCodeEncoder.drawRoundedFrame(
            qrBitmap, context.getDrawableCompat(R.mipmap.ic_launcher)
        )
        // The old bitmap is recycled only after the new one exists, and both cache fields are then
        // updated together so the next call compares against the new URL.
        this.qrBitmap?.recycle()
        this.qrBitmap = qrBitmap
        this.qrCodeContent = url
        return qrBitmap
    }

    /**
     * Maps the chosen platform id to an action, and unlisted ids do nothing. The five image
     * platforms each hand a different Bitmap block to startPosterTask.
     */
    private val sharePlatformListener: (SharePlatform) -> Unit = { sharePlatform ->
        when (sharePlatform.id) {
            R.id.tv_share_wx -> {
                startPosterTask(SaveShareImageForWx(this, context))
            }
            R.id.tv_share_wx_cir -> {
                startPosterTask(SaveShareImageForWxCircle(this, context))
            }
            R.id.tv_share_qq -> {
                startPosterTask(SaveShareImageForQq(this, context))
            }
            R.id.tv_share_qq_zone -> {
                startPosterTask(SaveShareImageForQqZone(this, context))
            }
            R.id.tv_share_more -> {
                startPosterTask(SaveShareImageForMore(this, context))
            }
            R.id.tv_share_copy_link -> {
                // Shares the URL built from the invite code, or an empty string when getShareUrl
                // returns null.
                shareDialog?.shareText(
                    context,
                    shareCallback.getShareUrl(PopularizeShareInfo().also { share ->
                        share.inviteCode = popularizeInfo?.invitCode
                    }) ?: ""
                )
            }
            R.id.tv_share_create_poster -> {
                // Passes the callback's class name plus the share info to the dialog. Here a
                // missing invite code becomes an empty string, while the other share paths leave
                // it null.
                shareDialog?.shareWithPayload(
                    context,
                    PopularizeShareCallbackV2::class.java.name,
                    PopularizeShareInfo().also { share ->
                        share.inviteCode = popularizeInfo?.invitCode ?: ""
                    }
                )
            }
            else -> {
            }
        }
    }


    /**
     * Disposing the previous task first means at most one block is waiting for a poster bitmap at
     * a time.
     */
    private fun startPosterTask(block: (Bitmap) -> Unit) {
        shareTask?.dispose()
        shareTask = shareCallback.createPoster(
                context,
                PopularizeShareInfo().also { share ->
                    share.inviteCode = popularizeInfo?.invitCode
                },
                block
        )
    }

    /**
     * The factory builds the text views that the switcher alternates between, so it must be in
     * place before showNextAward's setText can display anything.
     */
    private fun setupAwardSwitcher() {
        awardNoticeSwitcher.setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                return TextView(context).apply {
                    setTextColor(
                            context.getColorCompat(R.color.colorPopularizeAwardText)
                    )
                    gravity = Gravity.CENTER
                    setTextSize(13f)
                }
            }
        })
        // These animations play on every setText, as the old text leaves and the new text enters.
        awardNoticeSwitcher.setInAnimation(context, R.anim.anim_textswitcher_enter_bottom)
        awardNoticeSwitcher.setOutAnimation(context, R.anim.anim_textswitcher_leave_top)
    }

    private fun showNextAward() {
        val awards = awardList ?: return
        if (awards.isEmpty()) return

        // Picks one award at random on each tick, so the same entry can repeat on consecutive
        // ticks.
        val randomScoreAwardBean = randomItems(awards, 1)[0]
        var nickname = randomScoreAwardBean.nickname
        // Nicknames longer than seven characters are cut to seven plus "...", so a ten-character
        // "abcdefghij" shows as "abcdefg...".
        if (nickname.length > 7) {
            nickname = nickname.substring(0, 7) + "..."
        }
        val content = "${nickname}邀请好友已获得${randomScoreAwardBean.score}积分"
        // runOnUiThread makes the view update happen on the main thread, whichever thread calls
        // showNextAward.
        runOnUiThread {
            awardNoticeSwitcher.setText(content)
        }
    }

    /**
     * The strip is shown only on success with a non-empty page. Failure or an empty page hides it
     * with INVISIBLE, which keeps its layout space.
     */
    override fun showScoreAwards(list: BasePageBean<ScoreAwardBean>?, ok: Boolean) {
        if (ok) {
            if (list != null && list.list.isNotEmpty()) {
                awardList = list.list
                // The first award appears at once, and the delayed message then starts the 2000 ms
                // loop.
                showNextAward()

                awardListView.visibility = View.VISIBLE

                marqueeHandler.sendEmptyMessageDelayed(1, 2000)
            } else {
                awardListView.visibility = View.INVISIBLE
            }
        } else {
            awardListView.visibility = View.INVISIBLE
        }
    }

    override fun showPopularize(popularizeInfo: PopularizeInfo) {
        this.popularizeInfo = popularizeInfo
        updateInviteCode()
        updateQrCode()
    }

    /**
     * Every activity result is also forwarded to the share service, looked up again here rather
     * than through the lazy field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getService(ShareDialog::class.java)
            ?.onActivityResult(context, requestCode, resultCode, data)
    }


    private fun updateQrCode() {
        qrCodeView.setImageBitmap(createQrBitmap())
    }

    /**
     * Logged in: 15 dp margins, 20 sp text, the real code and copying enabled. Logged out: zero
     * margins, 16 sp prompt text and copying disabled.
     */
    private fun updateInviteCode() {
        if (User.isLogin()) {
            inviteCodeView.setMarginStart(dpToPx(context, 15f))
            inviteCodeView.setMarginTop(dpToPx(context, 15f))
            inviteCodeView.setTextSize(20f)
            inviteCodeView.text = popularizeInfo?.invitCode ?: ""
            copyView.isEnabled = true
        } else {
            inviteCodeView.setMarginStart(dpToPx(context, 0f))
            inviteCodeView.setMarginTop(dpToPx(context, 0f))
            copyView.isEnabled = false
            inviteCodeView.setTextSize(16f)
            inviteCodeView.text = "登录后获取邀请码"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sc_invite -> {
                onInviteClick()
            }
            R.id.fl_copy -> {
                val text = popularizeInfo?.invitCode
                // Copies only a non-empty code and otherwise does nothing, with no toast.
                if (!text.isNullOrEmpty()) {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(null, text))
                    context.showToast(R.string.copy_success)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Child 0 marks the first page and child 1 the second, and exactly one is selected after each
     * call, so the indicator must have at least two children.
     */
    private fun updateIndicator(left: Boolean) {
        if (left) {
            indicatorView.getChildAt(0).isSelected = true
            indicatorView.getChildAt(1).isSelected = false
        } else {
            indicatorView.getChildAt(0).isSelected = false
            indicatorView.getChildAt(1).isSelected = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every message ends the marquee loop, so showNextAward is no longer called after
        // destroy.
        marqueeHandler.removeCallbacksAndMessages(null)
        shareTask?.dispose()
        shareTask = null
    }

    /**
     * 未登录时先弹出邀请提示框，已登录则直接选择分享平台
     */
    fun onInviteClick() {
        if (!User.isLogin()) {
            PopularizeInviteDialog(context).apply {
                // The "no" choice still opens the share platforms without logging in, while "yes"
                // starts login instead, and both close the prompt.
                setNoClickListener {
                    shareDialog?.showShareDialog(context, sharePlatformListener)
                    dismiss()
                }
                setYesClickListener {
                    context.startLogin()
                    dismiss()
                }
            }.show()
        } else {
            shareDialog?.showShareDialog(context, sharePlatformListener)
        }
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        backView.setPaddingTop(ScreenUtils.getStatusBarHeight(context))
        // Each ConfigBean change re-runs updateQrCode, which re-encodes only if the stored short
        // link has changed.
        observe(ConfigBean::class.java, {
            updateQrCode()
        })
        setClickListenerById(R.id.sc_invite, this)
        setClickListenerById(R.id.fl_copy, this)

        setupAwardSwitcher()
        updateIndicator(true)

        // Tapping an unselected tab updates both the indicator and the page. Index 1 is the right
        // tab and any other index the left.
        indicatorView.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (!it.isSelected) {
                    updateIndicator(index != 1)
                    viewPager.currentItem = index
                }
            }
        }

        viewPager.adapter = inviteTabAdapter
        // Swipes keep the indicator in step with the page and hand the position to the pager's
        // type.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position != 1)
                viewPager.type = position
            }
        })
        // Keeping one page on each side alive means both fragments of this two-page adapter stay
        // created.
        viewPager.offscreenPageLimit = 1

        // 夜间模式下给整个窗口盖一层半透明遮罩
        if (isNightMode(context)) {
            val decorView = this.window.decorView as? ViewGroup
            decorView?.apply {
                val maskView = View(context)
                maskView.setBackgroundColor(0x66000000)
                // Appended last to the decor view, the mask draws above all other content.
                addView(maskView)
            }
        }

        // Copying starts disabled until updateInviteCode sees a logged-in user.
        this.copyView.isEnabled = false

        // Each User change attaches the index presenter again, so the screen's data is reloaded
        // for the new login state.
        observe(User::class.java, {
            indexPresenter.onAttach()
        })
        // The logged-out prompt is shown right away, while the logged-in layout waits for
        // showPopularize.
        if (!User.isLogin()) {
            updateInviteCode()
        }
    }

    override fun notifyReady() {
        // Starts the award load behind the marquee and attaches the index presenter.
        presenter.loadScoreAwards()
        indexPresenter.onAttach()
    }
}
