/*
 * Hosts the daily-task and score-detail tab screens, choosing the layout, tab titles and page
 * fragments from the integer "action" intent extra. When notifyShown runs, it wires a
 * MagicIndicator tab strip to a ViewPager whose adapter builds one fragment per title, and it
 * hooks up the back and menu buttons. For action 1 the top background's opacity is pushed in from
 * DailyTaskManager through a shared listener, which onDestroy detaches; other actions fix it fully
 * opaque. Back presses go first to the visible fragment if it handles them. The ScoreMallView
 * callbacks only forward to the interface's own bodies.
 */
package com.lanlatra.video.modules.common.activity

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as bindPresenter
import com.lanlatra.basic.util.WindowUtils
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.fastLazy
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as BoldPagerTitleView
import com.lanlatra.basic.widget.PressedImageButton
import com.lanlatra.video.common.R
import com.lanlatra.video.dailytask.DailyTaskFragment
import com.lanlatra.video.dailytask.DailyTaskManager
import com.lanlatra.video.dailytask.ScoreDetailFragment
import com.lanlatra.video.score.remote.DailyTaskPresenter
import com.lanlatra.video.score.remote.DailyTaskPresenter2 as ScoreMallPresenter
import com.lanlatra.video.score.remote.ScoreMallView
import com.lanlatra.video.modules.common.bean.ScoreDetailBean
import com.lanlatra.video.modules.common.bean.ScoreMallBean
import com.lanlatra.video.modules.common.bean.ScoreMallResultBean
import app.view.lazy.binding.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Marker
@BindPresenter(DailyTaskPresenter::class)
open class DailyTaskActivity : BaseActivity(), ScoreMallView {

    val scoreMallPresenter: ScoreMallPresenter by bindPresenter()

    /**
     * Read once on first use, and a missing extra yields 1. Only 2 selects the second layout,
     * titles and score-detail pages, so a value of 3 gets the action-1 layout but, in notifyShown,
     * a fixed alpha of 1 instead of the listener.
     */
    val action: Int by lazy {
        intent.getIntExtra("action", 1)
    }

    private val topBg: View by bindView(R.id.id_top_bg)

    private val titleBar: View by bindView(R.id.id_title_bar)

    private val titleView: TextView by bindView(R.id.tv_title2)
    private val menuView: TextView by bindView(R.id.tv_menu2)
    private val backButton: PressedImageButton by bindView(R.id.ib_back2)

    private val viewPager: ViewPager by bindView(R.id.viewpager)

    private val indicator: MagicIndicator by bindView(R.id.indicator)

    /**
     * Its length sets the page count, the tab count and whether the tab strip is shown, so the
     * chosen string array drives the whole pager.
     */
    private val actionTitles: Array<String> by fastLazy {
        context.resources.getStringArray(
            if (action == 2) R.array.daily_action2
            else R.array.daily_action1
        )
    }

    override fun getLayoutId(): Int {
        return if (action == 2) R.layout.activity_daily_task2
        else R.layout.activity_daily_task1
    }

    private val pagerAdapter: DailyTaskPagerAdapter by fastLazy {
        DailyTaskPagerAdapter(this, supportFragmentManager)
    }

    /**
     * Held in a field so that the same instance is registered in notifyShown and later compared by
     * identity in onDestroy.
     */
    private val alphaListener: (Float) -> Unit = {
        applyAlpha(it)
    }

