/*
 * Returns the text of the first item in the clipboard's primary clip, or null when there is no
 * clip, no item or no text.
 */
package com.lanlatra.basic.util

import android.content.ClipboardManager
import android.content.Context

/**
 * 读取安装/拉起时带入的数据（剪贴板中的文本）
 */
object LaunchDataUtil {
    fun read(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).text?.toString()
    }
}
