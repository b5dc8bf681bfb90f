/*
 * Shows a paged list of invite records with avatar, nickname and creation time. notifyShown wires
 * up the list, a status overlay and the load-more footer. notifyReady asks the presenter for the
 * current page, 20 records at a time. The presenter answers through showInviteRecords or
 * onLoadError, which choose between the full-page and footer states and move page forward only on
 * success.
 */
package com.lanlatra.video.modules.index

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.presenter.InvitePresenter
import com.lanlatra.video.modules.index.presenter.InvitePresenterImpl
import com.lanlatra.video.modules.index.presenter.InviteView
import com.lanlatra.video.modules_index.R

/** 推广用户列表 */
@Marker
@BindPresenter(InvitePresenterImpl::class)
class PopularizeUserListActivity : BaseActivity(R.layout.activity_popularize_user_list),
    InviteView {
    private val rvList by bindActivityView<RecyclerView>(R.id.rv_list)

    private val presenter by PresenterFactory.createPresenter<InvitePresenter>(this)

    /**
     * Next page to request, starting at 1. Only a page that is not the last moves it forward, so a
     * retry after an error asks for the same page again.
     */
    private var page = 1

    private val adapter = InviteRecordAdapter()

    /**
     * Set in notifyShown. onLoadError and showInviteRecords both read it, so neither may run
     * before notifyShown.
     */
    private lateinit var statusLayout: StatusLayout

    override fun notifyShown() {
        rvList.adapter = adapter
        statusLayout = StatusLayout.createDefaultStatusLayout(rvList)
        statusLayout.showLoading()
        statusLayout.setRetryOnClickListener { notifyReady() }

        adapter.setLoadMoreListener {
            notifyReady()
        }
    }

    override fun onLoadError(e: Throwable?, tag: Any?) {
        // With nothing loaded yet the whole list shows the error state; otherwise the loaded items
        // stay visible and only the footer shows the error.
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun notifyReady() {
        presenter.loadInviteRecords(page, 20)
    }

    override fun showInviteRecords(value: BasePageBean<InviteRecordBean>) {
        adapter.addItems(value.list)

        // Called before the end checks, so an empty final page can still switch to the empty
        // state.
        statusLayout.showContent()

        if (value.isLastPage) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            // Example: a first page that is not the last moves page from 1 to 2 and leaves the
            // footer idle for the next load-more.
            page++
            adapter.getLoadMoreViewHolder().showLoadingIdle()
        }
    }

    class InviteRecordAdapter : LoadMoreAdapter<InviteRecordBean>() {
        override fun getLayoutRes(position: Int): Int = R.layout.item_popularize_user
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: InviteRecordBean) {
            holder.loadImage(
                R.id.iv_head_img,
                item.pictureUrl,
                DefaultHeadImageLoader
            )
            holder.setText2(R.id.tv_nickname, item.nickname)
            // createdAt is multiplied by 1000 before formatting, so a createdAt of 2 reaches
            // DateUtils.format as 2000.
            holder.setText2(
                R.id.tv_create_time,
                DateUtils.format(item.createdAt * 1000, "yyyy-MM-dd HH:mm:ss")
            )
        }

        /** 头像加载配置, 以默认头像占位 */
        private object DefaultHeadImageLoader :
            (GlideRequest<Drawable>) -> GlideRequest<*> {

            override fun invoke(request: GlideRequest<Drawable>): GlideRequest<*> {
                request.centerCrop()
                return request.placeholder(R.drawable.ic_default_head_img)
            }
        }
    }
}
