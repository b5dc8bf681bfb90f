/*
 * Component named "webbrowser" that starts QbSdk X5 initialization when attached and logs both
 * init callbacks.
 */
package app.webbrowser

import android.util.Log
import com.lanlatra.basic.app.App
import com.lanlatra.basic.component.Component
import com.lanlatra.basic.util.LogTags as LogUtil
import com.tencent.smtt.sdk.QbSdk

class WebBrowserPlugin : Component() {

    override fun onAttach() {
        super.onAttach()
        // Uses the application instance rather than an activity, so initialization runs when the
        // component attaches.
        QbSdk.initX5Environment(App.instance, X5InitCallback())

    }

    override val name: String
        get() = "webbrowser"

    /**
     * Only logs: nothing acts on the view-init success flag beyond writing it to the log.
     */
    private class X5InitCallback : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
            Log.i(LogUtil.TAG, "initX5Environment onCoreInitFinished")
        }

        override fun onViewInitFinished(success: Boolean) {
            Log.i(LogUtil.TAG, "initX5Environment onViewInitFinished:$success")
        }
    }
}
