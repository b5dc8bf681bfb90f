/*
 * Holds loading prompt text and an optional Disposable. message, text, setMessage and showLoading
 * all read or write the same loadingText field. The constructor's lambda runs on the new instance
 * for setup.
 */
package com.lanlatra.basic.mvp

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 加载状态：提示文字与可取消的任务
 */
class LoadingState(init: LoadingState.() -> Unit = {}) {

    var loadingText: CharSequence? = null

    var disposable: Disposable? = null

    // The @JvmName renames the accessors to message() for Java, which keeps the setter from
    // clashing with setMessage.
    var message: CharSequence?
        @JvmName("message") get() = loadingText
        @JvmName("message") set(value) {
            loadingText = value
        }

    var text: CharSequence?
        get() = loadingText
        set(value) {
            loadingText = value
        }

    // Runs after the property initialisers above, so the setup block can overwrite their null
    // defaults.
    init {
        init(this)
    }

    fun setMessage(message: CharSequence?) {
        loadingText = message
    }

    fun showLoading(message: CharSequence?) {
        loadingText = message
    }
}
