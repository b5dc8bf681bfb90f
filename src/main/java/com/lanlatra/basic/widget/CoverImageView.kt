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

    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
