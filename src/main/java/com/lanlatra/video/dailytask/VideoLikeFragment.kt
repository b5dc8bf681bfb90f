/*
 * Shows the user's liked videos in pages of 20 and offers an edit mode in which items can be
 * selected and deleted in bulk. The edit toggle lives in the host activity, so this fragment must
 * be hosted by VideoLikeActivity. A bottom widget holds two actions, select-all at index 0 and
 * delete at index 1. The adapter's selection callback keeps their labels and enabled state in step
 * with the selection. Deletion goes to the presenter, and onVideoLikesRemoved either drops the
 * items locally or reloads from page 1. Which path it takes depends on whether every page had
 * already been loaded. The back key leaves edit mode before it leaves the screen.
 */
package com.lanlatra.video.dailytask

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingParams
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.VideoLikeDetail
import com.lanlatra.video.common.R
import com.lanlatra.video.adapter.VideoLikeAdapter
import com.lanlatra.video.like.VideoLikePresenter
import com.lanlatra.video.like.VideoLikePresenterContract
import com.lanlatra.video.like.VideoLikeView
import com.lanlatra.video.modules.common.activity.VideoLikeActivity

@BindPresenter(VideoLikePresenter::class)
class VideoLikeFragment : BaseFragment(R.layout.fragment_video_like), VideoLikeView,
    BaseActivity.BackPressListener {

    private val recyclerView: RecyclerView by bindFragmentView(R.id.rv_list)
    private val adapter = VideoLikeAdapter()
    /**
     * Built on first use, wrapped around the recycler view, so the recycler view must already be
     * bound.
     */
    private val statusLayout by lazyValue {
        StatusLayout.createDefaultStatusLayout(recyclerView)
    }
    private val bottomWidget: BottomMultiFunWidget by bindFragmentView(R.id.bottom_widget)
    private val presenter: VideoLikePresenterContract by PresenterFactory.lazyPresenter(this)
    private var pageIndex = 1
    /**
     * Set only when the last page arrives with items, so a later delete can update the list
     * locally instead of reloading it.
     */
    private var allLoaded = false

    private fun initBottomWidget() {
        // Runs on each selection change. For example, 3 of 10 selected enables delete, labels it
        // with the count 3 and leaves select-all unselected. 10 of 10 marks select-all as selected
        // and switches it to its cancel label.
        adapter.onSelectionChanged = {
            val selectedCount = adapter.selectedId.size
            val allSelected: Boolean

            if (selectedCount == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(1, "${context.getStringRes(R.string.delete)}($selectedCount)")
            }

            allSelected = selectedCount == adapter.getDataSize()
            bottomWidget.getItemView(0).isSelected = allSelected
            if (allSelected) {
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        // The widget is given the recycler view, which it keeps as its extra view.
        bottomWidget.setExtraView(recyclerView)
        // Added first, so it is item 0; its isSelected flag, maintained above, decides whether a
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

        // Added second, so it is item 1, the index that the selection callback enables and
        // relabels.
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.delete)
            setTextColorRes(R.color.color_btn_bottom_delete)
            setClickListener {
                val selectedIds = adapter.selectedId
                if (selectedIds.isEmpty()) {
                    context.showToast(R.string.delete_empty_hint)
                } else {
                    showContent(LoadingParams {
                        message = this@VideoLikeFragment.context.getStringRes(R.string.delete_ing)
                    })
                    // Keeps the edit toggle disabled while the request is pending;
                    // onVideoLikesRemoved enables it again.
                    editButton.isEnabled = false
                    // Passes a List built from the selection with toList rather than the adapter's
                    // own selection collection.
                    presenter.removeVideoLikes(selectedIds.toList())
                }
            }
        })

        bottomWidget.inflateItems()
        // Starts disabled because nothing is selected until the callback first runs.
        bottomWidget.getItemView(1).isEnabled = false
    }

    private fun onEditClick(view: View) {
        if (adapter.isEditMode()) {
            exitEditMode()
        } else {
            editButton.setText(R.string.cancel)
            bottomWidget.show()
            adapter.setEditMode(true)
        }
    }

    private fun onRetryClick(view: View) {
        loadPage()
    }

    private fun exitEditMode() {
        editButton.setText(R.string.edit)
        bottomWidget.hide()
        adapter.setEditMode(false)
    }

    /**
     * Empties the list and restarts paging from page 1, hiding the edit toggle until data comes
     * back.
     */
    private fun resetEditState() {
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        editButton.visibility = GONE
        pageIndex = 1
        statusLayout.showLoading()
    }

    /**
     * Looked up from the activity on each access; any other host activity causes a
     * ClassCastException.
     */
    private val editButton: SimpleTextView
        get() = (activity as VideoLikeActivity).getEditView(0)

    override fun showError(error: Throwable?, payload: Any?) {
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Pages are always appended; the edit toggle is shown and then hidden again if the final
     * result is empty.
     */
    override fun showVideoLikes(videoLikeList: BasePageBean<VideoLikeDetail>) {
        adapter.addItems(videoLikeList.list)
        statusLayout.hideLoading()
        editButton.visibility = VISIBLE
        if (videoLikeList.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                editButton.visibility = GONE
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
                allLoaded = true
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
    }

    /**
     * The edit toggle is hidden until the first page arrives.
     */
    override fun onLazyLoad() {
        editButton.visibility = GONE
        editButton.setOnClickListener {
            onEditClick(it)
        }
        recyclerView.adapter = adapter
        statusLayout.showLoading()
        initBottomWidget()
        statusLayout.setRetryOnClickListener {
            onRetryClick(it)
        }
        adapter.setLoadMoreListener {
            loadPage()
        }
        loadPage()
    }

    /**
     * Returning true consumes the back press while in edit mode; otherwise the activity handles
     * it.
     */
    override fun onBackPressed(): Boolean {
        if (adapter.isEditMode()) {
            exitEditMode()
            return true
        }
        return false
    }

    /**
     * The toggle is re-enabled on both success and failure, and only success leaves edit mode.
     */
    override fun onVideoLikesRemoved(ids: List<Int>, success: Boolean) {
        hideLoading()
        editButton.isEnabled = true
        if (success) {
            // When every page is loaded, the ids are removed in place. Otherwise the list is
            // cleared and refetched from page 1, so paging continues from the current remote data.
            if (allLoaded) {
                adapter.removeByIds(ids)
                if (adapter.isItemsEmpty()) {
                    statusLayout.showEmpty()
                    editButton.visibility = GONE
                }
            } else {
                resetEditState()
                loadPage()
            }
            exitEditMode()
            context.showToast(R.string.delete_success)
        } else {
            context.showToast(R.string.delete_fail)
        }
    }

    /**
     * Requests the page held in pageIndex, 20 items at a time; showVideoLikes advances it.
     */
    protected fun loadPage() {
        presenter.loadVideoLikes(pageIndex, 20)
    }
}
