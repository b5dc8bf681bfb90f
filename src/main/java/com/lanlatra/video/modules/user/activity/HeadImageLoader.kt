/*
 * Sets up a Glide drawable request for avatars: center-crop, then circle-crop, with the default
 * head image as the placeholder while loading.
 */
package com.lanlatra.video.modules.user.activity

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_user.R

internal object HeadImageLoader : ((GlideRequest<Drawable>) -> GlideRequest<*>) {
    override fun invoke(
        loadImage: GlideRequest<Drawable>
    ): GlideRequest<*> {
        return loadImage.centerCrop().circleCrop().placeholder(R.drawable.ic_default_head_img)
    }
}
