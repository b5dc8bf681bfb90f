/*
 * A full-size overlay with a centered spinner and an optional message; because it is clickable, it
 * consumes taps so the views underneath do not receive them.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 盖在内容上的加载中视图，挡住下面的点击
 */
class CommonLoadingPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView = TextView(context)

    init {
        isClickable = true
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        box.addView(ProgressBar(context))
        box.addView(textView)
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Starts with no message, so the label is hidden and only the spinner shows.
        setLoadingText(null)
    }

    fun setLoadingText(text: CharSequence?) {
        textView.text = text
        // Null or empty text hides the label so the spinner stays centered on its own.
        textView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
