/*
 * Merges the task status list from a load into the preset task beans keyed 6, 12, 17 and 1, and
 * publishes three of them through DailyTaskManager. It then appends the daily and common sections
 * to items. It never clears items, so repeated calls with the same list accumulate entries. It
 * finishes by giving the data to the adapter and stopping the refresh and loading indicators.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.video.modules.common.bean.daily.bean.DailyTaskCommonBean
import com.lanlatra.video.modules.common.bean.daily.bean.DailyTaskDailyBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner

class DailyTaskLoadHandler(
    private val tasks: Map<Int, DailyTaskBeanInner?>,
    private val items: MutableList<Any>,
    private val fragment: DailyTaskFragment
) : (List<DailyTaskBeanInner?>?) -> Unit {

    override fun invoke(p1: List<DailyTaskBeanInner?>?) {
        onTasksLoaded(p1)
    }

    /**
     * 按 id 将接口返回的任务状态填入预设任务，再据此构建列表数据；未返回状态的任务按状态 2 处理
     */
    fun onTasksLoaded(list: List<DailyTaskBeanInner?>?) {
        // Indexes statuses by id, with null entries and null ids mapped to 0; with duplicate ids
        // the last entry wins. A null list gives a null map, so every task below falls back to
        // status 2 with zero time and progress.
        val map: Map<Int, DailyTaskBeanInner?>? = list?.associateBy { it?.id ?: 0 }

        // Task 6 gets status and progress but no time. The also block runs even when key 6 is
        // absent, and then stores null into awardTask.
        tasks[6]?.apply {
            status = map?.get(id)?.status ?: 2
            progress = map?.get(id)?.times ?: 0
        }.also { bean ->
            DailyTaskManager.awardTask = bean
        }


        // Assigning signTask runs its setter, which pushes interval and time into the playback
        // service.
        tasks[12]?.apply {
            status = map?.get(id)?.status ?: 2
            time = map?.get(id)?.time ?: 0L
            progress = map?.get(id)?.times ?: 0
        }.also { bean ->
            DailyTaskManager.signTask = bean
        }

        tasks[17]?.apply {
            status = map?.get(id)?.status ?: 2
            time = map?.get(id)?.time ?: 0L
            progress = map?.get(id)?.times ?: 0
        }.also { bean ->
            DailyTaskManager.playTask = bean
        }

        // Task 1 is updated in place but is not published to DailyTaskManager.
        tasks[1]?.apply {
            status = map?.get(id)?.status ?: 2
            time = map?.get(id)?.time ?: 0L
            progress = map?.get(id)?.times ?: 0
        }

        items.add(
            DailyTaskDailyBean(
                taskMap = tasks,
                statusMap = map
            )
        )
        // The daily section is always added, but the common section is added only when its list is
        // non-empty.
        DailyTaskCommonBean(
            taskMap = tasks,
            statusMap = map
        ).also {
            if (it.list.isNotEmpty()) {
                items.add(it)
            }
        }
        // Passes the status entry with id 8, or null when it is missing or no statuses came back.
        forwardAssignPendingTask(fragment, map?.get(8))

        forwardGetTaskAdapter(fragment).data = items
        forwardGetSwipeRefresh(fragment).isRefreshing = false
        fragment.hideLoading()
    }
}
