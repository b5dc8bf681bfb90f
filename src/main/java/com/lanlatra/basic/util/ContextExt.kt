/*
 * Kotlin extensions and top-level functions on Context, View, ImageView and numbers. Most forward,
 * under several alias names, to ContextUtils, ScreenUtils, ActivityUtils, ListUtils and the toast
 * and image-loading helpers. The JvmName annotations keep a property getter or top-level function
 * from compiling to the same static Java signature as a same-named extension. formatNumber parses
 * Float.toString, so 1e10f gives "10000000000". formatHotCount divides by 1000 in integers before
 * dividing by 10, so it truncates: 19999 gives "1.9万".
 */
package com.lanlatra.basic.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.lanlatra.basic.R
import com.lanlatra.basic.drawable.PlaceholderDrawable
import com.lanlatra.basic.glide.GlideRequest
import java.math.BigDecimal

/**
 * The application context for a destroyed activity, else the context itself.
 */
val Context.safeContext: Context
    get() {
        val activity = ContextUtils.findActivity(this)
        // Also returns the context itself when no Activity is found behind it.
        return if (activity != null && (activity.isFinishing || activity.isDestroyed)) applicationContext else this
    }

/**
 * JvmName avoids a clash with the getActivity() extension, which compiles to the same Java method.
 */
val Context.activity: Activity?
    @JvmName("activityOf") get() = ContextUtils.findActivity(this)

fun Context.getActivity(): Activity? = ContextUtils.findActivity(this)

val Context.isNightMode: Boolean
    /**
     * Renamed because its getter would otherwise clash with the isNightMode() extension on the
     * JVM.
     */
    @JvmName("nightModeOf") get() = isNightMode()

fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.isDarkMode(): Boolean = isNightMode()

/**
 * Named isNightModeOf for Java, since the extension already occupies isNightMode(Context).
 */
@JvmName("isNightModeOf")
fun isNightMode(context: Context): Boolean = context.isNightMode()

/**
 * 默认封面占位图
 */
fun Context.placeholderDrawable(): Drawable =
    PlaceholderDrawable(this, getDrawableCompat(R.drawable.ic_default_cover_empty))

@ColorInt
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

fun dpToPx(context: Context, dpValue: Float): Int = context.dpToPx(dpValue)

fun viewDpToPx(view: View, dpValue: Float): Int = view.viewDpToPx(dpValue)

/**
 * Passes the optional request transform through to loadInto.
 */
fun ImageView.loadImage(
    model: Any?,
    transform: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
) = loadInto(model, transform)

/**
 * Plain digits: no exponent, no trailing zeros (3.10 gives "3.1", 2.0 gives "2").
 */
fun Float.formatNumber(): String = BigDecimal(toString()).stripTrailingZeros().toPlainString()

fun Context.getCharSequence(@StringRes id: Int): CharSequence = getText(id)

/**
 * Renamed so that it does not collide with the extension's identical Java signature.
 */
@JvmName("getCharSequenceOf")
fun getCharSequence(context: Context, @StringRes id: Int): CharSequence = context.getText(id)

fun View.setMarginTop(margin: Int) {
    topMargin = margin
}

fun dpToPxFloat(context: Context, dpValue: Float): Float = context.dpToPxFloat(dpValue)

fun viewDpToPxFloat(view: View, dpValue: Float): Float = view.viewDpToPxFloat(dpValue)

fun Context.toastShort(@StringRes resId: Int) = showToastResource(resId)

fun Context.toastShort(sequence: CharSequence) = makeAndShowToast(sequence)

fun ImageView.loadImageUrl(model: Any?) = loadInto(model)

fun loadImageSimple(view: ImageView, model: Any?) = view.loadInto(model)

fun Context.getStatusBarHeight(): Int = ScreenUtils.getStatusBarHeight(this)

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = ScreenUtils.getStatusBarHeight(context)

/**
 * The reified type picks the Activity class to look up, so no Class argument is needed.
 */
inline fun <reified A : Activity> Context.getActivityByContext(): A = ContextUtils.findActivityOf(this, A::class.java)

/**
 * Keeps the current left, right and bottom padding.
 */
fun View.setPaddingTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

fun Context.getScreenWidth(): Int = ScreenUtils.getScreenWidth(this)

/**
 * The cast is unchecked, so an application context that is not an Application throws
 * ClassCastException.
 */
fun Context.getApplication(): android.app.Application = applicationContext as android.app.Application

fun Context.msgShort(@StringRes resId: Int) = showToastResource(resId)

fun Context.getPlaceholderDrawable(): Drawable = placeholderDrawable()

fun isSystemNightMode(context: Context): Boolean = context.isNightMode()

fun fullImageUrl(url: String?): String? = UrlUtils.resolveUrl(url)

fun formatDate(millis: Long, pattern: String): String = DateUtils.formatTime(millis, pattern)

fun loadPendantImage(view: ImageView, model: Any?) = view.loadPendant(model)

/**
 * This and the next four functions are aliases that all open the login route.
 */
fun Context.startLogin() = ActivityUtils.startLogin(this)

fun Context.startLoginActivity() = ActivityUtils.startLogin(this)

fun Context.login() = ActivityUtils.startLogin(this)

fun Context.toLogin() = ActivityUtils.startLogin(this)

fun gotoLogin(context: Context) = ActivityUtils.startLogin(context)

/**
 * show and the CharSequence showErrorToast go through showToast, while toastShort with text uses
 * makeAndShowToast.
 */
fun Context.show(sequence: CharSequence) = showToast(sequence)

fun Context.showErrorToast(@StringRes resId: Int) = showToastResource(resId)

fun Context.showErrorToast(sequence: CharSequence) = showToast(sequence)

/**
 * Returns the same placeholder cover drawable as placeholderDrawable().
 */
fun Context.glideTransform(): Drawable = placeholderDrawable()

fun ImageView.load(model: Any?) = loadInto(model)

/**
 * A null list or an index outside 0 until size gives null.
 */
fun <T> List<T>?.getOrNull(index: Int): T? = ListUtils.getOrNull(this, index)

/**
 * A count for display: below 10000 as it is, else in 万 with one decimal (12345 gives "1.2万").
 */
fun Int.formatHotCount(): String =
    if (this < 10000) toString() else (this / 1000 / 10f).formatNumber() + "万"
