/*
 * A click listener that passes a click to onSingleClick only when at least interval milliseconds
 * have passed since the last accepted one; other clicks go to onRepeatClick.
 */
package com.lanlatra.basic.widget

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：间隔内的再次点击被忽略
 */
abstract class SingleClickListener @JvmOverloads constructor(
    private val interval: Long = 500
) : View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, and 0 marks that no click has been accepted yet; rejected
        // clicks do not restart the window.
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onSingleClick()
        } else {
            onRepeatClick()
        }
    }

    abstract fun onSingleClick()

    open fun onRepeatClick() {
    }
}
