/*
 * Draws the base class's line rectangle with a horizontal gradient from startColor to endColor.
 * Setting either color redraws the line.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 从 [startColor] 渐变到 [endColor] 的指示线
 */
class GradientLinePagerIndicator(context: Context) : LinePagerIndicator(context) {

    /**
     * Both colors default to 0, which is fully transparent, so nothing visible is drawn until they
     * are set.
     */
    var startColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var endColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val rect = lineRect
        // A new gradient is built on each draw over the line's current left and right, so it moves
        // and stretches with the line. CLAMP holds the end colors beyond those points.
        paint.shader = LinearGradient(
            rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }
}
