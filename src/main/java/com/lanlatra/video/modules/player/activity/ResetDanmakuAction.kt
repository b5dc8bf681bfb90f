/*
 * Action that resets one danmaku and redraws the popup's controller view.
 */
package com.lanlatra.video.modules.player.activity

import cn.dradera.danmaku.b.a.d

import com.dueeeke.videoplayer.danmaku.DanmakuMultiFunWindow

internal class ResetDanmakuAction(
    private val danmaku: d,
    private val window: DanmakuMultiFunWindow
) : () -> Unit {

    override fun invoke() {
        danmaku.C(false)
        // Redraws so the change made by C(false) becomes visible.
        window.danmakuControllerView.invalidate()
    }
}
