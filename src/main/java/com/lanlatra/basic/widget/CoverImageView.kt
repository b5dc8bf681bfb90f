/*
 * A center-cropped ImageView whose height can follow the ratio held by ScaleHelper: after the
 * normal measure, the measured width is kept and the height becomes width times the ratio.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 封面图
 */
open class CoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    val scaleHelper: ScaleHelper<CoverImageView> = ScaleHelper.create(this)

    init {
        scaleType = ScaleType.CENTER_CROP
        scaleHelper.init(context, attrs, defStyleAttr)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no positive ratio, the normal measurement stands; for example, width 300 with ratio
        // 0.5 gives 300x150.
        if (scaleHelper.isScaleEnabled) {
            setMeasuredDimension(scaleHelper.scaledWidth, scaleHelper.scaledHeight)
        }
    }
}
