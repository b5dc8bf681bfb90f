/*
 * Queues lambdas on the main looper through one shared Handler, from any thread.
 */
package com.lanlatra.basic.task

import android.os.Handler
import android.os.Looper

/**
 * 主线程上的一次性任务：排在当前消息之后执行
 */
object TaskRunner {

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: () -> Unit) {
        handler.post(task)
    }
}
