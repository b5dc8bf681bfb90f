/*
 * Loads upman detail and video pages through the UpmanApi Retrofit service. It applies the base
 * class's schedulers and subscribes the caller's observer, and it handles no result itself.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.UpmanDetail
import com.lanlatra.video.api2.UpmanApi
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observer

/**
 * 用户数据
 */
class UpmanRemoteDataSource : BaseRetrofitModel<UpmanApi>(), UpmanDataSource {
    override val baseUrl: String
        get() = URLConfig.getApiV2Path()

    /**
     * 用户详情
     */
    override fun loadUpmanDetail(upmanId: Int, observer: Observer<BaseResponse<UpmanDetail>>) {
        val api = getDefaultApi()
        api.getUpmanDetail(upmanId).applySchedulers().subscribe(observer)
    }

    override fun loadUpmanVideos(
        upmanId: Int,
        pageIndex: Int,
        pageSize: Int,
        sortType: Int,
        observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>
    ) {
        val api = getDefaultApi()
        // pageIndex, pageSize and sortType are passed through unchanged; the fifth argument is
        // always the fixed value 1, so callers have no way to set it.
        api.getUpmanVideos(upmanId, pageIndex, pageSize, sortType, 1).applySchedulers().subscribe(observer)
    }
}
