/*
 * Base for drawables that draw with one Paint: subclasses implement drawing and alpha, color
 * filters go to the Paint, and opacity is reported as TRANSPARENT.
 */
package com.lanlatra.basic.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.lanlatra.basic.util.LazyUtils

abstract class PaintDrawable : Drawable() {

    /**
     * Built by createPaint on first access rather than during construction.
     */
    protected val paint: Paint by LazyUtils.unsafeLazy {
        createPaint()
    }

    protected open fun createPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract override fun draw(canvas: Canvas)

    abstract override fun getAlpha(): Int

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    abstract override fun setAlpha(alpha: Int)

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
