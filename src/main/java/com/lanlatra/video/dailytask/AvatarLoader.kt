package com.lanlatra.video.dailytask

import android.graphics.drawable.Drawable
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.video.common.R

/**
 * 头像
 */
internal val AvatarLoader: GlideRequest<Drawable>.() -> GlideRequest<*> = {
    circleCrop().placeholder(R.drawable.ic_default_head_img)
}
