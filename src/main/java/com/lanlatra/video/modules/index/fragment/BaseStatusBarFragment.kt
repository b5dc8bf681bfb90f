/*
 * Keeps the window's light-status-bar flag matched to what the fragment asks for, each time the
 * fragment resumes. Subclasses override isLightStatusBar; by default it asks for a light status
 * bar outside night mode. The flag is only checked on API 23 and up, is written only when it
 * differs, and other visibility bits are kept.
 */
package com.lanlatra.video.modules.index.fragment

import android.os.Build
import android.view.View
import com.lanlatra.basic.fragment.LazyFragment
import com.lanlatra.basic.util.ActivityUtils

abstract class BaseStatusBarFragment(layout: Int) : LazyFragment(layout) {

    open fun isLightStatusBar() = !ActivityUtils.isNightMode(context)

    override fun onResume() {
        super.onResume()
        // The light-status-bar flag exists only from API 23, so on older devices the window is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity?.window?.decorView
            decorView?.let {
                var uiVisibility = it.systemUiVisibility
                val isLight = uiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0
                val wantLight = isLightStatusBar()
                if (wantLight != isLight) {
                    if (wantLight && !isLight) {
                        uiVisibility = uiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        it.systemUiVisibility = uiVisibility
                    } else if (!wantLight && isLight) {
                        // This branch is reached only when the flag is set, so the xor clears it
                        // and leaves every other bit unchanged.
                        uiVisibility = uiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        it.systemUiVisibility = uiVisibility
                    }
                }
            }
        }
    }
}
