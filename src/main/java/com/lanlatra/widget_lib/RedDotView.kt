/*
 * A text view showing a numeric badge: a count of zero or less draws no text and measures as a
 * dotSize square, 1 to 99 shows the number, and above 99 shows "99+" in a widened view with the
 * text shifted. The count setter updates the text and redraws, while onMeasure and onDraw read
 * displayedCount, which the setter keeps equal to count. The background and the initial count and
 * dot size come from XML attributes in init.
 */
package com.lanlatra.widget_lib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.util.viewDpToPx

@SuppressLint("SetTextI18n")
class RedDotView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Tracks count; only the measure and draw paths read it.
     */
    private var displayedCount = 0
    private var dotSize = viewDpToPx(8f)
    private var overflowOffset = viewDpToPx(5f)

    var count = 0
        set(value) {
            if (field != value) {
                field = value
                if (displayedCount != value) {
                    displayedCount = value
                }
                // Examples: -3 or 0 clears the text, 42 shows "42", 150 shows "99+".
                text = when {
                    value <= 0 -> null
                    value <= 99 -> "$value"
                    else -> "99+"
                }
                invalidate()
            }
        }

    init {
        if (attrs != null) {
            val background = CommonDrawable.inflate(context, attrs)
            if (background != null) {
                setBackground(background)
            }
        }
        val b = context.obtainStyledAttributes(attrs, R.styleable.RedDotView)
        val count = b.getInteger(R.styleable.RedDotView_cmCount, 0)
        dotSize = b.getDimensionPixelSize(R.styleable.RedDotView_cmPointSize, dotSize)
        b.recycle()
        // Goes through the setter; a count of 0 equals the field's initial value, so the setter
        // does nothing and the text is left as is.
        this.count = count
    }

    override fun onDraw(canvas: Canvas) {
        when {
            displayedCount <= 0 -> return
            displayedCount > 99 -> {
                //偏移
                canvas.save()
                canvas.translate(overflowOffset.toFloat(), 0f)
                super.onDraw(canvas)
                canvas.restore()
            }
            else -> super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (displayedCount <= 0) {
            // Ignores the measure specs entirely; the background still draws, so the view shows as
            // a plain dot.
            setMeasuredDimension(dotSize, dotSize)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (displayedCount > 99) {
            // Widened by two offsets while onDraw shifts the text right by one, leaving one offset
            // of extra room on each side.
            setMeasuredDimension(measuredWidth + overflowOffset * 2, measuredHeight)
        }
    }
}
