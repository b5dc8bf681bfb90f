/*
 * Republishes lifecycle events through lifeSubject so that streams can be cut off at a chosen
 * event with takeUntil.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * 生命周期对外监听器
 */
class LifecycleMonitor {

    private val lifeSubject = PublishSubject.create<Lifecycle.Event>()

    /**
     * 在 [event] 事件前生效
     */
    fun <T : Any> takeUntil(event: Lifecycle.Event): ObservableTransformer<T, T> {
        // One until source is built per call and shared by every stream that this transformer is
        // applied to. It first emits when [event] arrives.
        val until = lifeSubject.skipWhile { it != event }
        return ObservableTransformer {
            it.takeUntil(until)
        }
    }

    fun emit(event: Lifecycle.Event) {
        lifeSubject.onNext(event)
    }
}
