/*
 * Lists messages of type 2 page by page in a RecyclerView and lets the user select and delete them
 * in an edit mode. notifyShown must run first: it attaches the adapter, creates the status layout
 * and wires a bottom bar whose select-all and delete items follow the adapter's selection.
 * notifyReady requests the page in pageIndex, 20 per page, and showMessageCenter appends it and
 * either advances the page or marks the end. After a successful delete, a fully loaded list drops
 * the rows locally, while a partly loaded one is cleared and reloaded from page 1.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingConfig
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.showToastResource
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
class MessageTopActivity : BaseActivity(R.layout.activity_message_top), MessageView {

    private val recyclerView: RecyclerView by bindActivityView(R.id.rv_list)
    private val bottomWidget: BottomMultiFunWidget by bindActivityView(R.id.bottom_widget)
    private val editView: SimpleTextView by bindActivityView(R.id.tv_edit)
    private val adapter = MessageDanmuAdapter()
    /**
     * Created in notifyShown; onLoadError, showMessageCenter, resetToInitial and onIdsDeleted all
     * assume that has already happened.
     */
    private lateinit var mSl: StatusLayout
    /**
     * Message type sent with both the list request and the delete request.
     */
    private val messageType = 2

    private fun setupViews() {
        // Keeps the bottom bar in step with the selection. Item 1 (delete) is disabled when
        // nothing is selected and otherwise shows the count; three selected gives the delete text
        // followed by (3). Item 0 is marked selected and relabelled to cancel when the selected
        // count equals the adapter's data size.
        adapter.selectionChangedListener = {
            val selectedIds = adapter.selectedIds
            val selectedIdsSize = selectedIds.size
            val isSelectAll = selectedIdsSize == adapter.getDataSize()
            if (selectedIdsSize == 0) {
                bottomWidget.getItemView(1).isEnabled = (false)
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = (true)
                bottomWidget.setItemText(
                    1,
                    getStringRes(R.string.delete) + "(" + selectedIdsSize + ")"
                )
            }
            bottomWidget.getItemView(0).isSelected = isSelectAll
            if (isSelectAll) {
                bottomWidget.setItemTextRes(
                    0,
                    R.string.cancel_select_all
                )
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(recyclerView)
        // Items are indexed in the order they are added, so this select-all item is index 0 and
        // the delete item below is index 1, matching the indices used in the listener above.
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.select_all)
            setClickListener {
                // isSelected is set by the selection listener, so tapping again on a fully
                // selected list clears the selection instead.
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
                val selectedIds = adapter.selectedIds
                if (selectedIds.isEmpty()) {
                    showToastResource(R.string.delete_empty_hint)
                } else {
                    // The edit button stays disabled until onIdsDeleted, so edit mode cannot be
                    // left while the delete is pending; the selected ids are copied into a list
                    // for the request.
                    showLoading(LoadingConfig { setMessage(getStringRes(R.string.delete_ing)) })
                    editView.isEnabled = (false)
                    presenter.deleteMessagesByType(messageType, selectedIds.toList())
                }
            }
        })
        bottomWidget.inflateItems()
        // Delete starts disabled because nothing is selected yet.
        bottomWidget.getItemView(1).isEnabled = (false)
    }

    private fun exitEditMode() {
        editView.setText(R.string.edit)
        bottomWidget.hide()
        adapter.setEditMode(false)
    }

    /**
     * Set once the last page has been shown with rows in it; onIdsDeleted uses it to decide
     * whether rows can be removed locally.
     */
    private var reachedLastPage = false
    /**
     * Returns the list to its first-load state so the next notifyReady fetches page 1 again.
     */
    private fun resetToInitial() {
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        editView.visibility = View.GONE
        pageIndex = 1
        mSl.showLoading()
    }

    override fun notifyShown() {
        recyclerView.adapter = adapter
        mSl = StatusLayout.createDefaultStatusLayout(recyclerView)
        mSl.showLoading()
        editView.visibility = View.GONE
        setupViews()

        // Retry and load-more both call notifyReady, which requests whatever page pageIndex
        // currently points at.
        mSl.setRetryOnClickListener { notifyReady() }
        adapter.setLoadMoreListener { notifyReady() }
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

    private val presenter: MessageListView by createPresenter()

    override fun onBackPressed() {
        if (adapter.isEditMode) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Next page to request, starting at 1; it advances only when a page that is not the last
     * arrives.
     */
    private var pageIndex = 1
    override fun notifyReady() {
        presenter.loadCommentLikeList(messageType, pageIndex, 20)
    }

    override fun onLoadError(throwable: Throwable?, what: Any?) {
        // An error with nothing loaded takes over the whole screen; otherwise only the load-more
        // footer shows it, and the loaded rows stay visible.
        if (adapter.isItemsEmpty()) {
            mSl.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun showMessageCenter(messageCenterBeanList: BasePageBean<MessageCenterBean>) {
        val messageCenterList = messageCenterBeanList.list
        adapter.addItems(messageCenterList)
        mSl.showContent()
        editView.visibility = View.VISIBLE
        // A first page of 20 that is not the last shows the idle footer and moves pageIndex to 2.
        // A last page leaves pageIndex as it is, and if no rows exist at all, the empty state
        // replaces the list and the edit button is hidden.
        if (messageCenterBeanList.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                editView.visibility = View.GONE
                mSl.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
                reachedLastPage = true
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
    }

    override fun onIdsDeleted(ids: List<Int>, success: Boolean) {
        hideLoading()
        editView.isEnabled = true
        if (success) {
            // With every page loaded, the deleted rows are removed locally. With pages still
            // unloaded, the list is cleared and refetched from page 1, so no page is requested
            // using offsets that the deletion may have shifted.
            if (reachedLastPage) {
                adapter.removeMessagesByIds(ids)
                if (adapter.isItemsEmpty()) {
                    mSl.showEmpty()
                    editView.visibility = View.GONE
                }
            } else {
                resetToInitial()
                notifyReady()
            }
            exitEditMode()
            context.showToastResource(R.string.delete_success)
        } else {
            // On failure the edit mode and the selection are kept, so the user can try the delete
            // again.
            context.showToastResource(R.string.delete_fail)
        }
    }

}
