/*
 * Draws a row of three triangular arrows that light up one after another in an endless loop while
 * the view is visible. The arrowFastType attribute picks the direction: 0 points right, anything
 * else points left. It also fixes the order of the three shades. The animator only sets the lit
 * count and invalidates. onDraw turns that count into which arrows to paint and in which shade.
 * Visibility and detach callbacks start and stop the loop.
 */
package com.dueeeke.videocontroller.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.dueeeke.videocontroller.R
import org.jetbrains.anko.withAlpha
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.util.viewDpToPxFloat


/**
 * 快进快退箭头
 */
class VideoFastForwardBackArrow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each arrow is shrunk by the inset on both sides, which leaves room for the 3dp round stroke
     * drawn around the filled triangle. The gap also includes the inset.
     */
    private val inset = viewDpToPx(2f)
    private val arrowWidth = viewDpToPx(12f) - inset * 2
    private val arrowHeight = viewDpToPx(13.09f) - inset * 2
    private val arrowCount = 3
    private val arrowGap = viewDpToPx(3f) + inset

    private var baseColor = context.getColorCompat(R.color.colorWhite)
    private var fastType = 0

    private var arrowPath: Path? = null
    private val colors: Array<Int>
    private val paint: Paint

    /**
     * 已经点亮条数
     */
    private var litCount = 0
    private var animator: Animator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoFastForwardBackArrow)
        fastType = typedArray.getInt(R.styleable.VideoFastForwardBackArrow_arrowFastType, fastType)
        typedArray.recycle()
        val colors = arrayOf(baseColor, baseColor.withAlpha(201), baseColor.withAlpha(102))
        // Shades run from full colour to alpha 201 to alpha 102. For other types the order is
        // reversed, so the shade at each position flips with the direction.
        this.colors = if (fastType == 0) colors else colors.reversedArray()

        baseColor.withAlpha(25)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = viewDpToPxFloat(3f)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun stopAnimation() {
        litCount = 0
        animator?.cancel()
        animator = null
    }

    private fun startAnimation() {
        animator?.cancel()
        // Animates 0 to 4 over 500ms. Values above 3 are clamped to 3, so the final state where
        // only the last arrow shows lasts for two steps of the cycle.
        animator = ValueAnimator.ofInt(0, arrowCount + 1).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateFrame(this@VideoFastForwardBackArrow, it) }
            start()
        }
    }

    private fun updateFrame(arrow: VideoFastForwardBackArrow, animator: ValueAnimator) {
        // The arrow parameter is always this view, because the listener passes the enclosing
        // instance.
        arrow.litCount = (animator.animatedValue as Int).coerceAtMost(arrowCount)
        postInvalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(paddingLeft + inset.toFloat(), paddingTop + inset.toFloat())

        // The path is built on the first draw and then cached. Type 0 starts at the path origin
        // (0,0) and points right. The other type starts at the right edge and points left.
        val arrowPath = arrowPath ?: Path().apply {
            if (fastType == 0) {
                lineTo(arrowWidth.toFloat(), arrowHeight / 2f)
                lineTo(0f, arrowHeight.toFloat())
                close()
            } else {
                moveTo(arrowWidth.toFloat(), 0f)
                lineTo(arrowWidth.toFloat(), arrowHeight.toFloat())
                lineTo(0f, arrowHeight / 2f)
                close()
            }
            this@VideoFastForwardBackArrow.arrowPath = this
        }
        // When all three are lit, only the third arrow is drawn, at position 2, in the first
        // shade.
        if (litCount == arrowCount) {
            val l = (arrowWidth + arrowGap + inset) * 2
            canvas.save()
            canvas.translate(l.toFloat(), 0f)
            paint.color = colors.first()
            canvas.drawPath(arrowPath, paint)
            canvas.restore()
        } else {
            for (time in 0 until arrowCount) {
                // This works out to shade index litCount minus time, and only arrows with time ≤
                // litCount are drawn. For litCount 1, arrow 0 gets colors[1], arrow 1 gets
                // colors[0], and arrow 2 is skipped.
                val targetTime = time + arrowCount - litCount - 1
                val color = if (arrowCount > targetTime) {
                    colors[arrowCount - targetTime - 1]
                } else {
                    0
                }
                if (color != 0) {
                    val l = (arrowWidth + arrowGap+ inset) * time
                    canvas.save()
                    canvas.translate(l.toFloat(), 0f)
                    paint.color = color
                    canvas.drawPath(arrowPath, paint)
                    canvas.restore()
                }
            }
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width covers three arrows, two gaps, four insets and the padding. The last arrow starts
        // at 2×(width + gap + inset) after an initial inset, which leaves one inset free at the
        // right edge.
        val width = arrowWidth * arrowCount + arrowGap * (arrowCount -1) + paddingLeft + paddingRight + inset * (arrowCount + 1)
        val height = arrowHeight + paddingTop + paddingBottom + inset * 2
        setMeasuredDimension(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires for ancestors changing visibility. The loop runs only while
        // both the changed view and this view are visible.
        if (visibility == VISIBLE && this.visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep posting frames after detach.
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
