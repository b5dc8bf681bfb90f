/*
 * Shows a paged list of messages of one category and lets the user select and delete them in an
 * edit mode. notifyReady asks the presenter for the current page of 20 items, and the presenter
 * answers through showMessageCenter or onLoadError, which append rows, switch the status layout
 * and advance the page. The edit text view and the back key toggle edit mode, and the bottom
 * widget's select-all and delete items act on the adapter's selection. Delete results come back
 * through onIdsDeleted. mSl is created in notifyShown, so the callbacks that use it rely on that
 * having run first.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingBuilder
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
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
class MessageDanmuActivity : BaseActivity(R.layout.activity_message_danmu), MessageView {

    private val recyclerView: RecyclerView by bindActivityView(R.id.rv_list)

    private val editView: SimpleTextView by bindActivityView(R.id.tv_edit)
    private val bottomWidget by bindActivityView<BottomMultiFunWidget>(R.id.bottom_widget)

    private val adapter = MessageDanmuAdapter()

    private  val presenter by createPresenter<MessageListView>()
    private lateinit var mSl : StatusLayout

    /**
     * Starts at 1 and advances only after a page that is not the last one; resetState puts it back
     * to 1.
     */
    private var pageIndex = 1
    // Message category passed to the presenter for loading and deleting
    private val messageType = 4
    /**
     * Set once the last page has been appended. After a delete it decides whether rows are removed
     * locally or the whole list is reloaded.
     */
    private var pagesLoaded = false

    /**
     * Serves the first load, retry and load-more alike, always requesting the current pageIndex
     * with a page size of 20.
     */
    override fun notifyReady() {
        presenter.loadCommentLikeList(messageType, pageIndex, 20)
    }

    override fun notifyShown() {
        recyclerView.adapter = adapter
        mSl = StatusLayout.createDefaultStatusLayout(recyclerView)
        mSl.reset()

        // Hidden until a page with content arrives, because showMessageCenter makes it visible.
        editView.visibility = View.GONE

        initBottomActions()

        mSl.setRetryOnClickListener(this::onRetryClick)
        adapter.setLoadMoreListener {
            notifyReady()
        }
        editView.setOnClickListener(this::onEditClick)
    }

    private fun initBottomActions() {
        // Rebuilds the bottom bar from the selection. With 5 rows and 2 selected, the delete item
        // is enabled and reads the delete text followed by "(2)", and item 0 stays unselected.
        // With 5 of 5 selected, item 0 is selected and shows the cancel text. With no data, 0
        // selected equals 0 rows, so item 0 counts as all selected.
        adapter.selectionChangedListener = {
            val selectedCount = adapter.selectedIds.size
            val selectedAll = selectedCount == adapter.getDataSize()
            if (selectedCount == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(1, getStringRes(R.string.delete) + "($selectedCount)")
            }
            bottomWidget.getItemView(0).isSelected = selectedAll
            if (selectedAll) {
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(recyclerView)
        // Item 0 is select-all. Its selected state, kept by the listener above, decides whether a
        // click clears or selects everything.
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.select_all)
            setClickListener {
                if (it.isSelected) {
                    adapter.clearSelection()
                } else {
                    adapter.selectAll()
                }
            }
        })
        // Item 1 is delete. The listener refers to it by that index.
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.delete)
            setTextColorRes(R.color.color_btn_bottom_delete)
            setClickListener {
                val allId = adapter.selectedIds
                if (allId.isEmpty()) {
                    ToastUtils.showToastResource(this@MessageDanmuActivity, R.string.delete_empty_hint)
                } else {
                    // The edit button stays disabled while the request is pending so edit mode
                    // cannot be toggled; onIdsDeleted undoes both the loading view and this.
                    showLoading(LoadingBuilder {
                        this.message = getStringRes(R.string.delete_ing)
                    })
                    editView.isEnabled = false
                    // toList hands the presenter a separate list, so later selection changes do
                    // not alter the request.
                    presenter.deleteMessagesByType(messageType, allId.toList())
                }
            }
        })
        bottomWidget.inflateItems()
        // Nothing is selected at start, so delete stays off until the listener sees a selection.
        bottomWidget.getItemView(1).isEnabled = false
    }

    private fun onRetryClick(v : View){
        notifyReady()
    }

    private fun onEditClick(v : View) {
        if (adapter.isEditMode) {
            exitEditMode()
        } else {
            editView.setText(R.string.cancel)
            bottomWidget.show()
            adapter.setEditMode(true)
        }
    }

    /**
     * Appends the page, then picks the footer state. If the last page leaves no rows at all, the
     * empty view replaces the list and edit is hidden. If the page is not the last, the footer
     * goes idle and pageIndex++ makes the next load-more fetch the following page.
     */
    override fun showMessageCenter(messageCenterBeanList: BasePageBean<MessageCenterBean>) {
        adapter.addItems(messageCenterBeanList.list)
        mSl.showContent()
        editView.visibility = View.VISIBLE
        if (messageCenterBeanList.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                editView.visibility = View.GONE
                mSl.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
                pagesLoaded = true
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
    }

    /**
     * pageIndex is not advanced here, so retry or load-more requests the same page again.
     */
    override fun onLoadError(e: Throwable?, type: Any?) {
        if (adapter.isItemsEmpty()) {
            mSl.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    private fun exitEditMode(){
        editView.setText(R.string.edit)
        bottomWidget.hide()
        adapter.setEditMode(false)
    }


    /**
     * Back leaves edit mode first and closes the screen only on a second press.
     */
    override fun onBackPressed() {
        if (adapter.isEditMode) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns the list, footer, edit button and paging to their first-load state before a reload.
     */
    private fun resetState() {
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        editView.visibility = View.GONE
        pageIndex = 1
        mSl.reset()
    }

    /**
     * On success, rows are removed locally only when every page is loaded; otherwise the list is
     * cleared and reloaded from page 1. On failure, edit mode and the selection are kept so the
     * user can retry.
     */
    override fun onIdsDeleted(ids: List<Int>, success: Boolean) {
        hideLoading()
        editView.isEnabled = true
        if (success) {
            if (pagesLoaded) {
                adapter.removeMessagesByIds(ids)
                if (adapter.isItemsEmpty()) {
                    mSl.showEmpty()
                    editView.visibility = View.GONE
                }
            } else {
                resetState()
                notifyReady()
            }
            exitEditMode()
            ToastUtils.showToastResource(context, R.string.delete_success)
        } else {
            ToastUtils.showToastResource(context, R.string.delete_fail)
        }
    }
}
