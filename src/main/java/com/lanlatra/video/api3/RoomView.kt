/*
 * Callbacks RoomPresenter uses to hand room results to the screen. Each has an empty default body,
 * so an implementer overrides only the results it shows. The success flags let one method report
 * both outcomes.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean

interface RoomView : LifecycleHost {
    fun showSearchPage(success: Boolean, searchListBean: BasePageBean<PlayerRoomVideoBean>) {}

    fun showInviteResult(success: Boolean, bean: InviteVideoChatRoomBean?) {}

    fun showRoomId(roomId: String) {}

    fun showRoomError(code: Int, errorMsg: String) {}

    fun showRoomVideos(success: Boolean, quickSearchListBean: List<PlayerRoomVideoBean>) {}

    fun showRoomPage(list: BasePageBean<PlayerRoomVideoBean>) {}
}
