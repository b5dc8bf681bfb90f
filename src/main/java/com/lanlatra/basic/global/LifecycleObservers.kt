/*
 * Ties GlobalStore listeners to a LifecycleOwner. The listener is registered when observing starts
 * and removed on ON_DESTROY. With duplicates disallowed, the listener is first wrapped in
 * DistinctValueListener. The lambda adapters and the Java-facing object all funnel into
 * `observeWithOptions`. The `sticky` flag is passed through to `addListener`.
 */
package com.lanlatra.basic.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Always allows duplicates, so every value reaches the listener.
 */
fun <T> LifecycleOwner.observe(clazz: Class<T>, listener: GlobalStore.Listener<T>, sticky: Boolean = true) {
    observeWithOptions(clazz, listener, sticky, true)
}

fun <T> LifecycleOwner.observeWithOptions(clazz: Class<T>, listener: GlobalStore.Listener<T>, sticky: Boolean, allowDuplicates: Boolean) {
    val distinctListener = if (allowDuplicates) {
        listener
    } else {
        DistinctValueListener(listener, clazz)
    }

    // A destroyed owner would never send ON_DESTROY, so nothing is registered that could not be
    // removed.
    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
        lifecycle.addObserver(LifecycleEventObserver { source, event -> handleLifecycleEvent(clazz, distinctListener, source, event) })
        GlobalStore.getInstance().addListener(clazz, distinctListener, sticky)
    }
}

private fun <T> handleLifecycleEvent(clazz: Class<T>, distinctListener: GlobalStore.Listener<T>, source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
        // Removes the same instance that was added, which may be the wrapper rather than the
        // caller's listener.
        Lifecycle.Event.ON_DESTROY -> GlobalStore.getInstance().removeListener(clazz, distinctListener)
        else -> {
        }
    }
}

/**
 * Adapts a lambda and allows duplicates.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LifecycleOwner.observeGlobal(clazz: Class<T>, listener: (T) -> Unit, sticky: Boolean = true) {
    observe(clazz, GlobalStore.Listener<T> { listener(it as T) }, sticky)
}

/**
 * Same as `observeGlobal`, but the lambda takes the value as nullable.
 */
fun <T> LifecycleOwner.observeNullable(clazz: Class<T>, listener: (T?) -> Unit, sticky: Boolean = true) {
    observe(clazz, GlobalStore.Listener<T> { listener(it) }, sticky)
}

object LifecycleObservers {
    @JvmStatic
    @JvmOverloads
    fun <T> observe(
        owner: LifecycleOwner,
        clazz: Class<T>,
        listener: GlobalStore.Listener<T>,
        sticky: Boolean = true,
        allowDuplicates: Boolean = true
    ) {
        owner.observeWithOptions(clazz, listener, sticky, allowDuplicates)
    }

    @JvmStatic
    fun <T> observeWithOptions(
        owner: LifecycleOwner,
        clazz: Class<T>,
        listener: GlobalStore.Listener<T>,
        sticky: Boolean,
        allowDuplicates: Boolean
    ) {
        owner.observeWithOptions(clazz, listener, sticky, allowDuplicates)
    }
}
