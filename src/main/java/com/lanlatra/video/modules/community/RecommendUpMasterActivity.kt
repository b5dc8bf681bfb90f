/*
 * Shows a paged list of recommended uploaders, lets the user tick some or all of them, and follows
 * the ticked ones in one request. Loading is driven by page and pageSize through the presenter.
 * showUpmanList and showFailed are its callbacks and switch both the StatusLayout and the
 * load-more footer. Selection lives in SimpleUpmanAdapter, whose change callback refreshes the two
 * button labels, and setCollected closes the screen with RESULT_OK once following succeeds.
 */
package com.lanlatra.video.modules.community

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.ToastUtils.makeAndShowToast
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.community.adapter.SimpleUpmanAdapter
import com.lanlatra.video.modules.community.bean.SimpleUpman
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R
import app.view.lazy.binding.bindActivityView

@BindPresenter(CommunityPresenter::class)
class RecommendUpMasterActivity : BaseActivity(), CommunityView {

    private val statusLayout20 by bindActivityView<StatusLayout>(R.id.sl)
    private val listView by bindActivityView<RecyclerView>(R.id.rv_list)
    private val selectAllView by bindActivityView<SimpleTextView>(R.id.tv_select_all)
    private val attentionView by bindActivityView<SimpleTextView>(R.id.tv_attention)
    private val upMasterAdapter = SimpleUpmanAdapter {
        updateSelectionView()
    }
    private val presenter: CommunityActions by createPresenter()
    /**
     * One-based page to request next; it only advances after a non-refresh load that leaves the
     * adapter non-empty.
     */
    private var page = 1

    private fun onSelectAllClick(view: View) {
        // Acts as a toggle: when every item is ticked it clears them all, otherwise it ticks them
        // all; with an empty list 0 equals 0, so it takes the clear branch.
        if (upMasterAdapter.countSelected() == upMasterAdapter.getDataSize()) {
            upMasterAdapter.deselectAll()
        } else {
            upMasterAdapter.selectAll()
        }
    }

    private fun onAttentionClick(view: View) {
        val selectedIds = upMasterAdapter.getSelectedIds()
        if (selectedIds.isEmpty()) {
            makeAndShowToast(context, "请选择你要关注的UP主")
        } else {
            // Ids are sent as one comma-joined string, so ids 4 and 7 become "4,7".
            presenter.attentionUpman(selectedIds.joinToString(","))
        }
    }

    private fun onRetryClick(view: View) {
        notifyReady()
    }

    /**
     * Also used for retry and load more, each of which reloads with the current page and 20 items
     * per page.
     */
    override fun notifyReady() {
        presenter.loadRecommendUpmen(page, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_up_master
    }

    /**
     * Labels follow the adapter: the select-all text flips once every item is ticked (including
     * when the list is empty), and the follow button shows the count, so 3 ticked out of 20 shows
     * 3.
     */
    private fun updateSelectionView(): Int {
        val selectedCount = upMasterAdapter.countSelected()
        if (selectedCount == upMasterAdapter.getDataSize()) {
            selectAllView.text = "取消全选"
        } else {
            selectAllView.text = "全选"
        }
        attentionView.text = if (selectedCount > 0) {
            "关注用户（" + selectedCount + "人）"
        } else {
            "关注用户"
        }
        return selectedCount
    }

    override fun setCollected(success: Boolean) {
        if (success) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * New items are always appended, and the label refresh is skipped when the page brought
     * nothing. An empty adapter shows the empty state, a refresh only resets the footer, and any
     * other load moves page forward and leaves the footer ready for more.
     */
    override fun showUpmanList(isRefresh: Boolean, list: List<SimpleUpman>) {
        upMasterAdapter.addItems(list)
        if (list.isNotEmpty()) {
            updateSelectionView()
        }

        when {
            upMasterAdapter.isItemsEmpty() -> {
                statusLayout20.showEmpty()
            }
            isRefresh -> {
                statusLayout20.showContent()
                upMasterAdapter.getLoadMoreViewHolder().showNormal()
            }
            else -> {
                page += 1
                upMasterAdapter.getLoadMoreViewHolder().showLoadingIdle()
                statusLayout20.showContent()
            }
        }
    }

    /**
     * With nothing loaded, the whole screen shows the error with its retry action; otherwise only
     * the footer reports the failure, so loaded items stay visible.
     */
    override fun showFailed() {
        if (upMasterAdapter.isItemsEmpty()) {
            statusLayout20.showError()
        } else {
            upMasterAdapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        selectAllView.setOnClickListener(this::onSelectAllClick)
        attentionView.setOnClickListener(this::onAttentionClick)
        listView.adapter = upMasterAdapter
        statusLayout20.setRetryOnClickListener(this::onRetryClick)
        upMasterAdapter.setLoadMoreListener {
            notifyReady()
        }
    }

    companion object {
        private const val pageSize = 20
    }

}
