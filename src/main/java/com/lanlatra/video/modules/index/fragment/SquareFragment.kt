/*
 * Hosts a ViewPager of SquareContentFragment pages, one per entry in the square_page string array,
 * with a MagicIndicator tab strip above it. The pager, the tabs and the listeners are set up only
 * in onLazyLoad, while onRootViewReady only adds status bar padding. A single text button either
 * prompts the user to log in or opens the recommend-video route for a result. A result code of 14
 * for request 100 shows a review hint and refreshes the visible page. When the main activity
 * reselects this tab, the visible page scrolls to its top.
 */
package com.lanlatra.video.modules.index.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import androidx.viewpager.widget.ViewPager
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as ScalePagerTitleView
import com.lanlatra.video.modules.index.MainActivity.Reselectable
import com.lanlatra.video.modules.index.dialog.SquareReviewDialog
import com.lanlatra.video.modules_index.R
import app.view.lazy.binding.bindView as m
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SquareFragment : BaseStatusBarFragment(R.layout.fragment_square), View.OnClickListener,
    Reselectable {

    private val viewPager: ViewPager by m(R.id.viewpager)
    private val indicator: MagicIndicator by m(R.id.indicator)
    private val recommendText: TextView by m(R.id.tv_square_recommend_video)

    /**
     * Resolved lazily from resources, so it needs an attached context; both the pager adapter and
     * the tab navigator take their counts from it.
     */
    private val titles by LazyUtils.lazy { context!!.resources.getStringArray(R.array.square_page) }
    private val pagerAdapter by LazyUtils.lazy {
        SquarePagerAdapter(
            this
        )
    }

    /**
     * The page count comes from the title array and each page is built by getFragment2, so the tab
     * position becomes the page's content-type argument.
     */
    class SquarePagerAdapter(private val fragment: SquareFragment) :
        FragmentTabAdapter(fragment) {

        override fun getFragmentCount(): Int = fragment.titles.size

        override fun createFragment(fragmentPos: Int): Fragment {
            return fragment.getFragment2(fragmentPos)
        }
    }

    private fun setupIndicator() {
        val navigator =
            net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(
                context
            )
        // With adjust mode off, titles keep their own width instead of being spread evenly across
        // the strip.
        navigator.isAdjustMode = false
        navigator.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            // Underline indicator sized in dp converted against the navigator view and colored
            // from the current skin.
            override fun getIndicator(context: Context): IPagerIndicator {
                return net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context).apply {
                    lineWidth = viewDpToPxFloat(navigator, 20f)
                    lineHeight = viewDpToPxFloat(navigator, 3f)
                    roundRadius = viewDpToPxFloat(navigator, 1.5f)
                    setColors(SkinManager.getInstance().currentSkin.getColor(1))
                    mode = 2
                }
            }

            // Title text grows from 17sp to 20sp and turns bold when selected; tapping it moves
            // the pager to that position.
            override fun getTitleView(context: Context, pos: Int): IPagerTitleView {
                return ScalePagerTitleView(context).apply {
                    normalTextSize = context.spToPxFloat(17f)
                    selectedTextSize = context.spToPxFloat(20f)
                    normalColor = context.getColorCompat(R.color.colorSubText2)
                    selectedColor = context.getColorCompat(R.color.colorDefaultText)
                    isSelectedBold = true
                    text = titles[pos]
                    setOnClickListener {
                        viewPager.currentItem = pos
                    }
                }
            }
        }
        navigator.applySkin()
        indicator.navigator = navigator
    }

    override fun onRootViewReady() {
        applyStatusBarPadding()
    }

    private fun onUserChanged(user: User?) {
        updateRecommendText()
    }

    /**
     * Starts on position 1, which SquareContentFragment maps to content type 1, the only type with
     * ads enabled. The page-change listener is added after that selection, so only later page
     * switches re-evaluate the recommend button through it.
     */
    override fun onLazyLoad() {
        setupIndicator()
        ViewUtil.bindViewPager(indicator, viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = 1
        recommendText.setOnClickListener(this)

        LifecycleObservers.observe(this, User::class.java, ::onUserChanged, false)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateRecommendText()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun showHintDialog() {
        DialogManager.show(SquareReviewDialog(context!!))
    }

    /**
     * Logged-in users see the recommend label with its icon on every page; logged-out users see it
     * on every page except 0, where the button becomes a login prompt with no icon. Example: a
     * logged-out user on page 1 sees the recommend label.
     */
    private fun updateRecommendText() {
        if (User.isLogin() || viewPager.currentItem != 0) {
            recommendText.text = "推荐好剧"
            recommendText.setCompoundDrawablesWithIntrinsicBounds(
                context!!.getDrawable(R.drawable.ic_square_recommend_video),
                null, null, null
            )
        } else {
            recommendText.text = "立即登录"
            recommendText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * The position is passed straight through as the content-type argument, so positions 0, 1 and
     * 2 become types 3, 1 and 2.
     */
    fun getFragment2(position: Int): Fragment {
        return SquareContentFragment.newInstance(position)
    }

    /**
     * Applies the same login-and-page test as updateRecommendText, so a click matches the label
     * shown; request code 100 lets onActivityResult recognize the return.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_square_recommend_video -> {
                if (!User.isLogin() && viewPager.currentItem == 0) {
                    ActivityUtils.startLogin(context)
                    return
                }
                ARouter.getInstance().build("/square_sub/_recommend_video")
                    .navigation(this, 100)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 100 with result code 14 is handled; every other result is ignored.
        if (requestCode == 100 && resultCode == 14) {
            showHintDialog()
            // primaryFragment may be another type or absent, so the type check guards the refresh.
            val fragment = pagerAdapter.primaryFragment
            if (fragment is SquareContentFragment) {
                fragment.refresh()
            }
        }
    }

    /**
     * Forwards a repeated tab selection to the visible page, when it is a SquareContentFragment,
     * so that page scrolls to its top.
     */
    override fun onReselect() {
        val fragment = pagerAdapter.primaryFragment
        if (fragment is SquareContentFragment) {
            fragment.scrollToTop()
        }
    }
}
