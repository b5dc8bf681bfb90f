/*
 * Holds one process-wide Boolean listener in a companion object; setListener replaces it,
 * getListener exposes it, and reset clears it to null.
 */
package com.lanlatra.video.widget.stopad

class StopAdCallbacks {


    companion object {

        private var listener: ((Boolean) -> Unit)? = null

        fun getListener() = listener

        fun setCancelCallback(callback: (() -> Boolean)?) {

        }

        fun setListener(callback: ((Boolean) -> Unit)?) {
            listener = callback
        }

        fun reset() {
            setCancelCallback(null)
            setListener(null)
        }

    }
}
