package com.lanlatra.basic.util

import com.lanlatra.basic.config.ApiUrlConfig

/**
 * Image and file paths from the API are relative to the static host; full URLs (with a scheme)
 * and empty values are left as they are.
 */
object UrlUtils {
    @JvmStatic
    fun resolveUrl(url: String?): String? {
        if (url.isNullOrEmpty() || url.contains("://")) {
            return url
        }
        val host = ApiUrlConfig.getActiveStaticUrl()
        return if (url.startsWith("/")) host + url else "$host/$url"
    }

    @JvmStatic
    fun format(url: String?): String? = resolveUrl(url)

    @JvmStatic
    fun fullUrl(url: String?): String? = resolveUrl(url)

    @JvmStatic
    fun toAbsoluteUrl(url: String?): String? = resolveUrl(url)

    @JvmStatic
    fun toUrl(url: String?): String? = resolveUrl(url)
}

fun String?.resolveUrl(): String? = UrlUtils.resolveUrl(this)
