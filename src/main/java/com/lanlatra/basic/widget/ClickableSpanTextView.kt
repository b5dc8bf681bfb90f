/*
 * A SimpleTextView whose ClickableSpans react only after enableClickableSpans installs
 * LinkMovementMethod; until then, spans are drawn but taps do nothing.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet

/**
 * 文本中的 ClickableSpan 可点击
 */
open class ClickableSpanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleTextView(context, attrs, defStyleAttr) {

    fun enableClickableSpans() {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
