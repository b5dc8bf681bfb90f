/*
 * A RecyclerView whose vertical scrolling can be switched off and whose height can be set in code.
 */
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

    /**
     * Read by canScrollVertically and scrollBy; when false, both report or apply no vertical
     * movement, while horizontal scrolling is untouched.
     */
    private var scrollVerticallyEnabled = true

    /** 关闭时不响应纵向滚动 */
    fun setScrollVerticallyEnabled(enabled: Boolean) {
        scrollVerticallyEnabled = enabled
    }

    override fun canScrollVertically(direction: Int): Boolean =
        scrollVerticallyEnabled && super.canScrollVertically(direction)

    override fun scrollBy(x: Int, y: Int) {
        super.scrollBy(x, if (scrollVerticallyEnabled) y else 0)
    }

    fun setHeight(height: Int) {
        val params = layoutParams
        // Without layout params the call does nothing; reassigning the params makes the view lay
        // out again with the new height.
        if (params != null) {
            params.height = height
            layoutParams = params
        }
    }
}
