/*
 * Calls b.a().i with a key object while the owner is not yet destroyed, then b.a().j with the same
 * key once ON_DESTROY arrives.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import g.f.a.a_2
import g.f.a.b

/**
 * The owner itself serves as the key.
 */
fun a_2.bindLife(owner: LifecycleOwner) {
    bindLife(owner, owner)
}

/**
 * 绑定生命周期，自动销毁
 */
fun a_2.bindLife(owner: LifecycleOwner, any: Any) {
    // A destroyed owner never delivers ON_DESTROY again, so i is skipped rather than left without
    // a matching j.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    b.a().i(any)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            b.a().j(any)
        }
    })
}
