/*
 * Turns a head image Glide request into one that center-crops and shows the default head
 * placeholder until the image arrives.
 */
package com.lanlatra.video.square.comment

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_index.R

internal object HeadImageLoaderB : Function1<GlideRequest<Drawable>, GlideRequest<*>> {
    override fun invoke(loadImage: GlideRequest<Drawable>): GlideRequest<*> {
        return loadImage.centerCrop().placeholder(R.drawable.ic_default_head_img)
    }

}
