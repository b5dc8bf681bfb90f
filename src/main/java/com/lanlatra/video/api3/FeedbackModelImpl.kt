/*
 * Implements RoomRequestApi by sending both operations through RecommendCommentService at
 * URLConfig.apiV21Path. A reply goes to replyToRecommendComment and a new post goes to
 * postRecommendComment, each passed through applySchedulers before the caller's observer
 * subscribes.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.video.api2.RecommendCommentService
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observer

class FeedbackModelImpl : BaseRetrofitModel<RecommendCommentService>(), RoomRequestApi {
    override val baseUrl: String
        get() = URLConfig.apiV21Path
    override fun getApiType(): Class<RecommendCommentService> = RecommendCommentService::class.java

    /**
     * Nothing is returned, so the outcome reaches the caller only through the observer, including
     * errors.
     */
    override fun sendRoomRequest(
        commentId: Int,
        replyId: Int?,
        content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        // a missing reply id is sent as 0
        getDefaultApi().replyToRecommendComment(commentId, replyId ?: 0, content).applySchedulers().subscribe(observer)
    }

    override fun sendRoomCommand(
        commentId: Int,
        content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        getDefaultApi().postRecommendComment(commentId, content).applySchedulers().subscribe(observer)
    }
}
