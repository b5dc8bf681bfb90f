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
import net.lucode.hackware.magicindicator.d.c.c.b

/**
 * 带锁住的titleView
 */
@SuppressLint("ViewConstructor")
class LockedTitleView(
    context: Context,
    colorTransitionPagerTitleViewWithTSCreator: () -> ColorTransitionPagerTitleViewWithTS
) :
    LinearLayout(context), b {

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
            leftMargin = -viewDpToPx(3.5f)
        }
        lockIcon.visibility = View.GONE
        addView(lockIcon)
    }

    fun getMTv() = titleView

    override fun a(index: Int, totalCount: Int) {
        titleView.a(index, totalCount)
    }

    override fun b(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        titleView.b(index, totalCount, enterPercent, leftToRight)
    }

    override fun c(index: Int, totalCount: Int) {
        titleView.c(index, totalCount)
    }

    override fun d(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        titleView.d(index, totalCount, enterPercent, leftToRight)
    }

    fun setLockedVisible(visible: Boolean) {
        if (visible) {
            lockIcon.visibility = View.VISIBLE
        } else {
            lockIcon.visibility = View.GONE
        }
    }

    public override fun getContentLeft(): Int {
        return left + titleView.contentLeft
    }

    public override fun getContentTop(): Int {
        return titleView.contentTop
    }

    public override fun getContentRight(): Int {
        return contentLeft + (titleView.contentRight - titleView.contentLeft)
    }

    public override fun getContentBottom(): Int {
        return titleView.contentBottom
    }

}
