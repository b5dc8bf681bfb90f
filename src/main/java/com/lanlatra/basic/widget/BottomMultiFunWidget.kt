/*
 * A bottom card bar that lays out a row of text items with a divider between them, and slides up
 * and down by its own height. Items are collected with addItem and turned into views in order by
 * inflateItems, so index i means the same entry in items, in getItemView and in the click
 * callback. show and hide flip the shown flag, run a translation animation lasting animDuration,
 * and move the optional extra view's bottom padding by the bar's height.
 */
package com.lanlatra.basic.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.lanlatra.basic.R
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.getViewColorStateList
import com.lanlatra.basic.util.getViewString
import com.lanlatra.basic.util.viewDpToPxFloat
import org.jetbrains.anko.bottomPadding

/**
 * 评论，分享，关注。。布局，可设置点击事件和文字颜色
 */
class BottomMultiFunWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    private val container: LinearLayout = LinearLayout(context)
    private val items = arrayListOf<Item>()
    private var divider: Drawable? = null
    private var extraView: View? = null
    /**
     * Widget-wide click callback. It receives the item's index and its text view, and runs before
     * the item's own listener.
     */
    private var itemClickListener: ((Int, View) -> Unit)? = null
    private var animDuration: Long = 0

    private val hideAnimListener: HideAnimListener by LazyUtils.lazy { HideAnimListener(this) }

    /**
     * True from show until hide. Both methods check it, so the extra view's padding is added once
     * and removed once per cycle.
     */
    private var shown = false

    init {
        container.apply {
            orientation = LinearLayout.HORIZONTAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(container)

        divider = context.getDrawableCompat(R.drawable.bg_default_bottom_multi_fun_divider)

        container.dividerDrawable = divider

        radius = 0f
        cardElevation = viewDpToPxFloat(8F)

        // The bar starts INVISIBLE rather than GONE, so it is still measured and laid out and
        // height is known when show first slides it in.
        visibility = View.INVISIBLE

        animDuration = 200
    }

    fun addItem(item: Item): BottomMultiFunWidget {
        items.add(item)
        return this
    }

    fun hide(): Boolean {
        if (!shown) {
            return false
        }
        extraView?.let {
            it.bottomPadding = it.paddingBottom - height
        }

        shown = false
        visibility = View.VISIBLE
        translationY = 0F
        // The bar moves from rest down by its own height, and hideAnimListener sets it GONE at the
        // end. For example, a 56 px bar goes from translationY 0 to 56 over 200 ms.
        animate().setDuration(animDuration).translationY(height.toFloat()).setListener(hideAnimListener).start()

        return true
    }

    fun inflateItems() {
        // last is -1 for an empty list, so nothing is inflated.
        val last = items.size - 1
        if (last < 0)
            return

        for (i in 0..last) {
            val item = items[i]
            // Each call appends one view per item to the container, after any views already there.
            val textView = (LayoutInflater.from(context).inflate(R.layout.item_bottom_dafault_multi_fun, container, false) as SimpleTextView).apply {

                setTextSizeSp(item.textSize)

                // A nonzero color resource takes precedence over textColor. With neither set, the
                // layout's own color stays.
                if (item.textColorRes != 0) {
                    setTextColor(this@BottomMultiFunWidget.getViewColorStateList(item.textColorRes))
                } else item.textColor?.let {
                    setTextColor(it)
                }

                // i is captured per iteration, so each view reports its own index.
                setOnClickListener { v ->
                    itemClickListener?.invoke(i, this)
                    item.clickListener?.invoke(v)
                }

                // A nonzero textRes likewise wins over text.
                if (item.textRes != 0) {
                    setText(item.textRes)
                } else item.text?.let {
                    setText(it)
                }
            }

            container.addView(textView)
        }
    }

    /**
     * The index is a child position in the container, in the order inflateItems added the views.
     * Out of range, getChildAt returns null and the cast fails.
     */
    fun getItemView(index: Int) = container.getChildAt(index) as SimpleTextView

    fun setExtraView(view: View): BottomMultiFunWidget {
        extraView = view
        return this
    }

    fun setItemTextRes(index: Int, @StringRes res: Int) {
        setItemText(index, getViewString(res))
    }

    fun setItemText(index: Int, text: CharSequence?) {
        getItemView(index).setText(text)
    }

    fun show() {
        if (shown) {
            return
        }

        shown = true
        visibility = View.VISIBLE
        // The bar starts one full height below rest and animates to 0. Clearing the listener stops
        // an earlier hide's listener from setting the bar GONE when this slide-in ends.
        translationY = height.toFloat()
        animate().translationY(0F).setDuration(animDuration).setListener(null).start()


        extraView?.let {
            // Adds the bar's height to the extra view's bottom padding, and hide subtracts the
            // same amount.
            it.bottomPadding = it.paddingBottom + height
        }
    }

    fun setDivider(divider: Drawable?) {
        // The comparison is by reference, so passing the same drawable again skips the container
        // update.
        if (this.divider != divider) {
            this.divider = divider
            container.dividerDrawable = divider
        }
    }

    /**
     * Describes one entry. Its setters return the item for chaining, and setText, setTextRes and
     * setTextColorRes each clear the competing field.
     */
    class Item {
        var clickListener: ((View) -> Unit)? = null
            private set
        var textColor: ColorStateList? = null
            private set
        var textColorRes: Int = 0
            private set

        var textSize = 16F
            private set

        @StringRes
        var textRes: Int = 0
            private set

        var text: CharSequence? = null
            private set

        fun setClickListener(listener: ((View) -> Unit)?): Item {
            this.clickListener = listener
            return this
        }

        fun setTextRes(@StringRes textRes: Int): Item {
            this.textRes = textRes
            this.text = null
            return this
        }

        fun setText(text: CharSequence?): Item {
            this.text = text
            this.textRes = 0
            return this
        }

        fun setTextColorRes(@ColorRes textColorRes: Int): Item {
            this.textColorRes = textColorRes
            this.textColor = null
            return this
        }
    }

    private class HideAnimListener(private val widget: BottomMultiFunWidget) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            widget.visibility = View.GONE
        }
    }
}
