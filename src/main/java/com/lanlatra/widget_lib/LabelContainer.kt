/*
 * A LinearLayout that places children in a row or column and, when their natural total exceeds the
 * offered size, hides children from the end until the rest fits. Each child carries
 * LabelLayoutParams whose isVisible flag, settable from XML, is reapplied at the start of every
 * measure pass, so children hidden by an earlier pass are shown again and re-tested. The
 * layout-param overrides make every child hold LabelLayoutParams, which the visibility logic casts
 * to.
 */
package com.lanlatra.widget_lib

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

class LabelContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Unchecked cast; it holds because checkLayoutParams rejects every other type.
     */
    private val ViewGroup.LayoutParams.proxiedLp: LabelLayoutParams
        get() = this as LabelLayoutParams

    private fun updateChildVisibility() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child.layoutParams.proxiedLp.isVisible) VISIBLE else GONE
        }
    }

    override fun generateDefaultLayoutParams(): LabelLayoutParams? = when (orientation) {
        HORIZONTAL -> LabelLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        VERTICAL -> LabelLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        else -> null
    }

    override fun generateLayoutParams(attrs: AttributeSet?) = LabelLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams) = when (p) {
        is LabelLayoutParams -> p
        is LinearLayout.LayoutParams -> LabelLayoutParams(p)
        is MarginLayoutParams -> LabelLayoutParams(p)
        else -> LabelLayoutParams(p)
    }

    /**
     * Returning false for other types makes ViewGroup convert them through generateLayoutParams
     * when a child is added.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LabelLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        updateChildVisibility()
        var total: Int
        // Hide trailing children until the content fits the available size
        if (orientation == HORIZONTAL) {
            val widthNeed = MeasureSpec.getSize(widthMeasureSpec)
            // (1 shl 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST with it lets
            // children take their natural width instead of the offered one.
            super.onMeasure(MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.AT_MOST), heightMeasureSpec)
            if (measuredWidth > widthNeed) {
                total = 0
                // Walks backwards from the last child and stops before index 0, so the first child
                // is never hidden; children already GONE add nothing. Example: offered 300,
                // measured 400, last two children 80 and 50 wide with margins: hiding 80 leaves
                // 320, hiding 50 leaves 270, which fits, so the loop ends.
                for (i in 0 until childCount - 1) {
                    val vRemove = getChildAt(childCount - i - 1)
                    if (vRemove.visibility == GONE) continue
                    val lp = vRemove.layoutParams.proxiedLp
                    total += vRemove.measuredWidth + lp.leftMargin + lp.rightMargin
                    vRemove.visibility = GONE
                    if (measuredWidth - total <= widthNeed) {
                        break
                    }
                }
                // Reports the width minus the hidden children without measuring again; when
                // nothing was hidden the earlier result stands.
                if (total > 0) {
                    super.setMeasuredDimension(measuredWidth - total, measuredHeight)
                }
            }
        } else {
            val heightNeed = MeasureSpec.getSize(heightMeasureSpec)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.AT_MOST))
            if (measuredHeight > heightNeed) {
                total = 0
                // Same backward walk as the horizontal case, summing heights with top and bottom
                // margins; the first child stays visible.
                for (i in 0 until childCount - 1) {
                    val vRemove = getChildAt(childCount - i - 1)
                    if (vRemove.visibility == GONE) continue
                    val lp = vRemove.layoutParams.proxiedLp
                    total += vRemove.measuredHeight + lp.topMargin + lp.bottomMargin
                    vRemove.visibility = GONE
                    if (measuredHeight - total <= heightNeed) {
                        break
                    }
                }
                if (total > 0) {
                    super.setMeasuredDimension(measuredWidth, measuredHeight - total)
                }
            }
        }
    }

    class LabelLayoutParams : LinearLayout.LayoutParams {

        var isVisible = true

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val b = c.obtainStyledAttributes(attrs, R.styleable.LabelContainer_Layout)
            // The visible attribute defaults to true when it is absent.
            isVisible = b.getBoolean(R.styleable.LabelContainer_Layout_visible, true)
            b.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: LinearLayout.LayoutParams) : super(source)
    }
}
