package com.lanlatra.basic.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 带阴影的圆角背景容器
 */
open class ShadowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val shadowRadius = 6 * resources.displayMetrics.density

    var bgColor: ColorStateList? = ColorStateList.valueOf(Color.WHITE)
        set(value) {
            field = value
            invalidate()
        }

    var shadowColor: Int = 0x33000000
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val colors = bgColor ?: return
        paint.color = colors.getColorForState(drawableState, colors.defaultColor)
        paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, shadowColor)
        rect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        val corner = rect.height() / 2
        canvas.drawRoundRect(rect, corner, corner, paint)
    }
}
