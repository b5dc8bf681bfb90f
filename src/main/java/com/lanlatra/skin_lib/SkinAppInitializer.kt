/*
 * Runs as a synchronous startup task: it sets up the skin system, applies the stored night-mode
 * setting through AppCompat, then calls finish to signal completion.
 */
package com.lanlatra.skin_lib

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.lanlatra.basic.app.AppInitTask
import com.lanlatra.basic.night.NightModeConfig

class SkinAppInitializer : AppInitTask {

    override fun start(application: Application, finish: () -> Unit) {
        SkinInitializer.initSkin(application)
        AppCompatDelegate.setDefaultNightMode(NightModeConfig.getInstance().getNightMode())
        finish()
    }

    override fun isAsync(): Boolean {
        return false
    }
}
