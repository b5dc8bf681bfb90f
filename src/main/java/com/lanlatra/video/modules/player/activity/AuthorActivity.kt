/*
 * Shows one author's profile header and a paged list of their videos, with a toggle between two
 * sort orders. notifyShown reads the author id and sets up the views. notifyReady then drives
 * every request: it loads the profile while detail is null, and a page of videos after that.
 * showUpmanDetail fills the header and asks for the first page. showVideoList appends each page
 * and advances page. The sort toggle resets page, the list and the footer before it asks again.
 */
package com.lanlatra.video.modules.player.activity

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.addTopOffset
import com.lanlatra.basic.util.applyStatusBarStyle
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.UpmanDetail
import com.lanlatra.video.api3.UpmanDetailView
import com.lanlatra.video.api3.UpmanPresenter
import com.lanlatra.video.api3.UpmanPresenterImpl
import com.lanlatra.video.detail.adapter.AuthorVideoAdapter
import com.lanlatra.video.modules_player.R

@BindPresenter(UpmanPresenterImpl::class)
class AuthorActivity : BaseActivity(), UpmanDetailView {

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val appBarLayout: AppBarLayout by lazy { findViewById(R.id.appbarlayout) }
    private val flToolbar: FrameLayout by lazy { findViewById(R.id.fl_toolbar) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }

    private val ibBack: ImageView by lazy { findViewById(R.id.ib_back) }
    private val ivBg: ImageView by lazy { findViewById(R.id.iv_bg) }
    private val ivHeader: ImageView by lazy { findViewById(R.id.iv_header) }
    private val tvLevel: TextView by lazy { findViewById(R.id.tv_level) }
    private val tvFansCount: TextView by lazy { findViewById(R.id.tv_fans_conut) }
    private val tvAuthor: TextView by lazy { findViewById(R.id.tv_author) }
    private val tvDataCount: TextView by lazy { findViewById(R.id.tv_data_conut) }
    private val presenter: UpmanPresenter by presenter()

    private lateinit var statusLayout: StatusLayout

    private val adapter = AuthorVideoAdapter()

    /**
     * Next page to request: it starts at 1, goes up only after a page that is not the last, and
     * reloadList sets it back to 1.
     */
    private var page = 1
    private var authorId = 0
    /**
     * Sort code passed as is to the presenter: 1 for newest, 2 for hottest, as set by onSortClick.
     */
    private var sortType = 1

    /**
     * Null until the profile arrives; notifyReady uses this to choose between loading the profile
     * and loading videos.
     */
    private var detail: UpmanDetail? = null

    /**
     * With no items shown yet, the whole screen shows the error with its retry button; otherwise
     * only the load-more footer shows it, so the loaded items stay visible.
     */
    override fun onLoadError(e: Throwable?, url: Any?) {
        hideLoading(null)
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Called for the first load, retry, load-more and sort changes alike; pages hold 20 items.
     */
    override fun notifyReady() {
        if (detail == null) {
            presenter.loadUpmanDetail(authorId)
        } else {
            presenter.loadUpmanVideos(authorId, page, 20, sortType)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_author
    }

    /**
     * Keeping detail means later notifyReady calls skip the profile; the video request here chains
     * the first load.
     */
    override fun showUpmanDetail(detail: UpmanDetail) {
        this.detail = detail
        tvTitle.text = detail.upmanName
        tvLevel.text = "${detail.upmanLevel}"
        tvFansCount.text = "${detail.upmanFans}"
        tvAuthor.text = detail.upmanName
        ivHeader.loadImage(detail.upmanPic) { centerCrop().placeholder(R.drawable.ic_default_head_img) }
        presenter.loadUpmanVideos(authorId, page, 20, sortType)
    }

    override fun showVideoList(list: BasePageBean<SimpleVideo>) {
        statusLayout.showContent()
        tvDataCount.text = list.count.toString() + "部剧集"
        adapter.addItems(list.list)
        // For example, a first page that is not the last leaves the footer idle and moves page to
        // 2, so the next load-more asks for page 2; a last page with no items shows the empty
        // state.
        if (list.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
    }

    override fun notifyShown() {
        // Without the extra, the id falls back to 0.
        this.authorId = intent.getIntExtra("umman_id", 0)
        setBackPressViewById(R.id.ib_back)
        recyclerView.adapter = adapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.addTopOffset(ScreenUtils.getStatusBarHeight(this))
            flToolbar.addTopOffset(ScreenUtils.getStatusBarHeight(this))
        }
        appBarLayout.applyStatusBarStyle(
            getColorCompat(R.color.colorWhite),
            getColorCompat(R.color.colorDefaultText),
            tvTitle,
            !context.isNightMode(),
            false,
            ibBack
        )
        // The cast requires the status layout's parent to be a LinearLayout; weight 1 makes it
        // fill the remaining height.
        statusLayout = StatusLayout.createDefaultStatusLayout(recyclerView)
        statusLayout.setRetryOnClickListener(::onRetryClick)
        val layoutParams = statusLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 1f
        // Keeps the toolbar frame drawn above the status layout that was just added.
        flToolbar.bringToFront()

        adapter.setLoadMoreListener {
            notifyReady()
        }

        setClickListenerById(R.id.tv_sort, ::onSortClick)
    }

    private fun onRetryClick(view: View) {
        notifyReady()
    }


    private fun onSortClick(view: View) {
        // Selected means hottest (sort 2) and unselected means newest (sort 1).
        view.isSelected = !view.isSelected
        view as TextView
        view.text = if (view.isSelected) "最热排序" else "最新排序"
        sortType = if (view.isSelected) 2 else 1
        // Must run before notifyReady so the request uses page 1 and new results don't append to
        // the old order's items.
        reloadList()
        notifyReady()
    }

    private fun reloadList() {
        page = 1
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        statusLayout.showLoading()
    }
}
