/*
 * View contract that is told when an exchange succeeds and receives the SkinTypesBean from the
 * reply.
 */
package com.lanlatra.video.skin.exchange

import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.common.bean.SkinTypesBean

interface SkinTypesView: LifecycleHost {

    /**
     * 兑换成功
     */
    fun onSkinExchanged(skinTypesBean: SkinTypesBean)
}
