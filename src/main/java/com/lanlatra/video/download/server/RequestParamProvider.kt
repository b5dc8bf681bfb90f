/*
 * Supplies the parameter map that the proxy manager asks for per URL, starting from what Native.c
 * returns and adding version, codes, device id and, when logged in, the token.
 */
package com.lanlatra.video.download.server

import app.proxy2.ProxyManager
import cn.dradera.anative.Native
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.util.Apps
import java.util.LinkedHashMap

object RequestParamProvider : ProxyManager.HeaderProvider {

    private fun buildParams(originUrl: String?): Map<String, String> {
        val params = Native.c(originUrl)
        // For a null or empty URL the native map is returned with nothing added.
        if (originUrl.isNullOrEmpty()) {
            return params
        }

        // A LinkedHashMap is reused and changed in place, while any other map is copied into one
        // before the app fields are added.
        val result = if (params is LinkedHashMap<String, String>) {
            params
        } else LinkedHashMap(params)
        result["v"] = Apps.getVersionCode(App.getInstance()).toString()
        result["i"] = AppCodes.getPrimaryCode()
        result["ed"] = Apps.getDevicesId()
        result["p"] = AppCodes.getSecondaryCode()

        // The n entry is written only while logged in.
        if (User.isLogin()) {
            result["n"] = User.getToken()
        }
        return result
    }


    override fun getHeaders(originUrl: String?): Map<String, String> {
        return buildParams(originUrl)
    }

}
