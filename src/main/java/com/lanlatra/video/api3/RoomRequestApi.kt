package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer

interface RoomRequestApi {

    fun sendRoomRequest(
        requestType: Int,
        type: Int?,
        comment: String,
        callback: Observer<BaseResponse<Void?>>
    )

    fun sendRoomCommand(
        commandType: Int,
        vodId: String,
        callback: Observer<BaseResponse<Void?>>
    )
}
