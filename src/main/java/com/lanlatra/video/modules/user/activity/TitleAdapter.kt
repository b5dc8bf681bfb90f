/*
 * Builds the tab strip for a CommonNavigator from the activity's subTitles: the tab count, a
 * fixed-size skin-coloured line indicator and one title view per entry. Locked entries are wrapped
 * in a LockedTitleView with its locked marker made visible, while the others use the styled text
 * view directly. Tapping any tab switches the activity's viewPager to that index. In adjust mode,
 * tab weights come from measured title widths, using a TextPaint kept in the shared
 * AtomicReference that is created on first need and reused afterwards.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS
import com.lanlatra.video.modules.user.widget.LockedTitleView
import com.lanlatra.video.modules_user.R
import java.util.concurrent.atomic.AtomicReference
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TitleAdapter internal constructor(
    private val activity: PersonalPageActivity,
    private val navigator: CommonNavigator,
    private val paint: AtomicReference<Paint?>
) : CommonNavigatorAdapter() {

    /**
     * Width of the first title measured in adjust mode, where -1 means none yet; later weights are
     * averaged against it.
     */
    private var cachedWidth = -1f

    override fun getCount(): Int {
        return activity.subTitles.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed 16dp lineWidth rather than the tab or text
            // width.
            mode = LinePagerIndicator.MODE_EXACTLY
            roundRadius = navigator.context.dpToPxFloat(1.5f)
            lineHeight = navigator.context.dpToPxFloat(3f)
            lineWidth = navigator.context.dpToPxFloat(16f)
            // The colour is read from whichever skin is current when the indicator is created.
            setColors(SkinManager.getInstance().currentSkin.getColor(1))
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView: IPagerTitleView
        val tabTextView = activity.subTitles[index]
        val tabView = if (tabTextView.isLocked) {
            // The lambda lets LockedTitleView build its inner text view with the same styling as
            // unlocked tabs, and the title is set on that inner view.
            LockedTitleView(context) { newTabTextView() }.also {
                it.getMTv().text = tabTextView.title
                it.setLockedVisible(true)
            }
        } else {
            newTabTextView().also {
                it.text = tabTextView.title
            }
        }
        colorTransitionPagerTitleView = tabView
        // The listener is set on the outer view, so a locked tab still switches pages when tapped.
        tabView.setOnClickListener { view -> onTabClick(activity, index, view) }
        return colorTransitionPagerTitleView
    }

    private fun newTabTextView(): ColorTransitionPagerTitleViewWithTS {
        return ColorTransitionPagerTitleViewWithTS(navigator.context).also {
            // Selected and normal use the same size, so selection changes only weight and colour.
            val textSize = navigator.context.resources.getDimension(R.dimen.video_detail_tab_textsize)
            it.setSelectedTextSize(textSize)
            it.setNormalTextSize(textSize)
            it.setSelectedBold(true)
            it.setSelectedColor(navigator.context.getColorCompat(R.color.colorDefaultText))
            it.setNormalColor(navigator.context.getColorCompat(R.color.colorGray))
        }
    }

    override fun getTitleWeight(context: Context?, index: Int): Float {
        // Outside adjust mode the base weight is returned and no text is measured.
        if (navigator.isAdjustMode.not()) return super.getTitleWeight(context, index)
        // The paint is created at 18sp on first use and stored, so later calls and any other
        // holder of the same reference reuse it.
        val paint = paint.get() ?: TextPaint().also { t ->
            t.textSize = navigator.context.spToPxFloat(18f)
            paint.set(t)
        }
        val text = activity.subTitles[index].title
        // Example: a first title 40px wide gets weight 40 and sets cachedWidth; a later 60px title
        // gets 60 - (60 - 40) * 0.5 = 50. Which title seeds the cache depends on call order, not
        // index.
        return if (cachedWidth == -1f) paint.measureText(text).also { width ->
            cachedWidth = width
        } else {
            paint.measureText(text).let { width ->
                // halfway between this title's width and the first measured one
                width - (width - cachedWidth) * 0.5f
            }
        }
    }

    private companion object {

        private fun onTabClick(
            activity: PersonalPageActivity,
            index:Int,
            v: View?
        ) {
            // A tap only moves the pager, and the clicked view is not used.
            activity.viewPager.currentItem = index
        }
    }
}
