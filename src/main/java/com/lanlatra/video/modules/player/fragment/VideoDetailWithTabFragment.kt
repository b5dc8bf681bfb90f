/*
 * Shows a video's detail area as swipeable tabs and adds danmaku controls when it is hosted by
 * VideoDetailActivity. Tab titles come from a string array. A ViewPager fills the pages through
 * createPageFragment, and a MagicIndicator navigator draws the tabs. The tab at index 1 carries a
 * badge that shows currentTab. The fragment registers itself as the activity's DetailListener, so
 * the activity sends it the video detail and the danmaku switch state through setVideoDetail and
 * setFullScreen. onStop saves the page and detaches the pager adapter, and onStart reattaches
 * both, so the pager holds no adapter between the two.
 */
package com.lanlatra.video.modules.player.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindFragmentView
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.startLogin
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as SimplePagerTitleView
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.dialog.DanmakuEditDialog
import com.lanlatra.video.modules.player.ext.isDetailActivityShowing
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.player.contract.DetailListener
import com.lanlatra.video.widget.BadgedPagerTitleView
import com.lanlatra.video.widget.LinePagerIndicatorView
import org.jetbrains.anko.withAlpha
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

open class VideoDetailWithTabFragment : BaseFragment(R.layout.fragment_video_detail_with_tab), DetailListener,
    View.OnClickListener {

    private val magicIndicator by bindFragmentView<MagicIndicator>(R.id.indicator)

    private val viewPager by bindFragmentView<ViewPager>(R.id.viewpager)

    /**
     * Kept so onStart can reattach the same adapter after onStop set the pager's adapter to null.
     */
    private var pagerAdapter: PagerAdapter? = null

    /**
     * 评论条数
     */
    var currentTab: Int = 0
        set(value) {
            // Only a real change rebuilds the titles, so the badge at index 1 rereads this value
            // in getTitleView; before onRootViewReady the navigator is null and nothing is
            // redrawn.
            if (field != value) {
                field = value
                navigator?.notifyDataSetChanged()
            }
        }

    override fun getFragment(): Fragment {
        return this
    }

    private val danmakuSwitchView by bindFragmentView<ImageView>(R.id.iv_danmaku_switch)

    private val danmakuInputView by bindFragmentView<TextView>(R.id.tv_danmaku_input)

    /**
     * Set by the activity through DetailListener; the danmaku input dialog dereferences it with
     * !!, so it must arrive before that button is tapped.
     */
    private var videoDetail: IVideoDetail? = null


    override fun setVideoDetail(detail: IVideoDetail) {
        this.videoDetail = detail
    }


    private var navigator: CommonNavigator? = null

    override fun onRootViewReady() {
        // The same array sizes both the pager adapter and the indicator adapter, which keeps their
        // tab counts equal.
        val tabList = context.resources.getStringArray(R.array.video_detail_tab_titles)
        val adapter = VideoDetailPagerAdapter(tabList,this)

        viewPager.adapter = adapter
        magicIndicator.apply {
            // Inside magicIndicator.apply, navigator resolves to the indicator's own property,
            // which attaches the navigator; the next line keeps the same instance in the fragment
            // field.
            navigator = CommonNavigator(this@VideoDetailWithTabFragment.context).apply {
                this@VideoDetailWithTabFragment.navigator = this
                applySkin()
                setAdapter(TabIndicatorAdapter(this, tabList, this@VideoDetailWithTabFragment))
            }
        }
        magicIndicator.bindViewPager(viewPager)

        pagerAdapter = viewPager.adapter

        val detailActivity = activity as? VideoDetailActivity

        // Stays null when the host is not VideoDetailActivity or the player view reports no switch
        // state; the danmaku controls are then hidden and get no listeners.
        var danmakuSwitch: Boolean? = null
        if (detailActivity != null) {
            detailActivity.setListener(this)
            danmakuSwitch = detailActivity.playerView?.danmakuSwitch
        }
        if (danmakuSwitch == null) {
            danmakuSwitchView.visibility = View.GONE
            danmakuInputView.visibility = View.GONE
        } else {
            setFullScreen(danmakuSwitch)
            danmakuSwitchView.setOnClickListener(this)
            danmakuInputView.setOnClickListener(this)
        }


        // The start tab comes from the intent and defaults to 0; values of 2 or more are ignored,
        // and 0 changes nothing because savedPosition starts at 0.
        val tab = activity?.intent?.getIntExtra("video_detail_tab_index", 0)?: 0

        if (tab >= 2){
            return
        }
        selectTab(tab)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_danmaku_input -> {
                if (User.isLogin()) {
                    // Logged-out users are sent to login, and the dialog opens only once danmaku
                    // has loaded; its supplier reports the playback position in whole seconds
                    // (65432 ms gives 65) and the current danmaku index.
                    val detailActivity = ContextUtils.findActivityOf(context, VideoDetailActivity::class.java) as VideoDetailActivity
                    if (detailActivity.isDanmakuLoaded()) {
                        DialogManager.show(
                            DanmakuEditDialog(context, {
                                val playerView = detailActivity.playerView
                                arrayOf((playerView.controlWrapper.currentPosition / 1000).toInt(), playerView.danmakuIndex)
                            }, videoDetail!!.videoId)
                        )
                    } else {
                        context.showToast("弹幕加载中,请稍后重试...")
                    }
                } else {
                    context.startLogin()
                }
            }
            R.id.iv_danmaku_switch -> {
                // setFullScreen flips the button's selected state first, so the next line passes
                // the new value to the player; v here is the switch view itself.
                setFullScreen(!v.isSelected)
                (activity as VideoDetailActivity).playerView.danmakuSwitch = v.isSelected
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewPager.adapter = pagerAdapter
        // Restores the page recorded in onStop, or 0 on the first start.
        viewPager.currentItem = savedPosition
    }

    private var savedPosition: Int = 0

    override fun onStop() {
        super.onStop()
        // Saves the page before detaching the adapter, because the current item cannot be read
        // from the pager once the adapter is gone.
        savedPosition = viewPager.currentItem
        viewPager.adapter = null
    }

    /**
     * Also called by the activity as DetailListener; the input button is visible only while the
     * switch is selected.
     */
    override fun setFullScreen(fullScreen: Boolean) {
        danmakuSwitchView.isSelected = fullScreen
        if (fullScreen) {
            danmakuInputView.visibility = View.VISIBLE
        } else {
            danmakuInputView.visibility = View.GONE
        }
    }

    /**
     * The page count follows the title array, and each page is built by the fragment's open
     * createPageFragment, so subclasses can replace pages.
     */
    private class VideoDetailPagerAdapter(
        private val titles: Array<String>,
        private val videoDetailFragment: VideoDetailWithTabFragment
    ) : FragmentTabAdapter(videoDetailFragment) {

        override fun getFragmentCount(): Int {
            return titles.size
        }

        override fun createFragment(i: Int): Fragment {
            return videoDetailFragment.createPageFragment(i)
        }
    }

    /**
     * Index 0 gives VideoLineFragment when isDetailActivityShowing holds for the context and
     * VideoDetailFragment otherwise; every other index gives CommentListFragment.
     */
    open fun createPageFragment(i: Int): Fragment {
        return when (i) {
            0 -> {
                if (context.isDetailActivityShowing()) {
                    VideoLineFragment()
                } else {
                    VideoDetailFragment()
                }
            }
            else -> CommentListFragment()
        }
    }

    /**
     * Skips when i equals the saved page; otherwise it stores the pager's resulting item instead
     * of i, so a value the pager adjusts is recorded as the pager applied it.
     */
    fun selectTab(i: Int) {
        if (i == savedPosition) {
            return
        }
        viewPager.currentItem = i
        this.savedPosition = viewPager.currentItem
    }

    private class TabIndicatorAdapter(
        private val navigator: CommonNavigator,
        private val titles: Array<String>,
        private val detailFragment: VideoDetailWithTabFragment,
    ) : CommonNavigatorAdapter() {
        /**
         * Resolved once per adapter, so titles created later reuse it.
         */
        private val defaultTextColor: Int = getColorCompat(navigator.context, R.color.colorDefaultText)

        private fun createNormalTitleView(): SimplePagerTitleView {
            val context = navigator.context
            val titleView = SimplePagerTitleView(context)

            val fontSize = context.resources.getDimension(R.dimen.video_detail_tab_textsize)
            titleView.selectedTextSize = fontSize
            titleView.normalTextSize = fontSize
            titleView.isSelectedBold = true
            titleView.selectedColor = defaultTextColor
            // In night mode, unselected titles are white at alpha 153 of 255; in day mode they
            // share the selected color and differ only by bold text and the indicator.
            titleView.normalColor = if (context.isNightMode()) {
                (-1).withAlpha(153)
            } else {
                defaultTextColor
            }
            return titleView
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            val view: View
            val titleView: IPagerTitleView
            // Only index 1 wraps a normal title in a badge view and shows currentTab as its count;
            // the other tabs are plain titles.
            if (i == 1) {
                val badgedView = BadgedPagerTitleView(context) {
                    createNormalTitleView()
                }
                view = badgedView
                titleView = badgedView
                badgedView.mTv.text = titles[i]
                badgedView.setCommentCount(detailFragment.currentTab)
            } else {
                val normalView = createNormalTitleView()
                view = normalView
                titleView = normalView
                normalView.text = titles[i]
            }
            // Tapping a title moves the pager to that page, and the indicator follows through
            // bindViewPager.
            view.setOnClickListener {
                detailFragment.viewPager.currentItem = i
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicatorView(context)
            // The line is 3dp tall and 16dp wide, with 1.5dp corners, colored from the current
            // skin's color at index 1.
            indicator.lineHeight = navigator.viewDpToPxFloat(3f)
            indicator.lineWidth = navigator.viewDpToPxFloat(16f)
            indicator.roundRadius = navigator.viewDpToPxFloat(1.5f)
            indicator.setColors(SkinManager.getInstance().currentSkin.getColor(1))
            indicator.mode = 1
            return indicator
        }
    }


}
