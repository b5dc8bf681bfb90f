/*
 * Binds thumbnail cells for a list of image URLs. Tapping any cell routes to the image preview
 * screen with the whole list and the tapped position.
 */
package com.lanlatra.video.modules.community.adapter

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.modules_community.R

/**
 * @描述：图片预览adapter
 */
class ImagePreviewAdapter : BaseListAdapter<String>() {

    override fun getLayoutRes(position: Int): Int = R.layout.item_community_image

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: String) {
        holder.getView<ImageView>(R.id.image).apply {
            ImageLoadUtil.loadImage(this, item) {
                centerCrop().placeholder(this@ImagePreviewAdapter.context.placeholderDrawable())
            }
            // The position is kept in the tag so the single shared listener knows which index to
            // open.
            tag = position
            setOnClickListener(previewClickListener)
        }
    }

    private val previewClickListener: View.OnClickListener = View.OnClickListener {
        val postcard = ARouter.getInstance()
            .build("/community/image_preview")
        // Passes every item of this adapter, not only the tapped one, so the preview can page
        // through all of them starting at image_index.
        postcard.withStringArrayList("images", ListUtils.toArrayList(this.getItems()))
        postcard.withInt("image_index", it.tag as Int)
        postcard.navigation(context)
    }
}
