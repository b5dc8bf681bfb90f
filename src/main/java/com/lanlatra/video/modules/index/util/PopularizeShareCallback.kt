/*
 * Builds a promotion share image and handles the share panel's copy-link, save and
 * send-to-platform actions. createShareBitmap stores the PopularizeShareInfo and inflates an
 * off-screen layout, or reuses it while it is still reachable. It puts a QR code for the invite
 * link into that layout, draws it into a bitmap kept in mBitmap and passes the bitmap to the
 * callback. The later actions depend on that state: the save and platform actions use mBitmap, and
 * copy-link rebuilds the URL from mShareData, so createShareBitmap has to run first. Each action
 * ends by asking the ShareLauncher service to show its share panel.
 */
package com.lanlatra.video.modules.index.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.lanlatra.basic.component.ServiceLocator as ServiceRouter
import app.share.dialog.ShareLauncher
import com.google.zxing.BarcodeFormat
import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.image.QrCodeEncoder
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.media.MediaStores
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.bean2.PopularizeShareInfo
import com.lanlatra.video.modules_index.R
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import kotlin.math.min

@Keep
class PopularizeShareCallback : ShareLauncher.ShareChannel {

    /**
     * Held weakly so the inflated layout can be collected between shares; when it is gone,
     * getScreenshotView inflates and measures it again.
     */
    private var mScreenshotView : WeakReference<View>? = null
    /**
     * Last drawn screenshot; null until createShareBitmap has run, and both save actions pass
     * whatever it holds.
     */
    private var mBitmap : Bitmap? = null
    private var mShareData : PopularizeShareInfo? = null
    /**
     * URL that mQrCodeBitmap currently encodes, compared on each build so an unchanged link is not
     * encoded again.
     */
    private var mQrCodeUrl : String? = null
    private var mQrCodeBitmap : Bitmap? = null

    /**
     * Encodes only when the URL is non-null and differs from the cached one. Otherwise it returns
     * the previous bitmap, which is null if nothing was encoded yet. The code is a 160dp square
     * with the launcher icon drawn in a rounded frame on it.
     */
    private fun buildQrCodeBitmap(context : Context,data : PopularizeShareInfo): Bitmap? {
        val targetUrl = getShareUrl(data)
        if (targetUrl != null && targetUrl != mQrCodeUrl) {
            val qrCodeBitmap = QrCodeEncoder().encodeBitmap(
                targetUrl,
                BarcodeFormat.QR_CODE,
                dpToPx(context, 160f),
                dpToPx(context, 160f)
            )
            QrCodeEncoder.drawRoundedFrame(qrCodeBitmap, context.getDrawableCompat(R.mipmap.ic_launcher))
            // Frees the previous QR bitmap's pixels before the cache points at the new one.
            mQrCodeBitmap?.recycle()
            mQrCodeBitmap = qrCodeBitmap
            mQrCodeUrl = targetUrl
        }
        return mQrCodeBitmap
    }

    private fun getScreenshotView(activity: Activity,data : PopularizeShareInfo) : View{
        var view = mScreenshotView?.get()
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                R.layout.layout_popularize_shot_screen,
                activity.window?.decorView as? ViewGroup?,false
            ) as View
            mScreenshotView = WeakReference(view)
            view.findViewById<SimpleTextView>(R.id.tv_appname).text = Apps.getAppName(view.context)
            // Measured only on first inflation; a reused view keeps its earlier size.
            measureView(view)
        }
        view.findViewById<ImageView>(R.id.iv_qrcode).apply {
            val shareTargetUrl = getShareUrl(data)
            val bitmap = buildQrCodeBitmap(context,data)
            // The tag holds the URL last shown, so the drawable is replaced only when the link
            // changes; a second share with the same invite code keeps the current image.
            if (tag != shareTargetUrl) {
                setTag(shareTargetUrl)
                setImageDrawable(RoundedBitmapDrawableFactory.create(resources,bitmap).apply { cornerRadius = viewDpToPxFloat(4f) })
            }
        }
        return view
    }

    /**
     * Appends invite code, both app codes and version code as query parameters, e.g. base URL
     * "base" and invite code "A1" give "base?i=A1&aid=…&pid=…&v=…". If either value is null the
     * URL stays as configured, possibly null. A value stored under "share_short_url" in the
     * default MMKV takes precedence over both.
     */
    private fun getShareUrl(data : PopularizeShareInfo?): String? {
        var url = ConfigBean.getInstance().shareDownloadUrl
        val inviteCode = data?.inviteCode
        if(url != null && inviteCode != null){
            url = url + "?i=$inviteCode&aid=${AppCodes.instance.primaryCode}&pid=${AppCodes.instance.secondaryCode}&v=${Apps.getVersionCode(App.getInstance())}"
        }
        return MMKV.defaultMMKV().getString("share_short_url", url)
    }

    private fun measureView(view: View){
        // Width is exactly the shorter screen side, so the image has the same width in portrait
        // and landscape; height is only capped by a very large AT_MOST bound, so the layout takes
        // its content height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                min(
                    ScreenUtils.getScreenWidth(view.context), ScreenUtils.getScreenHeight(
                        view.context
                    )
                ), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                0x1fffffff, View.MeasureSpec.AT_MOST
            )
        )
        // Lays the view out at the origin with its measured size so draw() has bounds even though
        // it is never attached.
        view.layout(
            0, 0, view.measuredWidth, view.measuredHeight
        )
    }

    private fun popularizeShareStatistics(){
        // Does nothing when no ShareLauncher service is registered.
        ServiceRouter.getInstance().getService(ShareLauncher::class.java)?.showSharePanel(App.getInstance())
    }

    private fun screenshot(view: View): Bitmap{
        // RGB_565 has no alpha channel, so transparent parts of the layout do not stay transparent
        // in the image.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // Replaces the reference the save and platform actions read.
        mBitmap = bitmap
        return bitmap
    }

    override fun createShareBitmap(context: Context, data: Any?, callback: (Bitmap, Boolean) -> Unit): TaskHandle? {
        // Throws if data is null or not a PopularizeShareInfo.
        val shareData = data as PopularizeShareInfo
        mShareData = shareData
        val activity = ContextUtils.getActivityByContext(context, Activity::class.java)
        val screenshot = screenshot(getScreenshotView(activity, shareData))
        // The image is produced synchronously, so the callback runs before this returns and no
        // task handle is given back.
        callback(screenshot, true)
        return null
    }

    override fun shareCopyLink(context: Context) {
        copyLinkToClipboard(context)
        context.showToast(R.string.copy_success)
        popularizeShareStatistics()
    }

    override fun shareSaveLocal(context: Context) {
        // Saves the last screenshot from createShareBitmap rather than drawing a new one.
        MediaStores.saveBitmap(mBitmap,ContextUtils.getActivityByContext(context, Activity::class.java))
        context.showToast(R.string.save_screenshot_success)
        popularizeShareStatistics()
    }

    override fun shareToThirtyApp(context: Context, platformId : Int) {
        // The screenshot is saved before the platform id is handed to ShareLauncher.
        MediaStores.saveBitmap(mBitmap,ContextUtils.getActivityByContext(context, Activity::class.java))
        ServiceRouter.getInstance().getService(ShareLauncher::class.java)?.shareToPlatform(context,platformId)
        popularizeShareStatistics()
    }

    private fun copyLinkToClipboard(context: Context){
        // Uses the data from the last createShareBitmap; with mShareData null, getShareUrl gives
        // the configured URL without invite parameters or the stored short URL.
        val content = getShareUrl(mShareData)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null,content)
        clipboard.setPrimaryClip(clip)
    }
}
