/*
 * Callback for a chosen report option on one danmaku.
 */
package com.lanlatra.video.modules.player.activity

import com.lanlatra.bean2.DanmakuBean

/**
 * 举报弹幕
 */
internal class DanmakuReportAction(
    private val activity: VideoDetailActivity,
    private val bean: DanmakuBean
) : (Int) -> Unit {

    override fun invoke(which: Int) {
        // Sends the danmaku id, the chosen index and its content, with null content passed as an
        // empty string.
        activity.interactPresenter.replyDanmaku(bean.id, which, bean.content ?: "")
    }

}
