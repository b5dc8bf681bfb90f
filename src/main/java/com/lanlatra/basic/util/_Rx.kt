/*
 * Registers a key object with RxBus while the owner is not yet destroyed, then unregisters the
 * same key once ON_DESTROY arrives.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus
import com.hwangjr.rxbus.RxBus

/**
 * The owner itself serves as the key.
 */
fun Bus.bindLife(owner: LifecycleOwner) {
    bindLife(owner, owner)
}

/**
 * 绑定生命周期，自动销毁
 */
fun Bus.bindLife(owner: LifecycleOwner, any: Any) {
    // A destroyed owner never delivers ON_DESTROY again, so register is skipped rather than left
    // without a matching unregister.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    RxBus.get().register(any)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            RxBus.get().unregister(any)
        }
    })
}
