/*
 * Shows a paged list of videos for one column, with the title taken from the launching intent.
 * notifyShown sets up the list, the status overlay and the load-more footer. notifyReady asks the
 * presenter for the current page of 20, using the column type and id from intent extras.
 * showSimpleVideos and onLoadError then set the full-page or footer state and move page forward
 * only on success.
 */
package com.lanlatra.video.modules.index

import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.adapter.VideoColumnAdapter
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R

@BindPresenter(IndexHomePresenterImpl::class)
class VideoColumnMoreListActivity : BaseActivity(), IndexHomeView {

    private val rvList: RecyclerView by bindActivityView(R.id.rv_list)
    private val titleBar: DefaultTitleBar by bindActivityView(R.id.titleBar)

    private val presenter by PresenterFactory.createPresenter<IndexContract>(this)

    private lateinit var statusLayout: StatusLayout

    private val adapter = VideoColumnAdapter()

    /**
     * Both are read once from intent extras through LazyUtils.lazyBool; a missing extra gives 0.
     */
    private val columnType by LazyUtils.lazyBool { intent.getIntExtra("class_type", 0) }
    private val columnId by LazyUtils.lazyBool { intent.getIntExtra("column_id", 0) }

    override fun notifyShown() {
        // The title comes from the "title" extra, which is null when the intent lacks it.
        titleBar.setTitle(intent.getStringExtra("title"))

        rvList.adapter = adapter
        statusLayout = StatusLayout.createDefaultStatusLayout(rvList)
        statusLayout.showLoading()
        statusLayout.setRetryOnClickListener { notifyReady() }


        adapter.setLoadMoreListener {
            notifyReady()
        }
    }

    /**
     * Next page to request, starting at 1. An error leaves it unchanged, so retry and load-more
     * ask for the same page again.
     */
    private var page = 1

    override fun notifyReady() {
        presenter.onSubjectLoaded(columnType, columnId, page, 20)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_column_more_list
    }

    override fun showSimpleVideos(videos: BasePageBean<SimpleVideo>) {
        adapter.addItems(videos.list)

        statusLayout.showContent()

        if (videos.isLastPage) {
            showEndState()
        } else {
            // Example: a first page that is not the last sets the footer idle and moves page from
            // 1 to 2.
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
    }

    private fun showEndState() {
        // An empty list at the end shows the full-page empty state in place of the content shown
        // just before.
        if (adapter.isItemsEmpty()) {
            statusLayout.showEmpty()
        } else {
            adapter.getLoadMoreViewHolder().showNormal()
        }
    }

    override fun onLoadError(e: Throwable?, tag: Any?) {
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }
}
