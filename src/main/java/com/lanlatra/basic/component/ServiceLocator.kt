package com.lanlatra.basic.component

import android.os.Looper
import android.widget.Toast
import com.lanlatra.basic.app.App

private fun <T> showServiceNotFound(type: Class<T>, key: String?) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        if (key.isNullOrEmpty()) {
            Toast.makeText(App.getInstance(), "service:${type.name} not found!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(App.getInstance(), "service:${type.name}:${key} not found!", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * 服务定位器：按类型和 key 获取服务，找不到时在主线程提示
 */
@Suppress("UNCHECKED_CAST")
fun <T> get(type: Class<T>, key: String? = ""): T? {
    val service = f.a.a.b.a_2.c().a(type, key)
    if (service == null) {
        showServiceNotFound(type, key)
    }
    return service as T
}
