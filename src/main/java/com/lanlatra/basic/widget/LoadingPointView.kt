/*
 * Draws three gray dots evenly spread across its width, asking for 30 dp by 6 dp by default.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 三个圆点的加载提示
 */
open class LoadingPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dot size is 6 dp and the width asks for five dots' worth; at density 2 this is 60x12
        // px.
        val dot = 6 * resources.displayMetrics.density
        setMeasuredDimension(resolveSize((dot * 5).toInt(), widthMeasureSpec), resolveSize(dot.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the height, so each dot spans the full height; at 60x12 px the step
        // is 20 and the centers fall at 10, 30 and 50.
        val r = height / 2f
        val step = width / 3f
        for (i in 0 until 3) {
            canvas.drawCircle(step * i + step / 2, r, r, paint)
        }
    }
}
