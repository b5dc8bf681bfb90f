/*
 * Replaces the characters it covers with blank horizontal space of a fixed pixel width.
 */
package com.lanlatra.basic.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * 把所覆盖的文字换成 width 像素宽的空白
 */
class IndentSpan(private val width: Int) : ReplacementSpan() {

    /**
     * The width ignores the text and paint, and the font metrics are left untouched.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) = Unit
}
