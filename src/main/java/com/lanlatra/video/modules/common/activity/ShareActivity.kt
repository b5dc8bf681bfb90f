/*
 * Full-screen share sheet that builds a share image and hands it to one of several channels.
 * notifyShown creates the ShareLauncher.ShareChannel class named in the intent and passes it the
 * Parcelable share data, so the bitmap is built asynchronously and then shown in the screenshot
 * view. Each share button delegates to that channel and marks the result OK. onDestroy releases
 * the bitmap and disposes the creation handle. The class is open, and subclasses can reach the
 * bitmap, the handle and the image view.
 */
package com.lanlatra.video.modules.common.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import app.share.dialog.ShareLauncher
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.applyViewColorScale
import com.lanlatra.video.common.R

open class ShareActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_my_share

    protected val screenshotView: ImageView by bindActivityView(R.id.iv_screenshots)

    /**
     * Created by reflection in notifyShown from the class name in the share_bitmap_creator extra,
     * so that class needs a public no-argument constructor.
     */
    private lateinit var mShareCallback: ShareLauncher.ShareChannel

    protected var shareDisposable: TaskHandle? = null
    protected var shareBitmap: Bitmap? = null

    /**
     * The exit animation is applied after super.finish so it replaces the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_activity_share_none, R.anim.anim_activity_share_exit)
    }

    /**
     * Every button sets RESULT_OK right after handing off to the channel. The three app buttons
     * differ only in the channel code, 1, 2 or 3, passed to shareToThirtyApp.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_share_wx -> {
                mShareCallback.shareToThirtyApp(this, 1)
                setResult(Activity.RESULT_OK)
            }
            R.id.tv_share_qq -> {
                mShareCallback.shareToThirtyApp(this, 2)
                setResult(Activity.RESULT_OK)
            }
            R.id.tv_share_wb -> {
                mShareCallback.shareToThirtyApp(this, 3)
                setResult(Activity.RESULT_OK)
            }
            R.id.tv_share_copy_link -> {
                mShareCallback.shareCopyLink(this)
                setResult(Activity.RESULT_OK)
            }
            R.id.tv_share_save_local -> {
                mShareCallback.shareSaveLocal(this)
                setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Recycles the bitmap and clears the reference, then disposes any pending creation handle.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareBitmap?.recycle()
        shareBitmap = null
        shareDisposable?.dispose()
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        // In night mode the whole window is dimmed by scaling view colors by 0.65.
        if (ActivityUtils.isNightMode(this)) {
            window.decorView.applyViewColorScale(0.65f)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Assumes setBackPressViewById left a back view; its top padding grows by the status
            // bar height.
            getBackPressView()!!.also {
                ViewUtil.setPaddingTop(it, ViewUtil.getPaddingTop(it) + ScreenUtils.getStatusBarHeight(this))
            }
        }
        // A missing or wrong class name, a failed cast or absent share data throws here, and the
        // screen finishes.
        try {
            mShareCallback = Class.forName(intent.getStringExtra("share_bitmap_creator")).newInstance() as ShareLauncher.ShareChannel
            val shareData = intent.getParcelableExtra<Parcelable>("share_data")!!
            showLoading()
            // The callback hides loading in both cases; on failure it finishes the screen instead
            // of showing an image.
            shareDisposable = mShareCallback.createShareBitmap(this, shareData) { bitmap, success ->
                if (success) {
                    this.shareBitmap = bitmap
                    screenshotView.setImageBitmap(bitmap)
                } else {
                    finish()
                }
                hideLoading()
            }
        } catch (e: Throwable) {
            finish()
        }
        setClickListenerById(R.id.tv_share_wx, this)
        setClickListenerById(R.id.tv_share_qq, this)
        setClickListenerById(R.id.tv_share_wb, this)
        setClickListenerById(R.id.tv_share_copy_link, this)
        setClickListenerById(R.id.tv_share_save_local, this)
    }
}
