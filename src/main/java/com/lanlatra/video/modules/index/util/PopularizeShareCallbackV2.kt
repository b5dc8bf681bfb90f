/*
 * Supplies the share dialog with a promotion poster bitmap plus the name and suffix used when
 * saving it. createPoster finds the activity, reuses or inflates the poster layout, binds a 60dp
 * QR code of the share URL and draws the view into an ARGB_8888 bitmap for the callback. Three
 * caches save work across calls: a weakly held view, a softly held poster bitmap reused while its
 * size matches, and a QR bitmap keyed by its URL. The share URL is the configured download URL
 * plus invite parameters, unless a value stored under "share_short_url" in MMKV overrides it.
 */
package com.lanlatra.video.modules.index.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import app.share.dialog.ShareDialog
import com.google.zxing.BarcodeFormat
import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.image.QrCodeEncoder
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getActivity
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.bean2.PopularizeShareInfo
import com.lanlatra.video.modules_index.R
import com.tencent.mmkv.MMKV
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

@Keep
class PopularizeShareCallbackV2 : ShareDialog.PosterProvider {

    /**
     * Weak reference lets the inflated poster be collected; it is inflated and measured again when
     * cleared.
     */
    private var mPosterView : WeakReference<View>? = null
    /**
     * Soft reference so memory pressure can drop the poster bitmap; screenshot then allocates a
     * new one.
     */
    private var mPosterBitmap : SoftReference<Bitmap>? = null
    private var mQrCodeUrl : String? = null
    private var mQrCodeBitmap : Bitmap? = null

    /**
     * Re-encodes only when the URL is non-null and changed; the old bitmap is recycled first. A
     * null URL returns the previous bitmap, possibly null.
     */
    private fun buildQrCodeBitmap(context : Context,data : PopularizeShareInfo): Bitmap? {
        val targetUrl = getShareUrl(data)
        if (targetUrl != null && targetUrl != mQrCodeUrl) {
            val qrCodeBitmap = QrCodeEncoder().encodeBitmap(
                targetUrl,
                BarcodeFormat.QR_CODE,
                dpToPx(context, 60f),
                dpToPx(context, 60f)
            )
            mQrCodeBitmap?.recycle()
            mQrCodeBitmap = qrCodeBitmap
            mQrCodeUrl = targetUrl
        }
        return mQrCodeBitmap
    }

    private fun getPosterView(activity: Activity, data : PopularizeShareInfo) : View{
        var view = mPosterView?.get()
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                R.layout.layout_popularize_share_poster,
                activity.window?.decorView as? ViewGroup?,false
            ) as View
            mPosterView = WeakReference(view)
            val appName = Apps.getAppName(view.context)
            view.findViewById<SimpleTextView>(R.id.tv_app_name).text = appName
            // Both app-name labels in the poster layout get the same text.
            view.findViewById<SimpleTextView>(R.id.tv_app_name2).text = appName
            // Measured only on first inflation, so a reused view keeps its earlier size.
            measureView(view)
        }
        view.findViewById<ImageView>(R.id.iv_qrcode).apply {
            val shareTargetUrl = getShareUrl(data)
            val bitmap = buildQrCodeBitmap(context,data)
            // The tag holds the URL last bound; the image is set only when the URL differs.
            if (tag != shareTargetUrl) {
                setTag(shareTargetUrl)
                setImageBitmap(bitmap)
            }
        }
        return view
    }

    private fun measureView(view: View){
        // UNSPECIFIED in both directions lets the poster take its own preferred size, independent
        // of the screen.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(
            0, 0, view.measuredWidth, view.measuredHeight
        )
    }

    private fun screenshot(view: View): Bitmap{
        var bitmap = mPosterBitmap?.get()
        // Reuses the cached bitmap only if it still exists, is not recycled and matches the
        // measured size. For example, a cached 360×640 bitmap for a 360×640 view is redrawn in
        // place, while a 400×640 view recycles it and allocates a new one.
        if (bitmap == null || bitmap.isRecycled || bitmap.width != view.measuredWidth || bitmap.height != view.measuredHeight) {
            bitmap?.recycle()
            mPosterBitmap = null
            bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888) as Bitmap
            mPosterBitmap = SoftReference(bitmap)
        }

        val canvas = Canvas(bitmap)
        // The same Bitmap object can be returned on later calls, redrawn with the new poster.
        view.draw(canvas)
        return bitmap
    }

    override fun createPoster(context: Context, data: Parcelable?, callback: (Bitmap) -> Unit): TaskHandle? {
        // Throws if the context is not backed by an activity; the cast on the next line throws for
        // null or other data types.
        val activity = context.getActivity()!!
        val shareData = data as PopularizeShareInfo
        // Drawing is synchronous, so the callback runs before this returns and no task handle is
        // needed.
        callback(screenshot(getPosterView(activity, shareData)))
        return null
    }

    /**
     * App name followed by a fixed label in parentheses.
     */
    override fun getShareSaveLocalName(data: Parcelable?): String = "${Apps.getAppName(App.getInstance())} (推广分享海报)"

    override fun getShareSaveSuffix(data: Parcelable?): String = "推广"

    /**
     * Data that is null or not a PopularizeShareInfo is treated as null, giving the URL without
     * invite parameters or the stored short URL.
     */
    fun getShareUrl(data : Parcelable?): String? = getShareUrl(data as? PopularizeShareInfo)

    /**
     * Appends invite code, both app codes and version code as query parameters when both the base
     * URL and the invite code are non-null; otherwise the base URL is left as it is.
     */
    private fun getShareUrl(data : PopularizeShareInfo?): String? {
        var url = ConfigBean.getInstance().shareDownloadUrl
        val inviteCode = data?.inviteCode
        if(url != null && inviteCode != null){
            url = url + "?i=$inviteCode&aid=${AppCodes.instance.primaryCode}&pid=${AppCodes.instance.secondaryCode}&v=${Apps.getVersionCode(App.getInstance())}"
        }
        return MMKV.defaultMMKV().getString("share_short_url", url)
    }
}
