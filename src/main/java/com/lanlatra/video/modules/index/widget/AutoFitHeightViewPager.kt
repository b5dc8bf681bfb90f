/*
 * Sizes a ViewPager's height to one chosen child. onMeasure measures only the child whose index
 * equals type, giving it an unbounded height. It clamps that height between viewDpToPx(300f) and
 * viewDpToPx(530f) and passes it to super.onMeasure as an exact height, so changing type changes
 * which page sets the pager's height.
 */
package com.lanlatra.video.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanlatra.basic.util.viewDpToPx

/**
 * ## 支持自适应高度的 [ViewPager]
 */
class AutoFitHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Index of the child whose height is used. A new value requests a fresh layout pass; setting
     * the same value does nothing.
     */
    var type: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var theMaxHeight = 0
        val childCount= this@AutoFitHeightViewPager.childCount
        // The loop runs one past the last index, where getChildAt returns null, so that pass is
        // skipped. If no child has index type, the height stays 0 and the pager is measured 0
        // tall, because the clamps run only for a matched child.
        repeat(childCount + 1) {
            if (type == it) {
                this@AutoFitHeightViewPager.getChildAt(it)?.let { contentView ->
                    contentView.measure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED))
                    val measuredHeight = contentView.measuredHeight
                    if (measuredHeight > theMaxHeight) {
                        theMaxHeight = measuredHeight
                    }
                    if(theMaxHeight > viewDpToPx(530f) ){
                        theMaxHeight=viewDpToPx(530f)
                    }
                    if(theMaxHeight < viewDpToPx(300f) ){
                        theMaxHeight = viewDpToPx(300f)
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(theMaxHeight, MeasureSpec.EXACTLY))
    }
}
