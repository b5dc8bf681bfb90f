package com.lanlatra.video.detail.adapter

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_player.R

/**
 * Center-crops the image and shows the default head image as placeholder.
 */
internal object DefaultHeadImageLoaderB : (GlideRequest<Drawable>) -> GlideRequest<*> {

    override fun invoke(request: GlideRequest<Drawable>): GlideRequest<*> {
        return request.centerCrop().placeholder(R.drawable.ic_default_head_img)
    }
}
