/*
 * Sets or clears the light-status-bar bit on the decor view; the WindowUtils object and the
 * top-level function only forward to the Window extension.
 */
package com.lanlatra.basic.util

import android.view.View
import android.view.Window

/**
 * Dark status-bar icons on a light status bar when [light], light icons otherwise.
 */
fun Window.setLightStatusBar(light: Boolean) {
    // Read-modify-write keeps every other system UI flag as it was, and only the light-status-bar
    // bit changes.
    val flags = decorView.systemUiVisibility
    decorView.systemUiVisibility = if (light) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

object WindowUtils {
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) = window.setLightStatusBar(light)

    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) = window.setLightStatusBar(light)
}

fun setStatusBarLightMode(window: Window, light: Boolean) = window.setLightStatusBar(light)
