/*
 * Defines the remote danmaku calls: loading a range, posting, replying and liking. No method
 * returns a value; each one delivers its BaseResponse to the Observer passed in, so the caller
 * handles both results and errors.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.DanmakuBean
import io.reactivex.rxjava3.core.Observer

interface DanmakuDataSource {
    /**
     * start and end are given here as the caller has them; the remote implementation divides each
     * by 1000 before sending.
     */
    fun loadDanmakuList(
        start: Int,
        end: Int,
        videoId: Int,
        rID: Int,
        observer: Observer<BaseResponse<List<DanmakuBean>>>
    )

    // 发送弹幕
    fun postDanmaku(
        content: String,
        type: Int,
        sec: Int,
        videoId: Int,
        color: Int,
        sub: Int,
        observer: Observer<BaseResponse<DanmakuBean>>
    )

    // 回复弹幕
    fun replyDanmaku(videoId: Int, replyId: Int, content: String, observer: Observer<BaseResponse<Void>>)

    fun likeDanmaku(videoId: Int, id: Int, observer: Observer<BaseResponse<Void>>)
}
