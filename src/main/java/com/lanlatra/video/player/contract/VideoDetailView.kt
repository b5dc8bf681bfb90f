/*
 * A view that may hold an IVideoDetail and accepts a DetailListener.
 */
package com.lanlatra.video.player.contract

import com.lanlatra.bean2.IVideoDetail

interface VideoDetailView {
    fun getVideoDetail(): IVideoDetail?
    fun setListener(listener: DetailListener)
}
