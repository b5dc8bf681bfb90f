/*
 * Hosts a tabbed liked-videos screen: a ViewPager whose page count comes from a string array, a
 * MagicIndicator tab strip, and two edit text views, one per page. notifyShown wires these in
 * order: it builds the navigator, binds the indicator to the pager, sets the adapter, and adds a
 * listener that keeps only the selected page's edit view visible. Fragments reach their edit view
 * through getEditView. Back presses go to the current fragment first.
 */
package com.lanlatra.video.modules.common.activity

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindActivityView
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as PagerTitleTextView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.common.R
import com.lanlatra.video.dailytask.FilmListFragment
import com.lanlatra.video.dailytask.VideoLikeFragment
import com.lanlatra.video.modules.common.widget.EditSimpleTextView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 视频喜欢页面
 */
class VideoLikeActivity : BaseActivity(R.layout.activity_video_like) {

    private val viewPager by bindActivityView<ViewPager>(R.id.viewpager)
    private val indicator by bindActivityView<MagicIndicator>(R.id.indicator)

    /**
     * Index i pairs with pager page i, and only two views exist, so any index passed to
     * showEditView or getEditView must be 0 or 1.
     */
    private val mTvEdits: List<EditSimpleTextView> by unsafeLazy {
        intArrayOf(R.id.tv_edit, R.id.tv_edit2).map { findViewById<EditSimpleTextView>(it) }
    }

    private val tabTitles by unsafeLazy {
        context.resources.getStringArray(R.array.video_collect_tab_titles)
    }
    /**
     * Page 0 is a VideoLikeFragment and every other position is a FilmListFragment; the page count
     * follows tabTitles, so an extra title adds another FilmListFragment page.
     */
    private val pagerAdapter by unsafeLazy {
        object : FragmentTabAdapter(supportFragmentManager) {

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) VideoLikeFragment() else FilmListFragment()
            }

            override fun getFragmentCount(): Int = tabTitles.size
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = commonNavigator.viewDpToPxFloat(19f)
                indicator.lineHeight = commonNavigator.viewDpToPxFloat(3f)
                indicator.roundRadius = commonNavigator.viewDpToPxFloat(1.5f)
                // The line color is read from the active skin when the indicator is created.
                indicator.setColors(SkinManager.getInstance().currentSkin.getColor(1))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = PagerTitleTextView(context)
                colorTransitionPagerTitleView.setTextSizeSp(14f)
                colorTransitionPagerTitleView.normalColor = context.getColorCompat(R.color.colorGray)
                colorTransitionPagerTitleView.selectedColor = context.getColorCompat(R.color.colorDefaultText)
                colorTransitionPagerTitleView.selectedBold = true
                colorTransitionPagerTitleView.text = tabTitles[index]
                // Tapping a title switches the pager, and the resulting onPageSelected then
                // updates the edit view.
                colorTransitionPagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }
        }
        commonNavigator.applySkin()
        indicator.navigator = commonNavigator
    }

    /**
     * Hides every edit view first, so exactly one stays visible afterwards.
     */
    private fun showEditView(index: Int) {
        for (item in mTvEdits) {
            item.display = false
        }
        mTvEdits[index].display = true
    }

    fun getEditView(index: Int): SimpleTextView {
        return mTvEdits[index]
    }

    override fun onBackPressed() {
        // runCatching turns any failure while fetching the current fragment into null, which falls
        // through to the default back handling.
        val fragment = kotlin.runCatching { pagerAdapter.getPrimaryFragment() }.getOrNull()
        // The press counts as handled only when the fragment implements BackPressListener and
        // returns true.
        if (fragment is BaseActivity.BackPressListener && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun notifyShown() {
        initIndicator()
        indicator.bindViewPager(viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showEditView(position)
            }
        })
        // Called directly so the edit view matches the starting page, because the listener only
        // reacts to later selections.
        showEditView(viewPager.currentItem)
    }
}
