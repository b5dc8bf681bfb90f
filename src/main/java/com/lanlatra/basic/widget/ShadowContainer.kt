/*
 * Draws a pill-shaped background with a drop shadow, inset inside the view, plus an optional
 * triangular pointer on the top or bottom edge. Fill and shadow colors follow the drawable state,
 * and each setter invalidates so the next onDraw picks up the change.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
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
    /**
     * A 6 dp margin on each side leaves room inside the view's bounds for the shadow blur.
     */
    private val shadowRadius = 6 * resources.displayMetrics.density

    var bgColor: ColorStateList? = ColorStateList.valueOf(Color.WHITE)
        set(value) {
            field = value
            invalidate()
        }

    var shadowColor: ColorStateList? = ColorStateList.valueOf(0x33000000)
        set(value) {
            field = value
            invalidate()
        }

    /** 指示角的宽和高 */
    val cornerSize = PointF(12 * resources.displayMetrics.density, 6 * resources.displayMetrics.density)

    /** 指示角在水平方向的位置 */
    var cornerOff: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** 指示角所在边：2 上方，3 下方，其他不画 */
    private var cornerPosition = 0
    private val cornerPath = Path()

    fun setCornerPosition(position: Int) {
        cornerPosition = position
        invalidate()
    }

    init {
        // FrameLayout skips onDraw by default; without this, neither the background nor the
        // pointer would be drawn.
        setWillNotDraw(false)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A null bgColor draws nothing at all, not even the shadow.
        val colors = bgColor ?: return
        paint.color = colors.getColorForState(drawableState, colors.defaultColor)
        // The shadow is shifted down by half its radius; a null shadow color list gives color 0,
        // which is fully transparent.
        paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, shadowColor?.getColorForState(drawableState, 0) ?: 0)
        rect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        // The corner radius is half the rect height, so both ends are semicircles.
        val corner = rect.height() / 2
        canvas.drawRoundRect(rect, corner, corner, paint)
        if (cornerPosition == 2 || cornerPosition == 3) {
            val baseY = if (cornerPosition == 2) rect.top else rect.bottom
            val tipY = if (cornerPosition == 2) baseY - cornerSize.y else baseY + cornerSize.y
            cornerPath.reset()
            // cornerOff is the pointer's left x in view pixels, not relative to the rect. At
            // density 2 with position 2 and rect.top 12, a 24x12 pointer runs from (cornerOff, 12)
            // up to its tip at (cornerOff + 12, 0).
            cornerPath.moveTo(cornerOff, baseY)
            cornerPath.lineTo(cornerOff + cornerSize.x / 2, tipY)
            cornerPath.lineTo(cornerOff + cornerSize.x, baseY)
            cornerPath.close()
            canvas.drawPath(cornerPath, paint)
        }
    }
}
