/*
 * Builds toasts from text, string resources or a custom layout, and shows them straight away. When
 * the app's notifications are enabled, the platform Toast shows itself. Otherwise the Toaster
 * library takes over: it is set up once on first need, then gets the toast's gravity, offsets,
 * view and text. Custom layouts must contain a TextView, which is located by findMessageTextView.
 * The many extensions and the ToastUtils object only forward to makeAndShowToast,
 * showToastResource or makeCustomToast.
 */
package com.lanlatra.basic.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.hjq.toast.Toaster
import com.lanlatra.basic.app.App

/**
 * 判断通知栏是否打开
 */
fun Context.isNotificationEnabled(): Boolean {
    return areNotificationsEnabledCompat(this)
}

private fun areNotificationsEnabledCompat(context: Context): Boolean {
    val from = NotificationManagerCompat.from(context)
    return from.areNotificationsEnabled()
}


/**
 * The lint check is suppressed because the toast is returned unshown, and every caller shows it
 * afterwards.
 */
@SuppressLint("ShowToast")
private fun makeToast(
    context: Context,
    sequence: CharSequence,
    duration: Int
): Toast {
    return Toast.makeText(context.safeContext, sequence, duration).apply {
        setText(sequence)
    }
}

fun Toast.showToast(sequence: CharSequence) {
    // When the toast has no view, the application instance supplies the context for the
    // notification check.
    val context = view?.context ?: App.getInstance()
    // 检查通知开关是否打开
    if (areNotificationsEnabledCompat(context)) {
        // Notifications are enabled, so the platform toast is used as it is.
        show()
    } else {
        // The flag is set only after Toaster.init finishes, so a thread that reads true finds
        // Toaster ready. After that, the platform toast's position and view are copied into
        // Toaster, so custom layouts keep their placement.
        if (!hookInstalled) {
            synchronized(lock) {
                // shouldInterceptToast returns false, so no toast is filtered.
                Toaster.setInterceptor { toast, text ->
                    shouldInterceptToast(toast, text)
                }
                Toaster.init(App.getInstance())
                hookInstalled = true
            }
        }
        // 设置基本信息
        Toaster.setGravity(gravity, xOffset, yOffset)
        // 设置 View
        Toaster.setView(view)
        // 设置显示的文本
        Toaster.show(sequence)
    }
}

/**
 * 在`activity`的[parent]上 **(默认为当前activity的window.decorView)**
 * 使用[layoutRes]的来展示一个toast
 */
fun Context.makeCustomToast(
    @LayoutRes layoutRes: Int,
    duration: Int = Toast.LENGTH_SHORT,
    parent: ViewGroup? = null,
    gravity: Int? = null,
    xOffset: Int = 0,
    yOffset: Int = 0,
    sequence: CharSequence? = null
): Toast {
    // The parent is the one passed in, otherwise the activity found from this context, otherwise
    // the resumed activity. It is that activity's decor view, or null. It is used only to build
    // layout params, because the view is not attached.
    val rootParent =
        parent ?: (ContextUtils.findActivity(this)
            ?: App.getResumedActivity())?.window?.decorView as? ViewGroup
    val view = LayoutInflater.from(safeContext).inflate(layoutRes, rootParent, false)
    // The text is sequence if given, otherwise the layout's message TextView text, otherwise "".
    // findMessageTextView throws IllegalArgumentException when the layout has no TextView, so such
    // a layout fails on both paths.
    val message = sequence ?: findMessageTextView(view)?.text ?: ""
    if (sequence != null) {
        findMessageTextView(view)?.text = message
    }
    // The inflated view replaces the toast's default view. Gravity is set only when given, and the
    // toast is shown before it is returned.
    return makeToast(this, message, duration).apply {
        this.view = view
        if (gravity != null) {
            setGravity(gravity, xOffset, yOffset)
        }
    }.apply { showToast(message) }
}

/**
 * A non-extension entry point that always uses LENGTH_SHORT.
 */
fun makeAndShowToast(context: Context, sequence: CharSequence) {
    context.makeAndShowToast(sequence)
}

fun Context.makeAndShowToast(
    sequence: CharSequence,
    duration: Int = Toast.LENGTH_SHORT
): Toast {
    return makeToast(this, sequence, duration).apply { showToast(sequence) }
}

