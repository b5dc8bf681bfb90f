/*
 * A wheel of strings kept in the inherited mItems; setRange and setDataList replace the whole list
 * and notify the adapter, and hourStr reads the inherited selection.
 */
package com.lanlatra.video.modules.user.widget.pick.area

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.video.modules.user.widget.pick.TimeFormatter
import com.lanlatra.video.modules.user.widget.pick.WheelView

class HourWheelView : WheelView {

    /**
     * 最小时（包含）
     */
    fun setRange(first: Int = 0, last: Int = 23) {
        mItems.clear()
        // Both ends are inclusive: the default gives 24 items, and first above last leaves the
        // wheel empty.
        for (i in first..last) {
            mItems.add(TimeFormatter.format(i))
        }
        adapter?.notifyDataSetChanged()
    }

    fun setDataList(list: List<String>) {
        mItems.clear()
        mItems.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Parses the selected text, so it throws NumberFormatException after setDataList with
     * non-numeric items.
     */
    val hour: Int get() = hourStr.toInt()

    val hourStr: String get() = selectedItem

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        setRange()
    }
}
