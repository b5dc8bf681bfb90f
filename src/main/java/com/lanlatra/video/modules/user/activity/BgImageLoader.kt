/*
 * Sets up a Glide drawable request for the personal page top background: center-crop, with the day
 * top background drawable as placeholder.
 */
package com.lanlatra.video.modules.user.activity

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_user.R

internal object BgImageLoader : ((GlideRequest<Drawable>) -> GlideRequest<*>) {
    override fun invoke(
        loadImage: GlideRequest<Drawable>
    ): GlideRequest<*> {
        return loadImage.centerCrop().placeholder(R.drawable.bg_me_personal_page_top)
    }
}
