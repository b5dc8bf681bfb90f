/*
 * Runs a task through Anko's doAsync and cancels the resulting Future when the owner reaches
 * ON_DESTROY; the observer is removed again once the task body finishes.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Future
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private val DEFAULT_ON_ERROR: (Throwable) -> Unit = Throwable::printStackTrace

/**
 * 异步执行任务，生命周期销毁时取消
 */
fun <T> T.launchAsync(onError: ((Throwable) -> Unit)? = DEFAULT_ON_ERROR, task: (AnkoAsyncContext<T>) -> Unit)
        where T : LifecycleOwner {
    // Declared before the task so that its closure can reach the observer, which is only assigned
    // after the future exists.
    var observer: LifecycleEventObserver? = null
    val future = doAsync(onError) {
        try {
            task(this)
        } finally {
            uiThread { owner -> observer?.let(owner.lifecycle::removeObserver) }
        }
    }
    observer = LifecycleEventObserver(future::cancelOnDestroy)
    lifecycle.addObserver(observer)
}

private fun Future<*>.cancelOnDestroy(owner: LifecycleOwner, event: Lifecycle.Event) {
    // cancel(true) also interrupts a running task; a future that is already cancelled is left
    // alone.
    if (event == Lifecycle.Event.ON_DESTROY && !isCancelled) {
        cancel(true)
    }
}
