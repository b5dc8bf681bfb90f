/*
 * Glide request setup for avatars: circle crop with the default head image as placeholder.
 */
package com.lanlatra.video.modules.player.fragment

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.modules_player.R

internal val HeadImageLoader: (GlideRequest<Drawable>.() -> GlideRequest<*>) = {
    circleCrop()
        .placeholder(R.drawable.ic_default_head_img)
}
