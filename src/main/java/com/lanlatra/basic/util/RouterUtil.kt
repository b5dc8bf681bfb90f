/*
 * Helpers for ARouter navigation: map a route path to a class, and build a callback that finishes
 * an Activity.
 */
package com.lanlatra.basic.util

import android.app.Activity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

/**
 * 根据Arouter路由路径获取class
 */
fun routeToClass(path: String): Class<*> {
    // The path becomes postcard, which is completed by LogisticsCenter before its Class is read back.
    val postcard = ARouter.getInstance().build(path)
    LogisticsCenter.completion(postcard)
    return postcard.destination
}

/**
 * 创建导航回调，在其中一个回调里结束当前 Activity（弱引用持有）
 */
fun Activity.createFinishCallback(): NavigationCallback {
    // The WeakReference keeps the callback from holding the Activity alive; only onArrival finishes it,
    // and it does nothing once the Activity is collected.
    val ref = WeakReference(this)
    return object : NavigationCallback {
        override fun onFound(postcard: Postcard?) {
        }

        override fun onLost(postcard: Postcard?) {
        }

        override fun onInterrupt(postcard: Postcard?) {
        }

        override fun onArrival(postcard: Postcard?) {
            ref.get()?.finish()
        }
    }
}
