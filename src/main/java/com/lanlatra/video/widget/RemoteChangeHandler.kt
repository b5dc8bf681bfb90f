/*
 * Function object that, when invoked, schedules a new cast start for the owner view using the
 * callback and remote item held in the two atomic references. When the network is connected, the
 * start runs after a 3-second delay. Otherwise the task is parked in owner.pendingTask and the
 * owner is registered as a network state listener.
 */
package com.lanlatra.video.widget

import com.lanlatra.basic.net.NetworkMonitor
import com.yanbo.lib_screen.callback.ControlCallback
import com.yanbo.lib_screen.entity.RemoteItem
import java.util.concurrent.atomic.AtomicReference

internal class RemoteChangeHandler(
    private val callback: AtomicReference<ControlCallback?>,
    private val owner: CaseScreenControllerView,
    private val changeRemote: AtomicReference<RemoteItem?>
) : (Int, String?) -> Unit {

    fun handleResult(code: Int, message: String?) {
        val callback1 = callback
        if (NetworkMonitor.isConnected()) {
            // Nothing is scheduled while the callback reference is empty.
            if (callback1.get() != null) {
                // The task reads both references when it runs, not now, so values set in between
                // are the ones used.
                owner.pendingTask = Runnable {
                    applyChangeRemote(owner, callback1, changeRemote)
                }
                // Run the pending task after a short delay
                owner.postDelayed({
                    // After 3000 ms this runs whatever pendingTask holds at that moment, possibly
                    // a later replacement, and then clears it.
                    clearPendingRunnable(owner)
                }, 3000)
            }
        } else {
            if (callback1.get() != null) {
                owner.pendingTask = Runnable {
                    applyChangeRemoteLater(owner, callback1, changeRemote)
                }
                // Offline, the task is only stored here. Running it is left to the owner, which is
                // registered as a network state listener.
                NetworkMonitor.getInstance().addStateListener(owner)
            }
        }
    }

    override fun invoke(code: Int, message: String?) {
        handleResult(code, message)
    }

    companion object {
        private fun applyChangeRemote(
            owner: CaseScreenControllerView,
            callback: AtomicReference<ControlCallback?>,
            changeRemote: AtomicReference<RemoteItem?>
        ) {
            // Either value passed here may be null if the references were cleared before the task
            // ran.
            CaseScreenControllerView.startCast(owner, callback.get(), changeRemote.get())
        }

        private fun applyChangeRemoteLater(
            owner: CaseScreenControllerView,
            callback: AtomicReference<ControlCallback?>,
            changeRemote: AtomicReference<RemoteItem?>
        ) {
            CaseScreenControllerView.startCast(owner, callback.get(), changeRemote.get())
        }

        private fun clearPendingRunnable(owner: CaseScreenControllerView) {
            val pending = owner.pendingTask
            pending?.run()
            owner.pendingTask = null
        }
    }
}
