/*
 * Where the splash screen goes next: the consent dialog on first start, then the first-run guide once
 * (GuideActivity records it in "version_config"), else the main screen.
 */
package com.lanlatra.video

import android.content.Context
import android.content.Intent

object SplashNavigator {

    fun showUserAgreement(activity: SplashActivity) {
        showPrivacyDialog(activity)
    }

    fun toMain(activity: SplashActivity) {
        val prefs = activity.getSharedPreferences("version_config", Context.MODE_PRIVATE)
        if (prefs.getInt("version_code", 0) < 1) {
            activity.startActivity(Intent(activity, GuideActivity::class.java))
            activity.finish()
        } else {
            navigateToMain(activity)
        }
    }
}
