/*
 * Keeps one download-task listener per episode download key and reuses it as list rows are
 * rebound, pushing the task's current state into it on every bind. The supplied factory creates a
 * listener the first time a key is seen. That listener is registered once with the download
 * manager and stored in the map, and later binds only point it at the new tag. unbindAll removes
 * every stored listener from the manager and should run when the owner is torn down.
 */
package com.lanlatra.video.modules.player.ext

import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.DownloadManager2 as VideoDownloader
import com.lanlatra.video.modules_player.R

/**
 * 下载任务绑定
 */
class DownloadTaskBinder(
    onTaskStatusListenerCreator: () -> VideoDownloader.TaskEventListener
) {

    private val taskListenerCreator = onTaskStatusListenerCreator
    /**
     * Keyed by getDownloadKey(). It holds every listener already registered with the manager, so a
     * key is never registered twice.
     */
    private val mDownloadTaskStatusListener = HashMap<String, VideoDownloader.TaskEventListener>()

    interface TagBinder {
        fun bindTag(tag: Any)
    }


    /**
     * The tag is usually the row's ViewHolder. In that case the listener is also stored on its
     * itemView under tag_download_task_map_holder.
     */
    fun bindTaskStatus(item: VideoEpisode, tag: Any) {
        val keyOf = item.getDownloadKey()
        var statusListener = mDownloadTaskStatusListener[keyOf]
        if (statusListener == null) {
            statusListener = taskListenerCreator()
            if (statusListener is TagBinder) {
                statusListener.bindTag(tag)
            }
            if (tag is RecyclerView.ViewHolder) {
                tag.itemView.setTag(R.id.tag_download_task_map_holder, statusListener)
            }
            mDownloadTaskStatusListener[keyOf] = statusListener
            DownloadManager.getInstance().addTaskListener(keyOf, statusListener)
        } else {
            if (statusListener is TagBinder) {
                statusListener.bindTag(tag)
            }
            if (tag is RecyclerView.ViewHolder) {
                tag.itemView.setTag(R.id.tag_download_task_map_holder, statusListener)
            }
        }

        // This runs for new and reused listeners alike, so a recycled row shows the current task
        // state at once.
        val task = DownloadManager.getInstance().getTask(keyOf)
        //直接把状态携带过去
        statusListener.onTaskEvent(task)
    }

    /**
     * 保证绑定销毁
     */
    fun unbindAll() {
        val downloadManager = DownloadManager.getInstance()
        for (entry in mDownloadTaskStatusListener) {
            downloadManager.removeTaskListener(entry.key, entry.value)
        }
    }
}
