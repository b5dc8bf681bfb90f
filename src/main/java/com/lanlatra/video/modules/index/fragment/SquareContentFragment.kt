/*
 * Shows one paged feed of square posts in a pull-to-refresh list, where the tab argument picks the
 * content type sent to the presenter. loadData requests 20 items per page and uses isFirstLoad and
 * page to decide whether to replace the adapter's items (page 1) or append to them, while the
 * status layout and the adapter's load-more footer show loading, empty, error or end states.
 * Refresh, retry, user changes and load-more all funnel into loadData. Deletions and like-status
 * changes travel over RxBus tags, so each subscribed instance updates its own copy of a post. An
 * ad row can open a download dialog whose progress is driven by the OnDownloadListener callbacks.
 */
package com.lanlatra.video.modules.index.fragment

import android.os.Bundle
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.azhon.appupdate.listener.OnDownloadListener
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.bindLife
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.index.adapter.VideoRecommendAdapter
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.square.comment2.SquareCommentPresenter2
import com.lanlatra.video.square.comment2.SquareCommentView
import com.lanlatra.video.square.comment2.SquareCommentView2
import com.lanlatra.video.widget.DownloadProgressDialog
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindView as m
import java.io.File

@BindPresenter(SquareCommentPresenter2::class)
class SquareContentFragment : BaseFragment(R.layout.fragment_square_content), OnDownloadListener,
    SquareCommentView2 {

    private val refreshLayout: SwipeRefreshLayout by m(R.id.srl)
    private val statusLayout33: StatusLayout by m(R.id.sl)
    private val recyclerView: BaseRecyclerView by m(R.id.rv_list)
    private val adapter = VideoRecommendAdapter(this)
    private val presenter: SquareCommentView by PresenterFactory.lazyPresenter(this)
    private val errorText: TextView by m(R.id.tv_error_text)

    /**
     * While true, the next loadData requests page 1 and replaces the list instead of appending to
     * it.
     */
    private var isFirstLoad = true
    /**
     * Next page to request once the first page has loaded; it starts at 1 and rises only after a
     * page that is not the last.
     */
    private var page = 1
    private var reachedEnd: Boolean = false

    // 将页面参数映射为请求使用的内容类型
    private val contentType by LazyUtils.lazy {
        // Missing arguments or unknown values fall back to 1; for example newInstance(0) gives
        // type 3 and newInstance(2) gives type 2.
        when (arguments?.getInt("square_content_type", 1)) {
            2 -> 2
            1 -> 1
            0 -> 3
            else -> 1
        }
    }


    companion object {
        /**
         * Keeps the tab position in arguments so contentType can be read after the fragment is
         * recreated by the framework.
         */
        fun newInstance(type: Int): SquareContentFragment {
            return SquareContentFragment().apply {
                arguments = Bundle().apply {
                    putInt("square_content_type", type)
                }
            }
        }
    }

    /**
     * Resets paging so the next loadData requests page 1 and replaces the list; with no rows the
     * whole page shows the error state, otherwise only the load-more footer does.
     */
    override fun showError(e: Throwable?, extra: Any?) {
        isFirstLoad = true
        page = 1
        refreshLayout.isRefreshing = false
        if (adapter.isItemsEmpty()) {
            statusLayout33.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Text for the empty state; it is rerun on user changes so it follows the login status.
     */
    private fun updateEmptyText() {
        errorText.text = if (User.isLogin()) "您的好友还没有发表内容哦～" else "登录查看更多精彩内容"
    }

    protected fun loadData() {
        // Example: after the first page loads, page becomes 2, so the next load-more call requests
        // page 2 and the one after that requests page 3.
        val pageIndex = if (isFirstLoad) 1 else page
        presenter.loadRecommendVideoPage(contentType, pageIndex, 20) { bean ->
            statusLayout33.showContent()
            val items = bean.list
            if (isFirstLoad) {
                isFirstLoad = false
                page = 1
                // An empty bean inserted at position 0 serves as the ad row, only on the first
                // page so it is added once per reload.
                if (adapter.isAdShown()) {
                    items.add(0, VideoRecommendListBean())
                }
                adapter.setItems(items)
            } else {
                adapter.addItems(items)
            }
            // On the last page, an empty adapter switches the whole page to the empty view;
            // otherwise the footer stops offering more.
            if (bean.isLastPage) {
                if (adapter.isItemsEmpty()) {
                    statusLayout33.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showNormal()
                    reachedEnd = true
                }
            } else {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                // More pages remain, so the footer returns to idle and the counter advances for
                // the next request.
                page++
            }
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * Public so the parent pager can reload the visible page; it clears the footer state before
     * requesting page 1 again.
     */
    fun refresh() {
        isFirstLoad = true
        page = 1
        refreshLayout.isRefreshing = false
        adapter.getLoadMoreViewHolder().reset()
        loadData()
    }

    /**
     * Returns early before the view exists, because the bound views need the created view;
     * stopScroll halts any running fling so it does not fight the smooth scroll to the top.
     */
    fun scrollToTop() {
        if (!isViewCreated) {
            return
        }
        recyclerView.stopScroll()
        recyclerView.smoothScrollToPosition(0)
    }


    override fun onRootViewReady() {
        statusLayout33.showLoading()
        recyclerView.adapter = adapter
        // Ads are enabled only for content type 1, and this is set before loadData runs.
        adapter.setAdEnabled(contentType == 1)
        refreshLayout.bindRefreshLayout(::onRefreshRequested)
        adapter.setLoadMoreListener { loadData() }
        statusLayout33.setRetryOnClickListener(::onRetryClick)

        // Passes the post id, its current like flag and whether that flag equals 1.
        adapter.likeListener = {
            presenter.recommendLike(it.id, it.isLike, it.isLike == 1)
        }
        adapter.menuActionListener = { id, comment ->
            presenter.replyToComment(id, comment) {

            }
        }
        // After the presenter reports the deletion, a post on the delete tag reaches
        // removeItemData in this and any other bound instance.
        adapter.deleteListener = {
            presenter.onCommentDeleted(it.id) {
                RxBus.get().post("delete_square_page_list", it)
            }
        }

        // Ad clicks carry the tips, version text and download URL, in that order, into
        // showUpdateDialog.
        adapter.adClickListener = { s, s2, s3 ->
            showUpdateDialog(s, s2, s3)
        }
        // Binds RxBus to this fragment's lifecycle; the @Subscribe methods below depend on it.
        RxBus.get().bindLife(this)
        loadData()

        LifecycleObservers.observe(this, User::class.java, ::onUserChanged, false)
        updateEmptyText()
    }

    private fun onUserChanged(user: User?) {
        refresh()
        updateEmptyText()
    }


    private var keepDialogOnFinish = false

    /**
     * Builds a fresh dialog on each call and stores it in updateDialog, which the download
     * callbacks below update; the download starts only when the user taps update.
     */
    private fun showUpdateDialog(
        tips: String?,
        version: String?,
        url: String?
    ) {
        updateDialog = DownloadProgressDialog(context!!)
        updateDialog?.setCloseButtonVisible(false)
        updateDialog?.setInfoText(version)
        updateDialog?.setTipsText(tips)
        updateDialog?.setCanceledOnTouchOutside(false)

        val config = com.azhon.appupdate.config.UpdateConfiguration()
        config.setOnDownloadListener(this)
        config.setShowNotification(false)

        updateDialog?.setUpdateClickListener {
            // Uses the library's shared DownloadManager with a fixed apk name and the config
            // above, so progress reaches this fragment's callbacks and no notification is shown.
            com.azhon.appupdate.manager.DownloadManager.getInstance(context).apply {
                setApkName("cartoon.apk")
                setApkUrl(url)
                setConfiguration(config)
                setSmallIcon(R.mipmap.ic_launcher)
                download()
            }
        }
        updateDialog?.setCloseClickListener {
            updateDialog?.dismiss()
        }
        updateDialog?.show()
    }

    override fun start() {
        updateDialog?.setProgressVisible(true)
    }

    override fun downloading(total: Int, progress: Int) {
        // Example: progress 512 of total 2048 gives 0.25 * 100 = 25 percent.
        val progressPercentage = (progress.toDouble() / total * 100).toInt()
        updateDialog?.setProgress2(progressPercentage)
    }

    override fun error(e: Exception) {
        Log.i("下载出错", e.toString())
        updateDialog?.showUpdateText("下载出错")
    }

    override fun done(file: File) {
        updateDialog?.setProgressVisible(false)
        if (!keepDialogOnFinish) {
            updateDialog?.dismiss()
        }
    }

    override fun cancel() {

    }

    /**
     * Readable from outside, but only replaced by showUpdateDialog.
     */
    var updateDialog: DownloadProgressDialog? = null
        private set

    /**
     * 下拉刷新回调
     */
    private fun onRefreshRequested() = refresh()

    /**
     * 重试点击回调
     */
    private fun onRetryClick(view: View) {
        loadData()
    }

    @Subscribe(tags = [Tag("refresh_square_page_list_status")])
    fun refreshLikeStatus(bean: VideoRecommendListBean) {
        // Every row with the same id gets the new like state and counts, then the whole list is
        // redrawn because no positions are tracked.
        val list = adapter.getItems().filter {
            it.id == bean.id
        }
        list.forEach {
            it.isLike = bean.isLike
            it.likeCount = bean.likeCount
            it.commentCount = bean.commentCount
        }
        adapter.notifyDataSetChanged()

    }

    @Subscribe(tags = [Tag("delete_square_page_list")])
    fun removeItemData(bean: VideoRecommendListBean) {
        val id = bean.id
        val list = adapter.getItems().filter {
            it.id == id
        }
        // Only the first row with a matching id is removed; no match leaves the list unchanged.
        val item = ListUtils.getOrNull(list, 0)
        if (item!=null){
            adapter.removeItem(item)
        }
    }
}
