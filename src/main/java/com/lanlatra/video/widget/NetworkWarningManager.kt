/*
 * Holds a global listener and a provider for the warning's hidden state. setHiddenProvider only
 * stores the provider.
 */
package com.lanlatra.video.widget

/**
 * 移动网络提示的显示状态：listener 收到 true 表示提示已隐藏
 */
object NetworkWarningManager {

    var listener: ((Boolean) -> Unit)? = null

    private var hiddenProvider: (() -> Boolean)? = null

    fun setHiddenProvider(provider: () -> Boolean) {
        hiddenProvider = provider
    }
}
