/*
 * Helpers for ARouter navigation: map a route path to a class, and build a callback that finishes
 * an Activity.
 */
package com.lanlatra.basic.util

import android.app.Activity
import com.alibaba.android.arouter.b.c
import com.alibaba.android.arouter.d.a_2
import com.alibaba.android.arouter.d.b.b
import java.lang.ref.WeakReference

/**
 * 根据Arouter路由路径获取class
 */
fun routeToClass(path: String): Class<*> {
    // The path becomes postcard, which is handed to c.b before its Class is read back with b().
    val postcard = com.alibaba.android.arouter.e.a_2.c().a(path)
    c.b(postcard)
    return postcard.b()
}

/**
 * 创建导航回调，在其中一个回调里结束当前 Activity（弱引用持有）
 */
fun Activity.createFinishCallback(): b {
    // The WeakReference keeps the callback from holding the Activity alive; only d finishes it,
    // and it does nothing once the Activity is collected.
    val ref = WeakReference(this)
    return object : b {
        override fun a(postcard: a_2?) {
        }

        override fun b(postcard: a_2?) {
        }

        override fun c(postcard: a_2?) {
        }

        override fun d(postcard: a_2?) {
            ref.get()?.finish()
        }
    }
}
