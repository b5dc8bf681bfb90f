/*
 * A TextView base for the text widgets, adding a getter for the current text color list and a
 * setter that takes the size in scaled pixels, so it follows the user's font scale.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/**
 * 文本控件
 */
open class SimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    val textColor: ColorStateList?
        get() = textColors

    fun setTextSizeSp(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
