/*
 * Builds an ObservableSource that subscribes to source and, on error, sends defaultValue and then
 * onComplete instead of passing the error on. The inner observer forwards onSubscribe and onNext
 * unchanged, and completed ensures the downstream onComplete runs once even when both onError and
 * onComplete arrive.
 */
package com.lanlatra.basic.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 忽略错误
 */
class IgnoreErrorOT<T : Any>(private val source: ObservableSource<T>, private val defaultValue: T?) :
    ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return ObservableSource {
            subscribeWithDefault(it)
        }
    }

    private fun subscribeWithDefault(observer: Observer<in T>) {
        source.subscribe(object : Observer<T> {

            var completed = false

            override fun onSubscribe(disposable: Disposable) {
                observer.onSubscribe(disposable)
            }

            override fun onNext(t: T) {
                observer.onNext(t)
            }

            override fun onError(e: Throwable) {
                // With a null defaultValue only onComplete is sent; a non-null value goes through
                // this object's onNext, so it reaches the observer like any normal item.
                defaultValue?.apply { onNext(this) }
                onComplete()
            }

            override fun onComplete() {
                if (!completed) {
                    observer.onComplete()
                    completed = true
                }
            }
        })
    }
}
