/*
 * Supplies a Glide request transform that crops the image to a circle and shows the default head
 * image as placeholder.
 */
package com.lanlatra.video.modules.player.activity

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_player.R

internal object CircleAvatarLoader : (GlideRequest<Drawable>) -> GlideRequest<*> {
    override fun invoke(request: GlideRequest<Drawable>): GlideRequest<*> {
        return request.circleCrop()
            .placeholder(R.drawable.ic_default_head_img)
    }
}
