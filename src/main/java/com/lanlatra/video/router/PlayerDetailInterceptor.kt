/*
 * ARouter interceptor that reroutes navigation aimed at /player/detail to /player/detailcheck2,
 * carrying the same extras, while ConfigBean's isNotice flag is on. Every other route continues
 * unchanged.
 */
package com.lanlatra.video.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.repository.config.ConfigBean

class PlayerDetailInterceptor : IInterceptor {

    private fun isDetailCheckEnabled(): Boolean {
        return ConfigBean.getInstance().isNotice
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.path == "/player/detail") {
            if (isDetailCheckEnabled()) {
                // redirect to the check page, carrying the original extras
                callback.onInterrupt(null)
                // onInterrupt stops the original navigation first. The new navigation also passes
                // through interceptors, but its path differs from /player/detail, so it continues
                // instead of looping.
                val postCheck = ARouter.getInstance().build("/player/detailcheck2")
                postCheck.with(postcard.extras)
                postCheck.navigation()
            } else {
                callback.onContinue(postcard)
            }
        } else {
            callback.onContinue(postcard)
        }
    }

    override fun init(context: Context) {

    }
}