    override fun onDestroy() {
        // Clears the shared slot only if it still holds this activity's listener, so a listener
        // set by another instance is left in place.
        if (DailyTaskManager.floatListener === alphaListener) {
            DailyTaskManager.floatListener = null
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Reading the primary fragment may throw, for example before any page is set, and that
        // case falls back to the default back handling.
        val fragment = kotlin.runCatching { pagerAdapter.primaryFragment }.getOrNull()
        if (fragment is BaseActivity.BackPressListener) {
            // A true result means the fragment consumed the press, and the activity stays open.
            if (fragment.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun notifyShown() {
        if (action == 1) {
            DailyTaskManager.floatListener = alphaListener
        } else {
            applyAlpha(1f)
        }
        // The tab strip is built and bound to the pager before the adapter is attached.
        initIndicator()
        // A single title hides the tab strip, leaving only the one page visible.
        indicator.visibility = if (actionTitles.size == 1) View.GONE else View.VISIBLE
        indicator.bindViewPager(viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(PageSelectedListener())
        setClickListenerById(R.id.ib_back2, ::onBackClick)
        setClickListenerById(R.id.tv_menu2, ::onMenuClick)
    }

    private fun onMenuClick(view: View) {
        // Opens the daily-task web page through the light dialog route, with baseParams turned
        // off.
        val url = WebPageUrls.getDailyTaskUrl()
        ARouter.getInstance()
            .build("/webbrowser/light_dialog")
            .withBoolean("baseParams", false)
            .withString("url", url)
            .navigation(context)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    // Fades the top background in and switches the title bar and status bar style past half opacity
    private fun applyAlpha(alpha: Float) {
        topBg.alpha = alpha
        // The check is strictly above 0.5, so at exactly 0.5 the title, back and menu views stay
        // unselected and the light status bar flag stays off, while at 0.51 all of them flip.
        titleView.isSelected = alpha > 0.5
        backButton.isSelected = alpha > 0.5
        menuView.isSelected = alpha > 0.5
        if (alpha > 0.5) {
            window?.let { WindowUtils.setLightStatusBar(it, true) }
        } else {
            window?.let { WindowUtils.setLightStatusBar(it, false) }
        }
    }

    private class PageSelectedListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {

        }
    }

    private class DailyTaskPagerAdapter(
        private val activity: DailyTaskActivity,
        fm: FragmentManager
    ) : FragmentTabAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            // For action 2, page 0 shows score details of type 1 and every later page shows type
            // 2; for any other action, every page is a fresh DailyTaskFragment.
            return if (activity.action == 2) {
                if (position == 0)
                    ScoreDetailFragment.newInstance(1)
                else
                    ScoreDetailFragment.newInstance(2)
            } else {
                DailyTaskFragment()
            }
        }

        override fun getFragmentCount(): Int {
            return activity.actionTitles.size
        }
    }

    private fun initIndicator() {
        val navigator = CommonNavigator(context)

        // Adjust mode spreads the tabs across the full width of the strip.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return actionTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)

                // The indicator is a 19dp by 3dp line whose 1.5dp radius, half its height, rounds
                // its ends, and its color is taken from the current skin.
                indicator.lineWidth = navigator.viewDpToPxFloat(19f)
                indicator.lineHeight = navigator.viewDpToPxFloat(3f)
                indicator.roundRadius = navigator.viewDpToPxFloat(1.5f)
                indicator.setColors(SkinManager.getInstance().currentSkin.getColor(1))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = BoldPagerTitleView(context)
                titleView.setTextSizeSp(14f)
                titleView.setNormalColor(context.getColorCompat(R.color.colorGray))
                titleView.setSelectedColor(context.getColorCompat(R.color.colorDefaultText))
                titleView.isSelectedBold = true
                titleView.text = actionTitles[index]
                // Tapping a tab moves the pager, and the indicator follows through the
                // bindViewPager link.
                titleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return titleView
            }

        }

        // The navigator is skinned before being handed to the indicator.
        navigator.applySkin()
        indicator.navigator = navigator
    }

    /**
     * Each of these three callbacks only forwards to the body that ScoreMallView itself provides.
     */
    override fun showScoreDetails(bean: BasePageBean<ScoreDetailBean>) {
        super<ScoreMallView>.showScoreDetails(bean)
    }

    override fun showExchangeResult(bean: ScoreMallResultBean) {
        super<ScoreMallView>.showExchangeResult(bean)
    }

    override fun showScoreMall(bean: BasePageBean<ScoreMallBean>) {
        super<ScoreMallView>.showScoreMall(bean)
    }
}
