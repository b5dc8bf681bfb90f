/*
 * Builds a share poster bitmap for a FilmBean. createPoster inflates or reuses an off-screen
 * poster layout and fills in the app name, QR code and cover. Once the cover load ends, it draws
 * the view into a bitmap that is passed to the callback. The poster view, poster bitmap and QR
 * bitmap are cached in fields and reused across calls, and the QR code is re-encoded only when the
 * share URL changes. The share URL is built from stored settings, app codes and the film id.
 */
package com.lanlatra.video.modules.user.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import app.share.dialog.ShareDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.app.App
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.image.QrCodeEncoder
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.TaskLauncher
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getPlaceholderDrawable
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules_user.R
import com.tencent.mmkv.MMKV
import com.google.zxing.BarcodeFormat
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * Receives the whole poster view once the cover has been set, after either a successful or a
 * failed load.
 */
typealias CoverReady = (View) -> Unit

/**
 * 分享的实现类
 */
@Keep
class FilmShareCallbackV2 : ShareDialog.PosterProvider {
    /**
     * Kept together with mQrCodeUrl so that buildQrCodeBitmap skips encoding when the URL repeats.
     */
    private var mQrCodeBitmap: Bitmap? = null

    private var mQrCodeUrl: String? = null

    /**
     * Held weakly, so the poster can be collected between shares; when that happens getPosterView
     * inflates and measures it again.
     */
    private var mPosterView: WeakReference<View>? = null

    @SuppressLint("CheckResult")
    private fun getPosterView(
        activity: Activity,
        bean: FilmBean,
        onReady: CoverReady
    ): View {
        var view = mPosterView?.get()
        if (view == null) {
            // The decor view only supplies layout params; attachToRoot is false, so the poster
            // stays off-screen and is measured only here, when it is created.
            view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_film_share_poster, activity.window?.decorView as? ViewGroup, false) as View
            mPosterView = WeakReference(view)
            val appName = Apps.getAppName(view.context)
            view.findViewById<SimpleTextView>(R.id.tv_app_name).text = appName
            measureView(view)
        }
        val ivQrcode = view.findViewById<ImageView>(R.id.iv_qrcode)
        val qrCodeUrl = getShareUrl(bean)
        val qrCodeBitmap = buildQrCodeBitmap(ivQrcode.context, bean)
        // The tag holds the last URL shown, so the image is only replaced when the URL changes.
        if (ivQrcode.tag != qrCodeUrl) {
            ivQrcode.tag = qrCodeUrl
            ivQrcode.setImageBitmap(qrCodeBitmap)
        }
        val coverView = view.findViewById<ImageView>(R.id.iv_cover)
        GlideApp.with(activity)
            .load(UrlUtils.toAbsoluteUrl(bean.shareImgUrl))
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(activity.dpToPx(4f))))
            .placeholder(activity.getPlaceholderDrawable())
            .override(coverView.measuredWidth, coverView.measuredHeight)
            .into(PosterTarget(coverView, onReady, view))
        return view
    }

    /**
     * UNSPECIFIED in both directions lets the view take its natural size, and layout at 0,0 gives
     * it bounds so it can be drawn without a window.
     */
    private fun measureView(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private var mPosterBitmap: SoftReference<Bitmap>? = null

    /**
     * Reuses the cached bitmap when it has the view's size and is not recycled; otherwise it
     * recycles the old one and allocates a new one. A later call draws into the same bitmap again.
     */
    internal fun screenshot(view: View): Bitmap {
        var bitmap = mPosterBitmap?.get()
        if (bitmap == null || bitmap.isRecycled || bitmap.width != view.measuredWidth || bitmap.height != view.measuredHeight) {
            bitmap?.recycle()
            mPosterBitmap = null
            bitmap = Bitmap.createBitmap(
                view.measuredWidth, view.measuredHeight,
                Bitmap.Config.ARGB_8888
            ) as Bitmap
            mPosterBitmap = SoftReference(bitmap)
        }
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    class PosterTarget(
        private val imageView: ImageView, private val onReady: CoverReady, private val view: View
    ) : CustomTarget<Drawable>() {

        /**
         * Failure and success both end here, so the poster is still captured with the error
         * drawable when the cover fails.
         */
        private fun showPoster(resource: Drawable?) {
            imageView.setImageDrawable(resource)
            onReady.invoke(view)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            showPoster(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            showPoster(resource)
        }
    }

    override fun createPoster(
        context: Context, shareObj: Parcelable?, callback: (Bitmap) -> Unit
    ): TaskHandle? {
        val activity = ActivityUtils.getActivity(context)
        // shareObj must be a FilmBean; any other value, including null, makes this cast throw.
        val bean = shareObj as FilmBean
        // The empty task serves only as a cancel handle: if it is disposed before the cover
        // arrives, the screenshot and the callback are skipped.
        val task = TaskLauncher.launch { }
        // 生成海报，封面加载完成后截屏
        getPosterView(activity, bean) { view ->
            if (!task.isDisposed) {
                callback.invoke(screenshot(view))
            }
        }
        return task
    }

    private fun buildQrCodeBitmap(context: Context, bean: FilmBean): Bitmap? {
        // With no share URL, the cached bitmap, which may be null, is returned unchanged.
        val qrCodeUrl = getShareUrl(bean) ?: return mQrCodeBitmap
        if (qrCodeUrl != mQrCodeUrl) {
            val bitmap = QrCodeEncoder().encodeBitmap(
                qrCodeUrl, BarcodeFormat.QR_CODE,
                context.dpToPx(60f),
                context.dpToPx(60f)
            )
            // The old bitmap is recycled only after the new one is encoded; getPosterView swaps it
            // out in the same call because the tag then differs.
            mQrCodeBitmap?.recycle()
            mQrCodeBitmap = bitmap
            this.mQrCodeUrl = qrCodeUrl
            return bitmap
        }
        return mQrCodeBitmap
    }

    override fun getShareSaveLocalName(shareObj: Parcelable?): String {
        val name = (shareObj as FilmBean).title
        // For example, app name A and title X give: A ("X"分享海报).
        return "${Apps.getAppName(App.instance)} (\"$name\"分享海报)"
    }

    override fun getShareSaveSuffix(shareObj: Parcelable?): String {
        val bean = shareObj as FilmBean
        // For example, id 42 gives "pd42".
        return "pd" + bean.id
    }

    fun getShareUrl(shareObj: Parcelable?): String? {
        return getShareUrl(shareObj as FilmBean)
    }

    private fun getShareUrl(bean: FilmBean): String? {
        val shareUrl = ConfigBean.getInstance().shareDownloadUrl
        // A stored short URL takes precedence over the configured download URL; when neither
        // exists there is no share URL.
        val urlPrefix =
            MMKV.defaultMMKV().getString("share_short_url", shareUrl) ?: return null
        val inviteCode =
            MMKV.defaultMMKV().decodeString("invite_code") ?: return urlPrefix
       // Without an invite code the plain prefix is returned; otherwise a download.html path
       // becomes videolist.html and gets the query i, aid, pid, v and fid appended, with fid set
       // to the film id.
       return urlPrefix.replace(
            "download.html",
            "videolist.html"
        ) + "?i=" + inviteCode +"&aid=" +AppCodes.instance.primaryCode + "&pid=" +AppCodes.instance.secondaryCode+"&v=" +Apps.getVersionName(
            App.instance
        )+ "&fid=" + bean.id
    }
}
