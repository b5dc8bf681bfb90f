package com.lanlatra.video.modules.index.presenter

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
import h.a.a.b.l_2

/**
 * 邀请 Model 实现。
 */
class InviteModelImpl : BaseRetrofitModel<InviteApiService>(), InviteModel {

    override fun getBaseUrl(): String = URLConfig.URL_API_V2

    override fun getApiType(): Class<InviteApiService> = InviteApiService::class.java

    override fun queryInviteRecords(
        page: Int,
        pageSize: Int,
        observer: l_2<BaseResponse<BasePageBean<InviteRecordBean>>>
    ) {
        val deviceId = Apps.getDevicesId(App.getInstance())
        request(api.getInviteRecords(deviceId, page, pageSize))
            .b(observer)
    }

    override fun queryScoreAwards(
        observer: l_2<BaseResponse<BasePageBean<ScoreAwardBean>>>
    ) {
        getApi<InviteApiService>(URLConfig.getApiV1Path())
            .getScoreAwardList()
            .let { request(it).b(observer) }
    }

    override fun queryInviteRule(
        observer: l_2<BaseResponse<InviteRuleBean>>
    ) {
        request(api.getInviteRule())
            .b(observer)
    }
}