fun Context.showToastResource(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // getText keeps any styled spans from the string resource.
    makeAndShowToast(this.getText(resId), duration)
}

/**
 * custom layout contains a TextView
 */
private fun findMessageTextView(
    view: View,
): TextView? {
    // The search order is: the view itself, then the descendant with android.R.id.message, then
    // the first TextView found depth-first. If none is found, it throws.
    when (view) {
        is TextView -> return view
        else -> {
            // findViewById also matches the view itself, and a match that is not a TextView falls
            // through to the depth-first search.
            if (view.findViewById<View>(android.R.id.message) is TextView) {
                return view.findViewById<View>(android.R.id.message) as TextView
            }
            if (view is ViewGroup) {
                val textView = findFirstTextView(view)
                if (textView != null) return textView
            }
            throw IllegalArgumentException("The layout must contain a TextView")
        }
    }
}

/**
 * The search is depth-first and pre-order: each child is tested before its descendants, and a
 * child group is searched fully before its next sibling. For [LinearLayout[ImageView, TextView A],
 * TextView B] it returns A. An empty group returns null.
 */
private fun findFirstTextView(group: ViewGroup): TextView? {
    var index = 0
    val size = group.childCount
    if (size > 0) {
        do {
            val child = group.getChildAt(index)
            index++
            if (child is TextView) return child
            if (child is ViewGroup) {
                val result = findFirstTextView(child)
                if (result != null) return result
            }
        } while (index < size)
    }
    return null
}

/**
 * 过滤Toast
 * [toast] 当前[Toast]
 * [text] 当前显示的字符
 */
private fun shouldInterceptToast(toast: Toast?, text: CharSequence?): Boolean {
    // This returns false for every toast, so the Toaster interceptor lets all of them through.
    return false
}

/**
 * Volatile, so that showToast on any thread sees the value written after Toaster is set up.
 */
@Volatile
private var hookInstalled = false
/**
 * The monitor held while the Toaster interceptor and init are installed.
 */
private val lock = Any()

fun Context.showToast(sequence: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    makeAndShowToast(sequence, duration)
}

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToastResource(resId, duration)
}

fun Context.showToastRes(@StringRes resId: Int) = showToastResource(resId)

fun Context.showToastMessage(sequence: CharSequence) = showToast(sequence)

fun Context.toast(sequence: CharSequence) = showToast(sequence)

fun Context.toast(@StringRes resId: Int) = showToastResource(resId)

/**
 * Static entry points for Java callers. Each one forwards to an extension above, so every variant
 * takes the same show path.
 */
object ToastUtils {
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = context.isNotificationEnabled()

    // @JvmOverloads generates a Java overload without duration, which defaults to LENGTH_SHORT.
    @JvmStatic
    @JvmOverloads
    fun makeAndShowToast(context: Context, sequence: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        context.makeAndShowToast(sequence, duration)

    @JvmStatic
    fun showToast(context: Context, sequence: CharSequence) = context.showToast(sequence)

    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) = context.showToastResource(resId)

    @JvmStatic
    fun show(context: Context, sequence: CharSequence) = context.showToast(sequence)

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) = context.showToastResource(resId)

    @JvmStatic
    fun toast(context: Context, sequence: CharSequence) = context.showToast(sequence)

    @JvmStatic
    fun showErrorToast(context: Context, sequence: CharSequence) = context.showToast(sequence)

    @JvmStatic
    @JvmOverloads
    fun showToastResource(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
        context.showToastResource(resId, duration)

    @JvmStatic
    fun showResourceToast(context: Context, @StringRes resId: Int) = context.showToastResource(resId)

    @JvmStatic
    fun showToastRes(context: Context, @StringRes resId: Int) = context.showToastResource(resId)

    // No parent is passed, so makeCustomToast falls back to the activity decor view, and both
    // offsets stay 0. Without @JvmOverloads, Java callers must pass every argument.
    @JvmStatic
    fun showCustomToast(
        context: Context,
        @LayoutRes layoutRes: Int,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int? = null,
        sequence: CharSequence? = null
    ): Toast = context.makeCustomToast(layoutRes, duration, gravity = gravity, sequence = sequence)
}
