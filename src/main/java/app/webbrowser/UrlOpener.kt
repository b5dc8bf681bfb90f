/*
 * Returns true when the URL was dealt with here and false when the caller should load it. A null
 * URL counts as handled. http, https and file URLs are handled only when the part before "?" ends
 * in ".apk". Any other scheme is sent to an ACTION_VIEW activity if one resolves.
 */
package app.webbrowser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

@SuppressLint("WrongConstant")
fun Context.handleUrl(url: String?): Boolean {
    if (url == null) {
        return true
    }
    if (url.startsWith("https://")
        || url.startsWith("http://")
        || url.startsWith("file://")
    ) {
        val urlCuts = url.split("?")
        val endWith = urlCuts[0].endsWith(".apk")
        if (endWith) {
            //为.apk结尾
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }
        return false
    }
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val componentName = intent.resolveActivity(packageManager)
    if (componentName != null) {
        packageManager.getActivityInfo(componentName, PackageManager.GET_ACTIVITIES)
        startActivity(intent)
    }
    // Returns true even when no activity resolved and nothing was started.
    return true
}
