package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 通用文本
 */
open class CommonSimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleTextView(context, attrs, defStyleAttr)
