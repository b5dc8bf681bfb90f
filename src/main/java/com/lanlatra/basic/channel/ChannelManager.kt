/*
 * Process-wide lazy singleton that reads the "CHANNEL" meta-data once, on first access, and caches
 * the result.
 */
package com.lanlatra.basic.channel

import android.content.pm.PackageManager
import com.lanlatra.basic.app.App

/**
 * 渠道信息：取自清单 meta-data "CHANNEL"，未打渠道时为空
 */
class ChannelManager private constructor() {

    class ChannelInfo(val name: String)

    val channelInfo: ChannelInfo? by lazy {
        val app = App.getInstance()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        /**
         * A missing meta-data bundle or key yields null; a non-string value is turned into text,
         * so a numeric 1001 becomes "1001".
         */
        info.metaData?.get("CHANNEL")?.toString()?.let { ChannelInfo(it) }
    }

    companion object {
        private val sInstance by lazy { ChannelManager() }

        @JvmStatic
        fun getInstance(): ChannelManager = sInstance
    }
}
