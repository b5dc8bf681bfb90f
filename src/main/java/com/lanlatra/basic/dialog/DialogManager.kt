/*
 * Shows dialogs and keeps weak references to them, so callers can ask whether a dialog of a given
 * class is on screen. Each show first drops entries that were collected or are no longer showing.
 */
package com.lanlatra.basic.dialog

import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * 显示对话框并记录，可按类型查询是否正在显示
 */
object DialogManager {

    private val dialogs = ArrayList<WeakReference<Dialog>>()

    @JvmStatic
    fun show(dialog: Dialog) {
        dialogs.removeAll { it.get().let { d -> d == null || !d.isShowing } }
        dialog.show()
        // Added only after show() returns, so a dialog whose show throws is never tracked.
        dialogs.add(WeakReference(dialog))
    }

    @JvmStatic
    fun isShowing(clazz: Class<out Dialog>): Boolean {
        return dialogs.any { it.get().let { d -> d != null && d.isShowing && clazz.isInstance(d) } }
    }
}
