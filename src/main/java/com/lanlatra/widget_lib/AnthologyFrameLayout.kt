/*
 * Sizes an episode-list item from the type field and the screen or height instead of the default
 * measure. Types 0, 1 and 3 get custom widths only when the enclosing RecyclerView uses a layout
 * manager other than a GridLayoutManager. Every other case, and the layout editor, uses
 * FrameLayout's own measure.
 */
package com.lanlatra.widget_lib

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ScreenUtils

/**
 * 剧集 根据封面大小计算宽度
 */
class AnthologyFrameLayout @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {


    /**
     * Changing the type requests a new layout so onMeasure applies the new sizing; setting the
     * same value does nothing.
     */
    var type: Int = 0
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    /**
     * Requires an enclosing RecyclerView: the loop climbs ViewParent links until it reaches one.
     */
    private fun findRecyclerView(): RecyclerView {
        var parent = this.parent
        while (parent !is RecyclerView) {
            parent = parent.parent
        }
        return parent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if ((type == 0 || type == 1 || type == 3)
            && !isInEditMode) {
            val layoutManager = findRecyclerView().layoutManager
            if (layoutManager is GridLayoutManager) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                //大屏
                if (type == 1) {
                    // The width follows the height: an exact height is used as is, otherwise a
                    // first default measure supplies it.
                    val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                        MeasureSpec.getSize(heightMeasureSpec)
                    } else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                        measuredHeight
                    }
                    // Example: a height of 100 gives a width of (100 * 3.223).toInt() = 322.
                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                            (height * 3.223f).toInt(),
                            MeasureSpec.EXACTLY
                        ), heightMeasureSpec
                    )
                    //猜你喜欢
                } else if (type == 3) {
                    // The width is one sixth of the screen, for example 1080 / 6 = 180, while the
                    // height spec is kept.
                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                            ScreenUtils.getScreenWidth(context) / 6,
                            MeasureSpec.EXACTLY
                        ), heightMeasureSpec
                    )
                } else {
                    //小屏
                    val size = ScreenUtils.getScreenWidth(context) / 7
                    val measuredSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                    // A square of screen width / 7, for example 1080 / 7 = 154 by integer
                    // division, used for both width and height.
                    super.onMeasure(measuredSpec, measuredSpec)
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
