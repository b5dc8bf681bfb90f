/*
 * Text view that, on each measure, restores its base size and then shrinks the text by 0.3 sp
 * until the layout's text equals the full text or a floor of 60% of the base size is hit. baseSize
 * and minSize are in sp, with -1 meaning unset, and setTextSize calls made during shrinking are
 * deferred until measuring ends.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatra.basic.util.pxToSp

/**
 * 文字显示不全时自动缩小字号
 * */
open class AutoTextSizeTextView : AppCompatTextView {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    //sp
    private var minSize = -1f

    //sp
    private var baseSize = -1f

    private var minRatio = 0.6f

    private var resizing = false

    private var pendingSize: Float? = null

    private var pendingUnit: Int? = null

    /**
     * Plain sizes are sp and go through the two-argument override so base-size tracking applies.
     */
    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            requestLayout()
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        // During shrinking only the last requested unit and size are kept.
        if (resizing) {
            pendingUnit = unit
            pendingSize = size
            return
        }
        super.setTextSize(unit, size)
        // Skipped until the first shrink sets baseSize.
        if (baseSize != -1f) {
            val sp = context.pxToSp(textSize)
            if (sp != baseSize) {
                //发现文字大小发生变化，需要重新设置默认大小
                baseSize = sp
                //最小值需要重新计算
                minSize = -1f
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (visibility == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Starting from baseSize lets text that now fits grow back; resizing is false here, so the
        // size applies at once.
        val spSize = context.pxToSp(textSize)
        if (baseSize != -1f && baseSize != spSize) {
            setTextSize(baseSize)
        }

        var textLayout = layout

        if (textLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            textLayout = layout
        } else {
            //先测量一次
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        if (textLayout == null) return

        // Example: a base of 20 sp gives a floor of 12 sp, so at most 27 steps are tried, the last
        // clamped from 11.9 to 12.
        var firstChange = true
        //文字被缩放并且文字大小大于最小值时循环
        while (text.toString() != textLayout.text.toString()) {
            val minSpSize = minSize
            val currentSpSize = context.pxToSp(textSize)
            if (currentSpSize > minSpSize) {
                if (firstChange) {
                    firstChange = false
                    resizing = true
                    baseSize = currentSpSize
                    if (minSize == -1f) {
                        minSize = currentSpSize * minRatio
                    }
                }
                var nextSize = currentSpSize - 0.3f
                if (nextSize < minSize) {
                    nextSize = minSize
                }
                // super bypasses the deferral and base tracking in the override.
                super.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextSize)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                textLayout = layout
            } else {
                break
            }
        }
        resizing = false
        val pendingUnit = pendingUnit
        val pendingSize = pendingSize
        // Applied after resizing is cleared, so it passes through the override and may replace
        // baseSize.
        if (pendingUnit != null && pendingSize != null) {
            setTextSize(pendingUnit, pendingSize)
            this.pendingSize = null
            this.pendingUnit = null
        }
    }
}
