/*
 * Model contract that the skin exchange presenter calls to request an exchange for a type.
 */
package com.lanlatra.video.skin.exchange

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.SkinTypesBean
import h.a.a.b.l_2

interface SkinTypesApi {
    /**
     * 兑换
     */
    fun fetchSkinTypes(type: Int, observer: l_2<BaseResponse<SkinTypesBean>>)
}
