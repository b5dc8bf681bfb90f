/*
 * Bridges an Android Lifecycle to a LifecycleMonitor: every event is emitted, and the observer
 * detaches itself after the chosen event.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 把生命周期事件转发给 [monitor]，收到 [untilEvent] 后移除自身
 */
class BindLifeObserver : LifecycleEventObserver {

    /**
     * All three fields must be assigned before the observer is added, or the first event throws
     * UninitializedPropertyAccessException.
     */
    lateinit var monitor: LifecycleMonitor
    lateinit var untilEvent: Lifecycle.Event
    lateinit var lifecycle: Lifecycle

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        monitor.emit(event)
        // The matching event is emitted before removal, so the monitor still receives untilEvent
        // itself.
        if (untilEvent == event) {
            lifecycle.removeObserver(this)
        }
    }
}
