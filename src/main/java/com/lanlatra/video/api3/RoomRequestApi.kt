package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer

interface RoomRequestApi {

    /**
     * 回复评论
     *
     * @param replyId 评论ID，commentId
     * @param content 评论内容
     */
    fun sendRoomRequest(commentId: Int, replyId:Int?, content:String,  observer: Observer<BaseResponse<Void>>)

    /**
     * 发表评论
     *
     * @param content 评论内容
     */
    fun sendRoomCommand(commentId: Int, content:String, observer: Observer<BaseResponse<Void>>)
}
