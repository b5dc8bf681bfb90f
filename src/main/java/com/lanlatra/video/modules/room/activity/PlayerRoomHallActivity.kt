/*
 * Room hall screen bound to RoomPresenter that obtains its RoomActions presenter when first shown.
 */
package com.lanlatra.video.modules.room.activity

import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.video.api3.RoomActions
import com.lanlatra.video.api3.RoomPresenter
import com.lanlatra.video.api3.RoomView
import com.lanlatra.video.modules_player.R

@BindPresenter(RoomPresenter::class)
class PlayerRoomHallActivity : BaseActivity(R.layout.activity_player_room_hall), RoomView {

    internal val roomActions by lazyPresenter<RoomActions>()

    override fun notifyShown() {
        // Read only to make the delegate produce the presenter here.
        roomActions
    }
}
