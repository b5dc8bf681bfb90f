/*
 * Stateless function object that, given a LoadingState, calls its showLoading with a fixed
 * publishing message.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.mvp.LoadingState as LoadingView

/**
 * 显示文字提示
 */
object ShowPublishingHint : (LoadingView) -> Unit {
    override fun invoke(loadingView: LoadingView) {
        loadingView.showLoading("发布中...")
    }
}
