/*
 * Wires a splash-ad load to callbacks set by the caller. load builds an AdLoader from the channel
 * provider and maps a loaded ad to show followed by onShow. Both an error and a close go to
 * onClose. The callback fields are read when a result arrives, not when load runs. destroy cancels
 * the pending request and empties the container.
 */
package com.lanlatra.advlib

import android.view.ViewGroup
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.repository.config.AdChannel

/**
 * 开屏广告：按渠道加载到 [container]；没有广告可展示时按关闭处理，开屏页随即结束
 */
class SplashAd private constructor(private val container: ViewGroup) {

    private var onShow: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onClick: (() -> Unit)? = null
    private var channelProvider: (() -> List<AdChannel>)? = null
    private var task: TaskHandle? = null

    fun doOnShow(action: () -> Unit) {
        onShow = action
    }

    fun doOnClose(action: () -> Unit) {
        onClose = action
    }

    fun doOnClick(action: () -> Unit) {
        onClick = action
    }

    fun channels(provider: () -> List<AdChannel>) {
        channelProvider = provider
    }

    /**
     * @param hotStart 从后台回到前台时的开屏
     */
    fun load(hotStart: Boolean) {
        // A missing provider passes null, which the factory turns into an empty list.
        val loader = AdLoaderFactory.create(channelProvider?.invoke()).build()
        // hotStart picks the tag: true sends "awakenAd", false sends "startFullScreenAd".
        task = loader.load(container.context, if (hotStart) "awakenAd" else "startFullScreenAd",
            object : RoomRegistry.AdCallback {
                override fun onError(error: AdError) {
                    // Routing failure to the same callback as a normal close gives the caller one
                    // exit path for both outcomes.
                    onClose?.invoke()
                }

                override fun onLoaded(ad: RoomRegistry.RoomInfo) {
                    ad.show()
                    onShow?.invoke()
                }

                override fun onClose() {
                    onClose?.invoke()
                }
            })
    }

    fun destroy() {
        // Disposing first keeps a still-posted error from calling onClose after the screen is
        // gone.
        task?.dispose()
        task = null
        container.removeAllViews()
    }

    companion object {
        @JvmStatic
        fun create(container: ViewGroup): SplashAd = SplashAd(container)
    }
}
