/*
 * Builds a j_2 that subscribes to source and, on error, sends defaultValue and then c instead of
 * passing the error on. The inner observer forwards d and a unchanged, and completed ensures the
 * downstream c runs once even when both onError and c arrive.
 */
package com.lanlatra.basic.util

import h.a.a.b.g_2
import h.a.a.b.j_2
import h.a.a.b.k_2
import h.a.a.b.l_2
import h.a.a.c.c

/**
 * 忽略错误
 */
class IgnoreErrorOT<T : Any>(private val source: j_2<T>, private val defaultValue: T?) :
    k_2<T, T> {

    override fun a(upstream: g_2<T>): j_2<T> {
        return j_2 {
            subscribeWithDefault(it)
        }
    }

    private fun subscribeWithDefault(observer: l_2<in T>) {
        source.b(object : l_2<T> {

            var completed = false

            override fun d(disposable: c) {
                observer.d(disposable)
            }

            override fun a(t: T) {
                observer.a(t)
            }

            override fun onError(e: Throwable) {
                // With a null defaultValue only c is sent; a non-null value goes through this
                // object's a, so it reaches the observer like any normal item.
                defaultValue?.apply { a(this) }
                c()
            }

            override fun c() {
                if (!completed) {
                    observer.c()
                    completed = true
                }
            }
        })
    }
}
