/*
 * Declares the square comment screen's network calls. Paged loads fetch comments, replies and
 * recommended videos, and single actions post, like, follow, favorite or delete. No method returns
 * a value: each passes its result, wrapped in a BaseResponse, to the RxJava Observer given as its
 * last argument.
 */
package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import io.reactivex.rxjava3.core.Observer

interface SquareCommentApi {
    /**
     * The three paged loads (this one, loadCommentPage and loadRecommendVideos) deliver a
     * BasePageBean of their item type inside the response.
     */
    fun loadCommentReplies(i: Int, i2: Int, i3: Int, observer: Observer<BaseResponse<BasePageBean<SquareRecommendCommentReply>>>)

    fun loadCommentPage(i: Int, i2: Int, i3: Int, observer: Observer<BaseResponse<BasePageBean<SquareRecommendComment>>>)

    /**
     * Actions with no payload type their observer as BaseResponse<Void>, so only the response
     * envelope carries information.
     */
    fun postComment(i: Int, str: String, observer: Observer<BaseResponse<Void>>)

    fun recommendVideo(i: Int, i2: Int, z: Boolean, observer: Observer<BaseResponse<Void>>)

    fun loadRecommendVideos(i: Int, i2: Int, i3: Int, observer: Observer<BaseResponse<BasePageBean<VideoRecommendListBean>>>)

    fun followUser(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>)

    fun favoriteVideo(i: Int, i2: Int, z: Boolean, observer: Observer<BaseResponse<Void>>)

    fun praiseVideo(i: Int, i2: Int, z: Boolean, observer: Observer<BaseResponse<Void>>)

    fun likeCommentReply(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>)

    fun likeSquareComment(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>)

    fun likeSquareVideo(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>)

    fun cancelFavorite(i: Int, observer: Observer<BaseResponse<Void>>)

    fun deleteComment(i: Int, observer: Observer<BaseResponse<Void>>)

    fun removeCommentReply(i: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * The only non-paged call with a payload, a FocusFansStatusBean.
     */
    fun loadFocusStatus(i: Int, observer: Observer<BaseResponse<FocusFansStatusBean>>)
}
