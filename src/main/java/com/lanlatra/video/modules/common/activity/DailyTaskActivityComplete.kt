/*
 * Shows the result screen after a daily-task reward is claimed, reading the current task from
 * DailyTaskManager. notifyReady calls bindResult, which fills the score and progress texts and
 * then decides whether the extra-reward button appears and what it says. The task behind that
 * button is chosen once, when the activity is constructed, while the current task id is read again
 * on every access.
 */
package com.lanlatra.video.modules.common.activity

import android.annotation.SuppressLint
import android.view.View
import com.lanlatra.video.dailytask.DailyTaskManager
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner

class DailyTaskActivityComplete : DailyTaskActivitySignIn() {

    private val currentActionId: Int? get() {
        return DailyTaskManager.getCurrentTask()?.id
    }

    // Task whose reward is offered by the "watch ad video" button
    private val dailyTask: DailyTaskBeanInner? = when (currentActionId) {
        // Id 1 offers the current task itself, 12 offers the extra ad-video task, and any other
        // id, or no current task, offers the regular ad-video task.
        1 -> {
            DailyTaskManager.getCurrentTask()
        }
        12 -> {
            DailyTaskManager.getExtraAdVideoTask()
        }
        else -> {
            DailyTaskManager.getAdVideoTask()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindResult() {
        updateButtonState(true)

        // With no current task these templates print the text null, since Kotlin renders a null
        // that way in string templates and concatenation.
        toDayRedisView.text =
            "+" + DailyTaskManager.getCurrentTask()?.getCurrentAward()?.score

        continueDayView.text =
            DailyTaskManager.getCurrentTask()?.buildProgressText(1).toString()

        tomorrowDayView.text =
            "恭喜你成功获得${DailyTaskManager.getCurrentTask()?.getCurrentAward()?.score}个积分"

        toDayRedisV2View.text =
            "您已成功领取${DailyTaskManager.getCurrentTask()?.getCurrentAward()?.score}积分"

        // The button is shown only when the chosen task exists and is not completed; a null task
        // hides it.
        watchVideoButton.visibility = if (dailyTask?.isCompleted == false) View.VISIBLE else View.GONE
        watchVideoButton.text = "看广告视频再得${dailyTask?.getCurrentAward()?.score}个积分"

        if (currentActionId == 1 ||
            currentActionId == 12) {
            // Ids 1 and 12 replace the award score with the red_package_score extra, which reads 0
            // when it is absent.
            val redPackageScore = intent.getIntExtra("red_package_score", 0)
            toDayRedisView.text = "+$redPackageScore"
            toDayRedisV2View.text = "您已成功领取${redPackageScore}积分"
        }
        when (currentActionId) {
            1 -> {
                // Counts the awards whose red package is still unopened: with two unopened, the
                // button reads as continue opening red packets, and with none, or no award list,
                // it is hidden.
                val unOpen = DailyTaskManager.getCurrentTask()?.award?.count { it?.isOpenRedPackage == false } ?: 0
                if (unOpen == 0) {
                    watchVideoButton.visibility = View.GONE
                } else {
                    watchVideoButton.visibility = View.VISIBLE
                    watchVideoButton.text = "继续开红包"
                }
            }
            17 -> {
                watchVideoButton.visibility = View.GONE
                toDayRedisV2View.text = "您已成功领取${DailyTaskManager.getCurrentTask()?.getCurrentAward(0)?.score}积分"
            }
            else -> {

            }
        }
    }

    override fun getMaxSignDays(): Int {
        return dailyTask?.id ?: super.getMaxSignDays()
    }

    override fun notifyReady() {
        bindResult()
    }

    override fun getSignSuccessText(): String {
        // Id 1 gets the watch-video completion wording, while any other id, or no task, gets the
        // generic claim-success text.
        return when (DailyTaskManager.getCurrentTask()?.id) {
            1 -> "完成看视频任务"
            else -> "领取成功"
        }
    }
}
