/*
 * Pager tab title that pairs a title view from the given factory with a lock icon, which is hidden
 * by default. The two sit side by side and centered. Indicator callbacks are forwarded unchanged
 * to the title view. The content bounds cover the title alone, so an indicator reading them
 * ignores the icon.
 */
package com.lanlatra.video.modules.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS
import com.lanlatra.video.modules_user.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/**
 * 带锁住的titleView
 */
@SuppressLint("ViewConstructor")
class LockedTitleView(
    context: Context,
    colorTransitionPagerTitleViewWithTSCreator: () -> ColorTransitionPagerTitleViewWithTS
) :
    LinearLayout(context), IMeasurablePagerTitleView {

    /**
     * The factory runs once here, before the init block adds the result as the first child.
     */
    private val titleView = colorTransitionPagerTitleViewWithTSCreator()
    private val lockIcon: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        titleView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        addView(titleView)

        lockIcon = ImageView(context)
        lockIcon.setImageResource(R.drawable.ic_personal_page_locked)
        lockIcon.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            // The negative margin pulls the icon 3.5dp back over the title's right edge.
            leftMargin = -viewDpToPx(3.5f)
        }
        // GONE rather than INVISIBLE, so the hidden icon takes no width and the title stays
        // centered.
        lockIcon.visibility = View.GONE
        addView(lockIcon)
    }

    fun getMTv() = titleView

    override fun onSelected(index: Int, totalCount: Int) {
        titleView.onSelected(index, totalCount)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.onDeselected(index, totalCount)
    }

    override fun onLeave(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        titleView.onLeave(index, totalCount, enterPercent, leftToRight)
    }

    fun setLockedVisible(visible: Boolean) {
        if (visible) {
            lockIcon.visibility = View.VISIBLE
        } else {
            lockIcon.visibility = View.GONE
        }
    }

    /**
     * Offsets the title's content left by this view's own left within its parent; top and bottom
     * get no such offset.
     */
    public override fun getContentLeft(): Int {
        return left + titleView.contentLeft
    }

    public override fun getContentTop(): Int {
        return titleView.contentTop
    }

    public override fun getContentRight(): Int {
        // Right is the shifted left plus the title's content width, so the lock icon never counts.
        return contentLeft + (titleView.contentRight - titleView.contentLeft)
    }

    public override fun getContentBottom(): Int {
        return titleView.contentBottom
    }

}
