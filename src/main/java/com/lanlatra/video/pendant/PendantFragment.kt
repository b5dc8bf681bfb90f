/*
 * Builds a tabbed screen whose titles come from a string-array resource. On lazy load it sets up a
 * MagicIndicator tab strip and a ViewPager of page fragments and links the two. Tapping a tab
 * moves the pager, and the current skin colors the selected title and the indicator line.
 * Subclasses can change the layout, the pager adapter or the page fragments through the open
 * constructor and factory methods.
 */
package com.lanlatra.video.pendant

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindFragmentView
import cn.dradera.skin2.applySkin
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as TitleView
import com.lanlatra.video.common.R
import com.lanlatra.video.dailytask.PendantPageFragment
import com.lanlatra.video.score.remote.DailyTaskPresenter2
import com.lanlatra.video.score.remote.DailyTaskPresenter
import com.lanlatra.video.score.remote.ScoreMallView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The annotation names DailyTaskPresenter, while the presenter property below is created as
 * DailyTaskPresenter2.
 */
@BindPresenter(DailyTaskPresenter::class)
open class PendantFragment(layoutId: Int) : BaseFragment(layoutId), ScoreMallView {

    /**
     * The no-argument constructor uses the default pendant layout; subclasses pass their own
     * layout id.
     */
    constructor() : this(R.layout.fragment_pendant)

    /**
     * Public so the nested title adapter can change pages through it.
     */
    val viewPager by bindFragmentView<ViewPager>(R.id.viewpager)
    private val indicator by bindFragmentView<MagicIndicator>(R.id.indicator)

    val headPendant by bindFragmentView<ImageView>(R.id.iv_head_pendant)
    val headImage by bindFragmentView<ImageView>(R.id.iv_head_img)
    val presenter by PresenterFactory.createPresenter<DailyTaskPresenter2>(this)
    /**
     * Loaded on first use with context!!, so it must first be read while the fragment is attached,
     * as onLazyLoad does.
     */
    private val titles by LazyUtils.lazy { context!!.resources.getStringArray(R.array.skin_page) }

    private fun setupNavigator(titleList: List<String>) {
        val magicIndicator = indicator
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, tabs keep their own width instead of being spread across the bar.
        commonNavigator.setAdjustMode(false)
        // The adapter gets this fragment so tab clicks can reach viewPager, and gets the navigator
        // for dp conversions.
        commonNavigator.setAdapter(PendantTitleAdapter(titleList, this, commonNavigator))
        // Skins the navigator before it is handed to the indicator.
        commonNavigator.applySkin()
        magicIndicator.setNavigator(commonNavigator)
    }

    /**
     * Open so subclasses can change how tabs are built; the navigator is set up before the pager
     * is bound and given its adapter.
     */
    open fun setupTabs(titleList: List<String>) {
        setupNavigator(titleList)
        val viewPager = viewPager
        ViewUtil.bindViewPager(indicator, viewPager)
        // notifyDataSetChanged runs on the new adapter before it is assigned, so the pager reads
        // the title count when it attaches.
        viewPager.adapter = createPagerAdapter(titleList).apply { notifyDataSetChanged() }
    }

    /**
     * The default ignores position and returns a new PendantPageFragment for every tab.
     */
    open fun createPageFragment(position: Int): Fragment {
        return PendantPageFragment()
    }

    open fun createPagerAdapter(titleList: List<String>): FragmentPagerAdapter {
        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        return PendantPagerAdapter(titleList, childFragmentManager, 0)
    }

    /**
     * Tabs are built only when the base fragment triggers its lazy load, not at view creation.
     */
    override fun onLazyLoad() {
        setupTabs(titles.toList())
    }

    /**
     * A nested class rather than an inner one, so it holds the fragment it needs as an explicit
     * reference.
     */
    private class PendantTitleAdapter(
        private val titles: List<String>,
        private val fragment: PendantFragment,
        private val navigator: CommonNavigator
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.setLineWidth(viewDpToPxFloat(navigator, 10f))
            indicator.setLineHeight(viewDpToPxFloat(navigator, 3f))
            indicator.setRoundRadius(viewDpToPxFloat(navigator, 1.5f))
            // The color is read from the current skin whenever the indicator is created.
            indicator.setColors(SkinManager.getInstance().currentSkin.getColor(1))
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
            return indicator
        }

        /**
         * Each title is 15sp with 12.5dp horizontal padding; it uses the default text color when
         * unselected and the skin color in bold when selected.
         */
        override fun getTitleView(context: Context, position: Int): IPagerTitleView {
            val view = TitleView(context)
            val titleString = titles[position]
            view.setTextSizeSp(15f)
            view.setNormalColor(getColorCompat(context, R.color.colorDefaultText))
            view.setSelectedColor(SkinManager.getInstance().currentSkin.getColor(1))
            view.setSelectedBold(true)
            view.setPadding(context.dpToPx(12.5f), 0, context.dpToPx(12.5f), 0)
            view.text = titleString
            // A click selects the pager page at the same index, and the binding then moves the
            // indicator.
            view.setOnClickListener {
                onTitleClick(fragment, position, it)
            }
            return view
        }

        private fun onTitleClick(fragment: PendantFragment, position: Int, view: View) {
            fragment.viewPager.setCurrentItem(position)
        }
    }

    /**
     * An inner class, so getItem can call the fragment's open createPageFragment and follow a
     * subclass override.
     */
    inner class PendantPagerAdapter(
        private val titles: List<String>,
        fm: FragmentManager,
        behavior: Int
    ) : FragmentPagerAdapter(fm, behavior) {

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Called by the adapter only for pages it has not yet created, so each position gets its
         * fragment from createPageFragment.
         */
        override fun getItem(position: Int): Fragment {
            return createPageFragment(position)
        }
    }
}
