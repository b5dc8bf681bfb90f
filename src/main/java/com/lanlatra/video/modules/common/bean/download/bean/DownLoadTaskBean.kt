/*
 * Builds one bean per video name from the download manager's tasks, each holding every task with
 * that name. Labels and counts come from the grouped list; cover and name come from its first
 * task.
 */
package com.lanlatra.video.modules.common.bean.download.bean

import com.lanlatra.basic.util.safeGet
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.Task

class DownLoadTaskBean(val list: List<Task>) {
    companion object {
        /**
         * Every task's uri info must be a NormalVideoDownloadUri.DownloadInfo, or this cast
         * throws.
         */
        private fun readVideoTag(task: Task): NormalVideoDownloadUri.DownloadInfo {
            val uri = task.uri
            return uri.info as NormalVideoDownloadUri.DownloadInfo
        }

        /**
         * Groups all download tasks by video name, keeping the first-seen order.
         */
        fun groupTasks(): List<DownLoadTaskBean> {
            val taskList = DownloadManager.getInstance().getTasks()
            // buildMap keeps first insertion order, and a repeated name puts an equal group again:
            // tasks A(X), B(Y), C(X) give X=[A,C] then Y=[B], with X's id taken from C's sourceId.
            return buildMap<String, DownLoadTaskBean> {
                for (task in taskList) {
                    val tag = readVideoTag(task)
                    put(tag.videoName, DownLoadTaskBean(taskList.filter {
                        readVideoTag(it).videoName == tag.videoName
                    }.toList()).apply {
                        this.id = tag.sourceId.toString()
                    })
                }
            }.values.toList()
        }
    }

    var id: String = "0"

    private val firstTask: Task? get() = list.safeGet(0)

    val taskCount: Int get() = list.size

    /**
     * Type 4 counts stopped tasks, type 5 counts downloading or waiting ones, and any other type
     * counts the whole list.
     */
    fun buildLabel(taskType: Int): String = when (taskType) {
        4 -> "${list.count { it.state is DownloadState.StoppedState }}个视频"

        5 -> "${
            list.count {
                when (it.state) {
                    is DownloadState.DownloadingState,
                    is DownloadState.WaitingState -> true
                    else -> false
                }
            }
        }个视频"

        else -> "${list.size}个视频"
    }

    /**
     * With no first task, toString on null yields the text "null".
     */
    val cover2: String get() = firstTask?.let { readVideoTag(it) }?.cover.toString()

    val videoName: String get() = firstTask?.let { readVideoTag(it) }?.videoName.toString()
}
