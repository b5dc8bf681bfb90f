package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表控件
 */
open class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun setHeight(height: Int) {
        val params = layoutParams
        if (params != null) {
            params.height = height
            layoutParams = params
        }
    }
}
