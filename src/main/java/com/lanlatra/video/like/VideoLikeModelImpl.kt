package com.lanlatra.video.like

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.VideoLikeDetail
import com.lanlatra.video.api.VideoApi
import com.lanlatra.video.modules.common.bean.Count
import h.a.a.b.l_2

class VideoLikeModelImpl :
    BaseRetrofitModel<VideoApi>(), VideoLikeModel {

    override fun getBaseUrl(): String {
        return URLConfig.apiV1Path
    }

    override fun getVideoLikes(
        page: Int,
        pageSize: Int,
        observer: l_2<BaseResponse<BasePageBean<VideoLikeDetail>>>
    ) {
        bindLifecycle(defaultApi.getVideoLikes(page = page, pageSize)).b(observer)
    }

    override fun addFindBook(
        name: String,
        describe: String?,
        observer: l_2<BaseResponse<Void>>
    ) {

        bindLifecycle(defaultApi.findVideo(name, describe)).b(observer)
    }


    override fun deleteVideoLikes(ids: List<Int>, observer: l_2<BaseResponse<Void>>) {
        bindLifecycle(defaultApi.deleteVideoLikes(ids.joinToString(","))).b(observer)
    }


    override fun getVideoLikeCount(observer: l_2<BaseResponse<Int>>) {
        defaultApi.getFindVideoCount().r { toVideoLikeCount(it) }.let {
            bindLifecycle(it).b(observer)
        }
    }


    private fun toVideoLikeCount(response: BaseResponse<Count>): BaseResponse<Int> {
        return BaseResponse.success(response.data?.count ?: 0)
    }


}
