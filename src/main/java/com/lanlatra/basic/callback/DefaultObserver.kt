/*
 * Returns an Observer whose four callbacks do nothing, so the subscription runs and any error is
 * ignored.
 */
package com.lanlatra.basic.callback

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 不关心结果的请求观察者
 */
fun <T : Any> defaultObserver(): Observer<T> = object : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
