/*
 * Binds download catalog rows, one per DownLoadTaskBean, where each row groups several download
 * Tasks of the same source, and keeps a multi-select set for batch actions. For every task in a
 * bound item, onBindItem registers one TaskProgressListener with the download manager, keyed by
 * the task's uriKey, and replays the task at once so the row is current. On each event the
 * listener re-reads all manager tasks with the same sourceId, averages their progress, picks the
 * highest-ranked state, records it in taskStatus and redraws the row. Listeners outlive view
 * recycling, so unregisterTaskListeners must be called to detach them from the manager.
 */
package com.lanlatra.video.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.anyMatch
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.common.R
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.Task
import com.lanlatra.video.download.formatSpeed
import com.lanlatra.video.download.downloadManager
import com.lanlatra.video.modules.common.bean.download.bean.DownLoadTaskBean

class DownloadTaskAdapter2 : BaseListAdapter<DownLoadTaskBean>() {
    /**
     * Invoked after every change to selectedIds made through a click, selectAll or clearSelection.
     */
    var onSelectionChanged: (() -> Unit)? = null
    /**
     * Maps a task's uriKey to its listener; a listener is created and registered only the first
     * time its key is bound, then re-pointed at whichever holder and bean display it.
     */
    private val viewHolders = hashMapOf<String, TaskProgressListener>()
    /**
     * Ids of selected items in insertion order, where adding an id twice has no effect; rebinding
     * reads row selection from here, not from the recycled view.
     */
    val selectedIds: MutableSet<String> = linkedSetOf()
    /**
     * 在出现多个下载任务冲突的时候，要把 **状态更高** 的展示到UI上
     */
    val taskStatus: MutableMap<String, Int> = mutableMapOf()

