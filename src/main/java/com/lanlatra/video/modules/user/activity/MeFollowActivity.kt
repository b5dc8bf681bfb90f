/*
 * Shows a paged list of a user's liked videos, with an edit mode for selecting and deleting
 * entries. Pages are requested through notifyReady, and the presenter answers through
 * showLikeVideos or onLoadError, which fill the adapter and switch the status layout or load-more
 * footer. The page and reachedEnd fields hold the paging state that both loading and deletion
 * read. Edit mode is toggled by tvEdit or the back key, and deletions go to the presenter and come
 * back through onVideosDeleted, which either removes rows locally or reloads from page 1.
 * notifyShown attaches the adapter and wires the bottom bar and listeners.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView as id
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingBuilder
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.msgShort
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.push.PushHelper as PushManager
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.FollowListAdapter
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter

/**
 * 我的收藏
 */
@BindPresenter(UserPresenter::class)
class MeFollowActivity : BaseActivity(R.layout.acitvity_me_follow), UserPageView {

    private val rvList by id<RecyclerView>(R.id.rv_list)
    private val adapter = FollowListAdapter()

    /**
     * Built on first use, wrapping rvList, so it is only created once the view is bound.
     */
    private val statusLayout55 by simpleLazy { StatusLayout.createDefaultStatusLayout(rvList) }
    private val tvEdit by id<SimpleTextView>(R.id.tv_edit)
    private val bottomWidget by id<BottomMultiFunWidget>(R.id.bottom_widget)
    /**
     * 是否是到底了
     */
    private var reachedEnd = false


    private fun setupBottomBar() {
        // Runs on each selection change. Item 1 is delete and item 0 is select-all. For example, 3
        // selected of 10 loaded enables delete as "delete(3)" and leaves select-all unselected.
        // When the count equals the data size, select-all turns selected and its label switches to
        // cancel.
        adapter.changeListener = {
            val selectedCount = adapter.selectedIds.size
            if (selectedCount == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(1, getStringRes(R.string.delete) + "(${selectedCount})")
            }
            if (selectedCount == adapter.getDataSize()) {
                bottomWidget.getItemView(0).isSelected = true
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.getItemView(0).isSelected = false
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(rvList)

        // Added first, so it is item 0. Its isSelected flag, kept by changeListener, decides
        // whether a click clears or selects all.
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

        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.delete)
            setTextColorRes(R.color.color_btn_bottom_delete)
            setClickListener {
                val selectedIds = adapter.selectedIds
                if (selectedIds.isEmpty()) {
                    this@MeFollowActivity.msgShort(R.string.delete_empty_hint)
                } else {
                    showLoading(LoadingBuilder {
                        setMessage(this@MeFollowActivity.getStringRes(R.string.delete_ing))
                    })
                    // Edit mode cannot be toggled while a delete is pending. onVideosDeleted
                    // enables it again.
                    tvEdit.isEnabled = false
                    // toList takes a snapshot of the selection at click time, which is sent to the
                    // presenter.
                    presenter.removeLikeVideos(selectedIds.toList())
                }
            }
        })
        bottomWidget.inflateItems()
        // Starts disabled because nothing is selected until changeListener runs.
        bottomWidget.getItemView(1).isEnabled = false
    }

    private fun exitEditMode() {
        tvEdit.setText(R.string.edit)
        bottomWidget.hide()
        adapter.isEditable = false
    }

    /**
     * Only clears the list, the footer and the paging state. Callers must call notifyReady to
     * fetch page 1 again.
     */
    private fun resetList() {
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        tvEdit.visibility = View.GONE
        page = 1
        statusLayout55.showLoading()
    }

    /**
     * The next page to request. It advances only after a non-last page arrives.
     */
    private var page = 1
    /**
     * Read from the "user_id" intent extra, and -1 when the extra is absent.
     */
    @get:JvmName("userIdValue")
    private val userId by simpleLazy { intent.getIntExtra("user_id", -1) }

    private val presenter by lazyPresenter<UserAction>() // UserAction 这个是动作


    /**
     * An empty list shows the full-screen error with its retry action, and otherwise only the
     * footer shows the error.
     */
    override fun onLoadError(error: Throwable?, arg: Any?) {
        if (adapter.isItemsEmpty()) {
            statusLayout55.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }


    /**
     * For example, page 1 that is not the last page leaves the footer idle and sets page to 2. A
     * last page with no items loaded at all shows the empty state and hides edit.
     */
    override fun showLikeVideos(list: BasePageBean<LikeVideoBean>) {
        adapter.addItems(list.list)
        statusLayout55.showContent()
        tvEdit.visibility = View.VISIBLE
        if (list.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                tvEdit.visibility = View.GONE
                statusLayout55.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
                reachedEnd = true
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
    }

    override fun onVideosDeleted(ids: List<Int>, success: Boolean) {
        hideLoading()
        tvEdit.isEnabled = true
        if (success) {
            // Each deleted id becomes a tag removed from push, for example ids [5, 9] give "vod_5"
            // and "vod_9".
            PushManager.removeTags(*ArrayList<String>(ids.size).apply {
                for (id in ids) {
                    add("vod_$id")
                }
            }.toTypedArray())
            // Once every page is loaded, rows are removed in place. Otherwise the list is cleared
            // and loaded again from page 1.
            if (reachedEnd) {
                adapter.removeByIds(ids.toMutableList())
                if (adapter.isItemsEmpty()) {
                    statusLayout55.showEmpty()
                    tvEdit.visibility = View.GONE
                }
            } else {
                resetList()
                notifyReady()
            }
            exitEditMode()
            context.msgShort(R.string.delete_success)
        } else {
            context.msgShort(R.string.delete_fail)
        }
    }

    override fun notifyReady() {
        // Requests the current page with FOLLOW_COUNT items per page.
        presenter.loadLikeVideos(userId, page, FOLLOW_COUNT)
    }

    override fun onBackPressed() {
        // While editing, back leaves edit mode instead of closing the screen.
        if (adapter.isEditable) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun notifyShown() {
        rvList.adapter = adapter
        statusLayout55.showLoading()
        tvEdit.visibility = View.GONE
        setupBottomBar()
        // Retry requests the same page again, because page has not advanced after a failure.
        statusLayout55.setRetryOnClickListener { notifyReady() }
        adapter.setLoadMoreListener {
            notifyReady()
        }
        tvEdit.setOnClickListener {
            if (adapter.isEditable) {
                exitEditMode()
            } else {
                tvEdit.setText(R.string.cancel)
                bottomWidget.show()
                adapter.isEditable = true
            }
        }
    }

    companion object {
        private const val FOLLOW_COUNT = 20
    }
}
