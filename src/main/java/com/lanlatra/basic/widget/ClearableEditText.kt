package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * 输入框
 */
open class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr)
