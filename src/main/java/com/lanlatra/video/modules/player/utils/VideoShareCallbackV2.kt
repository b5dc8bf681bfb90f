/*
 * Produces a share poster bitmap for a video detail and supplies the file name and suffix used
 * when the poster is saved. createPoster resolves the activity and calls getPosterView, which
 * fills a layout that is reused through a weak reference. It measures the layout at its natural
 * size, sets the QR code, and loads the cover into PosterImageTarget. Whether the load succeeds or
 * fails, the target hands the view to PosterReadyAction. Unless the handle is disposed, that
 * action calls screenshot, which draws into a soft-referenced bitmap that is reused while its size
 * still matches.
 */
package com.lanlatra.video.modules.player.utils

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
import android.widget.TextView
import androidx.annotation.Keep
import app.share.dialog.ShareDialog
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.image.QrCodeEncoder
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.TaskLauncher
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.glideTransform
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules_player.R
import com.tencent.mmkv.MMKV
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

@Keep
class VideoShareCallbackV2 : ShareDialog.PosterProvider {

    /**
     * Cache of the last QR bitmap and the non-null URL it encodes.
     */
    private var qrCodeBitmap: Bitmap? = null
    private var qrCodeUrl: String? = null

    /**
     * Encodes a 60dp QR code only when the URL is non-null and differs from the cached one,
     * recycling the previous bitmap. A null URL returns whatever is cached, which is null before
     * the first successful encode.
     */
    private fun buildQrCodeBitmap(context: Context): Bitmap? {
        val url = getShareUrl(null)
        return if (url != qrCodeUrl && url != null) {
            val bitmap = QrCodeEncoder().encodeBitmap(
                url,
                com.google.zxing.BarcodeFormat.QR_CODE,
                dpToPx(context, 60f),
                dpToPx(context, 60f)
            )
            qrCodeBitmap?.recycle()
            qrCodeBitmap = bitmap
            qrCodeUrl = url
            bitmap
        } else {
            qrCodeBitmap
        }
    }

    private var posterView: WeakReference<View>? = null

    /**
     * Soft reference lets the poster bitmap be reclaimed under memory pressure; screenshot
     * allocates a new one when it is gone.
     */
    private var posterBitmap: SoftReference<Bitmap>? = null

    private fun getPosterView(
        activity: Activity,
        detail: VideoDetail,
        callback: (View) -> Unit
    ) {
        val contentView = posterView?.get() ?: LayoutInflater.from(activity).inflate(
            R.layout.layout_video_detail_share_poster,
            activity.window?.decorView as? ViewGroup, false
        ).also {
            posterView = WeakReference(it)
        }

        contentView.let {
            // 设置标题
            it.findViewById<TextView>(R.id.tv_title).text =
                detail.videoName
            it.findViewById<TextView>(R.id.tv_summary).text =
                detail.vodBlurb
            // Non-blank year, type name and area joined by a full-width bar, e.g. "2021", null,
            // "US" gives "2021｜US".
            it.findViewById<TextView>(R.id.tv_tag).text =
                listOf(
                    detail.vodYear,
                    detail.typeName,
                    detail.vodArea
                ).filter { value -> !value.isNullOrBlank() }
                    .joinToString("｜")

            // Measuring after the text is set gives the cover view the size used for the Glide
            // override below.
            measureView(it)
        }

        val ivQrcode = contentView.findViewById<ImageView>(R.id.iv_qrcode)
        val tag = getShareUrl(null)
        val qrCodeBitmap = buildQrCodeBitmap(ivQrcode.context)
        // The tag remembers which URL the shown QR came from, so the image is replaced only when
        // the URL changes.
        if (ivQrcode.tag != tag) {
            ivQrcode.tag = tag
            ivQrcode.setImageBitmap(qrCodeBitmap)
        }
        val ivCover = contentView.findViewById<ImageView>(R.id.iv_cover)
        GlideApp.with(activity).load(UrlUtils.resolveUrl(detail.vodPic))
            .placeholder(activity.glideTransform())
            .override(ivCover.measuredWidth, ivCover.measuredHeight)
            .centerCrop()
            .into(PosterImageTarget(ivCover, callback, contentView))
    }

    /**
     * UNSPECIFIED in both directions lets the view take whatever size its content asks for.
     */
    private fun measureView(view: View) {
        val width: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Reuses the cached bitmap while it is alive, unrecycled and the same size as the view;
     * otherwise it recycles it and allocates a new ARGB_8888 one. As long as it is reused, callers
     * receive the same instance each time, and later screenshots draw over it.
     */
    private fun screenshot(view: View): Bitmap {
        var bitmap = posterBitmap?.get()
        if (bitmap == null || bitmap.isRecycled || bitmap.width != view.measuredWidth || bitmap.height != view.measuredHeight) {
            bitmap?.recycle()
            posterBitmap = null
            bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            posterBitmap = SoftReference(bitmap)
        }
        view.draw(Canvas(bitmap))
        return bitmap!!
    }

    /**
     * The cast throws for null or non-VideoDetail data. The returned handle lets the caller cancel
     * delivery of the poster.
     */
    override fun createPoster(
        context: Context,
        data: Parcelable?,
        callback: (poster: Bitmap) -> Unit
    ): TaskHandle {
        val detail = data as VideoDetail
        val handle = TaskLauncher.launch { }
        val activity = ActivityUtils.getActivity(context)
        getPosterView(
            activity, detail, PosterReadyAction(handle, callback, this)
        )
        return handle
    }

    /**
     * Builds the saved-file name from the app name, the quoted title and a fixed suffix, e.g.
     * title T gives <app name> ("T"分享海报).
     */
    override fun getShareSaveLocalName(data: Parcelable?): String {
        val detail = data as VideoDetail
        val title = detail.videoName
        return Apps.getAppName(App.getInstance()) + " (\"$title\"分享海报)"
    }

    /**
     * Returns "sp" plus the video id; null or non-VideoDetail data gives "spnull".
     */
    override fun getShareSaveSuffix(data: Parcelable?): String {
        val detail: SimpleVideo? = data as? VideoDetail
        return "sp${detail?.id}"
    }

    /**
     * The data argument is ignored. A stored "share_short_url" overrides the URL built from the
     * config base, the invite code, the app codes and the version name.
     */
    fun getShareUrl(data: Parcelable?): String? {
        var url = ConfigBean.getInstance().shareUrl
        val inviteCode = MMKV.defaultMMKV().decodeString("invite_code")
        if (url != null && inviteCode != null) {
            url = "$url?i=$inviteCode&aid=${AppCodes.instance.primaryCode}&pid=${AppCodes.instance.secondaryCode}&v=${Apps.getVersionName(App.getInstance())}"
        }
        return MMKV.defaultMMKV().getString("share_short_url", url)
    }

    /**
     * Both success and failure set the drawable and report the view, so a poster is produced even
     * without a cover; clearing does nothing.
     */
    private class PosterImageTarget(
        private val imageView: ImageView,
        private val callback: (View) -> Unit,
        private val view: View
    ) : CustomTarget<Drawable>() {

        private fun setPoster(drawable: Drawable?) {
            imageView.setImageDrawable(drawable)
            callback(view)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setPoster(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            setPoster(errorDrawable)
        }
    }


    /**
     * Takes the screenshot only while the handle is not disposed, so a cancelled request never
     * calls the callback.
     */
    private class PosterReadyAction(
        private val handle: TaskHandle,
        private val callback: (poster: Bitmap) -> Unit,
        private val owner: VideoShareCallbackV2
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            if (!handle.isDisposed()) {
                callback(owner.screenshot(view))
            }
        }
    }
}
