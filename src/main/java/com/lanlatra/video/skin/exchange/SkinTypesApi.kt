/*
 * Model contract that the skin exchange presenter calls to request an exchange for a type.
 */
package com.lanlatra.video.skin.exchange

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.SkinTypesBean
import io.reactivex.rxjava3.core.Observer

interface SkinTypesApi {
    /**
     * 兑换
     */
    fun fetchSkinTypes(type: Int, observer: Observer<BaseResponse<SkinTypesBean>>)
}
