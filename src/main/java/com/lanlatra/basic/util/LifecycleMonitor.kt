/*
 * Republishes lifecycle events through lifeSubject so that streams can be cut off at a chosen
 * event with takeUntil.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import h.a.a.b.k_2
import h.a.a.j.a_2

/**
 * 生命周期对外监听器
 */
class LifecycleMonitor {

    private val lifeSubject = a_2.K<Lifecycle.Event>()

    /**
     * 在 [event] 事件前生效
     */
    fun <T : Any> takeUntil(event: Lifecycle.Event): k_2<T, T> {
        // One until source is built per call and shared by every stream that this k_2 is applied
        // to.
        val until = lifeSubject.y { it != event }
        return k_2 {
            it.D(until)
        }
    }

    fun emit(event: Lifecycle.Event) {
        lifeSubject.a(event)
    }
}
