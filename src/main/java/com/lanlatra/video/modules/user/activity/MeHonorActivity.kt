/*
 * Shows a user's medal ("honor") wall: the avatar, the worn medal and a grouped medal list, either
 * for the signed-in user or for another user whose id comes in the intent. notifyReady starts two
 * separate loads, the medal list and the user info. Their callbacks, showMedals and showUserInfo,
 * each fill part of the screen, and each refreshes the shared "total / owned" count line, because
 * either load may finish first. The owner sees every medal group plus an extra id -1 list entry, a
 * help icon, and can open MedalWearDialog; other viewers see only groups holding a lit medal.
 * notifyShown must run before any result arrives, because it creates statusLayout and attaches the
 * adapter.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.medal.image.MedalImageHelper
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.mvp.lazyPresenter as presenterAt
import com.lanlatra.basic.util.activity
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getStatusBarHeight
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.loadImageUrl
import com.lanlatra.basic.util.setMarginTop
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.SimplePathView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.personal.adapter.HonorMedalListAdapter
import com.lanlatra.video.user.dialog.MedalWearDialog
import com.lanlatra.video.film.api.MedalApi
import com.lanlatra.video.film.api.MedalListPresenter
import com.lanlatra.video.film.api.MedalView
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules.user.bean.MedalBean
import com.lanlatra.video.modules.user.bean.MedalListBean
import com.lanlatra.video.modules_user.R
import org.jetbrains.anko.topPadding

@Marker
@BindPresenter(MedalListPresenter::class, UserPresenter::class)
class MeHonorActivity : BaseActivity(R.layout.activity_me_honor), View.OnClickListener, MedalView, UserPageView {

    private val flToolbar by bindActivityView<FrameLayout>(R.id.fl_toolbar)
    private val toolbar by bindActivityView<Toolbar>(R.id.toolbar)
    private val appBarLayout by bindActivityView<AppBarLayout>(R.id.appbar_layout)
    private val titleView by bindActivityView<TextView>(R.id.tv_title)
    private val avatarView by bindActivityView<ImageView>(R.id.iv_avatar)
    private val wearHonorLayout by bindActivityView<LinearLayout>(R.id.ll_wear_honor)
    private val ownedHonorLayout by bindActivityView<LinearLayout>(R.id.ll_owned_honor)
    private val topSmallMedalView by bindActivityView<ImageView>(R.id.iv_top_small_medal)
    private val medalNameView by bindActivityView<TextView>(R.id.tv_medal_name)
    private val pathView by bindActivityView<SimplePathView>(R.id.sv_path)
    private val medalCountView by bindActivityView<TextView>(R.id.tv_medal_count)
    private val hasMedalCountView by bindActivityView<TextView>(R.id.tv_has_medal_count)
    private val topMedalCountLayout by bindActivityView<LinearLayout>(R.id.ll_top_medal_count)
    private val medalLayout by bindActivityView<LinearLayout>(R.id.ll_medal)
    private val honorHelpView by bindActivityView<ImageView>(R.id.iv_honor_help)
    private val honorTitleView by bindActivityView<TextView>(R.id.tv_honor_title)
    private val listView by bindActivityView<BaseRecyclerView>(R.id.rv_list)
    private lateinit var statusLayout: StatusLayout

    /**
     * One adapter serves both the list and getWornMedals, which reads its current items back out.
     */
    private val adapter = HonorMedalListAdapter()
    private val userPresenter by presenter<MedalApi>()
    private val honorPresenter by presenterAt<UserAction>(1)
    @get:JvmName("userIdValue")
    private val userId by simpleLazy { intent.getIntExtra("user_id", 0) }
    /**
     * Set by showUserInfo and passed to MedalWearDialog; it stays null until user info has loaded.
     */
    private var memberInfo: User? = null
    /**
     * The owned count comes from showUserInfo and the total from showMedals; the two loads finish
     * in either order, so both are kept here and merged by updateMedalCountText.
     */
    private var ownedMedalCount = 0
    private var totalMedalCount = 0

    override fun onLoadError(e: Throwable?, flag: Any?) {
        statusLayout.showError()
    }

    override fun showMedals(list: BasePageBean<MedalListBean>) {
        statusLayout.showContent()
        if (list.list.isNotEmpty()) {
            if (isSelf()) {
                adapter.setItems(list.list)
                // On the owner's wall every group is listed, followed by one entry with id -1 and
                // no medals of its own; getWornMedals skips that entry.
                val lightBean = MedalListBean()
                lightBean.id = -1
                adapter.addItem(lightBean)
            } else {
                // On someone else's wall only groups with at least one lit medal (isLight == 1)
                // are kept, so a group whose medals are all unlit is hidden.
                val list2 = arrayListOf<MedalListBean>()
                list.list.forEach {
                    if (it.medals.any { medal -> medal.isLight == 1 }) {
                        list2.add(it)
                    }
                }
                adapter.setItems(list2)
            }
        } else {
            // An empty page switches to the empty view, and the total below then sums to 0.
            statusLayout.showEmpty()
        }
        // The total sums num over every group in the page, including groups filtered out for other
        // viewers; e.g. groups with num 3 and 5 give 8.
        totalMedalCount = list.list.map {
            it.num
        }.sum()
        updateMedalCountText()
    }

    override fun showErrorMessage(code: Int, errorMsg: String) {
        // Callbacks can arrive while the screen is closing, and showing a dialog on a finishing or
        // destroyed activity can throw, so the message is dropped.
        if (this@MeHonorActivity.isFinishing || this@MeHonorActivity.isDestroyed) {
            return
        }
        // A blocking dialog: the error text is its title, there is no body and only a confirm
        // button, it is not cancelable, and confirming also closes this screen.
        val dialog = CommonDialog(this@MeHonorActivity)
        dialog.setContent(null)
        dialog.setTitle(errorMsg)
        dialog.setCancelText(null)
        dialog.setConfirmText("确定")
        dialog.setCancelable(false)
        dialog.setOnConfirmClickListener {
            dialog.dismiss()
            this@MeHonorActivity.finish()
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showUserInfo(memberInfoBean: User) {
        avatarView.loadImage(memberInfoBean.avatar) {
            centerCrop().circleCrop().placeholder(R.drawable.ic_default_head_img)
        }
        if (isSelf()) {
            honorTitleView.text = "我的荣誉墙"
        } else {
            honorTitleView.text = "TA的荣誉墙"
        }
        memberInfo = memberInfoBean

        // medalId 0 means no medal is worn: the owner still sees the medal row with the wear
        // prompt, while other viewers get the whole row hidden.
        if (memberInfoBean.medalId == 0) {
            if (isSelf()) {
                medalLayout.isVisible = true
                wearHonorLayout.isVisible = true
            } else {
                medalLayout.isVisible = false
                wearHonorLayout.isVisible = false
            }
            ownedHonorLayout.isVisible = false
        } else {
            medalLayout.isVisible = true
            wearHonorLayout.isVisible = false
            ownedHonorLayout.isVisible = true
            // Loads the worn medal's image at its level, in the "light1" variant built by
            // MedalImageHelper.
            topSmallMedalView.loadImageUrl(
                MedalImageHelper.getMedalImage(
                    memberInfoBean.medalId,
                    memberInfoBean.medalLevel,
                    "light1"
                )
            )
            medalNameView.text = memberInfoBean.medalName
            // The level picks one colour for both the name and the path: up to 2 blue, 3–4 orange,
            // 5 and up red; e.g. level 4 fails the first test and passes the second, so it is
            // orange.
            if (memberInfoBean.medalLevel <= 2) {
                medalNameView.setTextColor(context.getColorCompat(R.color.colorMedalLevelTextBlue))
                pathView.setPathStrokeColor(context.getColorCompat(R.color.colorMedalLevelTextBlue))
            } else if (memberInfoBean.medalLevel <= 4) {
                medalNameView.setTextColor(context.getColorCompat(R.color.colorMedalLevelTextOrange))
                pathView.setPathStrokeColor(context.getColorCompat(R.color.colorMedalLevelTextOrange))
            } else {
                medalNameView.setTextColor(context.getColorCompat(R.color.colorMedalLevelTextRed))
                pathView.setPathStrokeColor(context.getColorCompat(R.color.colorMedalLevelTextRed))
            }
        }
        medalCountView.text = "${memberInfoBean.medalNum} 勋章"
        // Feeds the owned half of the shared count line.
        ownedMedalCount = memberInfoBean.medalNum
        updateMedalCountText()
    }

    private fun updateMedalCountText() {
        // Until both loads have returned, the side not yet loaded reads 0.
        hasMedalCountView.text = "总共${totalMedalCount}个，已获得 ${ownedMedalCount}个"
    }

    /**
     * Starts both loads without waiting on either; statusLayout's retry button calls this again,
     * so a retry reloads both.
     */
    override fun notifyReady() {
        userPresenter.getMedalList(userId)
        honorPresenter.loadUserInfo(userId)
    }

    fun notifyHonorChanged() {
        // Result code 14 reaches the launching activity when this one finishes; only user info is
        // reloaded, so the worn medal row refreshes while the medal list stays as it is.
        setResult(14)
        honorPresenter.loadUserInfo(userId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_wear_honor, R.id.ll_owned_honor -> {
                // Both rows open the wear dialog only for the owner; it gets the lit medals now
                // held by the adapter, plus memberInfo, which may still be null.
                if (isSelf()) {
                    val dialog = MedalWearDialog(context)
                    dialog.updateMedals(getWornMedals(), memberInfo)
                    dialog.show()
                }
            }
            R.id.iv_honor_help -> {
                val url = WebPageUrls.honorRuleUrl()
                // Opens the honor rules page through the router's in-app browser path, with
                // baseParams set to false.
                ARouter.getInstance().build("/webbrowser/main")
                    .withBoolean("baseParams", false)
                    .withString("url", url)
                    .navigation(context)
            }
        }
    }

    private fun isSelf(): Boolean {
        // Returns false when nobody is signed in, because a null id never equals userId.
        return userId == User.getCurrent()?.id
    }

    // Lit medals of every real group (the id -1 entry is skipped), ordered by medal id
    private fun getWornMedals(): List<MedalBean> {
        val medals = mutableListOf<MedalBean>()
        for (item in adapter.getItems()) {
            if (item.id != -1) {
                // Sorting happens inside each group, so the result follows group order first and
                // medal id only within a group; filtering after sorting keeps the same lit medals
                // as filtering first.
                item.medals.sortedBy { it2 -> it2.medalId }.filter { it1 -> it1.isLight == 1 }.let { medals.addAll(it) }
            }

        }
        return medals
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        // On API 19 and up, the toolbar is moved down by the status bar height (a margin on the
        // toolbar, padding on its container).
        if (Build.VERSION.SDK_INT >= 19) {
            toolbar.setMarginTop(getStatusBarHeight())
            flToolbar.topPadding = getStatusBarHeight()
        }
        // The collapsed fraction is -offset / totalScrollRange, and the title shows once it passes
        // 0.1; e.g. with a range of 400, an offset of -50 gives 0.125 (shown), and -40 gives
        // exactly 0.1 (hidden).
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (-verticalOffset.toFloat() / appBarLayout.totalScrollRange > 0.1) {
                titleView.isVisible = true
            } else {
                titleView.isVisible = false
            }
        })
        // statusLayout is lateinit and first assigned here, so onLoadError or showMedals touching
        // it before this line would throw.
        statusLayout = StatusLayout.createDefaultStatusLayout(listView)
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        listView.adapter = adapter
        // Only the owner sees the help icon and the path view; the header title matches the text
        // that showUserInfo later sets on honorTitleView.
        if (isSelf()) {
            titleView.text = "我的荣誉墙"
            honorHelpView.isVisible = true
            pathView.isVisible = true
        } else {
            honorHelpView.isVisible = false
            pathView.isVisible = false
            titleView.text = "TA的荣誉墙"
        }
        wearHonorLayout.setOnClickListener(this)
        ownedHonorLayout.setOnClickListener(this)
        setClickListenerById(R.id.iv_honor_help, this)
        topMedalCountLayout.setOnClickListener(this)
    }
}
