/*
 * Dims the text to 60% opacity while pressed and restores full opacity otherwise, checked again on
 * every drawable state change.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 按下时变暗的文本
 */
open class PressableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleTextView(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = if (isPressed) 0.6f else 1f
    }
}
