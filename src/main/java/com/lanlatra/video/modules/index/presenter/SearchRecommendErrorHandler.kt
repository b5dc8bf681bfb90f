package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SearchRecommend
import h.a.a.b.Observer

internal object SearchRecommendErrorHandler :
    (Observer<BaseResponse<BasePageBean<SearchRecommend>>>, Throwable?) -> Unit {

    override fun invoke(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>, e: Throwable?) {
        //noop
    }
}
