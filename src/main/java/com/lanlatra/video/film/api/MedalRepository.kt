/*
 * Implements MedalService over a Retrofit model whose endpoint interface is the imported MedalApi
 * and whose base URL is URLConfig.URL_API_V2. Each method builds one defaultApi request, wraps it
 * with requestWith and subscribes the caller's observer, so results arrive only through that
 * observer.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.requestWith
import com.lanlatra.video.api.member.MedalApi
import com.lanlatra.video.modules.user.bean.MedalListBean
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observer

class MedalRepository : BaseRetrofitModel<MedalApi>(), MedalService {

    override val baseUrl: String
        get() = URLConfig.URL_API_V2

    override fun getApiType() = MedalApi::class.java

    override fun recordMedal(memberId: Int, medalId: Int, count: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(defaultApi.setMedal(memberId, medalId, count, type)).subscribe(observer)
    }

    override fun fetchMedalList(memberId: Int, observer: Observer<BaseResponse<BasePageBean<MedalListBean>>>) {
        requestWith(defaultApi.getMedalList(memberId)).subscribe(observer)
    }

}
