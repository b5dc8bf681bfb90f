/*
 * Shows the locally stored video watch history in pages of 20 and lets the user select and delete
 * entries. The MMKV store keeps the id list under "__keys__" and each record as a parcelable under
 * its id string. loadHistories reads everything into histories, and loadPage feeds the adapter
 * from that list. Edit mode, toggled by tvEdit, shows the bottom widget, whose select-all and
 * delete items the adapter's change callback keeps in sync. Deletion updates the store, the
 * in-memory list and the adapter together, and a "refresh_video_history_list" bus event reloads
 * everything.
 */
package com.lanlatra.video.modules.common.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.dradera.pcdn.collection.StringListSet
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.LoadingState as LoadingConfig
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.bindLife
import com.lanlatra.basic.util.toastShort
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.VideoHistoryDetail
import com.lanlatra.video.common.R
import com.lanlatra.video.adapter.VideoHistoryAdapter
import com.tencent.mmkv.MMKV

class VideoHistoryActivity : BaseActivity(R.layout.activity_video_history) {
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val adapter = VideoHistoryAdapter()
    private val statusLayout by unsafeLazy { StatusLayout.createDefaultStatusLayout(rvList) }
    private val tvEdit by lazy { findViewById<SimpleTextView>(R.id.tv_edit) }
    private val bottomWidget by lazy { findViewById<BottomMultiFunWidget>(R.id.bottom_widget) }
    private val historyStore = MMKV.mmkvWithID("video_history_list")
    /**
     * In-memory copy of the "__keys__" id set that removeHistories writes back. Setting it to null
     * makes the next loadHistories take the set from the store.
     */
    private var historyKeys: StringListSet? = null
    /**
     * Loaded during construction, which works because historyStore is declared, and so
     * initialized, above it.
     */
    private var histories: MutableList<VideoHistoryDetail> = loadHistories()
    /**
     * Number of the next page to load. page * 20 is the end index of that page in histories.
     */
    private var page = 1

    private fun initBottomWidget() {
        // Item 0 is select-all and item 1 is delete. For example, 3 of 10 selected enables delete
        // with the label "(3)" after the delete text. With an empty adapter, 0 equals 0, so
        // select-all shows as selected.
        adapter.setChangeCallback {
            val selectedSize = adapter.selectedIds.size
            if (selectedSize == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(1, getStringRes(R.string.delete) + "(" + selectedSize + ")")
            }
            val selectedAll = selectedSize == adapter.getDataSize()
            bottomWidget.getItemView(0).isSelected = selectedAll
            if (selectedAll) {
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(rvList)
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.select_all)
            setClickListener {
                // isSelected is set by the change callback above, so it tells whether every item
                // is already selected.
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
            setClickListener ss@{
                val selectedIds = adapter.selectedIds
                if (selectedIds.isEmpty()) {
                    toastShort(R.string.delete_empty_hint)
                    return@ss
                }
                showLoading(LoadingConfig {
                    setMessage(getStringRes(R.string.delete_ing))
                })
                tvEdit.isEnabled = false
                // The ids are handed over as a separate list copied with toList.
                deleteHistories(selectedIds.toList())
            }
        })
        bottomWidget.inflateItems()
        bottomWidget.getItemView(1).isEnabled = false
    }

    private fun deleteHistories(ids: List<Int>) {
        hideLoading()
        tvEdit.isEnabled = true
        // The store and histories are updated before the adapter. If nothing is left, a reload 100
        // ms later rereads the store, and loadPage then shows the empty state.
        removeHistories(ids)
        adapter.removeByIds(ids)
        if (adapter.isItemsEmpty()) {
            postRunnableDelayed({
                reload()
                loadPage()
            }, 100L)
            tvEdit.visibility = View.GONE
        }
        exitEditMode()
        context.toastShort(R.string.delete_success)
    }

    private fun exitEditMode() {
        tvEdit.setText(R.string.edit)
        bottomWidget.hide()
        adapter.setSelectMode(false)
    }

