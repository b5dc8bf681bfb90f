/*
 * Hosts one ad view, shrinks it uniformly to fit the container's width and pins it to the bottom
 * edge. With no child, it draws a view supplied by childViewGetter instead. onMeasure settles the
 * child's size and scale first, and onLayout then uses that scale to offset the child so its
 * scaled image lands in place.
 */
package com.lanlatra.video.modules.index.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lanlatra.basic.util.ScreenUtils

/**
 * ## 首页 - 广告位
 */
class BannerAdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    init {
        // A ViewGroup skips draw() by default, so this is needed for the draw override below to
        // run.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (childCount > 0) {
            return
        }
        // The supplied view is drawn straight onto this canvas without being added as a child, so
        // this container never measures or lays it out.
        childViewGetter?.invoke()?.draw(canvas)
    }

    var childViewGetter: (() -> View?)? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }

        val childView = getChildAt(0)

        val width = childView.measuredWidth
        val height = childView.measuredHeight

        val scaleOffsetXHalf: Int
        val scaleOffsetYHalf: Int

        // Scale is applied around the child's default centre pivot, so a shrunk child appears
        // inset by half the lost size. Example: width 1200 at scale 0.8333 gives an offset of
        // -200, half -100; laying it out at left -100 puts its visible left edge at 0.
        if (childView.scaleX != 1f) {
            val scaleOffsetX = childView.measuredWidth * childView.scaleX - childView.measuredWidth
            val scaleOffsetY = childView.measuredHeight * childView.scaleY - childView.measuredHeight
            scaleOffsetXHalf = (scaleOffsetX / 2).toInt()
            scaleOffsetYHalf = (scaleOffsetY / 2).toInt()
        } else {
            scaleOffsetXHalf = 0
            scaleOffsetYHalf = 0
        }

        // l minus this.left is 0, which converts to local coordinates. Subtracting the negative
        // half-offset moves the child down so its scaled bottom meets the container's bottom.
        val top = t - this.top + ((measuredHeight - height)) - scaleOffsetYHalf
        childView.layout(l - this.left + scaleOffsetXHalf, top,
                l - this.left + scaleOffsetXHalf + width, top + height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) {
            return
        }
        val childView = getChildAt(0)
        childView.measure(
            MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Only a child wider than this container is scaled, by container width over child width,
        // e.g. 1000 / 1200 = 0.833. A narrower child keeps whatever scale it already has.
        if (childView.measuredWidth > measuredWidth) {
            val scale = measuredWidth.toFloat() / childView.measuredWidth
            childView.scaleX = scale
            childView.scaleY = scale
        }
    }
}
