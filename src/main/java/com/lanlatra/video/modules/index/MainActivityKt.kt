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
    val c = bean.getCount()
    lazyHelper.setCount(c)
    if (clear) {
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
            handler.removeCallbacks(task)
        }
    }
    handler.post(task)
}
