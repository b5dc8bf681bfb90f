/*
 * Danmaku click callbacks that open or close the danmaku popup on the controller view.
 */
package com.lanlatra.video.modules.player.activity

import cn.dradera.danmaku.a.f_2
import cn.dradera.danmaku.b.a.l_2

import com.dueeeke.videoplayer.danmaku.DanmakuControllerView

class DanmakuListener internal constructor(
    private val gesture: DanmakuGestureListener,
    private val controllerView: DanmakuControllerView
) : f_2.a_2 {
    override fun b(danmakus: l_2): Boolean {
        // A locked controller declines the click. Otherwise any visible controller is hidden
        // first, and false is returned when f() yields null.
        if (gesture.isLocked()) return false
        if (gesture.isShowing()) gesture.hide()
        val danmaku = danmakus.f() ?: return false
        controllerView.showDanmakuMultiFunWindow(danmaku)
        return true
    }

    override fun a(view: f_2): Boolean {
        return controllerView.hideDanmakuMultiFunWindow()
    }

    /**
     * Always declines.
     */
    override fun c(danmakus: l_2): Boolean {
        return false
    }
}
