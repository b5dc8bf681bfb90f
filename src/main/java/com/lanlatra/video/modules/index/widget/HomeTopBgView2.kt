/*
 * Draws a skinnable shadow image stretched to the view's full width, keeping its aspect ratio and
 * anchoring it to the bottom edge. It starts with a default drawable and swaps it whenever the
 * skin library calls applySkin, then redraws.
 */
package com.lanlatra.video.modules.index.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinView
import cn.dradera.skin2.registerSkin
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.video.modules_index.R

class HomeTopBgView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): View(context, attrs, defStyle), SkinView {
    private var background: Drawable

    init {
        background = context.getDrawableCompat(R.drawable.bg_home_top_shadow_default)
        // Skin registration is skipped in the layout editor, where the default drawable is shown
        // instead.
        if (!isInEditMode) {
            registerSkin(applyImmediately = true, attachLifecycle = true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width
        // Height follows the drawable's aspect ratio: a 360×120 image in a 1080-wide view is drawn
        // 360 tall. Translating by view height minus that height bottom-aligns it and pushes any
        // excess above the top.
        val contentHeight =
            background.intrinsicHeight.toFloat() / background.intrinsicWidth * contentWidth
        canvas.run {
            save()
            translate(0f, this@HomeTopBgView2.height - contentHeight)
            background.setBounds(0, 0, contentWidth, contentHeight.toInt())
            background.draw(this)
            restore()
        }
    }

    override fun applySkin(skin: Skin) {
        background = skin.getResourceGroup(7).getResource(R.id.home_top_bg_shadow).getDrawable(context)
        invalidate()
    }
}
