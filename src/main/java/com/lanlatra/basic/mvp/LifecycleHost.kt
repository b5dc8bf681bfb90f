package com.lanlatra.basic.mvp

import android.content.Context

/**
 * 视图宿主：加载、错误、内容状态
 */
interface LifecycleHost {

    fun getContext(): Context

    fun showError(error: Throwable? = null, extra: Any? = null) {
    }

    fun showLoading(extra: Any? = null) {
    }

    fun hideLoading(extra: Any? = null) {
    }

    fun showContent(extra: Any? = null) {
        hideLoading(extra)
    }

    fun onDataLoaded(extra: Any?) {
        showContent(extra)
    }

    fun onLoadError(error: Throwable?, extra: Any?) {
        showError(error, extra)
    }

    fun showLoadingState(extra: Any?) {
        showLoading(extra)
    }

    fun hideLoadingState(extra: Any?) {
        hideLoading(extra)
    }

    fun onLoadStart(extra: Any?) {
        showLoading(extra)
    }

    fun onStart(extra: Any?) {
        showLoading(extra)
    }

    fun onFinish(extra: Any?) {
        hideLoading(extra)
    }

    fun onComplete(extra: Any?) {
        hideLoading(extra)
    }

    fun onSuccess(extra: Any?) {
        showContent(extra)
    }

    fun onLoaded(extra: Any?) {
        showContent(extra)
    }

    fun onChanged(extra: Any?) {
    }

    fun onError(error: Throwable?, extra: Any?) {
        showError(error, extra)
    }

    fun onError(error: Throwable) {
        showError(error, null)
    }

    fun handleError(error: Throwable?) {
        showError(error, null)
    }

    fun dismissLoading() {
        hideLoading(null)
    }

    fun updateState(state: Any?) {
        showLoading(state)
    }

    fun setStatus(state: Any?) {
        showLoading(state)
    }

    fun showTip(state: Any?) {
        showLoading(state)
    }
}
