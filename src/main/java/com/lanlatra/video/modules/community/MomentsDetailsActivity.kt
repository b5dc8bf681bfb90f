/*
 * Shows the details of one moments circle. notifyShown reads a MomentsListBean from the "moments"
 * extra into the moments field, fills the header texts and background image, styles the app bar,
 * and builds a two-tab pager bound to the sliding tabs. The publish button and the topic row both
 * open routes for a result, and they read the same moments field when clicked. A successful
 * publish result comes back through onActivityResult, which opens a fresh details screen for the
 * returned bean and closes this one. setupPager must run after moments is assigned, because each
 * fragment receives the bean when it is created.
 */
package com.lanlatra.video.modules.community

import android.content.Intent
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.applyStatusBarStyle
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.setPaddingTop
import com.lanlatra.basic.util.startLogin
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.moments.MomentsFragment
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R
import app.view.lazy.binding.bindActivityView

@BindPresenter(CommunityPresenter::class)
class MomentsDetailsActivity : BaseActivity(), CommunityView {

    private val viewPager by bindActivityView<ViewPager>(R.id.viewpager)
    private val tabLayout by bindActivityView<SlidingTabLayout>(R.id.tablayout)
    private val appBarLayout by bindActivityView<AppBarLayout>(R.id.appbarlayout)
    private val toolbarContainer by bindActivityView<FrameLayout>(R.id.fl_toolbar)
    private val titleView by bindActivityView<TextView>(R.id.tv_title)
    private val commentView by bindActivityView<TextView>(R.id.tv_comment)
    private val infoView by bindActivityView<TextView>(R.id.tv_info)
    private val bgImage by bindActivityView<ImageView>(R.id.iv_bg)
    private val backButton by bindActivityView<ImageView>(R.id.ib_back)
    private val toolbar by bindActivityView<Toolbar>(R.id.toolbar)
    private val topInfoView by bindActivityView<TextView>(R.id.tv_top_info)
    private val handCountView by bindActivityView<TextView>(R.id.tv_hand_count)
    private val discountView by bindActivityView<TextView>(R.id.tv_discount)
    private val topicLayout by bindActivityView<LinearLayout>(R.id.lly)
    private val presenter: CommunityActions by createPresenter()
    private val publishButton by bindActivityView<ImageView>(R.id.iv_publish)

    /**
     * Sent as the "topic_id" extra when the topic row is clicked, and -1 is its starting value.
     */
    private var topicId = -1
    /**
     * Null until notifyShown reads the intent extra. Every read either uses ?. or passes the
     * nullable value on, so a missing extra leaves the texts and image empty instead of crashing.
     */
    private var moments: MomentsListBean? = null

    override fun getLayoutId() = R.layout.activity_moments_details

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 106: 发布页返回
        if (requestCode == 106 && resultCode == RESULT_OK) {
            // If the result has no "community_circle" bean, nothing happens and this screen stays
            // open.
            val bean: MomentsListBean? = data?.getParcelableExtra("community_circle")
            if (null != bean) {
                ARouter.getInstance()
                    .build("/community/moments_details")
                    .withParcelable("moments", bean)
                    .navigation(getContext())
                // Finishing after navigating means the new details screen replaces this one
                // instead of stacking on top of it.
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)

        // Pads the toolbar and its container by the status bar height on API 19 and above, so
        // their content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setPaddingTop(ScreenUtils.getStatusBarHeight(this))
            toolbarContainer.setPaddingTop(ScreenUtils.getStatusBarHeight(this))
        }
        // Must be read before setupPager below, because the fragments get the bean at creation.
        // The click listeners read the field later, at click time.
        moments = intent.getParcelableExtra("moments")
        // Logged-out users are sent to login. Otherwise the publish page gets the current bean as
        // "community_circle" and is started with request code 106, which onActivityResult handles.
        publishButton.setOnClickListener {
            if (User.isLogin()) {
                ARouter.getInstance()
                    .build("/community/publish")
                    .withParcelable("community_circle", moments)
                    .navigation(this@MomentsDetailsActivity, 106)
            } else {
                startLogin()
            }
        }

        // The title and the comment view both show the circle name.
        titleView.text = moments?.name
        commentView.text = moments?.name
        infoView.text = moments?.intro
        bgImage.loadImage(moments?.image) {
            centerCrop().placeholder(getContext().placeholderDrawable())
        }

        // The status bar style is built from white, the default text color, the title and the back
        // button tint. The boolean passed is true only when night mode is off.
        appBarLayout.applyStatusBarStyle(
            getColorCompat(R.color.colorWhite),
            getColorCompat(R.color.colorDefaultText),
            titleView,
            !isNightMode(getContext()),
            tintViews = *arrayOf(backButton)
        )

        // Raises the toolbar container above its sibling views, so it draws and takes touches over
        // the header content.
        toolbarContainer.bringToFront()

        setupPager(viewPager)
        // Binding the tabs after the adapter is set lets them read both page titles from
        // getPageTitle.
        tabLayout.setViewPager(viewPager)

        // Opens topic details for a result with request code 108, passing topicId and the current
        // bean.
        topicLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/community/topic_details")
                .withInt("topic_id", topicId)
                .withParcelable("moments", moments)
                .navigation(this@MomentsDetailsActivity, 108)
        }
    }


    /**
     * Both pages are created right away and share the same bean, and the tab order follows the
     * order of the addPage calls. The "all" page comes first and "select" second.
     */
    private fun setupPager(pager: ViewPager) {
        val adapter = MomentsPagerAdapter(supportFragmentManager).apply {
            addPage(MomentsFragment.newInstance("all", moments), "全部")
            addPage(MomentsFragment.newInstance("select", moments), "精选")
        }
        pager.adapter = adapter
    }


    /**
     * Keeps fragments and titles in two parallel lists. addPage appends to both, so index i gives
     * a matching page and title. All pages must be added before the adapter is given to the pager.
     */
    inner class MomentsPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        fun addPage(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getCount(): Int = mFragmentList.size
        override fun getItem(position: Int): Fragment = mFragmentList[position]
        override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]
    }
}
