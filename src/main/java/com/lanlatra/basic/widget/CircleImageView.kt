/*
 * Clips an ImageView to an oval that fills its bounds, with center-crop scaling so the image
 * covers the whole oval.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * 圆形图片
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval uses the current view size, so a non-square view becomes an ellipse
                // rather than a circle.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without clipToOutline, the outline would only shape the shadow; this makes it clip the
        // drawn pixels.
        clipToOutline = true
    }
}
