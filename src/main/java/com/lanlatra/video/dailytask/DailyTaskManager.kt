/*
 * Holds process-wide daily-task state: config and status, the current task beans, UI callbacks and
 * an ad-loading flag. Setting signTask also pushes the task's interval and time into the playback
 * service. showRewardAd loads a rewarded video through the ad library and runs the given callback
 * only if the ad reported a reward or completion before it closed. The adLoading flag keeps a
 * second request from starting while one is pending.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.advlib.AdError
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.advlib.RewardVideoLoader
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner

object DailyTaskManager {

var config: DailyTaskConfigBean? = null

var status: DailyTaskStatusBean? = null


var shareTask: DailyTaskBeanInner? = null

var playTask: DailyTaskBeanInner? = null

var awardTask: DailyTaskBeanInner? = null

/**
 * Resolved on first access; only the signTask setter uses it, so the first assignment fails if the
 * service is not registered.
 */
private val client by lazy(ApiServiceProvider)

var signTask: DailyTaskBeanInner? = null
    set(value) {
        field = value
        // A null task resets both values to zero; the time is converted from Long to Int.
        client.seekTo(value?.interval ?: 0)
        client.setSpeed((value?.time ?: 0L).toInt())
    }

/**
 * 广告加载标记
 */
var adLoading: Boolean = false


var floatListener: ((Float) -> Unit)? = null

var onTaskDone: ((Int) -> Unit)? = null

var onSignDone: ((Int) -> Unit)? = null

var adCallback: (() -> Unit)? = null


/**
 * 显示激励视频广告
 */
fun getCurrentTask(): DailyTaskBeanInner? = shareTask

fun getAdVideoTask(): DailyTaskBeanInner? = awardTask

fun getExtraAdVideoTask(): DailyTaskBeanInner? = playTask

fun showRewardAd(fragment: DailyTaskFragment, res: () -> Unit): Unit = with(fragment) {
    // Returns at once while a load is in flight. The flag is cleared on error, once the ad loads,
    // or straight away when ads are disabled.
    if (adLoading) return
    adLoading = true
    showLoading()
    if (ConfigBean.getInstance().isTaskVideoAdEnabled) {
        AdLoaderFactory
            .of(ConfigBean.getInstance().taskVideoAdChannels)
            .rewardVideoLoader()
            .load(context, "taskVideoAd", object : RewardVideoLoader.Listener() {
                // Kept per load, so a reward from an earlier ad never carries over; either reward
                // verification or video completion sets it.
                private var rewarded = false
                override fun onError(error: AdError) {
                    hideLoading()
                    adLoading = false
                    ToastUtils.show(context, "广告加载失败")
                }
                override fun onRewardVerify() { rewarded = true }
                override fun onVideoComplete() { rewarded = true }
                override fun onAdLoaded() {
                    adLoading = false
                    hideLoading()
                }
                // Closing without a reward runs nothing.
                override fun onAdClose() {
                    hideLoading()
                    if (rewarded) res()
                }
            })
    } else {
        // Ads are disabled in config, so state is reset immediately and a failure toast is shown.
        adLoading = false
        hideLoading()
        ToastUtils.show(context, " 获取广告失败")
    }
}

val isAdFree: Boolean get() = false
}
