/*
 * A five-star rating view: onDraw fills stars up to the mark, and a tap sets the mark to a whole
 * number of stars when a change listener is set. Each star sits in a square cell whose side is the
 * view height.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 五星评分，点击设置分数
 */
open class Star @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var changeListener: ((Float) -> Unit)? = null

    var mark: Float = 0f
        /**
         * The JVM name updateMark keeps this setter from clashing with the explicit setMark
         * method.
         */
        @JvmName("updateMark") set(value) {
            // Clamped to 0..5, so out-of-range values draw as no stars or all stars.
            field = value.coerceIn(0f, COUNT.toFloat())
            invalidate()
        }

    fun setMark(mark: Float) {
        this.mark = mark
    }

    fun setStarChangeLister(listener: ((Float) -> Unit)?) {
        changeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val size = (24 * resources.displayMetrics.density).toInt()
        // The height is capped at one fifth of the given width so five square cells fit.
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(min(size, width / COUNT), heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled or with no listener, touches fall through and the rating is read-only.
        if (!isEnabled || changeListener == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val size = height.toFloat()
            // The cell index comes from x; with 48 px cells, a tap at x 100 gives ceil(2.08) = 3,
            // and taps outside the stars clamp to 1 or 5.
            mark = ceil(event.x / size).coerceIn(1f, COUNT.toFloat())
            changeListener?.invoke(mark)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val size = height.toFloat()
        for (i in 0 until COUNT) {
            // A fractional mark such as 2.5 also fills star index 2, because 2 < 2.5.
            paint.color = if (i < mark) Color.rgb(0xFF, 0xB4, 0x00) else Color.rgb(0xDD, 0xDD, 0xDD)
            starPath(i * size + size / 2, size / 2, size / 2 * 0.9f)
            canvas.drawPath(path, paint)
        }
    }

    private fun starPath(cx: Float, cy: Float, r: Float) {
        path.reset()
        // Ten points alternate between the outer radius and a 40% inner radius, 36 degrees apart,
        // starting straight up at -90 degrees.
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) r else r * 0.4f
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    companion object {
        private const val COUNT = 5
    }
}
