/*
 * Resolves colors, color state lists, drawables and strings from resource ids, and converts
 * between dp, sp and px using the display metrics. Where the API depends on the SDK level, the
 * newer Context call is used on newer levels and the deprecated Resources call is used below them.
 * Each View variant forwards to its view's context. Rounded dp and sp results add 0.5 before
 * truncating, so 10dp at density 1.5 gives 15.5 and then 15px. Two color-scale helpers build the
 * same ColorMatrix filter and apply it either to a mutated drawable or to a view's layer paint.
 */
@file:JvmName("ResourceExtKt")

package com.lanlatra.basic.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatra.basic.R

/**
 * 获取color
 */
@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int {
    // Context.getColor exists from API 23, and it resolves theme attributes in the color.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getColor(id)
    } else {
        // The older Resources call takes no theme, so themed color references are not resolved by
        // it.
        @Suppress("DEPRECATION") resources.getColor(id)
    }
}

@ColorInt
fun View.getViewColor(@ColorRes id: Int) = context.getColorCompat(id)

/**
 * 获取color
 */
fun Context.getColorStateList2(@ColorRes id: Int): ColorStateList {
    // The same SDK split as getColorCompat, applied to color state lists.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getColorStateList(id)
    } else {
        @Suppress("DEPRECATION") resources.getColorStateList(id)
    }
}

fun View.getViewColorStateList(@ColorRes id: Int) = context.getColorStateList2(id)


/**
 * dp-> px
 */
fun Context.dpToPx(dpValue: Float) = (dpToPxFloat(dpValue) + 0.5f).toInt()

/**
 * dp-> px
 */
fun View.viewDpToPx(dpValue: Float) = context.dpToPx(dpValue)

/**
 * dp-> px
 */
fun Context.dpToPxFloat(dpValue: Float) = dpValue * resources.displayMetrics.density

/**
 * dp-> px
 */
fun View.viewDpToPxFloat(dpValue: Float) = context.dpToPxFloat(dpValue)

/**
 * 获取drawable
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable {
    // Context.getDrawable exists from API 21. The trailing !! covers both branches, so a null
    // result throws NullPointerException instead of being returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getDrawable(id)
    } else {
        @Suppress("DEPRECATION")
        resources.getDrawable(id)
    }!!
}

/**
 * Removes a single ScaledColorDrawable layer by returning its baseDrawable. Any other drawable,
 * including other wrappers, comes back unchanged, and nested layers are not peeled.
 */
fun Drawable.unwrapDrawable(): Drawable {
    return if (this is ScaledColorDrawable) {
        baseDrawable
    } else this
}

/**
 * Without an argument this loads R.drawable.ic_default_cover_empty, then wraps it together with
 * this context.
 */
fun Context.getContextDrawable(@DrawableRes resId: Int = R.drawable.ic_default_cover_empty): Drawable {
    val base = getDrawableCompat(resId)
    return ThemedDrawable(this, base)
}

/**
 * The default scale is 0.8f, and it is handed to ScaledColorDrawable unchanged.
 */
fun Context.getScaledDrawable(@DrawableRes resId: Int, scale: Float = 0.8f): Drawable {
    val base = getDrawableCompat(resId)
    return scaleDrawable(base, scale)
}

fun Context.scaleDrawable(drawable: Drawable, scale: Float): Drawable {
    return ScaledColorDrawable(drawable, scale)
}


/**
 * 获取字符串
 */
fun Context.getStringRes(@StringRes id: Int): String = getString(id)

/**
 * The extension Context.getStringRes compiles to a static getStringRes(Context, int). This
 * function would have the identical JVM signature, so it needs a distinct JVM name.
 */
@JvmName("getStringResOf")
fun getStringRes(context: Context, @StringRes id: Int): String = context.getString(id)

/**
 * 获取字符串
 */
fun View.getViewString(@StringRes id: Int): String = context.getString(id)

/**
 * 获取文本
 */
fun Context.getTextRes(@StringRes id: Int): CharSequence = getText(id)

/**
 * px -> dp
 */
fun Context.pxToDp(px: Float): Float {
    // This is the inverse of dpToPxFloat, with no rounding. At density 2.0, 30px gives 15dp.
    val scale = resources.displayMetrics.density//当前设备的屏幕像素密度
    return px / scale
}

/**
 * px -> sp
 */
fun Context.pxToSp(px: Float): Float {
    // scaledDensity includes the user's font scale. With density 2.0 and font scale 1.5 it is 3.0,
    // so 30px gives 10sp rather than the 15 that pxToDp would return.
    val scale = resources.displayMetrics.scaledDensity
    return px / scale
}

/**
 * sp -> px
 */
fun Context.spToPx(sp: Float) = (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * sp -> px
 */
fun View.viewSpToPx(sp: Float) = context.spToPx(sp)

/**
 * sp -> px, float
 */
fun Context.spToPxFloat(sp: Float) = sp * resources.displayMetrics.scaledDensity

/**
 * sp -> px, float
 */
fun View.viewSpToPxFloat(sp: Float) = context.spToPxFloat(sp)

/**
 * Installs the filter as the layer paint, so the whole view and its children draw through it. Any
 * layer type the view had before is replaced.
 */
private fun View.setLayerColorFilter(filter: ColorFilter) {
    val layerPaint = Paint().apply {
        colorFilter = filter
    }

    // Keeps a hardware layer on accelerated views, and uses a software layer otherwise.
    if (isHardwareAccelerated) {
        setLayerType(View.LAYER_TYPE_HARDWARE, layerPaint)
    } else {
        setLayerType(View.LAYER_TYPE_SOFTWARE, layerPaint)
    }
}

fun Drawable.applyDrawableColorScale(scale: Float): Drawable {
    val m = ColorMatrix()
    // Multiplies red, green and blue by scale and leaves alpha at 1. With scale 0.5, a channel
    // value of 200 becomes 100.
    m.setScale(scale, scale, scale, 1f)

    val cf = ColorMatrixColorFilter(m)
    // mutate() stops the filter from spreading to other drawables loaded from the same resource
    // that share its state. The same instance is returned.
    return this.mutate().apply {
        this.colorFilter = cf
    }
}

/**
 * Applies the same channel scaling to a whole view through its layer paint, and returns the view
 * for chaining.
 */
fun View.applyViewColorScale(scale: Float): View {
    val m = ColorMatrix()
    m.setScale(scale, scale, scale, 1f)

    val cf = ColorMatrixColorFilter(m)

    setLayerColorFilter(cf)

    return this
}
