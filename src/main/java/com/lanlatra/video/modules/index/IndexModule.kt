/*
 * Home-page component: on attach it fetches the ConfigBean instance and initializes
 * AnalyticsTracker, and on start it initializes PushHelper after the base start.
 */
package com.lanlatra.video.modules.index

import app.analytics.AnalyticsTracker
import com.lanlatra.basic.component.Component
import com.lanlatra.push.PushHelper
import com.lanlatra.repository.config.ConfigBean

/**
 * 首页模块
 */
class IndexModule : Component() {

    override fun onAttach() {
        // The returned instance is discarded, so this call is made only for its effect.
        ConfigBean.getInstance()
        AnalyticsTracker.init()
    }

    override val name: String = "index"

    override fun onStart() {
        super.onStart()
        PushHelper.init()
    }

}
