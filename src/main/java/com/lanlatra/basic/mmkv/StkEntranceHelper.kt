package com.lanlatra.basic.mmkv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.lanlatra.basic.util.ContextUtils

/**
 * The entrance paths that STKeepBean does not handle itself.
 */
object StkEntranceHelper {

    /**
     * No remote entrance rules are known here, so only the local checks can let an entrance show.
     */
    @JvmStatic
    fun shouldShow(bean: STKeepBean, context: Context): Boolean = false

    @JvmStatic
    fun show(companion: STKeepBean.Companion, group: ViewGroup, type: Int) {
    }

    @JvmStatic
    fun startActivity(companion: STKeepBean.Companion, context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    @JvmStatic
    fun isActivityDestroyed(view: View): Boolean {
        val activity = ContextUtils.findActivity(view.context) ?: return false
        return activity.isFinishing || activity.isDestroyed
    }
}
