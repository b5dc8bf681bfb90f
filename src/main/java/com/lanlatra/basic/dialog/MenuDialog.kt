/*
 * A popup menu pinned to the window's top-end corner and pushed down by y pixels. Items are
 * collected by addItem, and their views are built once on the first show, so items added later
 * never appear. Each row's click runs the item's own listener, or else the shared item listener.
 */
package com.lanlatra.basic.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 锚点下方弹出的菜单：图标 + 文字
 */
open class MenuDialog(context: Context, private val y: Int) : BaseDialog(context) {

    /**
     * toInt truncates, so 56.7f becomes an offset of 56px.
     */
    constructor(context: Context, y: Float) : this(context, y.toInt())

    class MenuItem {
        var id: Int = 0
        var title: CharSequence? = null
            @JvmName("title") set
        // 0 means no icon; build skips the drawable for it.
        var iconRes: Int = 0
            @JvmName("iconRes") set
        var onClick: View.OnClickListener? = null
            @JvmName("onClick") set

        fun setTitle(title: CharSequence?): MenuItem = apply { this.title = title }

        fun setIconRes(iconRes: Int): MenuItem = apply { this.iconRes = iconRes }

        fun setOnClick(onClick: View.OnClickListener?): MenuItem = apply { this.onClick = onClick }
    }

    private val items = ArrayList<MenuItem>()
    private var itemClickListener: ((View, MenuItem) -> Unit)? = null
    /**
     * Set before build runs, so repeated show() calls reuse the views built the first time.
     */
    private var built = false

    fun addItem(item: MenuItem) {
        items.add(item)
    }

    fun setOnItemClickListener(listener: ((View, MenuItem) -> Unit)?) {
        itemClickListener = listener
    }

    override fun show() {
        if (!built) {
            built = true
            build()
        }
        super.show()
    }

    private fun build() {
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        for (item in items) {
            val view = TextView(context)
            val padding = (12 * density).toInt()
            view.setPadding(padding, padding, padding, padding)
            view.gravity = Gravity.CENTER_VERTICAL
            view.compoundDrawablePadding = padding / 2
            view.text = item.title
            if (item.iconRes != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            }
            // The item's own listener takes precedence, and the shared listener gets the view and
            // item only when the item has none. Neither path dismisses the menu.
            view.setOnClickListener { v ->
                item.onClick?.onClick(v) ?: itemClickListener?.invoke(v, item)
            }
            root.addView(view)
        }
        setContentView(root)
        window?.let {
            // With TOP gravity, attributes.y is measured down from the top edge, and END puts the
            // menu on the trailing side.
            it.setGravity(Gravity.TOP or Gravity.END)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val attributes = it.attributes
            attributes.y = y
            // The attributes are assigned back because changing the copy alone does not update the
            // window.
            it.attributes = attributes
        }
    }
}
