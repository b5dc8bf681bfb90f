/*
 * On every activity resume, reads the first clipboard item as text, waiting on Android 10 and
 * above until the window has focus. Text that contains the app's name is sent whole to
 * checkInvitationCode. On success the data goes to handleInvitation and the clipboard is emptied;
 * errors leave the clipboard untouched.
 */
package com.lanlatra.video.invite

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import app.net.retrofit.RetrofitFactory
import com.lanlatra.basic.app.ActivityLifecycleAdapter
import com.lanlatra.basic.app.App
import com.lanlatra.basic.callback.ObserverFactory
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.video.api.InvitationApi
import com.lanlatra.video.modules.common.bean.InvitationBean

class ClipboardInviteHelper : ActivityLifecycleAdapter() {

    private val inviteApi: InvitationApi by LazyUtils.lazy {
        RetrofitFactory.getRetrofit(URLConfig.URL_API_V2).create(InvitationApi::class.java)
    }

    /**
     * Sets an empty plain-text clip in place of the old one, so later resumes find nothing to send
     * again.
     */
    private fun clearClipboard() {
        val clipboardManager =
            App.getInstance().getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        //noinspection ConstantConditions
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null))
    }


    /**
     * Only the first item is read, converted through coerceToText; returns null when there is no
     * clip or the clip holds no items.
     */
    private fun readClipboardText(): CharSequence? {
        val app = App.getInstance()
        val clipboardManager = app.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        if (clipData != null) {
            if (clipData.itemCount > 0) {
                val content = clipData.getItemAt(0).coerceToText(app)
                if (content != null) {
                    return content
                }
            }
        }
        return null
    }

    /**
     * 检查剪切板内容
     */
    private fun checkClipboardOnResume(activity: Activity, callback: (CharSequence?) -> Unit) {
        // Below Q the clipboard is read at once; from Q on it is read only while the window has
        // focus, otherwise the read is retried later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (activity.hasWindowFocus()) {
                callback(readClipboardText())
            } else {
                postClipboardCheck(activity, callback)
            }
        } else {
            callback(readClipboardText())
        }
    }

    /**
     * Android 10 剪切板内容获取
     */
    private fun postClipboardCheck(activity: Activity, callback: (CharSequence?) -> Unit) {
        // Checks again every 100 ms; if focus arrives at 250 ms, the third check reads the
        // clipboard. It stops silently once the activity is finishing or destroyed, so the
        // callback may never run.
        activity.window.decorView.postDelayed({
            if (activity.hasWindowFocus()) {
                callback(readClipboardText())
            } else if (!activity.isFinishing && !activity.isDestroyed) {
                postClipboardCheck(activity, callback)
            }
        }, 100)
    }

    /**
     * 检查邀请码
     */
    private fun requestInvitation(content: String) {
        inviteApi
            .checkInvitationCode(content)
            .subscribe(ObserverFactory.createObserver(
                onSuccess = {
                    handleInvitation(it.data)
                    clearClipboard()
                },
                onError = {}
            ))
    }

    /**
     * Null or empty text is skipped, and text that lacks the app name never reaches the server.
     */
    override fun onActivityResumed(activity: Activity) {
        checkClipboardOnResume(activity) {
            val appName = Apps.getAppName(activity)
            if (it.isNullOrEmpty()) return@checkClipboardOnResume
            if (it.contains(appName)) {
                requestInvitation(it.toString())
            }
        }
    }

    private fun handleInvitation(bean: InvitationBean) {
    }
}
