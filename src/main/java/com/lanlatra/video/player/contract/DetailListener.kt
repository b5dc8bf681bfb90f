/*
 * Listener handed to VideoDetailView.setListener. setFullScreen defaults to doing nothing, so
 * implementers may omit it.
 */
package com.lanlatra.video.player.contract

import androidx.fragment.app.Fragment
import com.lanlatra.bean2.IVideoDetail

interface DetailListener {
    fun getFragment(): Fragment
    fun setVideoDetail(videoDetail: IVideoDetail)
    fun setFullScreen(fullScreen: Boolean) {}
}
