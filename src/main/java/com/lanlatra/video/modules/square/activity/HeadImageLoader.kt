package com.lanlatra.video.modules.square.activity

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_index.R

/**
 * Circle-cropped head image with the default head image as placeholder.
 */
object HeadImageLoader : (GlideRequest<Drawable>) -> GlideRequest<*> {
    override fun invoke(loadImage: GlideRequest<Drawable>): GlideRequest<*> {
        return loadImage.centerCrop().circleCrop().placeholder(R.drawable.ic_default_head_img)
    }
}
