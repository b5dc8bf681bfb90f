/*
 * Auto-shrinking text view forced to exactly 96 by 35 dp when type is 2 and measured normally
 * otherwise.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.util.AttributeSet
import com.lanlatra.basic.util.viewDpToPx

/**
 * 根据type修改宽高
 */
class DialogAnthologyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoTextSizeTextView(context, attrs, defStyleAttr) {

    /**
     * Read only in onMeasure; setting it requests no layout, so it takes effect on the next
     * measure pass.
     */
    var type: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (type == 2) {
            val newWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(viewDpToPx(96f), MeasureSpec.EXACTLY)
            val newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(viewDpToPx(35f), MeasureSpec.EXACTLY)
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
