/*
 * Calls the callback with 1 unless the condition returns false; a null condition lets it run.
 */
package com.lanlatra.video.modules.index

class ConditionalTask : Runnable {

    override fun run() {
        if (condition?.invoke() == false) return
        callback?.invoke(1)
    }
    var condition: (() -> Boolean)? = null
    var callback: ((Int) -> Unit)? = null
}
