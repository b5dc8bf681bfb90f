package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.VideoLike
import io.reactivex.rxjava3.core.Observer

internal class LikeErrorHandler : (Observer<BaseResponse<VideoLike>>, Throwable?) -> Unit {

    private val liked: Boolean
    private val presenter: IndexHomePresenterImpl

    constructor(liked: Boolean, presenter: IndexHomePresenterImpl) {
        this.liked = liked
        this.presenter = presenter
    }

    override fun invoke(observer: Observer<BaseResponse<VideoLike>>, e: Throwable?) {
        if (liked) {
            IndexHomePresenterImpl.viewOf(presenter).onLikeResult(false, null)
        }
    }
}
