/*
 * Configures a Glide request for the top background: it center-crops the image and shows the top
 * background color while the image loads.
 */
package com.lanlatra.video.modules.user.activity

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_user.R

object TopBgLoaderHolder: (GlideRequest<Drawable>) -> GlideRequest<*> {
    override fun invoke(loadImage: GlideRequest<Drawable>): GlideRequest<*> {
        return loadImage.centerCrop().placeholder(R.color.colorFilmDetailTopBg)
    }

}
