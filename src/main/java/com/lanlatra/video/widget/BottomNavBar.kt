/*
 * Horizontal bottom tab bar in which each added BarItem becomes a TabView child, and tabs inflate
 * their layout only when refreshAll runs. The bar holds the selected index; a tab click runs the
 * item's listener, then select, which asks the bar to change the index, and the bar's listener can
 * veto by returning false. Badges are shown and hidden per index with scale animations, and skin
 * changes retint only the pressed icon.
 */
package com.lanlatra.video.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.view.lazy.binding.bindView
import cn.dradera.skin2.DrawableUtils
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinView
import cn.dradera.skin2.applySkin
import cn.dradera.skin2.registerSkin
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.getViewColorStateList
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.RedDotView

class BottomNavBar(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Chained tab description; pressIcon stays publicly settable because TabView swaps in its
     * mutated copy when skinning.
     */
    class BarItem(private val context: Context) {
        fun setIconRes(@DrawableRes iconRes: Int, @DrawableRes pressIconRes: Int): BarItem {
            return setIcons(
                context.getDrawableCompat(iconRes),
                context.getDrawableCompat(pressIconRes)
            )
        }

        fun setIcons(icon: Drawable, pressIcon: Drawable): BarItem {
            this.icon = icon
            this.pressIcon = pressIcon
            return this
        }

        fun setTextRes(@StringRes textRes: Int): BarItem {
            text = context.getStringRes(textRes)
            return this
        }

        fun setClickListener(onClickListener: View.OnClickListener): BarItem {
            this.onClickListener = onClickListener
            return this
        }

        var icon: Drawable? = null
            private set

        var pressIcon: Drawable? = null

        var text: String? = null
            private set

        var onClickListener: View.OnClickListener? = null
            private set
    }

    /**
     * Until inflateOnce runs, update, select and deselect only record state and skip all view
     * work.
     */
    private class TabView(context: Context?, item: BarItem) : LinearLayout(context), SkinView {

        private val titleView: SimpleTextView by bindView(R.id.tv_title)

        private val iconView: ImageView by bindView(R.id.iv_icon)

        private val redDotView: RedDotView by bindView(R.id.view_red_point)

        private var item = item

        fun setOwner(owner: BottomNavBar) {
            this.owner = owner
        }

        private var selected = false

        private var inflated = false

        private var owner: BottomNavBar? = null

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f
            )
            bindItem(item)
        }

        private fun bindItem(item: BarItem) {
            this.item = item
            update(this.item)
        }

        private var showBadge = false

        private fun update(item: BarItem) {
            if (!inflated) {
                return
            }
            titleView.text = item.text
            // owner must be set before inflation; addItem sets it right after construction, and
            // the init call returns early since nothing is inflated yet.
            titleView.setTextColor(owner!!.titleColors)
            titleView.isSelected = selected
            if (selected) {
                iconView.setImageDrawable(item.pressIcon)
            } else {
                iconView.setImageDrawable(item.icon)
            }
            registerSkin(applyImmediately = true, attachLifecycle = false)
            titleView.applySkin()
        }

        override fun applySkin(skin: Skin) {
            // mutate keeps the tint from spreading to other users of the same drawable; the
            // default skin clears the tint instead.
            item.pressIcon = item.pressIcon?.mutate()
            if (skin.isDefault()) {
                DrawableUtils.clearTint(item.pressIcon)
            } else {
                DrawableUtils.tint(item.pressIcon, skin.getColor(1))
            }
        }

        fun hideRedDot() {
            // Only a shown badge animates away, shrinking to zero and then going GONE.
            if (!showBadge) {
                return
            }
            showBadge = false
            redDotView.visibility = View.VISIBLE
            redDotView.animate()
                .scaleY(0f).scaleX(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        redDotView.visibility = View.GONE
                    }
                }).start()
        }

        fun inflateOnce() {
            // Inflation and the click listener happen once; every call still refreshes the views
            // from item.
            if (!inflated) {
                inflated = true
                LayoutInflater.from(context).inflate(R.layout.item_index_nav_bar, this, true)
                setOnClickListener {
                    // The item's listener runs before select, so it runs before the bar's index
                    // changes.
                    item.onClickListener?.onClick(it)
                    select()
                }
            }
            update(item)
        }

        fun select() {
            if (selected) {
                return
            }
            selected = true
            // The bar calls select on this tab again, which returns at once since selected is
            // already true; a veto calls deselect instead.
            owner?.setSelectedIndex(owner!!.indexOfChild(this))
            if (!inflated) {
                return
            }
            // 通知所属导航栏后可能已被取消选中
            if (selected) {
                iconView.setImageDrawable(item.pressIcon)
                titleView.isSelected = true
            }
        }

        fun showRedDot(count: Int) {
            // A repeat with the same count while shown does nothing; otherwise the dot grows from
            // zero and shows the new count only when the animation ends.
            if (showBadge && redDotView.count == count) {
                return
            }
            showBadge = true
            redDotView.visibility = View.VISIBLE
            redDotView.scaleX = 0f
            redDotView.scaleY = 0f
            redDotView.animate().scaleX(1f).scaleY(1f).setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    redDotView.visibility = View.VISIBLE
                    redDotView.count = count
                }
            }).start()
        }

        fun deselect() {
            if (!selected) {
                return
            }
            selected = false
            if (!inflated) {
                return
            }
            if (!selected) {
                iconView.setImageDrawable(item.icon)
                titleView.isSelected = false
            }
        }
    }


    /**
     * Kept in child order, so list index matches indexOfChild while only addItem and clearItems
     * change children.
     */
    private val items = ArrayList<TabView>()

    /**
     * Starts at 0, so refreshAll selects the first tab unless an index was set.
     */
    private var selectedIndex = 0

    private var selectedListener: ((Int) -> Boolean)? = null

    private val titleColors: ColorStateList = getViewColorStateList(R.color.color_bottom_nav_bar_title)

    init {
        orientation = HORIZONTAL
    }

    fun addItem(item: BarItem): BottomNavBar {
        val tabView = TabView(context, item)
        tabView.setOwner(this)
        items.add(tabView)
        addView(tabView)
        return this
    }

    /**
     * Resets selection to the first tab; the selection listener is kept.
     */
    fun clearItems() {
        items.clear()
        selectedIndex = 0
        removeAllViews()
    }

    /**
     * An index with no tab throws IndexOutOfBoundsException, as in setBadgeCount.
     */
    fun hideBadge(index: Int) {
        items[index].hideRedDot()
    }

    fun refreshAll() {
        // Must run for tabs to show anything; it applies the stored selection without calling the
        // listener.
        items.forEachIndexed { index, it ->
            it.inflateOnce()
            if (index == selectedIndex) {
                it.select()
            } else {
                it.deselect()
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        if (oldIndex == index) return
        selectedIndex = index
        // A null listener allows the change, and a listener sees the new index already stored.
        // Example: tab 1 is clicked while 0 is selected; returning false restores 0 and deselects
        // tab 1, undoing the flag its select set.
        if (selectedListener?.invoke(index) == false) {
            selectedIndex = oldIndex
            items[index].deselect()
            return
        }
        // Called from outside, the target's select calls back here and returns at once because the
        // index already matches.
        items.forEachIndexed { index, it ->
            if (index == selectedIndex) {
                it.select()
            } else {
                it.deselect()
            }
        }
    }

    fun setBadgeCount(index: Int, count: Int) {
        items[index].showRedDot(count)
    }

    fun setOnSelectedChangedListener(listener: ((Int) -> Boolean)?) {
        this.selectedListener = listener
    }
}
