/*
 * Skin applier for a CommonNavigator that calls notifyDataSetChanged each time a skin is applied,
 * so the navigator asks its adapter for its title and indicator views again.
 */
package com.lanlatra.video.modules.index.util

import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinApplier
import cn.dradera.skin2.SkinTarget
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class NavigatorRefreshApplier internal constructor() : SkinApplier<CommonNavigator> {
    override fun onApply(target: SkinTarget?, view: CommonNavigator, skin: Skin?) {
        view.notifyDataSetChanged()
    }
}
