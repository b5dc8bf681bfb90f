/*
 * Builds the daily task list once, when the object is constructed. Task definitions come from a
 * raw JSON resource, parsed when the cache has no list and stored in ObjectCache under a key built
 * from the resource id. Each definition is copied and merged with taskMap (type, target times,
 * award) and statusMap (status, progress). Unlike the starter list, nothing is filtered out and
 * every task shows its hint.
 */
package com.lanlatra.video.modules.common.bean.daily.bean

import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.widget.adapter.AppContextHolder
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.daily.bean.base.bean.DailyTaskBaseBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import java.io.InputStreamReader

data class DailyTaskDailyBean(
    val taskMap: Map<Int, DailyTaskBeanInner?>,
    val statusMap: Map<Int, DailyTaskBeanInner?>?
) : DailyTaskBaseBean() {

    override val name: String
        get() = "每日任务"
    override val hint: String
        get() = "任务每天00:00刷新，记得及时领取"

    /**
     * The first task gets day_2, indexes 1 to 7 share day_1, and the last three get day_3 to
     * day_5.
     */
    override val resIconList = listOf(
        R.drawable.ic_daily_task_day_2, R.drawable.ic_daily_task_day_1,
        R.drawable.ic_daily_task_day_1, R.drawable.ic_daily_task_day_1,
        R.drawable.ic_daily_task_day_1, R.drawable.ic_daily_task_day_1,
        R.drawable.ic_daily_task_day_1, R.drawable.ic_daily_task_day_1,
        R.drawable.ic_daily_task_day_3, R.drawable.ic_daily_task_day_4,
        R.drawable.ic_daily_task_day_5
    )

    override val list: List<DailyTaskBeanInner> = run {
        val context = AppContextHolder.getAppContext()
        // 先从缓存中读取，没有则解析 raw 资源中的 json 并放入缓存
        val cacheKey = "raw:${R.raw.daily_task_daily}"
        // If the cache entry is missing or is not a List, the resource is read and parsed again
        // and the entry is replaced.
        @Suppress("UNCHECKED_CAST")
        val dailyList: List<DailyTaskBeanInner> =
            ObjectCache.getCache()[cacheKey] as? List<DailyTaskBeanInner>
                ?: InputStreamReader(
                    context.resources.openRawResource(R.raw.daily_task_daily),
                    Charsets.UTF_8
                ).use { reader ->
                    GsonProvider.gson.fromJson<List<DailyTaskBeanInner>>(
                        reader,
                        object : TypeToken<List<DailyTaskBeanInner>>() {}.type
                    ).also { ObjectCache.getCache()[cacheKey] = it }
                }
        dailyList
            .mapIndexed { index, cached ->
                val bean = GsonProvider.gson.fromJson(
                    GsonProvider.gson.toJson(cached),
                    DailyTaskBeanInner::class.java
                )
                val typeBean = taskMap[bean.id]
                bean.type = typeBean?.type ?: 0
                bean.times = typeBean?.times ?: 0
                bean.award = typeBean?.award
                val statusBean = statusMap?.get(bean.id)
                // No status entry, or a null statusMap, yields status 2 and progress 0.
                bean.status = statusBean?.status ?: 2
                bean.progress = statusBean?.times ?: 0
                // A twelfth task (index 11) has no icon of its own and falls back to the first
                // one, ic_daily_task_day_2.
                bean.iconRes = ListUtils.safeGet(resIconList, index) ?: resIconList[0]
                bean.showHint = true
                bean
            }
    }

}
