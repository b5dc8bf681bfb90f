package com.lanlatra.basic.mvp

/**
 * MVP 视图
 */
interface MvpView : LifecycleHost {

    fun getHost(): Any = this

    fun getLifecycleOwner(): Any = this
}
