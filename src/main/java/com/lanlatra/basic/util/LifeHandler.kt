/*
 * Wraps a main-looper Handler that observes the owner's lifecycle from construction. On ON_DESTROY
 * it drops every pending callback and message and unregisters itself.
 */
package com.lanlatra.basic.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 绑定生命周期的主线程 Handler：宿主销毁后移除并忽略所有任务
 */
class LifeHandler(owner: LifecycleOwner) : LifecycleEventObserver {

    private val handler = Handler(Looper.getMainLooper())

    private var destroyed = false

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true
            // A null token removes every callback and message this handler holds.
            handler.removeCallbacksAndMessages(null)
            source.lifecycle.removeObserver(this)
        }
    }

    /**
     * After destroy, nothing is posted and false is returned.
     */
    fun post(runnable: Runnable): Boolean = !destroyed && handler.post(runnable)

    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean =
        !destroyed && handler.postDelayed(runnable, delayMillis)

    fun postAtFrontOfQueue(runnable: Runnable): Boolean = !destroyed && handler.postAtFrontOfQueue(runnable)

    fun removeCallbacks(runnable: Runnable) {
        // Works at any time, including after destroy.
        handler.removeCallbacks(runnable)
    }
}
