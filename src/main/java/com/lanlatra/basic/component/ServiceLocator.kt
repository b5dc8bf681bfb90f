/*
 * Resolves services by class and optional key from a fixed list of service modules loaded by
 * reflection. The top-level `get` asks `ServiceLocator.find` and shows a toast on the main thread
 * when nothing matches. The module list is built once, lazily, on the first `init` or lookup. Each
 * module's component is attached, and it is started only in the main process. The Java-facing
 * static methods all route through the top-level `get`.
 */
package com.lanlatra.basic.component

import android.os.Looper
import android.widget.Toast
import app.service.ServiceModule
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.Apps

/**
 * Off the main thread a miss is silent; a null or empty key leaves the key out of the message.
 */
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
    val service = ServiceLocator.find(type, key)
    if (service == null) {
        showServiceNotFound(type, key)
    }
    // On a miss the toast has already been shown and null is returned.
    return service as T
}

/**
 * Uses the default key "", which `find` treats the same as a null key.
 */
fun <T> getService(type: Class<T>): T? = get(type)

/**
 * The app's service registry: the service modules' registrations, loaded (and their components
 * attached) by [init] or on the first lookup.
 */
object ServiceLocator {

    // Scanned in this order by `find`, so an earlier module wins when two register the same class
    // and key.
    private val moduleClasses = arrayOf(
        "app.service.modules.CacheServiceModule",
        "app.service.modules.DefaultServiceModule",
        "app.service.modules.DownloadServiceModule",
        "app.service.modules.IndexServiceModule",
        "app.service.modules.NetworkServiceModule",
        "app.service.modules.PlayerServiceModule",
        "app.service.modules.VideoServiceModule"
    )

    private val modules: List<ServiceModule> by lazy {
        val list = moduleClasses.mapNotNull { name ->
            runCatching {
                // A static no-argument `getInstance` is invoked. Any failure, such as a missing
                // class or method or a failed cast, yields null, and that module is skipped.
                Class.forName(name).getMethod("getInstance").invoke(null) as ServiceModule
            }.getOrNull()
        }
        // Every module is attached before any is started.
        list.forEach { it.getModule()?.attach() }
        if (Apps.isMainProcess(App.getInstance())) {
            list.forEach { it.getModule()?.onStart() }
        }
        list
    }

    /**
     * Loads the service modules and attaches, then starts, their components, once.
     */
    @JvmStatic
    fun init() {
        // Reading `modules` forces the lazy load; later calls return at once.
        modules
    }

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    // Keys are compared after turning null into "", so a null lookup key matches an entry
    // registered with "". Modules with no entries for the type are skipped.
    internal fun find(type: Class<*>, key: String?): Any? {
        for (module in modules) {
            val entries = module.entries[type] ?: continue
            val entry = entries.firstOrNull { it.key.orEmpty() == key.orEmpty() } ?: continue
            return entry.get()
        }
        return null
    }

    // With `@JvmOverloads`, Java also gets `get(Class)`, which uses key "".
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmOverloads
    fun <T> get(type: Class<T>, key: String? = ""): T = com.lanlatra.basic.component.get(type, key) as T

    @JvmStatic
    fun <T> getService(type: Class<T>): T = get(type)

    @JvmStatic
    fun <T> findProvider(type: Class<T>): T = get(type)
}
