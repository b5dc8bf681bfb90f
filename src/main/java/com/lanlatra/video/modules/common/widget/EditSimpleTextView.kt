/*
 * A text view that can be hidden without changing its visibility: while display is false it skips
 * drawing and refuses touch events, so its layout space is kept.
 */
package com.lanlatra.video.modules.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import com.lanlatra.basic.widget.SimpleTextView

class EditSimpleTextView(context: Context, set: AttributeSet?) : SimpleTextView(context, set) {

    /**
     * 是否显示, 默认显示
     */
    var display: Boolean = true
        set(value) {
            // Redraws only on an actual change, so setting the same value again does nothing.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!display) {
            return false
        }
        return super.dispatchTouchEvent(event)
    }

    override fun draw(canvas: Canvas) {
        if (!display) {
            return
        }
        super.draw(canvas)
    }
}
