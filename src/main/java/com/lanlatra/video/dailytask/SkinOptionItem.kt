/*
 * Wraps the given Skin as a SkinOption for the skin picker, forwarding each property to a call
 * on it. isNightMode is always false here, and a missing score becomes a price of 0.
 */
package com.lanlatra.video.dailytask

import cn.dradera.skin2.Skin
import com.lanlatra.video.dailytask.PendantPageFragment.SkinOption

internal class SkinOptionItem(
    private val skin: Skin,
    override val isPurchasable: Boolean,
    private val score: Int?
) : SkinOption {

    override val color: Int
        get() = skin.getColor(1)

    override val isLightTheme: Boolean
        get() = skin.isDefault

    override val name: CharSequence
        get() = skin.skinName

    override val skinId: Int
        get() = skin.id

    override val isNightMode: Boolean
        get() = false

    override val scorePrice: Int
        get() = score ?: 0
}
