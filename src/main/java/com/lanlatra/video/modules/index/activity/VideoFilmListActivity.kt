/*
 * Shows film categories as swipeable pages, one per title in the `film_page` string array, with a
 * tab strip above the pager. `titleArray` sets both the tab count and the page count, so the two
 * stay equal. `notifyShown` builds the tab navigator, binds the indicator to the pager and then
 * gives the pager its adapter. Pages come from `fetchFragment`, and the search icon opens the film
 * search route.
 */
package com.lanlatra.video.modules.index.activity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as TabTitleView
import com.lanlatra.video.modules.index.fragment.VideoFilmListFragment
import com.lanlatra.video.modules_index.R
import app.view.lazy.binding.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 电影分类
 */
class VideoFilmListActivity : BaseActivity(R.layout.activity_video_film_list), View.OnClickListener  {

    private val viewPager: ViewPager by bindView(R.id.viewpager)
    private val indicator: MagicIndicator by bindView(R.id.indicator)

    /**
     * Read once on first access. Both the navigator adapter and the pager adapter return its size,
     * so adding a title adds both a tab and a page.
     */
    private val titleArray: Array<String> by simpleLazy {
        context.resources.getStringArray(R.array.film_page)
    }

    private val pagerAdapter: FilmPagerAdapter by simpleLazy {
        FilmPagerAdapter(supportFragmentManager)
    }

    private inner class FilmPagerAdapter(
        manager: FragmentManager
    ) : FragmentTabAdapter(manager) {

        /**
         * Page count matches the tab count because both come from the same array.
         */
        override fun getFragmentCount() = titleArray.size

        override fun createFragment(position: Int) = fetchFragment(position)
    }


    private fun initIndicator() {
        val navigator = CommonNavigator(context)
        // Adjust mode spreads the titles across the navigator's full width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titleArray.size

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The dp values are turned into pixels through the navigator view, giving a 20dp
                // by 3dp line with 1.5dp rounded ends.
                indicator.lineWidth = navigator.viewDpToPxFloat(20f)
                indicator.lineHeight = navigator.viewDpToPxFloat(3f)
                indicator.roundRadius = navigator.viewDpToPxFloat(1.5f)
                indicator.setColors(SkinManager.getInstance().currentSkin.getColor(1))
                indicator.mode = 2
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TabTitleView(context)
                // Normal and selected sizes are the same, so a selected tab differs only in colour
                // and bold text.
                titleView.setNormalTextSize(context.spToPxFloat(15f))
                titleView.setSelectedTextSize(context.spToPxFloat(15f))
                titleView.setNormalColor(context.getColorCompat(R.color.colorSubText2))
                titleView.setSelectedColor(context.getColorCompat(R.color.colorDefaultText))
                titleView.setSelectedBold(true)
                titleView.text = titleArray[index]
                // Tapping a title moves the pager, and the line indicator follows through the
                // binding made in `notifyShown`.
                titleView.setOnClickListener {
                    viewPager.setCurrentItem(index)
                }
                return titleView
            }
        }
        navigator.applySkin()
        indicator.navigator = navigator
    }

    override fun notifyShown() {
        initIndicator()
        indicator.bindViewPager(viewPager)
        viewPager.adapter = pagerAdapter

        setClickListenerById(R.id.iv_search, this)
    }

    /**
     * Positions are shifted by one before they reach the fragment, so the first tab (position 0)
     * creates `newInstance(1)` and the third creates `newInstance(3)`.
     */
    fun fetchFragment(viewpagerPosition: Int): Fragment =
        VideoFilmListFragment.newInstance(viewpagerPosition + 1)


    override fun onClick(v: View) {
        if (v.id == R.id.iv_search) {
            ARouter.getInstance().build("/search/search_Film").navigation()

        }
    }
}
