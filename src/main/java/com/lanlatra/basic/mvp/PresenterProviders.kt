/*
 * Keeps one presenter list per host object. The list is built on the first get from the classes
 * named by the nearest @BindPresenter found walking up the host's class chain. of() finds or
 * creates the host's store in a shared WeakHashMap, and for a LifecycleOwner host it removes that
 * entry on ON_DESTROY. Creation passes the host's context to each presenter when it takes one,
 * attaches the host as view to BaseMvpPresenter instances, and registers BasePresenter instances
 * as observers of the host's lifecycle.
 */
package com.lanlatra.basic.mvp

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * 宿主的 Presenter 仓库：按 [BindPresenter] 声明的顺序创建，每个宿主一份，宿主销毁时移除
 */
class PresenterProviders private constructor(private val host: Any) {

    private var presenters: List<Any>? = null

    /**
     * Builds every presenter at once on the first call. The index follows the annotation's array
     * order, and an out-of-range index throws from the list.
     */
    fun get(index: Int): Any {
        val list = presenters ?: createPresenters().also { presenters = it }
        return list[index]
    }

    fun getPresenter(index: Int): Any = get(index)

    private fun createPresenters(): List<Any> {
        // This is resolved before any class is tried, so a host without a context source fails
        // even when every presenter has a no-arg constructor.
        val context = contextOf(host)
        return presenterClasses().map { clazz ->
            val presenter = try {
                clazz.getConstructor(Context::class.java).newInstance(context)
            } catch (e: NoSuchMethodException) {
                // Falls back to the no-arg constructor; if that is missing too, its
                // NoSuchMethodException propagates.
                clazz.getConstructor().newInstance()
            }
            if (presenter is BaseMvpPresenter<*, *>) {
                presenter.attachView(host)
            }
            if (presenter is BasePresenter && host is LifecycleOwner) {
                host.lifecycle.addObserver(presenter)
            }
            presenter
        }
    }

    private fun presenterClasses(): List<Class<*>> {
        var clazz: Class<*>? = host.javaClass
        while (clazz != null) {
            val annotation = clazz.getAnnotation(BindPresenter::class.java)
            if (annotation != null) {
                return annotation.value.map { it.java }
            }
            clazz = clazz.superclass
        }
        throw IllegalStateException("${host.javaClass.name} has no @BindPresenter")
    }

    companion object {

        private val stores = WeakHashMap<Any, PresenterProviders>()

        @JvmStatic
        fun of(host: Any): PresenterProviders {
            return stores.getOrPut(host) {
                if (host is LifecycleOwner) {
                    host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            stores.remove(host)
                        }
                    })
                }
                PresenterProviders(host)
            }
        }

        private fun contextOf(host: Any): Context = when (host) {
            is Context -> host
            is LifecycleHost -> host.getContext()
            else -> host.javaClass.getMethod("getContext").invoke(host) as Context
        }
    }
}
