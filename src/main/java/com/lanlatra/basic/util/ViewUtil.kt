/*
 * Extensions for View layout parameters, positions, bitmaps and pager wiring. Width, height and
 * the left and right margins are write-only: their getters call noGetter and throw. The margin
 * accessors install WRAP_CONTENT MarginLayoutParams when a view has none, while the size setters
 * assume params already exist. The position helpers each fill an IntArray(2) and build a Rect from
 * it plus the view's current width and height.
 */
package com.lanlatra.basic.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanlatra.basic.adapter.FragmentTabAdapter
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 设置布局高度（只写）
 */
var View.layoutHeight: Int
    get() = noGetter()
    set(value) {
        // Changing layoutParams in place does not trigger a relayout, hence requestLayout; a view
        // without layoutParams throws NullPointerException here.
        layoutParams.height = value
        requestLayout()
    }

/**
 * 设置布局宽度（只写）
 */
var View.layoutWidth: Int
    get() = noGetter()
    set(value) {
        layoutParams.width = value
        requestLayout()
    }

var View.leftMargin: Int
    get() = noGetter()
    set(value) {
        var params = layoutParams
        if (params == null) {
            // -2 is WRAP_CONTENT for both dimensions; existing params that are not
            // MarginLayoutParams make the cast throw ClassCastException. The margin setters do not
            // call requestLayout, so the new value applies on the next layout pass.
            params = ViewGroup.MarginLayoutParams(-2, -2)
            layoutParams = params
        }
        (params as ViewGroup.MarginLayoutParams).leftMargin = value
    }

var View.rightMargin: Int
    get() = noGetter()
    set(value) {
        var params = layoutParams
        if (params == null) {
            params = ViewGroup.MarginLayoutParams(-2, -2)
            layoutParams = params
        }
        (params as ViewGroup.MarginLayoutParams).rightMargin = value
    }

var View.topMargin: Int
    get() {
        var params = layoutParams
        if (params == null) {
            params = ViewGroup.MarginLayoutParams(-2, -2)
            layoutParams = params
        }
        return (params as ViewGroup.MarginLayoutParams).topMargin
    }
    set(value) {
        var params = layoutParams
        if (params == null) {
            params = ViewGroup.MarginLayoutParams(-2, -2)
            layoutParams = params
        }
        (params as ViewGroup.MarginLayoutParams).topMargin = value
    }

var View.bottomMargin: Int
    get() {
        var params = layoutParams
        if (params == null) {
            params = ViewGroup.MarginLayoutParams(-2, -2)
            layoutParams = params
        }
        return (params as ViewGroup.MarginLayoutParams).bottomMargin
    }
    set(value) {
        var params = layoutParams
        if (params == null) {
            params = ViewGroup.MarginLayoutParams(-2, -2)
            layoutParams = params
        }
        (params as ViewGroup.MarginLayoutParams).bottomMargin = value
    }

/**
 * 通过id添加点击事件
 */
fun setOnClickById(@IdRes id: Int, l: View.OnClickListener, view: View) {
    // The id must exist under view; a missing id yields null and the call throws.
    view.findViewById<View>(id).setOnClickListener(l)
}

/**
 * 魔术指示器绑定到 ViewPager
 */
fun MagicIndicator.bindToViewPager(viewPager: ViewPager, onSelected: ((Int) -> Unit)? = null) {
    // Each call adds another listener, so binding twice forwards every callback twice.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            this@bindToViewPager.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindToViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // onSelected runs only after the indicator has been updated for the new page.
        override fun onPageSelected(position: Int) {
            this@bindToViewPager.onPageSelected(position)
            onSelected?.invoke(position)
        }
    })
}

fun MagicIndicator.bindViewPager(viewPager: ViewPager, onSelected: ((Int) -> Unit)? = null) =
    bindToViewPager(viewPager, onSelected)

/**
 * 替换 adapter，先清理旧的 [FragmentTabAdapter]
 */
fun ViewPager.resetAdapter(adapter: PagerAdapter) {
    // The old adapter is read before setAdapter(null) clears it; removeAll runs only after the
    // pager has released it, and only when it is a FragmentTabAdapter.
    val fragmentTabAdapter = this.adapter as? FragmentTabAdapter
    setAdapter(null)
    fragmentTabAdapter?.removeAll()
    setAdapter(adapter)
}

/**
 * View 边框
 */
fun View.getBoundsRelativeTo(parent: View): Rect {
    val result = IntArray(2)
    getLocationOnScreen(result)
    val viewX = result[0]
    val viewY = result[1]

    // The same array is reused for the parent. Example: a view at (120, 300) with size 50x40 and a
    // parent at (20, 100) give Rect(100, 200, 150, 240).
    parent.getLocationOnScreen(result)
    val parentX = result[0]
    val parentY = result[1]

    val relX = viewX - parentX
    val relY = viewY - parentY

    return Rect(relX, relY, relX + width, relY + height)
}

fun View.detachFromParent(): Boolean {
    val parent = this.parent
    if (parent is ViewGroup) {
        parent.removeView(this)
        return true
    }
    // Returns false when the view has no parent or the parent is not a ViewGroup.
    return false
}

