/*
 * Builds the emoji list by splitting a raw text resource into Unicode code points, with one
 * EmojiBean per code point. The result is kept behind a SoftReference, so the resource is read
 * again only after the garbage collector clears it or the cached list is empty.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import com.lanlatra.bean2.EmojiBean
import com.lanlatra.share_bean_lib.R
import java.io.InputStreamReader
import java.lang.ref.SoftReference

private var cachedEmojis: SoftReference<List<EmojiBean>>? = null

fun Context.getEmojis(): List<EmojiBean> = cachedEmojis?.get()?.takeIf(List<*>::isNotEmpty) ?: InputStreamReader(
    resources.openRawResource(R.raw.default_emoji)
).use { it.readText() }.let { text ->
    ArrayList<EmojiBean>().apply {
        var i = 0
        // Steps by code point, not by char. A character outside the Basic Multilingual Plane takes
        // two chars, so i advances by 2 for it.
        while (i < text.length) {
            Character.codePointAt(text, i).also {
                add(EmojiBean(it))
                i += Character.charCount(it)
            }
        }
    }
}.also {
    cachedEmojis = SoftReference(it)
}

object EmojiLoader {
    @JvmStatic
    fun getEmojis(context: Context): List<EmojiBean> = context.getEmojis()
}
