/*
 * Declares what a daily-task presenter offers, with every result delivered through a callback
 * instead of a return value. The status, member page, sign-in, consume record, task result, code
 * redemption and free-ad time callbacks take a nullable value, while the task list, status
 * display, task config and pendant callbacks take a non-null one. The two progress methods take no
 * callback, so the caller gets nothing back from them.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.video.modules.common.bean.ConsumeBean
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import com.lanlatra.video.modules.common.bean.MemberPageBean
import com.lanlatra.video.modules.common.bean.daily.bean.base.bean.BaseStatusBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean

interface DailyTaskPresenter2 {
    fun loadDailyTasks(callback: (List<DailyTaskBeanInner>) -> Unit)

    fun showDailyTasks(callback: (List<DailyTaskBeanInner>) -> Unit)

    fun loadInitialData()

    fun showDailyStatus(callback: (DailyTaskStatusBean) -> Unit)

    fun loadDailyStatus(callback: (DailyTaskStatusBean?) -> Unit)

    fun loadMemberPage(channelId: Int, callback: (MemberPageBean?) -> Unit)

    fun loadSignInResult(callback: (BaseStatusBean?) -> Unit)

    fun loadConsumeRecords(page: Int, pageSize: Int, callback: (ConsumeBean?) -> Unit)

    fun loadTaskResult(taskId: Int, callback: (BaseStatusBean?) -> Unit)

    fun reportTaskProgress(taskId: Int, times: Int, type: Int)

    fun submitTaskProgress(taskId: Int, times: Int, type: Int)

    fun submitCode(id: Int, exchangeCode: String, phone: String, callback: (BaseStatusBean?) -> Unit)

    fun loadFreeAdTime(callback: (FreeAdTime?) -> Unit)

    fun loadTaskConfig(callback: (DailyTaskConfigBean) -> Unit)

    /**
     * [showTime] -999:悬浮窗
     */
    fun loadPendant(showTime: Int = -999, callback: (PendantMainBean) -> Unit)
}
