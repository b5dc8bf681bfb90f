/*
 * Shows downloads grouped by DownLoadTaskBean.groupTasks and lets the user select whole groups for
 * deletion. The selection ids are video source ids, and deleting one removes every task in allTask
 * with that source id. The wiring is the same as the per-video screen: notifyShown builds the
 * list, the finish listener and the two-item bottom bar (0 select all, 1 delete), and
 * resetEditState leaves selection mode. The deletion loop here runs inside a single try, so it
 * stops at the first failure.
 */
package com.lanlatra.video.modules.common.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.LoadingState as LoadingConfig
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.BottomMultiFunWidget.Item
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.adapter.DownloadTaskAdapter2
import com.lanlatra.video.common.R
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.downloadManager
import com.lanlatra.video.modules.common.bean.download.bean.DownLoadTaskBean
import org.jetbrains.anko.doAsync

@Marker
class DownloadManagerActivityCatalog : BaseActivity(R.layout.activity_download_manager), DownloadManager.OnFinishListener, View.OnClickListener {
    private val adapter = DownloadTaskAdapter2()
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val editView: SimpleTextView by lazy { findViewById(R.id.tv_edit) }
    private val bottomWidget: BottomMultiFunWidget by lazy { findViewById(R.id.bottom_widget) }
    private val statusLayout: StatusLayout by lazy { findViewById(R.id.sl) }

    /**
     * Turns selection mode off, empties the selection and hides the bottom bar; the toggle, back
     * press and delete all use it.
     */
    private fun resetEditState() {
        editView.setText(R.string.edit)
        adapter.selectionMode = false
        adapter.clearSelection()
        bottomWidget.hide()
    }

    /**
     * Each item is a group built by groupTasks, so the empty state appears only when there are no
     * groups.
     */
    private fun refreshData() {
        adapter.setItems(DownLoadTaskBean.groupTasks())

        if (adapter.isItemsEmpty()) {
            editView.visibility = View.GONE
            statusLayout.showEmpty()
        } else {
            editView.visibility = View.VISIBLE
            statusLayout.showContent()
        }
    }

    /**
     * Called when the download manager reports a finished task; the adapter's task listeners are
     * unregistered before the groups are rebuilt.
     */
    override fun onFinished() {
        adapter.unregisterTaskListeners()
        refreshData()
    }

    /**
     * While selecting, back ends selection instead of closing the screen.
     */
    override fun onBackPressed() {
        if (adapter.selectionMode) {
            resetEditState()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_edit) {
            if (adapter.selectionMode) {
                resetEditState()
            } else {
                editView.setText(R.string.cancel)
                adapter.selectionMode = true
                bottomWidget.show()
            }
        }
    }

    /**
     * Undoes the listener registration made in notifyShown and drops the adapter's task listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadManager().removeFinishListener(this)
        adapter.unregisterTaskListeners()
    }

    /**
     * The adapter is set before refreshData so the first group list goes straight into the
     * RecyclerView.
     */
    override fun notifyShown() {
        recyclerView.adapter = adapter
        refreshData()
        downloadManager().addFinishListener(this)
        editView.setOnClickListener(this)

        // getDataSize here counts groups, so with 4 groups and 4 selected, item 0 is marked
        // selected and offers cancel select all. With 0 selected, delete is disabled and shows its
        // plain text.
        adapter.onSelectionChanged = {
            val selectedCount = adapter.selectedIds.size
            if (selectedCount == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(1, "${getStringRes(R.string.delete)}(${selectedCount})")
            }
            val isAllSelected = selectedCount == adapter.getDataSize()

            bottomWidget.getItemView(0).isSelected = isAllSelected
            if (isAllSelected) {
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(recyclerView)

        // Adding select all first and delete second gives them indices 0 and 1.
        bottomWidget.addItem(selectAllItem())
        bottomWidget.addItem(Item().apply {
            setTextRes(R.string.delete)
            setTextColorRes(R.color.color_btn_bottom_delete)
            setClickListener {
                val ids = adapter.selectedIds
                if (ids.isEmpty()) {
                    ToastUtils.showToastResource(this@DownloadManagerActivityCatalog, R.string.delete_empty_hint)
                } else {
                    showLoadingState(LoadingConfig {
                        message = this@DownloadManagerActivityCatalog.getStringRes(R.string.delete_ing)
                    })
                    editView.isEnabled = false
                    // A separate array keeps the ids intact after resetEditState clears the
                    // selection below.
                    val idsArray = ids.toTypedArray()
                    doAsync {
                        val manager = downloadManager()
                        // Starts true and becomes false only if something in the loop throws. One
                        // try wraps every id, so the first exception skips the remaining tasks and
                        // ids.
                        var deleted = true
                        try {
                            // Each selected id is a video; remove every task of that video
                            for (id in idsArray) {
                                // filter builds a new list before forEach, so removals don't
                                // happen while allTask is being scanned. Tasks are removed by
                                // uriKey, not by the selected source id; for example, three tasks
                                // from source 42 give three removeTaskById calls.
                                downloadManager().allTask.filter { task ->
                                    val sourceTaskInfo = (task.uri.info as NormalVideoDownloadUri.DownloadInfo)
                                    "${sourceTaskInfo.sourceId}" == id
                                }.forEach { task ->
                                    manager.removeTaskById(task.uriKey)
                                }
                            }
                        } catch (throwable: Throwable) {
                            deleted = false
                            throwable.printStackTrace()
                        }

                        // Re-enables the edit toggle and hides the loading state whether or not
                        // deletion succeeded; the toast appears only on success.
                        postRunnable {
                            editView.isEnabled = true
                            hideLoading()
                            if (deleted) {
                                ToastUtils.showToastResource(this@DownloadManagerActivityCatalog, R.string.delete_success)
                            }
                        }
                    }
                    // Selection mode ends at once, before the background deletion has finished.
                    resetEditState()
                }
            }
        })
        bottomWidget.inflateItems()
        // Nothing is selected at start, so delete begins disabled until onSelectionChanged enables
        // it.
        bottomWidget.getItemView(1).isEnabled = false
    }

    private fun selectAllItem() = Item().apply {
        setTextRes(R.string.select_all)
        setClickListener {
            if (it.isSelected) {
                adapter.clearSelection()
            } else {
                adapter.selectAll()
            }
        }
    }
}
