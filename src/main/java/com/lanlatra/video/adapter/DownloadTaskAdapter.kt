/*
 * Binds download tasks to list rows and lets each row follow its task's live progress. On each
 * bind, a TaskProgressListener per task id is registered once with the download manager and then
 * pointed at whichever holder now shows that task. A view tag on the row lets a stale listener see
 * that its row was reused. Taps either toggle selection in selection mode, or act on the task's
 * state. releaseTasks must be called to unregister every listener.
 */
package com.lanlatra.video.adapter

import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.util.anyMatch
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.common.R
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.Task

/**
 * 下载任务适配器
 *
 */
class DownloadTaskAdapter : BaseListAdapter<Task>() {

    /**
     * Rebinds all rows so the checkbox visibility follows the new mode.
     */
    var isSelectionMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * 为视频预留的进度回调
     */
    private val holderMap = HashMap<String, TaskProgressListener>()

    /**
     * Holds the ids of checked tasks, so selection survives row recycling; onBindItem reads it to
     * restore each row's selected look.
     */
    val selectedIds = mutableSetOf<String>()

    var onSelectionChanged: (() -> Unit)? = null

    private val itemClickListener = View.OnClickListener { v ->
        val task = v.tag as Task
        if (isSelectionMode) {
            // The view's selected flag is toggled first, and selectedIds then follows it, so both
            // stay in step for this row.
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedIds.add(task.id)
            } else {
                selectedIds.remove(task.id)
            }
            onSelectionChanged?.invoke()
            return@OnClickListener
        }

        when (task.state) {
            is DownloadState.DownloadingState -> {
                // A tap on a row that is still downloading calls retryTask.
                DownloadManager.getInstance().retryTask(task)
            }
            is DownloadState.CompletedState -> {
                val postcard = ARouter.getInstance().build("/player/local_player")
                postcard.withParcelable("download_task", task)
                postcard.navigation(context)
            }
            else -> {
                // 重新下载
                if (showWifiOnlyDialog()) return@OnClickListener

                DownloadManager.getInstance().startTask(task)
            }
        }
    }

    /**
     * 显示是否设置Wifi下下载的对话框
     * @return 是否显示弹窗
     */
    private fun showWifiOnlyDialog(): Boolean {
        // When shouldPause() is true, no dialog is shown and false is returned, so the caller goes
        // on to startTask.
        if (DownloadManager.getInstance().shouldPause()) return false

        val context = context
        CommonDialog(context).apply {
            setNegativeText(context.getStringRes(R.string.cancel))
            setPositiveText(context.getStringRes(R.string.go_setting))
            setHeaderText(context.getStringRes(R.string.wx_tips))
            setTitle("当前设置只在WIFI下下载视频,如仍需下载可以到【设置】里开启")
            setNegativeListener { dismiss() }
            setPositiveListener {
                dismiss()
                ARouter.getInstance().build("/user/new_me_setting")
                    .navigation(context)
            }
        }.show()
        return true
    }


    override fun onBindItem(holder: CommonViewHolder, position: Int, item: Task) {
        // The listener is looked up by task id, so each task registers with the manager only once,
        // however often it is rebound.
        var taskProgressListener = holderMap[item.id]
        if (taskProgressListener == null) {
            taskProgressListener = TaskProgressListener(holder)
            // This tag marks which listener currently owns this row; onTaskEvent compares against
            // it to drop updates meant for a row that was rebound to another task.
            holder.itemView.setTag(R.id.tag_download_task_map_holder, taskProgressListener)
            holderMap[item.id] = taskProgressListener
            DownloadManager.getInstance().addTaskListener(item.id, taskProgressListener)
        } else {
            // holder改变时需要更新
            taskProgressListener.viewHolder = holder
            holder.itemView.setTag(R.id.tag_download_task_map_holder, taskProgressListener)
        }
        // Paints the row at once from the current task data instead of waiting for the next
        // manager event.
        taskProgressListener.onTaskEvent(item)
        holder.itemView.isSelected = selectedIds.anyMatch { item.id == it }
        holder.setVisibility2(R.id.iv_checkor, if (isSelectionMode) View.VISIBLE else View.GONE)
        holder.setItemTag(item)
        holder.setItemClickListener(itemClickListener)
    }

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

    override fun getLayoutRes(position: Int): Int = R.layout.item_download_mgr

    /**
     * Unregisters every listener added in onBindItem and empties the map, so a later bind
     * registers afresh.
     */
    fun releaseTasks() {
        val instance = DownloadManager.getInstance()
        for (entry in holderMap.entries) {
            instance.removeTaskListener(entry.key, entry.value)
        }
        holderMap.clear()
    }

    private class TaskProgressListener(var viewHolder: CommonViewHolder) :
        DownloadManager2.TaskEventListener {
        override fun onTaskEvent(task: Task) {
            // Recycled holders may now show a different task; only the listener whose tag is on
            // the row may draw.
            if (viewHolder.itemView.getTag(R.id.tag_download_task_map_holder) != this) {
                return
            }
            // The cast assumes every task's uri info is NormalVideoDownloadUri.DownloadInfo; any
            // other type throws ClassCastException.
            val tag: NormalVideoDownloadUri.DownloadInfo =
                task.uri.info as NormalVideoDownloadUri.DownloadInfo

            viewHolder.loadImage(R.id.iv_cover, tag.cover) {
                centerCrop().placeholder(viewHolder.itemView.context.placeholderDrawable())
            }

            viewHolder.setText2(R.id.tv_label, tag.videoId)
            viewHolder.setText2(R.id.tv_name, tag.title)
            if (task.state is DownloadState.DownloadingState) {
                viewHolder.setVisibility2(R.id.tv_download_speed, View.VISIBLE)
                viewHolder.setText2(
                    R.id.tv_download_speed,
                    DownloadManager.formatSpeed(task.speed)
                )
            } else {
                viewHolder.setVisibility2(R.id.tv_download_speed, View.GONE)
            }
            // A null state shows the default "等待中" label.
            viewHolder.setText2(R.id.tv_download_status, task.state?.label ?: "等待中")
            // Progress is ten times the state's percent, truncated; e.g. percent 4.56 gives 45. A
            // null state counts as 0.
            var process: Int = (10 * (task.state?.percent ?: 0f)).toInt()
            if (process == 0) {
                // Any value that truncates to 0 is raised to 1, so the bar never appears fully
                // empty.
                process = 1
            }
            val pb = viewHolder.getView<ProgressBar>(R.id.pb)
            pb.progress = process
        }
    }
}
