/*
 * Builds a shareable screenshot of a video detail card with a QR code of the share link and a
 * cover image, and handles the copy-link, save-to-gallery and platform-share actions.
 * createShareBitmap fills a layout, measures it and starts a Glide load of the cover into
 * ShareImageTarget. When that load succeeds or fails, the target calls screenshot, which stores
 * the bitmap and runs any pending save. shareSaveLocal saves the stored screenshot at once, or
 * parks its work in screenshotCallback until screenshot runs. The class holds shared state for the
 * QR cache, the latest screenshot and the pending action.
 */
package com.lanlatra.video.modules.player.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.share.dialog.ShareLauncher
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.WriterException
import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.image.QrCodeEncoder
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.TaskLauncher
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules_player.R
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import kotlin.math.min

@Keep
class VideoShareCallback : ShareLauncher.ShareChannel {

    /**
     * Cache of the last QR bitmap and the URL it encodes, so the QR is re-encoded only when the
     * share URL changes.
     */
    private var qrCodeBitmap: Bitmap? = null
    private var qrCodeUrl: String? = null

    /**
     * Encodes a 160dp square QR code and frames the launcher icon into it only when the current
     * share URL differs from the cached one. It then recycles the previous bitmap and updates both
     * cache fields; otherwise it returns the cached bitmap.
     */
    @Throws(WriterException::class)
    private fun buildQrCodeBitmap(context: Context): Bitmap? {
        val url = getShareUrl()
        return if (url != qrCodeUrl) {
            val bitmap = QrCodeEncoder().encodeBitmap(url, com.google.zxing.BarcodeFormat.QR_CODE, dpToPx(context, 160f), dpToPx(context, 160f))
            val logo = context.getDrawableCompat(R.mipmap.ic_launcher)
            QrCodeEncoder.drawRoundedFrame(bitmap, logo)
            // The old bitmap is recycled before being replaced, so nothing may still draw it;
            // createShareBitmap swaps the QR drawable whenever the URL tag changes.
            qrCodeBitmap?.recycle()
            qrCodeBitmap = bitmap
            qrCodeUrl = url
            bitmap
        } else {
            qrCodeBitmap
        }
    }

