/*
 * Shows a paged list of comment messages and lets the user select and delete them in an edit mode.
 * The presenter delivers pages through showMessageCenter, which appends them to the adapter and
 * advances pageIndex until the last page arrives; the retry and load-more listeners both re-enter
 * notifyReady. In edit mode, bottom widget item 0 toggles select-all and item 1 sends the selected
 * ids to the presenter. onIdsDeleted then either removes those rows locally, when every page has
 * already loaded, or clears the list and reloads from page 1. statusLayout is lateinit and only
 * created in notifyShown, so load callbacks must not arrive before that.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.mvp.LoadingState as ProgressView
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.film.api.MessageListView
import com.lanlatra.video.film.api.MessagePresenter
import com.lanlatra.video.film.api.MessageView
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.MessageDanmuAdapter

@BindPresenter(MessagePresenter::class)
class MessageCommentActivity : BaseActivity(R.layout.activity_message_comment), MessageView {
    private val rvList by bindActivityView<RecyclerView>(R.id.rv_list)
    private lateinit var statusLayout: StatusLayout
    private val editView: SimpleTextView by bindActivityView(R.id.tv_edit)
    private val bottomWidget by bindActivityView<BottomMultiFunWidget>(R.id.bottom_widget)
    private val adapter = MessageDanmuAdapter()
    private val presenter: MessageListView by PresenterFactory.lazyPresenter(this)
    /**
     * Next page to request, starting at 1; it is advanced only after a non-last page arrives and
     * is reset to 1 by resetList.
     */
    private var pageIndex = 1
    /**
     * The same type value is passed to both loading and deleting.
     */
    private val messageType = 1
    // Set once the last page has been loaded; deletions are then applied locally
    private var loaded = false

    override fun notifyReady() {
        // Requests pages of 20 items. pageIndex is read at call time, so a retry after an error
        // asks for the same page again.
        presenter.loadCommentLikeList(messageType, pageIndex, 20)
    }

    override fun showMessageCenter(messageCenterBeanList: BasePageBean<MessageCenterBean>) {
        adapter.addItems(messageCenterBeanList.list)
        statusLayout.showContent()
        editView.visibility = View.VISIBLE
        // On the last page, an empty adapter means there are no messages at all, so the empty
        // state is shown and edit is hidden. Otherwise the footer shows its normal state and
        // loaded is set.
        if (messageCenterBeanList.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                editView.visibility = View.GONE
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
                loaded = true
            }
        } else {
            // More pages remain, so the footer is left idle for load-more and the page moves on.
            // For example, after page 1 arrives, the next request asks for page 2.
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
    }

    override fun onLoadError(error: Throwable?, extra: Any?) {
        // An error on the first page replaces the list with the retry screen. Later errors only
        // mark the load-more footer and keep the items already loaded.
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    private fun setupBottomWidget() {
        // Runs on each selection change. Item 1 (delete) is enabled only when something is
        // selected and shows the count, e.g. 3 selected gives the delete text followed by (3).
        // Item 0 is marked selected when the count equals the data size.
        adapter.selectionChangedListener = {
            val selectedCount = adapter.selectedIds.size
            if (selectedCount == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(
                    1,
                    getStringRes(R.string.delete) + "(${selectedCount})"
                )
            }
            val selectAll = selectedCount == adapter.getDataSize()
            bottomWidget.getItemView(0).isSelected = selectAll
            if (selectAll) {
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(rvList)
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.select_all)
            setClickListener {
                // Chooses clear or select-all from the selected flag that the selection listener
                // keeps on item 0.
                if (it.isSelected) {
                    adapter.clearSelection()
                } else {
                    adapter.selectAll()
                }
            }
        })
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.delete)
            setTextColorRes(R.color.color_btn_bottom_delete)
            setClickListener {
                val ids = adapter.selectedIds
                // An empty selection only shows a hint. Otherwise a loading view with the deleting
                // message is shown, and edit stays disabled until onIdsDeleted re-enables it.
                if (ids.isEmpty()) {
                    ToastUtils.showToast(this@MessageCommentActivity, R.string.delete_empty_hint)
                } else {
                    showLoading(ProgressView {
                        setMessage(this@MessageCommentActivity.getStringRes(R.string.delete_ing))
                    })
                    editView.isEnabled = false
                    presenter.deleteMessagesByType(messageType, ids.toList())
                }
            }
        })
        bottomWidget.inflateItems()
        // Delete starts disabled because nothing is selected yet; the selection listener enables
        // it later.
        bottomWidget.getItemView(1).isEnabled = false
    }

    override fun onIdsDeleted(ids: List<Int>, success: Boolean) {
        hideLoading()
        editView.isEnabled = true
        if (success) {
            // If every page is loaded, the deleted rows are removed in place. Otherwise the list
            // is reset and reloaded from page 1.
            if (loaded) {
                adapter.removeMessagesByIds(ids)
                if (adapter.isItemsEmpty()) {
                    statusLayout.showEmpty()
                    editView.visibility = View.GONE
                }
            } else {
                resetList()
                notifyReady()
            }
            // Edit mode is left only on success. On failure, the selection and edit mode stay as
            // they were.
            exitEditMode()
            ToastUtils.showToast(context, R.string.delete_success)
        } else {
            ToastUtils.showToast(context, R.string.delete_fail)
        }
    }

    private fun exitEditMode() {
        editView.setText(R.string.edit)
        bottomWidget.hide()
        adapter.setEditMode(false)
    }

    /**
     * Clears the items, resets the footer and sets pageIndex back to 1, so the next notifyReady
     * loads from the first page.
     */
    private fun resetList() {
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        editView.visibility = View.GONE
        pageIndex = 1
        statusLayout.showLoading()
    }

    override fun onBackPressed() {
        // Back first leaves edit mode, and it only closes the activity when not editing.
        if (adapter.isEditMode) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun notifyShown() {
        rvList.adapter = adapter
        // statusLayout is created here around rvList; showMessageCenter, onLoadError and
        // onIdsDeleted all depend on it.
        statusLayout = StatusLayout.createDefaultStatusLayout(rvList)
        statusLayout.showLoading()
        editView.visibility = View.GONE
        setupBottomWidget()
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        adapter.setLoadMoreListener {
            notifyReady()
        }
        // The edit button toggles edit mode: it shows the bottom widget and changes its own label
        // to cancel, and pressing it again exits.
        editView.setOnClickListener {
            if (adapter.isEditMode) {
                exitEditMode()
            } else {
                editView.setText(R.string.cancel)
                bottomWidget.show()
                adapter.setEditMode(true)
            }
        }
    }
}
