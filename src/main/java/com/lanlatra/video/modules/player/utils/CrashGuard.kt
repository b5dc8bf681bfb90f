/*
 * Replaces the process-wide default uncaught-exception handler with itself and passes each
 * uncaught exception on to the handler that was the default at install time; the installed flag
 * makes repeated install or uninstall calls do nothing.
 */
package com.lanlatra.video.modules.player.utils

/**
 * 崩溃拦截器：把未捕获的异常转交给安装前的默认处理器。
 */
object CrashGuard : Thread.UncaughtExceptionHandler {

    @Volatile
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    @Volatile
    private var installed: Boolean = false

    @Synchronized
    fun install() {
        if (installed) return
        installed = true
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    @Suppress("unused")
    @Synchronized
    fun uninstall() {
        if (!installed) return
        installed = false
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    /**
     * If there was no earlier default handler, previousHandler is null and the exception is passed
     * nowhere.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        previousHandler?.uncaughtException(t, e)
    }
}
