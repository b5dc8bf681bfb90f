/*
 * Reactive operators for RxJava 3. They cut a stream off at a LifecycleMonitor event, replace
 * errors with a default item, or retry a failing source a limited number of times with a fixed
 * delay, in Flowable and Observable forms.
 */
@file:JvmName("RxExtKt")

package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * 当[lifeMonitor]对应宿主生命周期为[event]只前发出数据
 */
fun <T : Any> Observable<T>.bindLifecycle(lifeMonitor: LifecycleMonitor, event: Lifecycle.Event): Observable<T> {
    // The transformer comes from lifeMonitor.takeUntil(event), and compose applies it to this
    // stream.
    return compose(lifeMonitor.takeUntil(event))
}

/**
 * 遇到异常发出[defaultValue]
 */
fun <T : Any> Observable<T>.ignoreErrorWithDefault(defaultValue: T): Observable<T> {
    return compose(IgnoreErrorOT(this.hide(), defaultValue))
}

/**
 * 重试
 * [times] 重试次数
 * [delayMillis] 每次间隔
 */
fun <T : Any> Flowable<T>.retryWithDelayFlowable(times: Long, delayMillis: Long): Flowable<T> {
    // retryWhen calls this handler once per subscription, so each subscriber gets its own counter.
    // With times = 3, errors one to three each wait delayMillis before resubscribing, and the
    // fourth error reaches downstream. With times = 0, the first error passes straight through.
    return retryWhen { errors ->
        val count = AtomicLong()
        // 每次重试前等待[delayMillis]
        errors.flatMap { e ->
            if (count.incrementAndGet() <= times) Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
            else Flowable.error<Long>(e)
        }
    }
}

/**
 * 重试
 * [times] 重试次数
 * [delayMillis] 每次间隔
 */
fun <T : Any> Observable<T>.retryWithDelayObservable(times: Long, delayMillis: Long): Observable<T> {
    // This mirrors retryWithDelayFlowable: the counter is per subscription and the error after
    // times retries is rethrown.
    return retryWhen { errors ->
        val count = AtomicLong()
        // 每次重试前等待[delayMillis]
        errors.flatMap { e ->
            if (count.incrementAndGet() <= times) Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            else Observable.error<Long>(e)
        }
    }
}

/**
 * An alias that keeps the same retry count and delay semantics.
 */
fun <T : Any> Observable<T>.retryWithDelay(times: Long, delayMillis: Long): Observable<T> =
    retryWithDelayObservable(times, delayMillis)

/**
 * On error, emits [value] and completes.
 */
fun <T : Any> Observable<T>.orDefault(value: T): Observable<T> = onErrorReturnItem(value)
