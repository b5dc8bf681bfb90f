/*
 * Backs the invite screens with Retrofit calls. Each query builds a request from InviteApiService,
 * wraps it with requestWith and subscribes the caller's observer, which receives the response or
 * the error.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.mvp.requestWith
import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.Apps
import com.lanlatra.video.modules.index.api.InviteApiService
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.bean2.ScoreAwardBean
import io.reactivex.rxjava3.core.Observer

/**
 * 邀请 Model 实现。
 */
class InviteModelImpl : BaseRetrofitModel<InviteApiService>(), InviteModel {

    /**
     * Default base URL for api, used by the record and rule queries; queryScoreAwards builds its
     * service from the v1 path instead.
     */
    override val baseUrl: String get() = URLConfig.URL_API_V2

    override fun getApiType(): Class<InviteApiService> = InviteApiService::class.java

    override fun queryInviteRecords(
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<InviteRecordBean>>>
    ) {
        // Invite records are looked up by this device identifier rather than by a user id.
        val deviceId = Apps.getDevicesId(App.getInstance())
        requestWith(api.getInviteRecords(deviceId, page, pageSize))
            .subscribe(observer)
    }

    override fun queryScoreAwards(
        observer: Observer<BaseResponse<BasePageBean<ScoreAwardBean>>>
    ) {
        // Unlike the other two queries, this one builds the service against the v1 API path rather
        // than baseUrl.
        getApi(URLConfig.getApiV1Path())
            .getScoreAwardList()
            .let { requestWith(it).subscribe(observer) }
    }

    override fun queryInviteRule(
        observer: Observer<BaseResponse<InviteRuleBean>>
    ) {
        // Takes no parameters, so every caller receives the same rule response.
        requestWith(api.getInviteRule())
            .subscribe(observer)
    }
}
