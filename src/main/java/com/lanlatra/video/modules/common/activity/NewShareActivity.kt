/*
 * Builds a share poster with a PosterProvider class named in the launch intent and lets each share
 * button pass the finished bitmap to the registered ShareDialog service. notifyShown creates the
 * provider by reflection, shows loading, and stores the asynchronous result in the inherited
 * shareBitmap and screenshotView. onClick does nothing until that bitmap exists, and then passes
 * the provider's save suffix along.
 */
package com.lanlatra.video.modules.common.activity

import android.app.Activity
import android.os.Parcelable
import android.view.View
import app.share.dialog.ShareDialog
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.common.R

/**
 * 海报分享页面（/common/sharev2）：share_activiy_callback 指定的 PosterProvider 生成海报，
 * 再交给分享服务发到各平台或保存到相册；海报显示、页面动画和回收沿用 ShareActivity
 */
class NewShareActivity : ShareActivity() {

    override fun getLayoutId(): Int = R.layout.activity_new_share

    /**
     * Assigned in notifyShown. onClick reads it only after shareBitmap is set, and shareBitmap is
     * set only by this provider's callback.
     */
    private lateinit var posterProvider: ShareDialog.PosterProvider

    private var shareData: Parcelable? = null

    override fun onClick(v: View) {
        // Taps that come before the poster callback, or when no ShareDialog service is registered,
        // are ignored.
        val bitmap = shareBitmap ?: return
        val shareService = ServiceLocator.getService(ShareDialog::class.java) ?: return
        val suffix = posterProvider.getShareSaveSuffix(shareData)
        when (v.id) {
            R.id.tv_share_wx -> shareService.shareImagePoster(this, bitmap, suffix)
            R.id.tv_share_wx_cir -> shareService.shareBitmap(this, bitmap, suffix)
            R.id.tv_share_qq -> shareService.shareImageFile(this, bitmap, suffix)
            R.id.tv_share_qq_zone -> shareService.copyBitmap(this, bitmap, suffix)
            R.id.tv_share_more -> shareService.saveBitmapLocal(this, bitmap, suffix)
            R.id.tv_share_save_local -> {
                // The provider's name takes priority, and the share_local_name extra is the
                // fallback.
                val name = posterProvider.getShareSaveLocalName(shareData) ?: intent.getStringExtra("share_local_name")
                ToastUtils.makeAndShowToast(this, if (StorageUtil.saveImage(this, name, bitmap)) "保存成功" else "图片保存失败,请检查您的存储权限")
            }
        }
        // Set after every click that got past the early returns, even when the local save failed.
        setResult(Activity.RESULT_OK)
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        try {
            // A missing extra (the !! throws) or a class that is not a PosterProvider throws here,
            // and the catch below closes the page.
            posterProvider = Class.forName(intent.getStringExtra("share_activiy_callback")!!).newInstance() as ShareDialog.PosterProvider
            shareData = intent.getParcelableExtra("share_data")
            showLoading()
            // The returned handle goes into the inherited shareDisposable. The callback hides the
            // loading view and shows the bitmap.
            shareDisposable = posterProvider.createPoster(this, shareData) {
                shareBitmap = it
                screenshotView.setImageBitmap(it)
                hideLoading()
            }
        } catch (e: Throwable) {
            finish()
        }
        // The buttons are wired even when the catch above has already called finish().
        for (id in intArrayOf(R.id.tv_share_wx, R.id.tv_share_wx_cir, R.id.tv_share_qq, R.id.tv_share_qq_zone, R.id.tv_share_more, R.id.tv_share_save_local)) {
            setClickListenerById(id, this)
        }
    }
}
