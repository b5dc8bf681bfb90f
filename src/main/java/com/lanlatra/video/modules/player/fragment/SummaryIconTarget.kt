/*
 * Glide target that turns a loaded uploader avatar into the left compound drawable of the summary
 * fragment's uploader text. Ready, cleared and failed loads all go through setIconDrawable, which
 * scales the drawable by 0.6f and sets its bounds to size by size. A null placeholder or error
 * drawable is skipped, so the current icon stays.
 */
package com.lanlatra.video.modules.player.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.util.scaleDrawable

class SummaryIconTarget(
    private val size: Int,
    private val fragment: VideoSummaryFragment,
    private val sContext: Context
) : CustomTarget<Drawable>(size, size) {

    private fun setIconDrawable(drawable:Drawable){
        fragment.upMasterText.setCompoundDrawables(
                sContext.scaleDrawable(drawable, 0.6f).apply {
                // Bounds are set after scaling so the icon still takes size by size pixels,
                // because setCompoundDrawables only draws drawables whose bounds are set.
                setBounds(0, 0, size, size)
            }, null, null, null
        )
    }
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        resource.setBounds(0, 0, size, size)
        setIconDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (placeholder != null){
            setIconDrawable(placeholder)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable != null){
            setIconDrawable(errorDrawable)
        }
    }


}
