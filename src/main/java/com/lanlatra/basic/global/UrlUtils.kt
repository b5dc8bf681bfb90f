/*
 * Adds the common query parameters to a URL: a token when a user is logged in and has one, the
 * device id when known, version code, app name, app id and platform id. It then replaces
 * everything after the single '?' with its Base64 form, percent-encoded.
 */
package com.lanlatra.basic.global

import android.net.Uri
import android.util.Base64
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.Apps

/**
 * 拼接公共参数
 */
fun String.appendCommonParams(channelInfo: AppCodes): String {
    val uri = Uri.parse(this)
    val uriBuilder = uri.buildUpon()

    val user = User.getCurrent()
    // The token is added only when both the current user and the token are non-null.
    if (user != null) {
        val token = User.getToken()
        if (token != null) {
            uriBuilder.appendQueryParameter("token", token)
        }
    }
    val deviceID = Apps.getDevicesId(App.getInstance())
    if (deviceID != null) {
        uriBuilder.appendQueryParameter("deviceID", deviceID)
    }
    val versionCode = Apps.getVersionCode(App.getInstance())
    uriBuilder.appendQueryParameter("versioncode", versionCode.toString())
    val packageName = Apps.getAppName(App.getInstance())
    uriBuilder.appendQueryParameter("appname", packageName.toString())
    val appID = channelInfo.getPrimaryCode()
    uriBuilder.appendQueryParameter("appid", appID)
    val appSubId = channelInfo.platformId
    uriBuilder.appendQueryParameter("platformid", appSubId)

    var url = uriBuilder.build().toString()

    // The query is encoded only when the built URL holds exactly one '?'. A fragment after it is
    // encoded as well. Base64.DEFAULT wraps lines and adds a trailing newline; Uri.encode escapes
    // those along with '+', '/' and '='.
    val parts = url.split("?")
    if (parts.size == 2) {
        url = parts[0] + "?" + Uri.encode(Base64.encodeToString(parts[1].toByteArray(Charsets.UTF_8), Base64.DEFAULT))
    }
    return url
}
