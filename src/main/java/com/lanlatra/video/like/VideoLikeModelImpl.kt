/*
 * Retrofit-backed VideoLikeModel that calls VideoApi against the v1 API path. Every call applies
 * the base model's schedulers and subscribes the caller's observer, and two calls reshape their
 * data first.
 */
package com.lanlatra.video.like

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.VideoLikeDetail
import com.lanlatra.video.api.VideoApi
import com.lanlatra.video.modules.common.bean.Count
import io.reactivex.rxjava3.core.Observer

class VideoLikeModelImpl :
    BaseRetrofitModel<VideoApi>(), VideoLikeModel {

    override val baseUrl: String get() = URLConfig.apiV1Path

    override fun getVideoLikes(
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<VideoLikeDetail>>>
    ) {
        defaultApi.getVideoLikes(page, pageSize).applySchedulers().subscribe(observer)
    }

    override fun addFindBook(
        name: String,
        describe: String?,
        observer: Observer<BaseResponse<Void>>
    ) {

        defaultApi.findVideo(name, describe).applySchedulers().subscribe(observer)
    }


    override fun deleteVideoLikes(ids: List<Int>, observer: Observer<BaseResponse<Void>>) {
        // The ids go out as one comma-separated string, e.g. [3, 7, 12] becomes "3,7,12", and an
        // empty list becomes an empty string.
        defaultApi.deleteVideoLikes(ids.joinToString(",")).applySchedulers().subscribe(observer)
    }


    override fun getVideoLikeCount(observer: Observer<BaseResponse<Int>>) {
        // The Count payload is mapped to a plain Int before scheduling, so the observer type
        // matches the interface.
        defaultApi.getFindVideoCount().map { toVideoLikeCount(it) }.let {
            it.applySchedulers().subscribe(observer)
        }
    }


    /**
     * Always builds a success response holding the count, or 0 when data is null.
     */
    private fun toVideoLikeCount(response: BaseResponse<Count>): BaseResponse<Int> {
        return BaseResponse.success(response.data?.count ?: 0)
    }


}
