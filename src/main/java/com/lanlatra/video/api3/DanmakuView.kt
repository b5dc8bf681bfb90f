/*
 * Callbacks driven by the danmaku presenter; only onSendResult has no default body.
 */
package com.lanlatra.video.api3

import com.lanlatra.bean2.DanmakuBean

interface DanmakuView {

    fun onDanmakuLoaded(list: List<DanmakuBean>, type: Int, page: Int, vodId: Int, episodeId: Int) {}

    fun onSendResult(success: Boolean, danmaku: DanmakuBean?)

    fun onLoadError(type: Int, page: Int, vodId: Int, episodeId: Int) {}
}
