/*
 * Builds a pager tab title for the MagicIndicator common navigator. It lays out a
 * colour-transition title view and a small count badge side by side in a horizontal LinearLayout.
 * Selection and scroll callbacks pass unchanged to the title. The content bounds reported to the
 * indicator come from the title alone, so the badge never widens the indicator.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules_player.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/**
 * The title view comes from a factory supplied by the caller. Because the constructor takes that
 * factory, there is no standard XML constructor, which is what the lint suppression covers.
 */
@SuppressLint("ViewConstructor")
class BadgedPagerTitleView constructor(context: Context, colorTransitionPagerTitleViewWithTSCreator: () -> ColorTransitionPagerTitleViewWithTS) : LinearLayout(context), IMeasurablePagerTitleView {

    val mTv: ColorTransitionPagerTitleViewWithTS
    private val commentCountView: SimpleTextView

    init {
        orientation = HORIZONTAL
        mTv = colorTransitionPagerTitleViewWithTSCreator().apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        addView(mTv)
        commentCountView = SimpleTextView(context).apply {
            setTextSizeSp(11f)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
                // The badge sits at the bottom, lifted 13dp. The negative 3.5dp left margin pulls
                // it back so it overlaps the end of the title.
                bottomMargin = this@BadgedPagerTitleView.viewDpToPx(13f)
                leftMargin = -this@BadgedPagerTitleView.viewDpToPx(3.5f)
            }
            // The badge stays hidden until setCommentCount receives a positive count.
            visibility = View.GONE
            this@BadgedPagerTitleView.addView(this)
        }
        commentCountView.setTextColor(context.getColorCompat(R.color.colorAssist))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        mTv.onSelected(index, totalCount)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        mTv.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        mTv.onDeselected(index, totalCount)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        mTv.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    override fun getContentBottom(): Int {
        return mTv.contentBottom
    }

    /**
     * Horizontal bounds add this view's left, putting them in parent coordinates. For example,
     * left 200 with a title spanning 10..90 gives contentLeft 210 and contentRight 210 + 80 = 290.
     */
    override fun getContentLeft(): Int {
        return left + mTv.contentLeft
    }

    override fun getContentRight(): Int {
        return contentLeft + (mTv.contentRight - mTv.contentLeft)
    }

    /**
     * Vertical bounds are returned exactly as the title reports them, without adding this view's
     * top.
     */
    override fun getContentTop(): Int {
        return mTv.contentTop
    }

    fun setCommentCount(count: Int) {
        // Zero or negative counts set the badge to GONE, so it takes no width. The old text is
        // kept but not shown.
        if (count <= 0) {
            commentCountView.visibility = View.GONE
        } else {
            commentCountView.visibility = View.VISIBLE
            commentCountView.text = count.toString()
        }
    }

}
