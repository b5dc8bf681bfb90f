/*
 * A FrameLayout that can force its size from a height/width ratio held in ScaleHelper, then
 * measures its children to that exact size.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.FrameLayout

/**
 * 可按宽高比测量的 FrameLayout
 */
open class ScaleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val scaleHelper: ScaleHelper<ScaleFrameLayout> = ScaleHelper.create(this)

    init {
        scaleHelper.init(context, attrs, defStyleAttr)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass settles the width that ScaleHelper reads; scaledHeight is that width
        // times the ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (scaleHelper.isScaleEnabled) {
            val scaledWidth = scaleHelper.scaledWidth
            val scaledHeight = scaleHelper.scaledHeight
            // The second pass measures the children with EXACTLY specs so they fit the scaled box;
            // for example, width 400 with ratio 0.75 gives them 400x300.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(scaledWidth, scaledHeight)
        }
    }
}
