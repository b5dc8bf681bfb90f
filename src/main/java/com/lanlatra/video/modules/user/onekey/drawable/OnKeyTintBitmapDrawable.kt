/*
 * A BitmapDrawable tinted at construction with colour 1 of the current skin; mutate returns this,
 * so every user shares the tinted state.
 */
package com.lanlatra.video.modules.user.onekey.drawable

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.DrawableUtils

@Keep
class OnKeyTintBitmapDrawable : BitmapDrawable() {
    init {
        DrawableUtils.tint(
            this,
            SkinManager.getInstance().currentSkin.getColor(
                1
            )
        )
    }

    override fun mutate(): Drawable {
        return this
    }

}
