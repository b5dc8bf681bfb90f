/*
 * Danmaku actions a player screen can trigger; color is -1 and sub is 1 when they are left out.
 */
package com.lanlatra.video.api3

interface DanmakuInteractionListener {
    fun postDanmaku(content: String, type: Int, sec: Int, videoId: Int, color: Int = -1, sub: Int = 1)
    fun replyDanmaku(videoId: Int, id: Int, content: String)
    fun likeDanmaku(videoId: Int, id: Int)
    fun voteDanmaku(videoId: Int, id: Int, type: Int, dislike: Int)
}
