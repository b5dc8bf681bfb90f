/*
 * Wraps one TextView that is limited to two lines with an end ellipsis. Each click switches it
 * between that limit and no limit. setText always returns the view to the two-line state, whatever
 * state came before.
 */
package com.lanlatra.video.modules.user.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 签名展示：默认最多两行，文字未显示完时点击展开全文
 */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    private var expanded = false

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Reads straight from the inner view, so it returns what setText last stored.
     */
    val text: CharSequence get() = textView.text

    fun setText(text: String?) {
        expanded = false
        textView.maxLines = COLLAPSED_LINES
        textView.text = text
    }

    /**
     * The state flips before the superclass call. A tap or a programmatic performClick both switch
     * it, and any click listener runs after the line limit has changed.
     */
    override fun performClick(): Boolean {
        expanded = !expanded
        // Int.MAX_VALUE lines removes the limit in practice.
        textView.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        return super.performClick()
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }
}