    /**
     * Puts the current share URL on the clipboard as unlabeled plain text.
     */
    private fun copyLinkToClipboard(context: Context) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, getShareUrl()))
    }

    /**
     * Starts from the configured share URL and, only when both it and the stored invite code
     * exist, appends the query, e.g. base B with invite code abc gives
     * B?i=abc&aid=<primary>&pid=<secondary>&v=<version name>.
     */
    private fun getShareUrl(): String? {
        var url = ConfigBean.getInstance().shareUrl
        val inviteCode = MMKV.defaultMMKV().decodeString("invite_code")
        if (url != null && inviteCode != null) {
            url = url + "?" + "i=" + inviteCode + "&aid=" + AppCodes.instance.primaryCode + "&pid=" + AppCodes.instance.secondaryCode + "&v=" + Apps.getVersionName(App.getInstance())
        }
        // A stored "share_short_url" value, when present, wins over whatever was built; MMKV
        // returns the built URL only as the default for a missing key.
        return MMKV.defaultMMKV().getString("share_short_url", url)
    }

    /**
     * Width is fixed to the shorter screen side, so the card width is the same in portrait and
     * landscape; height is AT_MOST a very large bound, so the content decides it.
     */
    private fun measureView(view: View) {
        val ctx = view.context
        val screenWidth = min(ScreenUtils.getScreenWidth(ctx), ScreenUtils.getScreenHeight(ctx))
        view.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST)
        )
        val width = view.measuredWidth
        val height = view.measuredHeight
        // Laying out at the origin gives the view its bounds, which screenshot needs before it can
        // draw anything.
        view.layout(0, 0, width, height)
    }

    /**
     * Looks up the ShareLauncher provider and shows its share panel with the application instance;
     * it does nothing when no provider is registered.
     */
    private fun popularizeShareStatistics() {
        com.lanlatra.basic.component.ServiceLocator.getInstance().findProvider(ShareLauncher::class.java)?.showSharePanel(App.getInstance())
    }

    /**
     * Draws the measured view into a new RGB_565 bitmap, which has no alpha. It keeps that bitmap
     * as the latest screenshot, then runs and clears the pending save so it fires only once.
     */
    private fun screenshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        this.bitmap = bitmap
        screenshotCallback?.invoke()
        screenshotCallback = null
        return bitmap
    }

    /**
     * Latest screenshot; createShareBitmap resets it to null, so saves requested before the next
     * screenshot are deferred.
     */
    private var bitmap: Bitmap? = null
    private var screenshotCallback: (() -> Unit)? = null

    /**
     * Weak reference lets the inflated layout be reused across calls without keeping it alive.
     */
    private var screenshotView: WeakReference<View>? = null

    /**
     * Returns null for anything but VideoDetail. The returned handle is checked by
     * ShareImageTarget; once it is disposed, no screenshot is taken and the callback is never
     * called.
     */
    @Throws(WriterException::class)
    override fun createShareBitmap(
        context: Context,
        data: Any?,
        callback: (bitmap: Bitmap, success: Boolean) -> Unit
    ): TaskHandle? {
        val activity = ContextUtils.getActivityByContext(context, Activity::class.java)
        if (data !is VideoDetail) {
            return null
        }
        // Cleared first so a save requested during this build waits for the new screenshot instead
        // of using the previous one.
        bitmap = null
        val contentView = screenshotView?.get()
            ?: LayoutInflater.from(context).inflate(R.layout.layout_video_share_screenshot, activity.window?.decorView as? ViewGroup, false).also {
                screenshotView = WeakReference(it)
            }

        contentView.findViewById<SimpleTextView>(R.id.tv_video_name).text = data.videoName
        // Non-blank year, class and area joined by " | ", e.g. "2020", null, "US" gives "2020 |
        // US".
        contentView.findViewById<SimpleTextView>(R.id.tv_status).text = listOf(
            data.vodYear,
            data.vodClass,
            data.vodArea
        ).filter { !it.isNullOrBlank() }.joinToString(" | ")
        if (data.vodBlurb.trim().isEmpty()) {
            contentView.findViewById<SimpleTextView>(R.id.tv_label2).visibility = View.GONE
        } else {
            contentView.findViewById<SimpleTextView>(R.id.tv_label2).visibility = View.VISIBLE
        }
        contentView.findViewById<TextView>(R.id.tv_intro).text = data.vodBlurb
        val ivQRCode = contentView.findViewById<ImageView>(R.id.iv_qrcode)
        val tag = getShareUrl()
        val qrCodeBitmap = buildQrCodeBitmap(context)
        // The tag holds the URL the drawable was built from, so the rounded drawable is rebuilt
        // only when the URL changes.
        if (ivQRCode.getTag() != tag) {
            ivQRCode.setTag(tag)
            val drawable = RoundedBitmapDrawableFactory.create(ivQRCode.resources, qrCodeBitmap)
            drawable.cornerRadius = ivQRCode.viewDpToPxFloat(4f)
            ivQRCode.setImageDrawable(drawable)
        }
        val ivCover = contentView.findViewById<ImageView>(R.id.iv_cover)
        // Measured before the cover loads, so the view already has a size when the target
        // screenshots it.
        measureView(contentView)
        // The handle from this empty task is what the target checks for disposal and what the
        // caller receives.
        val handle = TaskLauncher.launch { }
        GlideApp.with(activity)
            .asBitmap()
            .load(UrlUtils.resolveUrl(data.vodPic))
            .centerCrop()
            .override(dpToPx(activity, 153.5f), dpToPx(activity, 221f))
            .into(ShareImageTarget(ivCover, activity, handle, callback, this, contentView))
        return handle
    }

    /**
     * Saves the screenshot first, then ThirtyAppShareAction shares to the given platform once the
     * save has run.
     */
    override fun shareToThirtyApp(context: Context, platform: Int) {
        shareSaveLocal(context, ThirtyAppShareAction(context, platform, this))
    }

    /**
     * Copy, confirm with a toast, then show the share panel.
     */
    override fun shareCopyLink(context: Context) {
        copyLinkToClipboard(context)
        ToastUtils.showToast(context, R.string.copy_success)
        popularizeShareStatistics()
    }

    override fun shareSaveLocal(context: Context) {
        shareSaveLocal(context, SaveSuccessAction(context, this))

    }

    /**
     * Without a screenshot, the save is stored as the single pending action, replacing any earlier
     * one, and runs when screenshot fires. Otherwise it saves now and runs callback immediately.
     */
    private fun shareSaveLocal(context: Context, callback: (() -> Unit)) {
        if (bitmap == null) {
            // 截图尚未生成时，待截图完成后再保存
            screenshotCallback = { ->
                val b = bitmap
                val activity = ContextUtils.getActivityByContext(context, Activity::class.java)
                com.lanlatra.basic.util.media.MediaStores.saveBitmap(b, activity)
                callback()
            }
        } else {
            com.lanlatra.basic.util.media.MediaStores.saveBitmap(bitmap, ContextUtils.getActivityByContext(context, Activity::class.java))
            callback()
        }
    }

    /**
     * Glide target that puts the cover in place with 4dp rounded corners, then screenshots the
     * whole card and reports it.
     */
    private class ShareImageTarget(
        val imageView: ImageView,
        val activity: Activity,
        val handle: TaskHandle,
        val callback: (bitmap: Bitmap, success: Boolean) -> Unit,
        val owner: VideoShareCallback,
        val view: View
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val radioBitmap = RoundedBitmapDrawableFactory.create(activity.resources, resource)
            radioBitmap.cornerRadius = activity.dpToPxFloat(4f)
            imageView.setImageDrawable(radioBitmap)
            // The cover is set even after disposal, but no screenshot or callback follows.
            if (handle.isDisposed())return
            callback(owner.screenshot(view), true)
        }

        /**
         * Clearing only resets the image and produces no screenshot.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            imageView.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageView.setImageDrawable(errorDrawable)
            if (handle.isDisposed())return
            // A failed cover load still yields a card, drawn with the error drawable and reported
            // with success true.
            callback(owner.screenshot(view), true)
        }
    }

    /**
     * Runs after a save: confirms with a toast, then shows the share panel.
     */
    private class SaveSuccessAction(
        private val context: Context,
        private val owner: VideoShareCallback
    ) : () -> Unit {

        override fun invoke() {
            ToastUtils.showToast(context, R.string.save_screenshot_success)
            owner.popularizeShareStatistics()
        }
    }

    /**
     * Runs after a save: asks the provider to share to the platform, then shows the share panel.
     */
    private class ThirtyAppShareAction(
        private val context: Context,
        private val platform: Int,
        private val owner: VideoShareCallback
    ) : () -> Unit {

        override fun invoke() {
            com.lanlatra.basic.component.ServiceLocator.getInstance().findProvider(ShareLauncher::class.java)?.shareToPlatform(context, platform)
            owner.popularizeShareStatistics()
        }
    }
}
