/*
 * Extension that prepares a SwipeRefreshLayout: in night mode it sets a night progress background,
 * then binds a skin applier that sets the spinner colors from theme colors, applying it
 * immediately, and finally registers the refresh listener.
 */
package com.lanlatra.widget_lib

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dradera.skin2.SkinApplier
import cn.dradera.skin2.bindSkin
import com.lanlatra.basic.util.isNightMode

private val swipeRefreshSkin = SkinApplier<SwipeRefreshLayout> { skin, view, theme ->
    view.setColorSchemeColors(theme.getColor(1), theme.getColor(2))
}

fun SwipeRefreshLayout.bindRefreshLayout(refreshListener: SwipeRefreshLayout.OnRefreshListener) {
    if (context.isNightMode) {
        setProgressBackgroundColorSchemeResource(R.color.colorSwipeProgressNightBg)
    }
    bindSkin(appliers = listOf(swipeRefreshSkin), applyImmediately = true)
    setOnRefreshListener(refreshListener)
}
