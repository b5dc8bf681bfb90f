/*
 * Loads one page of schedule videos for a given day from the v2 API. Day, paging and orderBy go
 * unchanged to ScheduleApiService, and the caller's observer is subscribed to the wrapped request.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.mvp.requestWith
import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.video.modules.index.api.ScheduleApiService
import com.lanlatra.video.modules.index.bean2.ScheduleVideo
import com.lanlatra.video.modules.index.dynamic.ScheduleModel
import io.reactivex.rxjava3.core.Observer

/**
 * 更新表数据实现。
 *
 * - 返回 [BasePageBean]
 */
class ScheduleModelImpl : BaseRetrofitModel<ScheduleApiService>(), ScheduleModel {

    override val baseUrl: String get() = URLConfig.URL_API_V2

    override fun getApiType(): Class<ScheduleApiService> = ScheduleApiService::class.java

    override fun loadSchedules(
        day: String,
        page: Int,
        pageSize: Int,
        orderBy: Int,
        observer: Observer<BaseResponse<BasePageBean<ScheduleVideo>>>
    ) {
        // No mapping or caching is applied, so the observer receives the service's page as
        // returned.
        requestWith(api.getScheduleVideos(day, page, pageSize, orderBy)).subscribe(observer)
    }
}
