/*
 * Full-screen image viewer. It pages through the URL list from the "images" extra in a ViewPager2,
 * starting at "image_index", and shows an "n/total" counter that follows page changes. The
 * download button loads the current page's image as a bitmap with Glide, saves it through
 * StorageUtil, and shows a toast with the outcome.
 */
package com.lanlatra.video.modules.community

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.setPaddingTop
import com.lanlatra.basic.util.showToastMessage
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules.community.adapter.ImagePagerAdapter
import com.lanlatra.video.modules_community.R
import app.view.lazy.binding.bindActivityView

/**
 * @Description: 图片浏览
 */
class PreviewImageActivity : BaseActivity() {

    private val viewPager by bindActivityView<ViewPager2>(R.id.viewpager)
    private val downloadButton by bindActivityView<ImageView>(R.id.iv_download)
    private val numberView by bindActivityView<SimpleTextView>(R.id.tv_num)

    override fun getLayoutId() = R.layout.activity_preview_image

    override fun notifyShown() {
        setBackPressViewById(R.id.iv_back)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Moves the back button below the status bar on API 19 and above.
            getBackPressView()?.setPaddingTop(ScreenUtils.getStatusBarHeight(getContext()))
        }

        // The "images" extra is required, and the !! throws if it is absent. A missing index
        // defaults to the first image.
        val images = intent.getStringArrayListExtra("images")!!
        val index = intent.getIntExtra("image_index", 0)
        viewPager.adapter = ImagePagerAdapter(images)
        // The callback keeps the counter in step as the user swipes.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageNumber(position, images.size)
            }
        })
        viewPager.setCurrentItem(index, false)
        // An explicit update sets the counter without relying on the callback firing for the
        // initial jump. For example, index 2 of 5 images shows "3/5".
        updatePageNumber(viewPager.currentItem, images.size)

        downloadButton.setOnClickListener {
            // The URL is taken at click time, so the save always targets the page currently shown.
            val url = images[viewPager.currentItem]
            GlideApp.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    // There is nothing to release, because the bitmap is used only inside
                    // onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        getContext().showToastMessage("保存失败")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The file name is the current time in milliseconds plus ".jpg", so
                        // repeated saves get distinct names. A failed load and a failed write both
                        // show the same failure toast.
                        if (StorageUtil.saveBitmap(
                                getContext(),
                                "${System.currentTimeMillis()}.jpg",
                                resource
                            )
                        ) {
                            getContext().showToastMessage("保存到本地成功")
                        } else {
                            getContext().showToastMessage("保存失败")
                        }

                    }
                })
        }
    }

    /**
     * The index is zero-based, so index 0 of 4 images shows "1/4".
     */
    private fun updatePageNumber(index: Int, total: Int) {
        numberView.text = "${index + 1}/$total"
    }
}
