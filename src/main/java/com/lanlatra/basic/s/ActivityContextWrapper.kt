/*
 * Wraps an Activity as a ContextWrapper so it can act as a LifecycleHost and LifecycleOwner on the
 * Activity's behalf. The same Activity is kept as host, cast to T, and every call is answered by
 * delegating to it. The loading, error and content methods forward only when the host itself
 * implements LifecycleHost. getLifecycle takes the lifecycle from whichever owner type the host
 * is, and onRelease and onRecycle are empty hooks for subclasses.
 */
package com.lanlatra.basic.s

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.mvp.LifecycleHost

/** Activity context包装对象 */
open class ActivityContextWrapper<T>(activity: Activity) : ContextWrapper(activity), LifecycleHost,
    LifecycleOwner {

    /**
     * The cast is unchecked because T is erased, so it never fails here; a wrong T only surfaces
     * where the value is later used as a concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    private var host: T? = activity as T

    /** 获取被包装的对象，为空时抛出异常 */
    protected fun getWrapped(): T = host!!

    /**
     * Each of these state methods does nothing when the host does not implement LifecycleHost.
     */
    override fun showError(throwable: Throwable?, tag: Any?) {
        val wrapped = getWrapped()
        if (wrapped is LifecycleHost) {
            wrapped.showError(throwable, tag)
        }
    }

    override fun showLoading(tag: Any?) {
        val wrapped = getWrapped()
        if (wrapped is LifecycleHost) {
            wrapped.showLoading(tag)
        }
    }

    override fun hideLoading(tag: Any?) {
        val wrapped = getWrapped()
        if (wrapped is LifecycleHost) {
            wrapped.hideLoading(tag)
        }
    }

    override fun showContent(tag: Any?) {
        val wrapped = getWrapped()
        if (wrapped is LifecycleHost) {
            wrapped.showContent(tag)
        }
    }

    open fun onRelease() {
    }

    open fun onRecycle() {
    }

    /**
     * Returns the wrapper rather than the Activity, so code asking this host for a context gets
     * this object.
     */
    override fun getContext(): Context {
        return this
    }

    override fun getLifecycle(): Lifecycle {
        // FragmentActivity and Fragment are matched before the general LifecycleOwner case; a null
        // host, or one that owns no lifecycle, ends in a RuntimeException.
        return when (val context = host) {
            is FragmentActivity -> context.lifecycle
            is Fragment -> context.lifecycle
            is LifecycleOwner -> context.lifecycle
            else -> throw RuntimeException("Get lifecycle error")
        }
    }
}
