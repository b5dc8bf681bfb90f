/*
 * A vertical list of strings where tapping an item selects it. The selected row is drawn bold and
 * marked selected. setData replaces the items and resets the selection to the first. select moves
 * it, rebinds every row, scrolls to it and notifies the listener. The adapter reads mItems and
 * selectedIndex directly, so both must be updated before the adapter is notified.
 */
package com.lanlatra.video.modules.user.widget.pick

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 滚轮选择：一列文字，点中的一项为选中项
 */
open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    protected val mItems: MutableList<String> = ArrayList()

    private var selectedIndex = 0

    private var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Gives the empty string when the list is empty, since index 0 then has no entry.
     */
    val selectedItem: String get() = mItems.getOrNull(selectedIndex) ?: ""

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val text = TextView(parent.context)
                text.gravity = Gravity.CENTER
                // The padding is in raw pixels, so the row height does not scale with screen
                // density.
                text.setPadding(0, 24, 0, 24)
                text.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                return object : ViewHolder(text) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val text = holder.itemView as TextView
                text.text = mItems[position]
                text.isSelected = position == selectedIndex
                text.typeface = if (position == selectedIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                // The position is read when the click happens, not when the row is bound, so a
                // moved row selects its current place. A row being removed reports -1, which
                // select rejects.
                text.setOnClickListener { select(holder.adapterPosition) }
            }

            override fun getItemCount(): Int = mItems.size
        }
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    fun setData(list: List<String>) {
        mItems.clear()
        mItems.addAll(list)
        // Resets the selection without calling the listener, unlike select.
        selectedIndex = 0
        adapter?.notifyDataSetChanged()
        scrollToPosition(0)
    }

    fun select(position: Int) {
        // Out-of-range positions are ignored without a listener call. This includes -1 on an empty
        // list.
        if (position < 0 || position >= mItems.size) return
        selectedIndex = position
        // A full rebind is done so both the previously selected row and the new one redraw.
        adapter?.notifyDataSetChanged()
        scrollToPosition(position)
        // The listener is called even when the same position is chosen again.
        onItemSelected?.invoke(position)
    }
}
