/*
 * Wraps a listener and forwards a value only when its nullness differs from the last value seen,
 * starting from the store's current value.
 */
package com.lanlatra.basic.global

internal class DistinctValueListener<T>(private val base: GlobalStore.Listener<T>, clazz: Class<T>) : GlobalStore.Listener<T> {

    private var lastValue: T? = null

    init {
        lastValue = GlobalStore.getInstance()[clazz]
    }

    override fun onValue(value: T?) {
        // Example: last "a", then "b", is not forwarded; "b", then null, is forwarded.
        if ((value == null) != (lastValue == null)) {
            base.onValue(value)
        }
        // Updated even when nothing is forwarded.
        lastValue = value
    }
}
