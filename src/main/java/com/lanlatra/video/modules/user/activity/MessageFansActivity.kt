/*
 * Shows a paged list of messages of one category, whose rows carry a follow action. notifyReady
 * requests the current page of 20 items, and showMessageCenter or onLoadError append rows, advance
 * the page or show an error, as in the other message screens. A follow tap in the adapter reports
 * a row index, id and action. The activity remembers the index and calls focusFans, and
 * onStatusUpdated applies the returned status to that remembered row.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.film.api.MessageListView
import com.lanlatra.video.film.api.MessagePresenter
import com.lanlatra.video.film.api.MessageView
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.MessageFansAdapter

@BindPresenter(MessagePresenter::class)
class MessageFansActivity : BaseActivity(R.layout.activity_message_fans),
    MessageView {

    private val recyclerView: RecyclerView by bindActivityView(R.id.rv_list)

    private val adapter = MessageFansAdapter()
    private val presenter by createPresenter<MessageListView>()

    private lateinit var mSl: StatusLayout

    private var pageIndex = 1
    // Message category passed to the presenter for loading
    private val messageType = 3

    /**
     * Holds -1 until the first follow tap. Only the most recent tap's index is kept, and
     * onStatusUpdated uses it.
     */
    private var selectedIndex = -1

    /**
     * Shared by first load, retry and load-more, always for the current pageIndex.
     */
    override fun notifyReady() {
        presenter.loadCommentLikeList(messageType, pageIndex, 20)
    }

    override fun notifyShown(){
        recyclerView.adapter = adapter
        mSl = StatusLayout.createDefaultStatusLayout(recyclerView)
        mSl.reset()

        mSl.setRetryOnClickListener(this::onRetryClick)
        adapter.setLoadMoreListener {
            notifyReady()
        }
        // The index is stored before the request because the result callback carries no row
        // position.
        adapter.followActionListener = { index, id, action ->
            this.selectedIndex = index
            this.presenter.focusFans(id, action)
        }
    }

    private fun onRetryClick(v : View){
        notifyReady()
    }

    /**
     * An empty last page with no rows shows the empty view. A page that is not the last sets the
     * footer idle and moves pageIndex on by one.
     */
    override fun showMessageCenter(messageCenterBeanList: BasePageBean<MessageCenterBean>) {
        adapter.addItems(messageCenterBeanList.list)
        mSl.showContent()
        if (messageCenterBeanList.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                mSl.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
    }

    /**
     * The page is not advanced on error, so the next attempt repeats the same request.
     */
    override fun onLoadError(e: Throwable?, type: Any?) {
        if (adapter.isItemsEmpty()) {
            mSl.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * On failure the row keeps its current follow state.
     */
    override fun onStatusUpdated(statusIndex: Int, idStatus: Int, success: Boolean) {
        if (success) {
            adapter.updateFollowState(selectedIndex, idStatus)
        }
    }
}
