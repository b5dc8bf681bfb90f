/*
 * Shows one up-master's profile and a paged list of their articles, with a follow button.
 * notifyShown reads the id from the intent and wires up the toolbar, list, retry, load-more,
 * follow button and a User observer. notifyReady asks the presenter for the profile and the
 * current page, and the presenter answers through the CommunityView callbacks below. detail exists
 * only after showUpmanDetail runs, and the follow state shown on the button is always derived from
 * detail.hasLike. Toggling an article like sets resultChanged, so finish returns RESULT_OK to the
 * caller.
 */
package com.lanlatra.video.modules.community

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenterLazyByStore
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.AppBarUtil
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.community.adapter.UpmanArticleAdapter
import com.lanlatra.video.modules.community.bean.UpmanArticle
import com.lanlatra.video.modules.community.bean.UpmanDetail
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R

@BindPresenter(CommunityPresenter::class)
class UpMasterDetailActivity : BaseActivity(), CommunityView {

    private val titleView: TextView by bindActivityView(R.id.tv_title)

    private val backView: ImageView by bindActivityView(R.id.ib_back)

    private val toolbar: Toolbar by bindActivityView(R.id.toolbar)

    private val appBarLayout: AppBarLayout by bindActivityView(R.id.appbarlayout)

    private val toolbarLayout: FrameLayout by bindActivityView(R.id.fl_toolbar)

    private val recyclerView: RecyclerView by bindActivityView(R.id.rv_list)

    /**
     * Sends 1 to the presenter when the article's isHasLike is true and 2 otherwise, then flags
     * resultChanged so finish reports RESULT_OK.
     */
    private val adapter = UpmanArticleAdapter {
        presenter.syncArticleLike(it.artId, if (it.isHasLike) 1 else 2)
        resultChanged = true
    }

    private val presenter: CommunityActions by presenterLazyByStore()

    private lateinit var statusLayout: StatusLayout

    /**
     * Read from the "umman_id" extra, defaulting to 0 when absent; always sent to the presenter as
     * a string.
     */
    private var umId = 0

    /**
     * Starts at 1, advances only in the non-refresh branch of showUpmanArticles, and is reset to 1
     * when the user changes.
     */
    private var page = 1

    private val authorView: TextView by bindActivityView(R.id.tv_author)

    private val headerView: ImageView by bindActivityView(R.id.iv_header)

    private val fansCountView: TextView by bindActivityView(R.id.tv_fans_conut)

    private val levelView: TextView by bindActivityView(R.id.tv_level)

    private val followButton: LoadableButton by bindActivityView(R.id.ib_follow)

    private val backgroundView:View by bindActivityView(R.id.iv_bg)

    private var resultChanged = false

    /**
     * Assigned only in showUpmanDetail; the follow click checks isInitialized before reading it.
     */
    private lateinit var detail: UpmanDetail

    /**
     * Ends the button's loading state first; hasLike 1 shows the followed label and selected
     * state, and any other value shows the follow prompt.
     */
    private fun updateFollowButton() {
        followButton.stopLoading()
        if (detail.hasLike == 1) {
            followButton.text = "已关注"
            followButton.isSelected = true
        } else {
            followButton.text = "+关注"
            followButton.isSelected = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_up_master_detail
    }

    /**
     * Requests 20 items of the current page; retry, load-more and notifyReady all go through here.
     */
    private fun loadArticles() {
        presenter.loadUpmanArticles(umId.toString(), page, 20)
    }

    override fun notifyShown() {
        umId = intent.getIntExtra("umman_id", 0)
        setBackPressViewById(R.id.ib_back)
        // The status bar height is added as top padding to both the toolbar and its frame, and
        // only on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewUtil.addTopPadding(toolbar, ScreenUtils.getStatusBarHeight(this))
            ViewUtil.addTopPadding(toolbarLayout, ScreenUtils.getStatusBarHeight(this))
        }
        AppBarUtil.setupToolbarColorTransition(
            appBarLayout,
            getColorCompat(R.color.colorWhite),
            getColorCompat(R.color.colorDefaultText),
            titleView,
            !ActivityUtils.isNightMode(context),
            false,
            backView
        )
        statusLayout = StatusLayout.createDefaultStatusLayout(recyclerView)
        recyclerView.adapter = adapter
        statusLayout.setRetryOnClickListener {
            loadArticles()
        }
        adapter.setLoadMoreListener {
            loadArticles()
        }
        // Because the button enters a loading state on click, every branch below that makes no
        // presenter call must call stopLoading itself.
        followButton.enableClickLoading()
        followButton.setOnClickListener {
            if (User.isLogin()) {
                if (!::detail.isInitialized) {
                    followButton.stopLoading()
                } else if (detail.hasLike == 1) {
                    val dialog = CommonDialog(context)
                    dialog.setConfirmText(getStringRes(R.string.confirm))
                    dialog.setCancelText(getStringRes(R.string.cancel))
                    dialog.setOnConfirmClickListener {
                        presenter.cancelAttentionUpman(umId.toString())
                        dialog.dismiss()
                    }
                    dialog.setOnCancelClickListener {
                        dialog.dismiss()
                    }
                    dialog.setContent("取消关注")
                    dialog.setTitle("不再关注这位用户？")
                    dialog.show()
                } else {
                    presenter.attentionUpman(umId.toString())
                }
            } else {
                ActivityUtils.startLogin(context)
            }
        }
        // When the User changes, the list is cleared and page goes back to 1 before reloading, so
        // the new session starts from the first page.
        LifecycleObservers.observe(this, User::class.java, {
            adapter.clearItems()
            page = 1
            notifyReady()
        }, false)
    }

    /**
     * With no items yet, the whole screen shows the error; otherwise only the load-more footer
     * does, and the loaded items stay visible.
     */
    override fun onLoadError(e: Throwable?, anchor: Any?) {
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Items are appended before the state is chosen, so the empty check covers the whole list. For
     * example, a non-refresh load on page 1 that returns 20 items moves page to 2, and the next
     * load-more fetches page 2.
     */
    override fun showUpmanArticles(isRefresh: Boolean, list: List<UpmanArticle>) {
        adapter.addItems(list)
        if (adapter.isItemsEmpty()) {
            statusLayout.showEmpty()
        } else if (isRefresh) {
            statusLayout.showContent()
            adapter.getLoadMoreViewHolder().showNormal()
        } else {
            page++
            statusLayout.showContent()
            adapter.getLoadMoreViewHolder().showLoadingIdle()
        }
    }

    override fun showUpmanDetail(upDetail: UpmanDetail) {
        authorView.text = upDetail.upmanName
        levelView.text = upDetail.upmanLevel.toString()
        fansCountView.text = upDetail.upmanFans.toString()
        headerView.loadImage(upDetail.upmanPic) {
            centerCrop().placeholder(R.drawable.ic_default_head_img)
        }
        // Stored before updateFollowButton, which reads detail.hasLike.
        detail = upDetail
        updateFollowButton()
    }

    override fun notifyReady() {
        presenter.loadUpmanDetail(umId.toString())
        loadArticles()
    }

    /**
     * RESULT_OK is set only after a like toggle; otherwise the activity's default result is left
     * as it is.
     */
    override fun finish() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * A true value marks the up-master as unfollowed (hasLike 0) and redraws the button; false is
     * ignored.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            detail.hasLike = 0
            updateFollowButton()
        }
    }

    /**
     * A true value marks the up-master as followed (hasLike 1) and redraws the button; false is
     * ignored.
     */
    override fun setCollected(collected: Boolean) {
        if (collected) {
            detail.hasLike = 1
            updateFollowButton()
        }
    }
}
