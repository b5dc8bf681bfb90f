/*
 * Sets a Glide request to center-crop and to show a placeholder drawable, taken from the
 * activity's context, while loading; it returns whatever placeholder gives back.
 */
package com.lanlatra.video.modules.square.activity

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.util.placeholderDrawable

class PlaceholderImageLoader(private val activity: SquareRecommendVideoActivity) :
    (GlideRequest<Drawable>) -> GlideRequest<*> {

    override fun invoke(loadImage: GlideRequest<Drawable>): GlideRequest<*> {
        return loadImage.run {
            centerCrop()
            placeholder(
                activity.context.placeholderDrawable()
            )
        }
    }
}
