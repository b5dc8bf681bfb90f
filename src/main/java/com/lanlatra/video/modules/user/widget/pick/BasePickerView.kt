/*
 * A base for pickers whose wheels sit side by side. Each wheel gets an equal share of the width
 * through createLayoutParams: zero width with weight 1.
 */
package com.lanlatra.video.modules.user.widget.pick

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 横排的多列滚轮
 */
open class BasePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 初始化后是否选中各列的最后一项
     */
    protected var mScrollToEnd = false

    protected open fun init() {
        orientation = HORIZONTAL
    }

    protected fun createLayoutParams(): LayoutParams =
        LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

    /**
     * Selects the last item in every child that is a WheelView and skips other children. A wheel
     * with no adapter or no items asks for index -1, which WheelView.select ignores.
     */
    fun scrollToEnd() {
        for (i in 0 until childCount) {
            val wheel = getChildAt(i) as? WheelView ?: continue
            wheel.select((wheel.adapter?.itemCount ?: 0) - 1)
        }
    }
}
