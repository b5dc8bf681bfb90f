/*
 * Runs the follow-up once a reward ad has played, branching on the task's action type. Type 1
 * forwards to the fragment, type 17 opens the award page and then reports completion, and any
 * other type only reports completion to the presenter.
 */
package com.lanlatra.video.dailytask

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.adapter.AppContextHolder

internal class DailyTaskAwardAction(
    private val actionType: Int,
    private val fragment: DailyTaskFragment
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            1 -> forwardClaimTaskAward(fragment)
            17 -> {
                // From here on, DailyTaskManager.getCurrentTask returns the play task.
                DailyTaskManager.shareTask = DailyTaskManager.playTask
                val postcard = ARouter.getInstance().build("/common/daily_task_get_award")
                postcard.withInt("action", 1)
                postcard.navigation(AppContextHolder.getAppContext())
                fragment.presenter.submitCode(actionType, "", "广告播放完成", ReloadSuccessCallback(fragment))
            }
            else -> fragment.presenter.submitCode(actionType, "", "广告播放完成", ReloadFailureCallback(fragment))
        }
    }
}
