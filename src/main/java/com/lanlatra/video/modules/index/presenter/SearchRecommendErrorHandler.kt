/*
 * Error handler for search recommendation requests. It is a single shared object that takes the
 * observer and a possibly null error and ignores both.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SearchRecommend
import io.reactivex.rxjava3.core.Observer

internal object SearchRecommendErrorHandler :
    (Observer<BaseResponse<BasePageBean<SearchRecommend>>>, Throwable?) -> Unit {

    override fun invoke(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>, e: Throwable?) {
        //noop
    }
}
