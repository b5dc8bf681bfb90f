/*
 * Implements DynamicModel with IndexApi requests against URLConfig.apiV2Path. Each method builds
 * the request on defaultApi, wraps it with requestWith and subscribes the caller's observer, so
 * results arrive only through that observer.
 */
package com.lanlatra.video.modules.index.dynamic

import com.lanlatra.basic.mvp.requestWith
import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.index.api.IndexApi
import com.lanlatra.video.modules.index.bean.DynamicListBean
import io.reactivex.rxjava3.core.Observer

class DynamicModelImpl : BaseRetrofitModel<IndexApi>(), DynamicModel {
    override val baseUrl: String
        get() = URLConfig.apiV2Path

    override fun loadDynamicList(
        page: Int,
        limit: Int,
        observer: Observer<BaseResponse<BasePageBean<DynamicListBean.ListBean>>>
    ) {
        requestWith(defaultApi.getDynamicList(page, limit)).subscribe(observer)
    }

    override fun loadClassList(observer: Observer<BaseResponse<List<MomentsListBean>>>) {
        requestWith(defaultApi.getZoneList()).subscribe(observer)
    }

    override fun syncLike(artId: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        // A type of 0 is sent as 2, and any other value passes through unchanged, so 1 stays 1.
        requestWith(defaultApi.likeArticle(artId, if (type== 0) 2 else type)).subscribe(observer)
    }
}
