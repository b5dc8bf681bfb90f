package com.lanlatra.video.modules.room.activity

import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.video.api3.RoomPresenter
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.modules_player.R

/**
 * 放映厅详情页
 */
@Marker
@BindPresenter(VideoPresenter::class, RoomPresenter::class)
class PlayerRoomDetailActivity : BaseActivity(R.layout.activity_video_room_detail) {


}
