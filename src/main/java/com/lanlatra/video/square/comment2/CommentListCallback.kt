package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.VideoRecommendListBean

/**
 * Passes the page data of a successful response on to [callback], if one is set.
 */
internal class CommentListCallback(private val callback: ((BasePageBean<VideoRecommendListBean>) -> Unit)?) :
    (BaseResponse<BasePageBean<VideoRecommendListBean>>) -> Unit {
    override fun invoke(p2: BaseResponse<BasePageBean<VideoRecommendListBean>>) {
        callback?.invoke(p2.data)
    }
}
