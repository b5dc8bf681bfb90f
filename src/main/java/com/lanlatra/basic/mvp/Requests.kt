/*
 * Subscribes a presenter's Observable on the IO scheduler and delivers its results on the Android
 * main thread.
 */
package com.lanlatra.basic.mvp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Model 发起请求：IO 线程执行、主线程回调，Model 释放时取消
 */
fun <T : Any> BasePresenter.requestWith(observable: Observable<T>): Observable<T> {
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { addDisposable(it) }
}
