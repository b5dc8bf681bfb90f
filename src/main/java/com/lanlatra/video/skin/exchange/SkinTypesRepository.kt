/*
 * Model for skin exchange: requests go to the ConsumeApi service at URLConfig.URL_API_V2, and
 * replies reach the observer that the presenter supplies.
 */
package com.lanlatra.video.skin.exchange

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.video.api.ConsumeApi
import com.lanlatra.video.modules.common.bean.SkinTypesBean
import io.reactivex.rxjava3.core.Observer

class SkinTypesRepository : BaseRetrofitModel<ConsumeApi>(), SkinTypesApi {

    override val baseUrl: String get() = URLConfig.URL_API_V2

    override fun getApiType(): Class<ConsumeApi> {
        return ConsumeApi::class.java
    }

    override fun fetchSkinTypes(type: Int, observer: Observer<BaseResponse<SkinTypesBean>>) {
        // The type goes straight to consumeByType, and the bound call is handed to b together with
        // the caller's observer.
        api.consumeByType(type).applySchedulers().subscribe(observer)
    }

}
