/*
 * Lists messages page by page in a RecyclerView wrapped by a StatusLayout. An edit mode adds a
 * bottom bar with select-all and mark-read. onLazyLoad calls reload, which requests page 1 of 20.
 * Each showMessages call advances page, and load-more requests that page. Marking read sends one
 * request per distinct message type. onMarkReadResult then unchecks every loaded item of those
 * types, refreshes the unread count and leaves edit mode. setMessageCount can arrive before the
 * view exists; the count is stored, and onRootViewReady shows it.
 */
package com.lanlatra.video.modules.index.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingOptions
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.adapter.MessageAdapter
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules.index.presenter.MessagePresenter
import com.lanlatra.video.modules.index.presenter.MessagePresenterImpl
import com.lanlatra.video.modules.index.presenter.MessageView
import com.lanlatra.video.modules.user.activity.MessageInfoActivity
import com.lanlatra.video.modules_index.R

/**
 * 消息 tab：通知列表，点击标为已读并打开消息详情，编辑模式下全选、批量已读
 */
@BindPresenter(MessagePresenterImpl::class)
class MessageFragment : BaseStatusBarFragment(R.layout.fragment_message), MessageView,
    MainActivity.Reselectable {

    private val recyclerView: RecyclerView by bindFragmentView(R.id.rv_list)
    private val editView: SimpleTextView by bindFragmentView(R.id.tv_edit)
    private val countView: TextView by bindFragmentView(R.id.tv_count)
    private val bottomWidget: BottomMultiFunWidget by bindFragmentView(R.id.bottom_widget)
    /**
     * lateinit: reload and the load callbacks use it, so they must not run before onRootViewReady
     * creates it.
     */
    private lateinit var statusLayout: StatusLayout

    private val presenter: MessagePresenter by lazyPresenter()
    private val adapter = MessageAdapter()

    /**
     * The next page to request. reload resets it to 1, and it grows only when a page that is not
     * the last arrives.
     */
    private var page = 1
    private var messageCount: MessageCountType? = null

    /** 正在标为已读的消息 */
    private var pendingRead: List<Message> = emptyList()

    override fun onRootViewReady() {
        applyStatusBarPadding()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        statusLayout = StatusLayout.createDefaultStatusLayout(recyclerView)
        statusLayout.setRetryOnClickListener { reload() }
        // Requests the current page, which showMessages has already advanced past the last page
        // received.
        adapter.setLoadMoreListener { presenter.loadMessages(page, 20) }
        // An unread item is sent for marking and its detail opens at once, without waiting for the
        // read result.
        adapter.onItemClickCallback = {
            if (it.isUnRead) markRead(listOf(it))
            startActivity(Intent(context, MessageInfoActivity::class.java).putExtra("_id", it.id))
        }
        adapter.onSelectionChangedCallback = { updateBottom() }
        editView.visibility = View.GONE
        editView.setOnClickListener {
            if (adapter.editMode) exitEditMode() else enterEditMode()
        }
        bottomWidget.setExtraView(recyclerView)
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.select_all)
            setClickListener {
                // updateBottom sets this item's selected flag to "all selected", so the tap
                // switches between selecting all and clearing.
                if (it.isSelected) adapter.clearSelectedIds() else adapter.selectAll()
            }
        })
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setText("已读")
            setClickListener {
                // Keeps the loaded items whose ids are selected. If nothing is selected, no
                // request goes out.
                val selected = adapter.getItems().filter { adapter.selectedIds.contains(it.id) }
                if (selected.isNotEmpty()) markRead(selected)
            }
        })
        bottomWidget.inflateItems()
        updateBottom()
        // Shows a count that setMessageCount stored before the view existed.
        messageCount?.let { showCount(it) }
    }

    override fun onLazyLoad() {
        reload()
    }

    private fun reload() {
        page = 1
        // Clearing the items and the load-more footer first means no rows or footer state from the
        // earlier list remain.
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        statusLayout.showLoading()
        presenter.loadMessages(page, 20)
    }

    private fun enterEditMode() {
        editView.setText(R.string.cancel)
        bottomWidget.show()
        adapter.editMode = true
    }

    private fun exitEditMode() {
        editView.setText(R.string.edit)
        bottomWidget.hide()
        adapter.editMode = false
    }

    private fun updateBottom() {
        val selected = adapter.selectedIds.size
        // The selected > 0 guard stops an empty list (0 of 0) from counting as "all". Example: 3
        // loaded and 3 selected gives "cancel select all"; 0 selected disables the mark-read item.
        val all = selected > 0 && selected == adapter.getDataSize()
        bottomWidget.getItemView(0).isSelected = all
        bottomWidget.setItemTextRes(0, if (all) R.string.cancel_select_all else R.string.select_all)
        bottomWidget.getItemView(1).isEnabled = selected > 0
    }

    /** 服务端按消息类型标记已读 */
    private fun markRead(messages: List<Message>) {
        // Only the latest batch is kept. A second markRead before the result replaces it.
        pendingRead = messages
        showLoading(LoadingOptions(ReadingStatusSetter))
        // Messages of types 1, 1 and 2 produce two requests, one for type 1 and one for type 2.
        messages.map { it.type }.distinct().forEach { presenter.markMessageRead(it) }
    }

    override fun onMarkReadResult(success: Boolean) {
        hideLoading()
        if (success) {
            val types = pendingRead.map { it.type }.toSet()
            // Whole types are cleared, not only the chosen messages, to match the per-type
            // request. Marking one type-2 message unchecks every loaded type-2 item.
            adapter.uncheckItems(adapter.getItems().filter { types.contains(it.type) })
            presenter.loadUnreadCount()
        }
        // Edit mode is left even when marking failed.
        exitEditMode()
    }

    override fun showMessages(page: BasePageBean<Message>) {
        adapter.addItems(page.list)
        if (page.isLastPage) {
            // An empty last page shows the empty state and hides the edit button. The return skips
            // showContent.
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
                editView.visibility = View.GONE
                return
            }
            adapter.getLoadMoreViewHolder().showNormal()
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            // this.page is used because the parameter named page shadows the field.
            this.page++
        }
        statusLayout.showContent()
        editView.visibility = View.VISIBLE
    }

    override fun showUnreadCount(type: MessageCountType) {
        setMessageCount(type)
    }

    override fun onLoadError(error: Throwable?, extra: Any?) {
        // With no rows loaded, the full-screen error appears, and its retry calls reload.
        // Otherwise only the footer shows the error.
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun handleError(error: Throwable?) {
        onLoadError(error, null)
    }

    /**
     * 主页取得未读数时调用；有新的通知时刷新列表
     */
    fun setMessageCount(type: MessageCountType) {
        val old = messageCount
        messageCount = type
        // Before the view is created the count is only stored.
        if (!isViewCreated) {
            return
        }
        showCount(type)
        // A reload happens only when normalCount grows compared with the stored value and data was
        // already loaded. For example, 3 to 5 reloads, while 5 to 5 or a first call does not.
        if (old != null && type.normalCount > old.normalCount && isDataLoaded) {
            reload()
        }
    }

    private fun showCount(type: MessageCountType) {
        countView.text = "评论 ${type.commentCount}  点赞 ${type.likeCount}  粉丝 ${type.fansCount}  弹幕 ${type.bulletChatCount}"
    }

    override fun onReselect() {
        recyclerView.scrollToPosition(0)
    }
}