    private fun loadHistories(): MutableList<VideoHistoryDetail> {
        val keys = historyStore.decodeStringSet(
            "__keys__",
            null,
            StringListSet::class.java
        ) as? StringListSet
        // An existing in-memory key set is kept, and only a null one is replaced by the stored set
        // or by a new empty set.
        if (historyKeys == null) {
            historyKeys = keys ?: StringListSet()
        }
        val list = ArrayList<VideoHistoryDetail>()
        // Records are added in the key set's iteration order, and a key whose record fails to
        // decode is skipped.
        keys?.forEach {
            val detail = historyStore.decodeParcelable(it, VideoHistoryDetail::class.java)
            detail?.let { list.add(it) }
        }
        return list
    }

    private fun removeHistories(ids: List<Int>) {
        // Only ids found in histories are removed from the key set and the store. The key set is
        // written back once after the loop, and an empty history list writes nothing.
        if (histories.isNotEmpty()) {
            for (id in ids) {
                val videoHistoryDetail = histories.find { it.vodId == id }
                if (videoHistoryDetail != null) {
                    historyKeys?.remove(id.toString())
                    histories.remove(videoHistoryDetail)
                    historyStore.remove(id.toString())
                }
            }
            historyStore.encode("__keys__", historyKeys)
        }
    }

    /**
     * Resets the paging and the list to their first-load state and shows the loading view. Callers
     * follow it with loadPage.
     */
    private fun reload() {
        historyKeys = null
        histories = loadHistories()
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        tvEdit.visibility = View.GONE
        page = 1
        statusLayout.showLoading()
    }

    private fun loadPage() {
        statusLayout.showContent()
        tvEdit.visibility = View.VISIBLE
        if (histories.isEmpty()) {
            tvEdit.visibility = View.GONE
            statusLayout.showEmpty()
        } else {
            // Fewer than 20 records are added in one step, with no further pages.
            if (histories.size < 20) {
                adapter.addItems(histories)
                adapter.getLoadMoreViewHolder().showNormal()
            } else {
                // loadSize is the number of records not yet in the adapter. Zero or less means
                // everything is shown.
                val loadSize = histories.size - adapter.getItems().size
                if (loadSize <= 0) {
                    adapter.getLoadMoreViewHolder().showNormal()
                    return
                }
                if (loadSize < 20) {
                    adapter.addItems(
                        histories.subList(
                            adapter.getItems().size,
                            adapter.getItems().size + loadSize
                        )
                    )
                    adapter.getLoadMoreViewHolder().showNormal()
                    return
                }
                // For example, with 45 records: the first call adds 0..20 and sets page to 2, the
                // second adds 20..40, and the third finds 5 left and adds 40..45 through the
                // branch above.
                adapter.addItems(
                    histories.subList(adapter.getItems().size, page * 20)
                )
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                page++
            }
        }
    }

    override fun onLoadError(t: Throwable?, action: Any?) {
        // An empty list shows the full-screen error, while a partly loaded list shows the error
        // only in the load-more footer.
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun onBackPressed() {
        // Back first leaves edit mode and closes the screen only when edit mode is already off.
        if (adapter.isSelectMode) {
            exitEditMode()
            return
        }
        super.onBackPressed()
    }

    override fun notifyShown() {
        rvList.adapter = adapter
        statusLayout.showLoading()
        tvEdit.visibility = View.GONE
        initBottomWidget()
        statusLayout.setRetryOnClickListener {
            reload()
            loadPage()
        }
        adapter.setLoadMoreListener {
            loadPage()
        }
        tvEdit.setOnClickListener {
            if (adapter.isSelectMode) {
                //退出编辑模式
                exitEditMode()
            } else {
                tvEdit.setText(R.string.cancel)
                bottomWidget.show()
                adapter.setSelectMode(true)
            }
        }
        // The first page is loaded straight from the histories read at construction. bindLife then
        // ties this activity to RxBus so refreshList can receive events.
        loadPage()
        RxBus.get().bindLife(this)
    }

    @Subscribe(tags = [Tag("refresh_video_history_list")])
    fun refreshList(historyDetail: VideoHistoryDetail) {
        rvList.scrollToPosition(0)
        historyKeys = null
        histories = loadHistories()
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        tvEdit.visibility = View.GONE
        page = 1
        loadPage()
    }
}
