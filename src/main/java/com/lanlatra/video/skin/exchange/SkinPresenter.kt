/*
 * Presenter contract through which a screen starts a skin exchange.
 */
package com.lanlatra.video.skin.exchange

interface SkinPresenter {

    /**
     * 兑换皮肤
     */
    fun exchangeSkin(skinType: Int)

}
