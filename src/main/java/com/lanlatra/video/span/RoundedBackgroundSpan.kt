/*
 * Draws a run of text as a small label on a rounded background, at a fixed 12sp size with its own
 * colors. getSize measures the text, stores the width in textWidth and returns that width plus
 * horizontal padding. draw later reads textWidth to size the rectangle, so it depends on getSize
 * having run first for the same text.
 */
package com.lanlatra.video.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.video.modules_player.R
import kotlin.math.roundToInt

class RoundedBackgroundSpan(private val context: Context) : ReplacementSpan() {

    private val textSize: Float = context.spToPxFloat(12f)
    private var textWidth: Float = 0f
    private val textColor = context.getColorCompat(R.color.colorGray)
    private val backgroundColor = 0xFFE5E5E5.toInt()

    // 背景圆角几何
    private val horizontalPadding = context.spToPxFloat(4.5f)
    private val cornerRadius = context.spToPxFloat(1f)
    private val verticalPadding = context.spToPxFloat(2f)
    private val backgroundRect = RectF()


    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        canvas.save()
        paint.textSize = textSize
        val fontMetrics = paint.fontMetrics
        // The height is descent minus ascent plus both vertical paddings. For example, with ascent
        // -11, descent 3 and padding 2, it is 14 + 4 = 18.
        val backgroundHeight =
            -(fontMetrics.ascent - fontMetrics.descent - 2 * verticalPadding)

        // 绘制圆角矩形，保持圆角半径，同时为文字留出 verticalPadding
        backgroundRect.set(
            0f,
            0f,
            textWidth + 2 * horizontalPadding,
            backgroundHeight
        )
        paint.color = backgroundColor
        // Places the rectangle's top at y - backgroundHeight + 1.6 × verticalPadding, so its
        // bottom sits 1.6 paddings below the baseline.
        canvas.translate(x, y - backgroundHeight + verticalPadding * 1.6f)
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
        canvas.restore()


        canvas.save()
        paint.color = textColor
        canvas.translate(
            x, y + fontMetrics.descent / 2 + verticalPadding
        )
        // Together, the two offsets give a baseline of y - descent/2 + 0.7sp, with the text
        // starting horizontalPadding to the right of x.
        canvas.drawText(
            text ?: "", start, end,
            horizontalPadding,
            -fontMetrics.descent - verticalPadding + context.spToPxFloat(0.7f),
            paint
        )
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?,
    ): Int {
        paint.textSize = textSize
        textWidth = paint.measureText(text ?: "", start, end)
        // With textWidth 30 and a horizontalPadding of 4.5 px, the span reserves 39 px. fmi is
        // left untouched, so the span does not change the line height.
        return (2 * horizontalPadding + textWidth).roundToInt()
    }
}
