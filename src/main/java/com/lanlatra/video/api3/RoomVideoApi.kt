/*
 * Room video operations that hand their response to an RxJava Observer supplied by the caller,
 * instead of returning a stream.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules.room.bean.RoomId
import io.reactivex.rxjava3.core.Observer

interface RoomVideoApi {
    fun fetchRoomVideos(page: Int, observer: Observer<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>)

    fun inviteToRoom(
        roomId: String,
        password: String?,
        userId: Int?,
        observer: Observer<BaseResponse<InviteVideoChatRoomBean>>
    )

    /**
     * In the repository, a typeId of -1 means no type filter is sent.
     */
    fun searchRoomVideos(
        page: Int,
        typeId: Int,
        keyword: String,
        limit: Int,
        observer: Observer<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>
    )

    fun searchVideos(
        keyword: String, limit: Int,
        observer: Observer<BaseResponse<List<PlayerRoomVideoBean>>>
    )

    fun fetchRoomId(observer: Observer<BaseResponse<RoomId>>)
}
