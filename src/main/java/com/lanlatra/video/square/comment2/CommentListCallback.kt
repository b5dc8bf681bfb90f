package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.VideoRecommendListBean
import io.reactivex.rxjava3.core.Observer

/**
 * Passes the page data of a successful response on to [callback], if one is set.
 */
internal class CommentListCallback(private val callback: ((BasePageBean<VideoRecommendListBean>) -> Unit)?) :
    Function2<Observer<BaseResponse<BasePageBean<VideoRecommendListBean>>>, BaseResponse<BasePageBean<VideoRecommendListBean>>, Unit> {
    override fun invoke(
        p1: Observer<BaseResponse<BasePageBean<VideoRecommendListBean>>>,
        p2: BaseResponse<BasePageBean<VideoRecommendListBean>>
    ) {
        callback?.invoke(p2.data)
    }
}
