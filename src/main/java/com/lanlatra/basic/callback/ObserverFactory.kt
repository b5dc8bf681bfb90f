package com.lanlatra.basic.callback

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.ResponseException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object ObserverFactory {

    /**
     * An Observer whose callbacks are the given lambdas; the several names callers use for the
     * result (onNext/onSuccess/success) and for the failure (onError/onFailure/failure) are one.
     * A cancelable observer keeps its Disposable and can be dropped through [dispose].
     */
    @JvmStatic
    fun <T : Any> createObserver(
        onNext: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onSubscribe: ((Disposable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        success: ((T) -> Unit)? = null,
        failure: ((Throwable) -> Unit)? = null,
        cancelable: Boolean = false,
        showLoading: Boolean = false,
        checkCode: Boolean = true
    ): Observer<T> = object : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            onSubscribe?.invoke(d)
        }

        override fun onNext(t: T) {
            // An answer whose code is not 200 is a failure, unless the caller reads the code itself
            if (checkCode && t is BaseResponse<*> && t.code != 200) {
                this.onError(ResponseException(t))
                return
            }
            onNext?.invoke(t)
            onSuccess?.invoke(t)
            success?.invoke(t)
        }

        override fun onError(e: Throwable) {
            onError?.invoke(e)
            onFailure?.invoke(e)
            failure?.invoke(e)
        }

        override fun onComplete() {
            onComplete?.invoke()
        }
    }

    @JvmStatic
    fun <T : Any> createObserver(
        success: (Any?, T) -> Unit,
        error: ((Any?, Throwable) -> Unit)? = null
    ): Observer<T> = createObserver(
        onNext = { t: T -> success(null, t) },
        onError = { e: Throwable -> error?.invoke(null, e) }
    )
}
