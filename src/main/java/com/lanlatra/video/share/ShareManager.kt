/*
 * Implements the ShareDialog operations. The image-sharing methods first call dismiss, which sends
 * the shareInvite request, then save the bitmap through saveShareImage and pass the file either to
 * an ACTION_SEND chooser or to the Tencent SDK's shareToQQ. shareWithPayload puts a blur overlay
 * over the activity's decor view and opens the /common/sharev2 route with request code 109.
 * onActivityResult removes that overlay when 109 returns and forwards request code 10103 to
 * Tencent. The overlay and the Tencent instance are each held through a WeakReference, so either
 * can be recreated after it is collected.
 */
package com.lanlatra.video.share

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.share.dialog.ShareDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mmin18.widget.RealtimeBlurView
import com.lanlatra.basic.app.App
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.toast
import com.lanlatra.bean2.ShareConfig
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.video.api.InvitationApi
import com.lanlatra.video.common.R
import com.lanlatra.video.share.dialog.SharePlatformDialog
import com.lanlatra.video.util.UriUtils
import app.net.retrofit.RetrofitFactory
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class ShareManager : ShareDialog {
    private val api by LazyUtils.lazy { RetrofitFactory.getRetrofit(URLConfig.apiV2Path).create(InvitationApi::class.java) }

    /**
     * Weak cache for the SDK instance; once it is cleared, getOrCreateTencent builds a new one.
     */
    private var tencentRef: WeakReference<Tencent>? = null

    /**
     * One listener serves both shareToQQ and onActivityResultData, so errors from either path show
     * the same toast.
     */
    private val qqListener = QqShareListener()

    /**
     * Overlay color 0 is fully transparent ARGB, so only the blur is drawn, with no tint.
     */
    private fun createBlurMaskView(context: Context): View {
        val realtimeBlurView = RealtimeBlurView(context, null)

        // 设置模糊半径
        realtimeBlurView.setBlurRadius(80f)

        // 设置遮罩颜色
        realtimeBlurView.setOverlayColor(0)

        // Elevation needs API 21; the maximal value keeps the overlay above any sibling in the
        // decor view that also uses elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            realtimeBlurView.elevation = Int.MAX_VALUE.toFloat()
        }
        return realtimeBlurView
    }

    /**
     * Returns the cached instance while it is still reachable. Otherwise it creates one from the
     * current QQ app id on the application context, so the SDK does not hold the activity, and
     * caches it weakly.
     */
    private fun getOrCreateTencent(context: Context): Tencent? {
        return tencentRef?.get() ?: Tencent.createInstance(ShareConfig.getInstance().currentQQAppId, context.applicationContext).also {
            tencentRef = WeakReference(it)
        }
    }

    /**
     * Only sends the shareInvite request with a default observer. The image methods call it before
     * sharing, and shareText calls it after a successful copy.
     */
    override fun dismiss(context: Context) {
        api.shareInvite().subscribe(createObserver())
    }

    override fun shareBitmap(context: Context, bitmap: Bitmap, name: String?) {
        dismiss(context)

        // Pins the intent to one activity in the com.tencent.mm package; if that activity is
        // absent, resolveActivity in shareWithIntent returns null and the fail message is shown.
        val intent = Intent(Intent.ACTION_SEND).apply {
            component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        }

        shareWithIntent(context, bitmap, intent, "分享失败,您还没有安装微信", name)
    }

    override fun saveBitmapLocal(context: Context, bitmap: Bitmap, name: String?) {
        dismiss(context)
        // With no component set, the intent can resolve to any app that accepts an image
        // ACTION_SEND.
        shareWithIntent(context, bitmap, Intent(Intent.ACTION_SEND), "分享失败,系统不支持", name)
    }

    override fun copyBitmap(context: Context, bitmap: Bitmap, name: String?) {
        dismiss(context)

        // Passing true for cFlag makes shareToQq set only the QZONE_AUTO_OPEN flag.
        shareToQq(context, bitmap, true, name)
    }

    /**
     * The overlay is attached before navigation, so it covers the activity while the share page
     * enters. The route is opened for result with code 109, which onActivityResult uses to remove
     * the overlay. The callback activity is told that sharing has started afterwards.
     */
    override fun shareWithPayload(context: Context, callbackClassname: String, parcelable: Parcelable?) {
        val activity = ActivityUtils.getActivity(context)

        val decorView: ViewGroup = activity.window.decorView as ViewGroup

        val blurView = decorView.findBlurMaskView()

        // No tagged view, or a collected one, gets a new tagged overlay; a detached tagged view is
        // re-added; an attached one is left alone, so repeated calls do not stack overlays.
        if (blurView == null) {
            val newBlurView = createBlurMaskView(context)
            // The tag holds only a weak reference, so once the overlay is removed and nothing else
            // holds it, it can be collected and the next call builds a new one.
            decorView.setTag(R.id.tag_blur_mask_view, WeakReference(newBlurView))
            decorView.addView(newBlurView)
        }
        else if (blurView.parent == null) {
            decorView.addView(blurView)
        }

        // 打开分享页面
        ARouter.getInstance()
            .build("/common/sharev2")
            .withParcelable("share_data", parcelable)
            .withString("share_activiy_callback", callbackClassname)
            .withString("share_local_name", Apps.getAppName(context) + "_" + "推广分享图片" + ".png")
            .withTransition(R.anim.anim_activity_share_enter, R.anim.anim_activity_share_none)
            .navigation(activity, 109)

        (activity as? ShareDialog.ShareDialogCallback)?.onShareStart()
    }

    /**
     * Pins the intent to one activity in the com.tencent.mobileqq package and uses the plain
     * intent path, not the Tencent SDK.
     */
    override fun shareImageFile(context: Context, bitmap: Bitmap, name: String?) {
        dismiss(context)

        val intent = Intent(Intent.ACTION_SEND).apply {
            component = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        }

        shareWithIntent(context, bitmap, intent, "分享失败,您还没有安装手机QQ", name)
    }

    override fun shareImagePoster(context: Context, bitmap: Bitmap, name: String?) {
        dismiss(context)

        val intent = Intent(Intent.ACTION_SEND).apply {
            component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        }

        shareWithIntent(context, bitmap, intent, "分享失败,您还没有安装微信", name)
    }

    /**
     * The clip has a null label. dismiss runs only after the clip is set and the toast is shown,
     * so on an exception the invite request is skipped and the exception text is shown instead.
     */
    override fun shareText(context: Context, content: CharSequence) {
        try {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content))
            context.toast(R.string.copy_success)
            dismiss(context)
        } catch (t: Throwable) {
            context.toast(t.toString())
        }
    }

    override fun showShareDialog(context: Context, itemClickListener: (SharePlatform) -> Unit, index: Int) {
        DialogManager.show(SharePlatformDialog(context, itemClickListener, index))
    }

    /**
     * The host activity must forward its results here, or neither the QQ callback nor the overlay
     * removal happens.
     */
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ 分享回调
        if (requestCode == 10103) {
            // The SDK reports the outcome through qqListener, where only onError has a visible
            // effect.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        }

        // The overlay is removed only if its weak reference still resolves. The tag itself stays
        // on the decor view, so a later shareWithPayload finds the detached view and re-adds it.
        if (requestCode == 109) {

            val activity = ActivityUtils.getActivity(context)
            val decorView = activity.window.decorView as ViewGroup
            val blurView = decorView.findBlurMaskView()
            if (blurView != null) {
                decorView.removeView(blurView)
            }

            (activity as? ShareDialog.ShareDialogCallback)?.onShareFinish()
        }
    }

    /**
     * Checks run in order: SDK instance and app id, then whether QQ is installed, then saving the
     * image. Each failure shows a toast, the save step inside saveShareImage, and returns without
     * sharing.
     */
    private fun shareToQq(context: Context, bitmap: Bitmap, cFlag: Boolean, name: String?) {
        val tencent = getOrCreateTencent(context)
        if (tencent == null || ShareConfig.getInstance().currentQQAppId.isNullOrEmpty()) {
            context.toast("QQ SDK初始化失败,请检查QQ APPID")
            return
        }
        if (!tencent.isQQInstalled(context)) {
            context.toast("分享失败,您还没有安装手机QQ")
            return
        }

        val shareFile = context.saveShareImage(bitmap, getShareFileName(context, name)) ?: return

        val params = Bundle().apply {
            putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)

            // The SDK gets an absolute file path, not a URI, which is why saveShareImage turns a
            // gallery URI back into a path.
            putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareFile.absolutePath)
            // When cFlag is true only the auto-open flag is set; otherwise the share file name
            // goes into the app name field and the item-hide flag is set.
            if (cFlag) {
                putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
            } else {
                putString(QQShare.SHARE_TO_QQ_APP_NAME, getShareFileName(context, name))
                putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE)
            }
        }

        if (cFlag) {
            tencent.shareToQQ(ActivityUtils.getActivity(context), params, qqListener)
        } else {
            tencent.shareToQQ(ActivityUtils.getActivity(context), params, qqListener)
        }
    }

    private fun shareWithIntent(context: Context, bitmap: Bitmap, intent: Intent, failMessage: String, name: String?) {
        val file = context.saveShareImage(bitmap, getShareFileName(context, name)) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.share.fileprovider", file))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        intent.type = "image/*"
        // The chooser title is the same share file name used for the saved image.
        val chooserIntent = Intent.createChooser(intent, getShareFileName(context, name))
        // The check uses the inner intent, not the chooser, so a pinned component that is not
        // installed is reported with failMessage instead of opening an empty chooser.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooserIntent)
        } else {
            context.toast(failMessage)
        }
    }

    private fun getShareFileName(context: Context, name: String?): String {
        // With app name Foo and name "Bar" the result is "Foo_Bar (分享)"; a null or blank name
        // gives just "Foo", because the if-expression is the right operand of +.
        return Apps.getAppName(context) + if (name.isNullOrBlank()) "" else "_" + name + " (分享)"
    }

    /**
     * Returns null when the tag is missing, is not a Reference, or its referent was collected or
     * is not a View.
     */
    private fun View.findBlurMaskView(): View? {
        val tag: Any? = getTag(R.id.tag_blur_mask_view)
        return if (tag !is Reference<*>) {
            null
        } else tag.get() as? View
    }

    /**
     * Returns the saved file, or null after showing a toast that explains the failure.
     */
    private fun Context.saveShareImage(bitmap: Bitmap, name: String) : File? {
        // Android 10 及以上或没有存储权限时保存到相册
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {

            // Used on API 29+ or when WRITE_EXTERNAL_STORAGE is denied (-1 is PERMISSION_DENIED).
            // The image is inserted into the gallery and the returned URI is turned back into a
            // file path, and each failure gets its own toast.
            val uri = StorageUtil.insertImageToGallery(this, name, bitmap)
            if (uri == null) {
                toast("图片保存失败,请检查您的存储权限(uri)")
                return null
            }

            return UriUtils.getPath(this, uri)?.let { File(it) } ?: run {
                toast("图片保存失败,请检查您的存储权限(path)")
                null
            }
        }
        else {
            // Otherwise the image is written directly as name.png under the external Pictures
            // directory.
            val pictureDir = StorageUtil.getExternalDir(this, Environment.DIRECTORY_PICTURES)
            val saveShareImage = File(pictureDir, "$name.png")
            return writeBitmapPng(bitmap, saveShareImage)
        }
    }

    /**
     * Quality 100 has no effect for PNG, which is lossless. Any exception from opening, writing or
     * closing is shown as a toast and returns null.
     */
    private fun Context.writeBitmapPng(bitmap: Bitmap, saveShareImage: File) : File? {
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(saveShareImage)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.close()
        } catch (t: Throwable) {
            toast(t.toString())
            return null
        } finally {
            os?.close()
        }
        return saveShareImage
    }

    /**
     * Only errors reach the user, as a toast on the App instance; complete, cancel and warning are
     * ignored.
     */
    private class QqShareListener() : IUiListener {
        override fun onComplete(value: Any?) {
        }

        override fun onError(uiError: UiError?) {
            App.getInstance().toast("分享失败(${uiError?.errorMessage})")
        }

        override fun onCancel() {
        }

        override fun onWarning(code: Int) {
        }
    }
}
