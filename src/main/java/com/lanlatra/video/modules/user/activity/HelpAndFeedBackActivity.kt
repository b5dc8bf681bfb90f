/*
 * Shows the help and feedback screen as a tab strip in a MagicIndicator linked to a ViewPager of
 * fragments. Tab titles come from a string array, and its size sets both the number of tabs and
 * the number of pages. When the screen is shown, notifyShown builds the tab navigator, binds the
 * indicator to the pager and then sets the pager's adapter. Tapping a title moves the pager to
 * that title's index.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindActivityView
import cn.dradera.skin2.applySkin
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as TabTitleView
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.profile.tab.CommonProblemFragment
import com.lanlatra.video.profile.tab.FeedbackFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 *@desc:帮助与反馈
 */
class HelpAndFeedBackActivity :BaseActivity(R.layout.activity_help_feedback){
    private val indicatorView by bindActivityView<MagicIndicator>(R.id.indicator)
    internal val viewPagerView by bindActivityView<ViewPager>(R.id.viewpager)

    /**
     * The array is read from resources once, on first access. The pager adapter and the navigator
     * both take their counts from its size.
     */
    internal val tabTitles by LazyUtils.lazy {
        context.resources.getStringArray(
            R.array.help_feedback_tab_titles
        )
    }

    /**
     * Built lazily, so supportFragmentManager is only read when notifyShown first assigns the
     * adapter.
     */
    private val pagerAdapter by LazyUtils.lazy {
        HelpAndFeedBackPagerAdapter(this, supportFragmentManager)
    }

    private class HelpAndFeedBackPagerAdapter(
        private val activity: HelpAndFeedBackActivity, manager: FragmentManager
    ) : FragmentTabAdapter(manager) {
        override fun createFragment(position: Int): Fragment {
            // Index 0 gets the common problem fragment and every later index gets a feedback
            // fragment, so with two titles index 1 is feedback.
            return if (position == 0) CommonProblemFragment() else FeedbackFragment()
        }

        override fun getFragmentCount(): Int {
            return activity.tabTitles.size
        }
    }


    private fun initIndicator() {
        indicatorView.navigator = CommonNavigator(context).apply navigator@{
            // Adjust mode has the titles share the navigator's width rather than scroll.
            setAdjustMode(true)
            applySkin()
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    // sizes are measured against the navigator view
                    return LinePagerIndicator(context).apply {
                        // The line is a fixed 19 dp by 3 dp. Its 1.5 dp radius is half the height,
                        // so the ends are fully rounded.
                        setLineWidth(this@navigator.viewDpToPxFloat(19f))
                        setLineHeight(this@navigator.viewDpToPxFloat(3f))
                        setRoundRadius(this@navigator.viewDpToPxFloat(1.5f))
                        setColors(SkinManager.getInstance().currentSkin.getColor(1))
                        // MODE_EXACTLY makes the indicator use the set line width instead of the
                        // title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                    }
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return TabTitleView(context).apply {
                        setTextSizeSp(14f)
                        setNormalColor(getColorCompat(context, R.color.colorGray))
                        setSelectedColor(getColorCompat(context, R.color.colorDefaultText))
                        setSelectedBold(true)
                        text = tabTitles[index]
                        setOnClickListener {
                            viewPagerView.currentItem = index
                        }
                    }
                }
            }
        }
    }

    override fun notifyShown() {
        initIndicator()
        indicatorView.bindViewPager(viewPagerView)
        viewPagerView.adapter = pagerAdapter
    }
}
