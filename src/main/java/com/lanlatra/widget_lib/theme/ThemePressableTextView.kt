/*
 * Text view that, in night mode, tints its compound drawables white once, on its first draw,
 * before the normal drawing.
 */
package com.lanlatra.widget_lib.theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.unwrapDrawable
import com.lanlatra.basic.widget.PressableTextView
import com.lanlatra.widget_lib.R

class ThemePressableTextView(
    context: Context,
    attrs: AttributeSet?
) : PressableTextView(context, attrs) {

    private var needsTint = true

    private fun tintDrawable(drawable: Drawable?) {
        if (drawable == null) return
        DrawableCompat.setTint(
            drawable.mutate(), context.getColorCompat(R.color.colorWhite)
        )
    }

    override fun draw(canvas: Canvas?) {
        if (needsTint && context.isNightMode()) {
            // Cleared before tinting, so the work happens once per view. Drawables set later are
            // not tinted, and while night mode is off every draw checks again.
            needsTint = false
            compoundDrawables.forEach {
                if (it != null) {
                    // A null from unwrapDrawable skips only that drawable.
                    tintDrawable(it.unwrapDrawable() ?: return@forEach)
                }
            }
        }
        super.draw(canvas)
    }
}