    /**
     * Changing the mode rebinds every row so the iv_checkor indicator is shown or hidden.
     */
    var selectionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_download_mgr_catalog
    }

    private val itemClickListener = View.OnClickListener {
        onItemClick(it)
    }

    /**
     * The item comes from the view tag set in onBindItem; in selection mode the view's selected
     * flag is toggled and mirrored into selectedIds, otherwise the task page opens for the item
     * id.
     */
    private fun onItemClick(it: View) {
        val item = it.tag as DownLoadTaskBean
        if (selectionMode) {
            it.isSelected = !it.isSelected
            if (it.isSelected) selectedIds.add(item.id) else selectedIds.remove(item.id)
            onSelectionChanged?.invoke()
        } else {
            ARouter.getInstance().build("/common/download_manager_task")
                .withString("video_id", item.id)
                .navigation(context)
        }
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: DownLoadTaskBean) {
        // A recycled holder may still be referenced by listeners of its previous item; clearing
        // their bean makes their onTaskEvent return early, so late events for the old item cannot
        // overwrite this row.
        viewHolders.values.forEach {
            if (it.holder === holder && it.bean?.id != item.id) it.bean = null
        }
        // Example: an item with three tasks gets three listeners, all pointing at this holder;
        // each replay redraws the same row from the combined state of all three.
        item.list.forEach { task ->
            val listener = viewHolders.getOrPut(task.uriKey) {
                TaskProgressListener(holder).apply {
                    bean = item
                    viewHolders[task.uriKey] = this
                    downloadManager().addTaskListener(task.uriKey, this)
                }
            }
            listener.holder = holder
            listener.bean = item

            // 立即刷新界面
            listener.onTaskEvent(task)
        }


        // 选择状态
        holder.itemView.isSelected = selectedIds.anyMatch { item.id == it }
        holder.setVisibility2(R.id.iv_checkor, if (selectionMode) View.VISIBLE else View.GONE)

        // onItemClick reads this tag back to find the clicked item.
        holder.setItemTag(item)
        holder.setItemClickListener(itemClickListener)
        holder.setText2(R.id.tv_name, item.videoName)
        holder.loadImage(R.id.iv_cover, item.cover2) {
            resetTransition().placeholder(holder.itemView.context.placeholderDrawable())
        }
    }

    /**
     * Ids that are already selected stay single because selectedIds is a set.
     */
    fun selectAll() {
        selectedIds.addAll(getItems().map { it.id })
        onSelectionChanged?.invoke()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        onSelectionChanged?.invoke()
        notifyDataSetChanged()
    }

    /**
     * After this, the next bind registers fresh listeners because the map is empty.
     */
    fun unregisterTaskListeners() {
        val manager = downloadManager()
        viewHolders.forEach {
            manager.removeTaskListener(it.key, it.value)
        }
        viewHolders.clear()
    }

    /**
     * Redraws the row of bean inside holder; a null bean means the holder now shows another item,
     * and events are ignored.
     */
    @SuppressLint("SetTextI18n")
    private inner class TaskProgressListener(var holder: CommonViewHolder) : DownloadManager.TaskEventListener {

        var bean: DownLoadTaskBean? = null

        override fun onTaskEvent(task: Task) {
            val info = task.uri.info as NormalVideoDownloadUri.DownloadInfo
            // Events for a source other than the bound bean are dropped.
            if (bean?.id != info.sourceId.toString()) return
            val tasks = downloadManager().allTask.filter {
                (it.uri.info as NormalVideoDownloadUri.DownloadInfo).sourceId == info.sourceId
            }
            // Progress adds each task's percent times ten, counting 0 as 1, then is averaged;
            // status ranks downloading 5, stopped 4, error 3, completed 2, anything else 0,
            // keeping the highest. Example: a 50% downloading task and a 0% completed task give
            // 500+1=501, averaged to 250, with status 5.
            var total = 0
            var status = 0
            var state: DownloadState? = null
            for (t in tasks) {
                val perc = t.state?.percent?.times(10)?.toInt() ?: 0
                total += if (perc == 0) 1 else perc
                when (t.state) {
                    is DownloadState.DownloadingState -> {
                        // Downloading needs no rank check because 5 is the top rank; with several
                        // downloading tasks the last one supplies state.
                        taskStatus["${bean?.id}"] = 5
                        status = 5
                        state = t.state
                    }

                    is DownloadState.StoppedState -> if (status < 4) {
                        taskStatus["${bean?.id}"] = 4
                        status = 4
                        state = t.state
                    }

                    is DownloadState.ErrorState -> if (status < 3) {
                        taskStatus["${bean?.id}"] = 3
                        status = 3
                        state = t.state
                    }

                    is DownloadState.CompletedState -> if (status < 2) {
                        taskStatus["${bean?.id}"] = 2
                        status = 2
                        state = t.state
                    }
                    else -> Unit
                }
            }

            // With no matching tasks the division by zero throws, is swallowed, and total stays 0.
            try {
                total /= tasks.size
            } catch (e: Exception) {
                // ignore
            }
            val progressBar = holder.getView<View>(R.id.pb) as ProgressBar
            progressBar.progress = total
            // The percent is computed from the bar's stored progress, which the bar clamps to its
            // range.
            val perc = "${calculatePercent(progressBar.max, progressBar.progress)}%"

            holder.setText2(R.id.tv_label2, bean?.buildLabel(status))
            holder.setText2(R.id.tv_download_mgr_catalog_corner, "${bean?.taskCount}")
            val cornerVisible = if ((bean?.taskCount ?: 0) > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.setVisibility2(R.id.fl_download_mgr_catalog_corner, cornerVisible)
            holder.setText2(R.id.tv_label, statusLabel(status))
            // Status text comes from the highest-ranked state, while the speed shown is that of
            // the task that raised this event.
            val isDownloading = state is DownloadState.DownloadingState
            holder.setText2(
                R.id.tv_download_status,
                if (isDownloading) "缓存中：$perc" else state?.label ?: "等待中"
            )

            if (isDownloading) {
                holder.setVisibility2(R.id.tv_download_speed, View.VISIBLE)
                holder.setText2(
                    R.id.tv_download_speed,
                    formatSpeed(task.speed)
                )
            } else {
                holder.setVisibility2(R.id.tv_download_speed, View.GONE)
            }
        }

        fun statusLabel(status: Int): String {
            return when (status) {
                5 -> "正在缓存"
                4 -> "暂停缓存"
                3 -> "缓存异常"
                2 -> "完成"
                else -> "等待中"
            }
        }

        /**
         * Returns progress over total as a percent rounded to two decimals; for example max 1000
         * and progress 250 give 0.25×10000=2500, rounded, then divided by 100 to 25.0.
         */
        fun calculatePercent(total: Int, progress: Int): Float {
            return Math.round(progress.toFloat() / total.toFloat() * 100f * 100f)
                .toFloat() / 100f
        }
    }
}
