/*
 * Extensions that read the home-page interstitial interval from the ad config into lazyHelper,
 * then post one shared, lazily built ConditionalTask to the activity handler. The task's condition
 * loads the user-center ad when the remaining count is zero or less, and only then lets the
 * logging callback run. Each schedule call replaces the condition and callback on that same task.
 */
package com.lanlatra.video.modules.index

import android.util.Log
import com.lanlatra.repository.config.ConfigBean

val task: ConditionalTask by lazy(TaskFactory)

fun MainActivity.isQueueEmpty(): Boolean {
    return lazyHelper.getCount() <= 0
}

fun MainActivity.notifyIfEmpty() {
    if (isQueueEmpty()) {
        loadUserCenterAd()
    }
}

fun MainActivity.schedule(clear: Boolean = false) {
    val bean = ConfigBean.getInstance().getAllAdConfig()
    val c = bean.homePageInterstitialTime
    lazyHelper.setCount(c)
    if (clear) {
        // With clear, the amount already counted is dropped, so the full interval remains.
        lazyHelper.setCurrent(0)
    }
    task.condition = {
        val isQueueEmpty = isQueueEmpty()
        if (isQueueEmpty) {
            notifyIfEmpty()
        }
        isQueueEmpty
    }
    task.callback = { type ->
        Log.d("TimTextView", "$type : ${lazyHelper.getCount()}")
        if (type == 2) {
            getHandler().removeCallbacks(task)
        }
    }
    getHandler().post(task)
}

/**
 * 首页插屏计数：[count] 为配置的间隔，[current] 为已计入的量，剩余数不大于 0 时可加载插屏
 */
class InterstitialCounter {
    private var count = 0
    private var current = 0

    /**
     * Remaining amount: count 5 and current 2 give 3; once current reaches count the result is 0
     * or below.
     */
    fun getCount(): Int = count - current

    fun setCount(count: Int) {
        this.count = count
    }

    fun setCurrent(current: Int) {
        this.current = current
    }
}
