/*
 * Gives hosts presenters lazily. Each delegate resolves PresenterProviders.of(host).get(index) on
 * first access and casts the result to the caller's type. PresenterFactory exposes the same lookup
 * to Java under several names. SimpleLifecycle gives hosts without a lifecycle a registry that is
 * already resumed.
 */
package com.lanlatra.basic.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 宿主取 Presenter：首次使用时创建，[index] 为 [BindPresenter] 中的位置
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.lazyPresenter(index: Int = 0): Lazy<T> {
    val host = this
    // NONE skips synchronisation, so the delegate should be read from one thread. The unchecked
    // cast means a wrong type fails where the value is used.
    return lazy(LazyThreadSafetyMode.NONE) { PresenterProviders.of(host).get(index) as T }
}

object PresenterFactory {

    @JvmStatic
    @JvmOverloads
    fun <T> lazyPresenter(host: Any, index: Int = 0): Lazy<T> = host.lazyPresenter(index)

    /**
     * These aliases all fetch the presenter at index 0.
     */
    @JvmStatic
    fun <T> createPresenter(host: Any): Lazy<T> = lazyPresenter(host)

    @JvmStatic
    fun <T> createLazyPresenter(host: Any): Lazy<T> = lazyPresenter(host)

    @JvmStatic
    fun <T> create(host: Any): Lazy<T> = lazyPresenter(host)

    @JvmStatic
    fun <T> presenter(host: Any): Lazy<T> = lazyPresenter(host)

    @JvmStatic
    fun <T> presenterAt(host: Any, index: Int): Lazy<T> = lazyPresenter(host, index)

    @JvmStatic
    fun bind(host: Any): PresenterProviders = PresenterProviders.of(host)

    /**
     * 给没有生命周期的宿主（Dialog）一个已处于 RESUMED 的生命周期，dismiss 时 [SimpleLifecycle.destroy]
     */
    @JvmStatic
    fun createLifecycle(owner: LifecycleOwner): SimpleLifecycle = SimpleLifecycle(owner)
}

/**
 * Reaches RESUMED during construction; destroy moves it to DESTROYED at most once.
 */
class SimpleLifecycle(owner: LifecycleOwner) : LifecycleRegistry(owner) {

    init {
        // Stepping through create, start and resume in order leaves the state RESUMED when the
        // constructor returns.
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        handleLifecycleEvent(Lifecycle.Event.ON_START)
        handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun destroy() {
        // The guard makes a second destroy() a no-op, so ON_DESTROY is dispatched only once.
        if (currentState != Lifecycle.State.DESTROYED) {
            handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
