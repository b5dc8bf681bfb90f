package com.lanlatra.basic.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.lanlatra.basic.drawable.WrapperDrawable

/**
 * [baseDrawable] drawn with its colours scaled by [scale] (below 1 darkens).
 */
class ScaledColorDrawable(val baseDrawable: Drawable, val scale: Float) :
    WrapperDrawable(baseDrawable.constantState?.newDrawable()?.applyDrawableColorScale(scale)
        ?: baseDrawable.mutate().applyDrawableColorScale(scale))

/**
 * [base] as it is by day, darkened in night mode.
 */
class ThemedDrawable(context: Context, base: Drawable) :
    WrapperDrawable(if (context.isNightMode()) ScaledColorDrawable(base, 0.8f) else base)
