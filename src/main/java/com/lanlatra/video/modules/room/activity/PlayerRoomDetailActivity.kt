/*
 * Room detail screen bound to VideoPresenter and RoomPresenter; it reads its launch extras lazily
 * and obtains both presenters when first shown.
 */
package com.lanlatra.video.modules.room.activity

import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.api3.RoomActions
import com.lanlatra.video.api3.RoomPresenter
import com.lanlatra.video.api3.RoomView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.modules_player.R

/**
 * 放映厅详情页
 */
@Marker
@BindPresenter(VideoPresenter::class, RoomPresenter::class)
class PlayerRoomDetailActivity : BaseActivity(R.layout.activity_video_room_detail), RoomView {

    internal val videoPresenter by lazyPresenter<VideoPresenter>(0)
    internal val roomActions by lazyPresenter<RoomActions>(1)

    //创建放映厅时的影片
    internal val videoId by lazy { intent.getIntExtra("video_id", 0) }

    //加入的放映厅
    internal val inviteRoom by lazy {
        // Null when the intent has no extra under this key; the random-match screen sends its
        // invite result under this same key.
        intent.getParcelableExtra<InviteVideoChatRoomBean>("player_video_invite_room")
    }

    override fun notifyShown() {
        videoPresenter
        roomActions
    }
}