fun View.captureBitmap(useAlpha: Boolean): Bitmap {
    // Uses the measured size rather than the laid-out size, so an unmeasured view with zero size
    // makes createBitmap throw. RGB_565 drops alpha and uses two bytes per pixel instead of four.
    val bitmap = Bitmap.createBitmap(
        measuredWidth,
        measuredHeight,
        if (useAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
    )

    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * 设置光标到最后
 */
fun EditText.moveCursorToEnd() {
    setSelection(length())
}

/**
 * Lets an ObjectAnimator animate layout height: get reads the current drawn height, and set writes
 * layoutHeight, which requests a layout.
 */
@SuppressLint("ObjectAnimatorBinding")
val layoutHeightProperty: Property<View, Int> = object : Property<View, Int>(Int::class.java, "layout_height") {
    override fun get(view: View): Int {
        return view.height
    }

    override fun set(view: View, value: Int) {
        view.layoutHeight = value
    }
}

fun View.getWindowBounds(): Rect {
    val result = IntArray(2)
    // These coordinates are relative to the window, whereas getScreenBounds uses the whole screen.
    getLocationInWindow(result)
    val relX = result[0]
    val relY = result[1]

    return Rect(relX, relY, relX + width, relY + height)
}

fun View.getScreenBounds(): Rect {
    val result = IntArray(2)
    getLocationOnScreen(result)
    val relX = result[0]
    val relY = result[1]

    return Rect(relX, relY, relX + width, relY + height)
}

/**
 * 只写属性的 getter，调用即抛出异常
 */
fun noGetter(): Nothing = throw RuntimeException("Property does not have a getter")

object ViewUtil {
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutHeight = height
    }

    @JvmStatic
    fun setWidth(view: View, width: Int) {
        view.layoutWidth = width
    }

    @JvmStatic
    fun setLeftMargin(view: View, margin: Int) {
        view.leftMargin = margin
    }

    @JvmStatic
    fun getPaddingTop(view: View): Int = view.paddingTop

    @JvmStatic
    fun setPaddingTop(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun addTopPadding(view: View, add: Int) = setPaddingTop(view, view.paddingTop + add)

    @JvmStatic
    fun getBottomPadding(view: View): Int = view.paddingBottom

    @JvmStatic
    fun setBottomPadding(view: View, bottom: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    @JvmStatic
    fun setClickListener(@IdRes id: Int, view: View, l: View.OnClickListener) = setOnClickById(id, l, view)

    @JvmStatic
    fun setChildClickListener(@IdRes id: Int, view: View, l: View.OnClickListener) = setOnClickById(id, l, view)

    @JvmStatic
    fun setClickListenerById(@IdRes id: Int, l: View.OnClickListener, view: View) = setOnClickById(id, l, view)

    @JvmStatic
    fun setOnClickListener(@IdRes id: Int, l: View.OnClickListener, view: View) = setOnClickById(id, l, view)

    @JvmStatic
    fun bindViewPager(indicator: MagicIndicator, viewPager: ViewPager) = indicator.bindToViewPager(viewPager)

    @JvmStatic
    fun getRelativeRect(view: View, parent: View): Rect = view.getBoundsRelativeTo(parent)

    @JvmStatic
    fun getRectInParent(view: View, parent: View): Rect = view.getBoundsRelativeTo(parent)

    @JvmStatic
    fun getGlobalRect(view: View): Rect = view.getWindowBounds()

    @JvmStatic
    fun getLocationRect(view: View): Rect = view.getScreenBounds()

    @JvmStatic
    fun getRectOnScreen(view: View): Rect = view.getScreenBounds()

    @JvmStatic
    fun detachFromParent(view: View): Boolean = view.detachFromParent()

    @JvmStatic
    fun removeFromParent(view: View): Boolean = view.detachFromParent()

    @JvmStatic
    fun captureBitmap(view: View, useAlpha: Boolean): Bitmap = view.captureBitmap(useAlpha)

    @JvmStatic
    fun captureView(view: View, useAlpha: Boolean): Bitmap = view.captureBitmap(useAlpha)

    @JvmStatic
    fun moveCursorToEnd(editText: EditText) = editText.moveCursorToEnd()

    @JvmStatic
    fun showSoftInput(view: View) = KeyboardUtils.showKeyboard(view)

    @JvmStatic
    fun setFullSpan(view: View) {
        (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}

fun View.gone() {
    visibility = View.GONE
}

@JvmName("setLayoutHeightOf")
fun View.setLayoutHeight(height: Int) {
    layoutHeight = height
}

@JvmName("setLayoutWidthOf")
fun View.setLayoutWidth(width: Int) {
    layoutWidth = width
}

fun View.setViewWidth(width: Int) {
    layoutWidth = width
}

fun View.setMarginStart(margin: Int) {
    leftMargin = margin
}

fun View.setPaddingBottom(bottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)

fun View.getTopPadding(): Int = paddingTop

fun View.setTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

fun View.addTopOffset(offset: Int) = setTopPadding(paddingTop + offset)

@JvmName("setTopMarginOf")
fun setTopMargin(view: View, margin: Int) {
    view.topMargin = margin
}

fun getTop(view: View): Int = view.topMargin

fun setTop(view: View, margin: Int) {
    view.topMargin = margin
}

fun heightProperty(): Property<View, Int> = layoutHeightProperty

fun ViewPager.setPagerAdapter(adapter: PagerAdapter) = resetAdapter(adapter)

fun setOnClickListenerById(@IdRes id: Int, l: View.OnClickListener, view: View) = setOnClickById(id, l, view)

/**
 * The listener, dropping clicks that come within 500 ms of the last one passed on.
 */
fun View.OnClickListener.throttleClick(): View.OnClickListener {
    var last = 0L
    return View.OnClickListener { v ->
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            onClick(v)
        }
    }
}

object ClickUtils {
    @JvmStatic
    fun debounce(listener: View.OnClickListener): View.OnClickListener = listener.throttleClick()
}

fun View.setHeight(height: Int) {
    layoutHeight = height
}

fun View.removeFromParent(): Boolean = detachFromParent()
