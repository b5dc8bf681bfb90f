/*
 * Draws a gray, 2 dp stroked chevron pointing down and asks for a 12 dp square.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 线条箭头
 */
open class SimplePathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GRAY
    }
    private val path = Path()

    fun setPathStrokeColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * resolveSize lets an exact or at-most parent spec override the 12 dp default.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (12 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        path.reset()
        // The points are fractions of the size; at 24x24 px they are (6,9), (12,15) and (18,9),
        // and the path is left open as a V.
        path.moveTo(w * 0.25f, h * 0.375f)
        path.lineTo(w * 0.5f, h * 0.625f)
        path.lineTo(w * 0.75f, h * 0.375f)
        canvas.drawPath(path, paint)
    }
}
