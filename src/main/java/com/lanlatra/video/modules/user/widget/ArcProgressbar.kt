/*
 * Draws a stroked arc gauge: a background arc and, on the same rectangle and start angle, a
 * progress arc whose sweep animates toward the share of totalAngle that currentValue is of
 * maxValue. XML attributes are read into the fields in init, and the paints are built from those
 * fields right after. startAnimation then drives progressSweep, which onDraw only reads.
 * setCurrentValue does not invalidate, so a new value shows only once startAnimation runs.
 */
package com.lanlatra.video.modules.user.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.video.modules_user.R

open class ArcProgressbar @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : View(context, set, defStyle) {

    private val arcRect: RectF = RectF()
    private val bgPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    /**
     * Canvas angles run clockwise from 3 o'clock, so 195 starts just above the left side; with the
     * default 150 sweep the arc ends at 345, just above the right side, giving a symmetric upper
     * arc.
     */
    private val startAngle = 195f
    private var totalAngle: Float = 150f //整个圆弧角度
    private var bgStrokeWidth: Float = viewDpToPxFloat(3f) //圆弧宽度px
    private var strokeWidth: Float = viewDpToPxFloat(3f) //进度宽度px
    private var maxValue: Float = 100f //最大值
    private var currentValue: Float = 20f //当前值
    private var bgColor: Int = 0 //圆弧颜色
    private var progressColor: Int = 0 //进度颜色
    private var arcSize = 500//圆弧矩形边长
    /**
     * Degrees of progress actually drawn; starts at 0 and is changed only by the animator in
     * startAnimation.
     */
    private var progressSweep = 0F

    /**
     * initAttributes must run first, because initPaints copies colors and stroke widths from the
     * fields and the paints are never rebuilt.
     */
    init {
        initAttributes(context, set)
        initPaints()
    }

    private fun initAttributes(context: Context, set: AttributeSet?) {
        val array = context.obtainStyledAttributes(set, R.styleable.ArcProgressBar)
        totalAngle = array.getInteger(R.styleable.ArcProgressBar_cmAngle, 150).toFloat()
        bgStrokeWidth = array.getDimension(R.styleable.ArcProgressBar_cmArcBgWidth, viewDpToPxFloat(3f))
        strokeWidth = array.getDimension(R.styleable.ArcProgressBar_cmArcWidth, viewDpToPxFloat(3f))

        maxValue = array.getFloat(R.styleable.ArcProgressBar_cmMaxValue, 100f)
        currentValue = array.getFloat(R.styleable.ArcProgressBar_cmCurrentValue, 0f)

        bgColor = array.getColor(R.styleable.ArcProgressBar_cmColor, Color.GRAY)
        progressColor = array.getColor(R.styleable.ArcProgressBar_cmPressedColor, Color.RED)
        // The maximum is applied before the current value so that the clamp in setCurrentValue
        // uses the XML maximum.
        setMaxValue(maxValue)
        setCurrentValue(currentValue)
        array.recycle()
    }

    /**
     * Clamps to the range 0 to maxValue: with a max of 100, 130 becomes 100 and -5 becomes 0.
     */
    open fun setCurrentValue(currentValue: Float) {
        var value = currentValue
        if (value > maxValue) {
            value = maxValue
        }
        if (value < 0) {
            value = 0f
        }
        this.currentValue = value
    }

    open fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
    }

    private fun initPaints() {
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = bgStrokeWidth
        bgPaint.color = bgColor
        bgPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.color = progressColor
        progressPaint.strokeCap = Paint.Cap.ROUND
    }

    fun startAnimation() {
        // At zero progress, progressSweep stays as it was and no animation starts.
        if (currentValue == 0f) {
            return
        }
        val toProgressSweep = currentValue / maxValue * totalAngle
        val animator = ValueAnimator.ofFloat(0f, toProgressSweep).apply {
            // A full sweep lasts 1500 ms and partial sweeps scale linearly: 20 of 100 over 150
            // degrees targets 30 degrees, which takes 2 * 750 * 0.2 = 300 ms.
            duration = (2 * 750L * (toProgressSweep / totalAngle)).toLong()
            setTarget(progressSweep)
            addUpdateListener { animation ->
                progressSweep = animation.animatedValue as Float
                invalidate()
            }
        }
        animator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        // The square's side comes from the width alone, inset by strokeWidth on each side; for
        // example, width 300 with stroke 6 gives a 288 square spanning 6 to 294. The height is
        // ignored.
        arcSize = (width - 2 * strokeWidth).toInt()
        val xOffset = arcSize / 2
        val yOffset = arcSize / 2
        arcRect.let {
            it.top = strokeWidth
            it.left = strokeWidth
            it.right = arcSize + strokeWidth
            it.bottom = arcSize + strokeWidth
        }
        canvas.drawArc(arcRect, startAngle, totalAngle, false, bgPaint)
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


}
