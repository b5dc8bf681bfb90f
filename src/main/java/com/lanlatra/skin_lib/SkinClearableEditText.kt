/*
 * An edit text with a clear button that re-tints its text selection handles after touch input,
 * using a per-view helper that also stores the tint color set through the skin interface.
 */
package com.lanlatra.skin_lib

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import cn.dradera.skin2.TextSelectionHandleHelper
import cn.dradera.skin2.TextSelectionHandleTintable
import com.lanlatra.basic.widget.ClearableEditText

class SkinClearableEditText(context: Context, attrs: AttributeSet?) :
    ClearableEditText(context, attrs), TextSelectionHandleTintable {

    private val skinHelper = TextSelectionHandleHelper.getInstance(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base handling runs first so shouldApply can see its result; that same result is
        // returned unchanged, so tinting never alters touch consumption.
        val result = super.onTouchEvent(event)
        if (TextSelectionHandleHelper.shouldApply(
                this,
                event,
                result
            )
        ) {
            skinHelper.applyTint()
        }
        return result
    }

    override fun setTextSelectionHandleTintColor(textSelectHandleColor: Int) {
        skinHelper.setTintColor(textSelectHandleColor)
    }
}
