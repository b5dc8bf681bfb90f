/*
 * Implements RoomVideoApi over Retrofit. Each method gets a RoomApi client, calls one endpoint,
 * applies schedulers and subscribes the caller's observer. Most calls use the default client at
 * the v2 base URL, but the room-video page uses a client for the v1 path. searchVideos reuses the
 * paged search endpoint and passes on only the list.
 */
package com.lanlatra.video.api3

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules.room.bean.RoomId
import com.lanlatra.video.room.api.RoomApi
import io.reactivex.rxjava3.core.Observer

class RoomVideoRepository : BaseRetrofitModel<RoomApi>(), RoomVideoApi {
    /**
     * Read from URLConfig on every access instead of being cached.
     */
    override val baseUrl: String
        get() = URLConfig.getURL_API_V2()

    override fun getApiType() = RoomApi::class.java

    override fun fetchRoomId(observer: Observer<BaseResponse<RoomId>>) {
        getDefaultApi()
            .randomJoinRoom()
            .applySchedulers()
            .subscribe(observer)
    }

    override fun fetchRoomVideos(
        page: Int,
        observer: Observer<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>
    ) {
        // Uses a client built for the v1 path rather than the default one.
        getApi(URLConfig.getApiV1Path())
            .getTheaterPage(page)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun inviteToRoom(
        roomId: String,
        password: String?,
        userId: Int?,
        observer: Observer<BaseResponse<InviteVideoChatRoomBean>>
    ) {
        getDefaultApi()
            .joinRoom(roomId, password ?: "", userId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun searchRoomVideos(
        page: Int, typeId: Int, keyword: String, limit: Int,
        observer: Observer<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>
    ) {
        getDefaultApi()
            .searchVideos(page, if (typeId == -1) null else typeId, keyword, limit, 2)
            .applySchedulers()
            .subscribe(observer)
    }

    /**
     * Wraps data.list in a new success response and copies code and msg across, so the observer
     * still sees the original status; the paging fields are dropped.
     */
    private fun BaseResponse<BasePageBean<PlayerRoomVideoBean>>.extractList(): BaseResponse<List<PlayerRoomVideoBean>> {
        return BaseResponse.success<List<PlayerRoomVideoBean>>(data.list).also {
            it.code = code
            it.msg = msg
        }
    }

    override fun searchVideos(
        keyword: String, limit: Int, observer: Observer<BaseResponse<List<PlayerRoomVideoBean>>>
    ) {
        getDefaultApi()
            .searchVideos(1, null, keyword, limit, 1)
            .map {
                it.extractList()
            }
            .applySchedulers()
            .subscribe(observer)
    }
}
