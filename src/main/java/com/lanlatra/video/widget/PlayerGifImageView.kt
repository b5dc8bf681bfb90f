/*
 * Image view that tints whatever drawable it receives with the current skin's color, or clears the
 * tint under the default skin. It re-applies this when the skin changes. setImageDrawable and
 * onSkinChanged both go through applyTint, which reads SkinManager's current skin on every call.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinChangeListener
import cn.dradera.skin2.SkinManager

class PlayerGifImageView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet), SkinChangeListener {

    private var appliedSkinColor: Int? = null
    private var tintFilter: ColorFilter? = null

    private fun getTintColorFilter(color: Int): ColorFilter {
        val filter = tintFilter
        if (filter != null) {
            val appliedColor = appliedSkinColor
            if (appliedColor != null && appliedColor == color) {
                return filter
            }
        }
        appliedSkinColor = color
        val currentColor = SkinManager.getInstance().currentSkin.getColor(1)
        // SRC_IN keeps the drawable's alpha shape while every visible pixel takes the skin color.
        return PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_IN)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Tinting happens before the superclass receives the drawable, so the first draw already
        // carries the filter.
        applyTint(drawable)
        super.setImageDrawable(drawable)
    }

    private fun applyTint(drawable: Drawable?) {
        if (drawable != null) {
            if (SkinManager.getInstance().currentSkin.isDefault()) {
                // 去除滤镜
                drawable.clearColorFilter()
            } else {
                // 设置滤镜
                drawable.colorFilter = getTintColorFilter(SkinManager.getInstance().currentSkin.getColor(1))
            }
        }
    }

    override fun onSkinChanged(skin: Skin) {
        // Re-tints the drawable the view currently holds. Null means there is nothing to update.
        applyTint(drawable)
    }
}
