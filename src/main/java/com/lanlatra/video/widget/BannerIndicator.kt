/*
 * A banner page indicator drawn as a row of rounded dots at the bottom centre, with the current
 * page as a wider, brighter bar. The banner reports the page count and position through
 * onPageChanged, which resizes and redraws, and through onPageSelected, which only redraws.
 * onMeasure and onDraw use the same widths and gap, so the row fills its measured width exactly.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lanlatra.basic.util.dpToPxFloat
import com.youth.banner.indicator.Indicator

/**
 * 轮播图底部居中的圆点指示器，当前页为加长的白色圆角条
 */
class BannerIndicator(context: Context) : View(context), Indicator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val dotSize = context.dpToPxFloat(5f)
    private val selectedWidth = context.dpToPxFloat(12f)
    private val space = context.dpToPxFloat(4f)
    private var count = 0
    private var current = 0

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = context.dpToPxFloat(8f).toInt() }
    }

    override fun getIndicatorView(): View = this

    override fun onPageChanged(count: Int, currentPosition: Int) {
        this.count = count
        this.current = currentPosition
        // A single page, or none, hides the indicator.
        visibility = if (count > 1) VISIBLE else GONE
        // The count sets the width, so a new layout is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        // The total width does not change when the selection moves, so a redraw is enough.
        current = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 3 pages at 2x density this gives 24 + 2 * (10 + 8) = 60 px wide and 10 px high. The
        // measure specs from the parent are not consulted.
        val width = if (count == 0) 0f else selectedWidth + (count - 1) * (dotSize + space)
        setMeasuredDimension(width.toInt(), dotSize.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        var left = 0f
        for (i in 0 until count) {
            val w = if (i == current) selectedWidth else dotSize
            // The current page is opaque white and the others are white at alpha 0x88, a little
            // over half.
            paint.color = if (i == current) 0xFFFFFFFF.toInt() else 0x88FFFFFF.toInt()
            rect.set(left, 0f, left + w, dotSize)
            // A corner radius of half the dot height gives fully round ends.
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint)
            // Each step advances by the drawn item's own width plus the gap, so dots after the
            // current page sit further right by the bar's extra width.
            left += w + space
        }
    }
}
