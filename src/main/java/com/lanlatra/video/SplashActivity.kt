/*
 * Runs the launch screen, which may show a full-screen splash ad and then either opens the main
 * screen or, when started with direct_finish, simply closes. Config flags decide whether an ad is
 * shown and which ad channels are used, separately for a normal launch and for this awaken case.
 * Every exit goes through finishSplash, which the finished flag limits to one run. A timeout, the
 * ad closing, an ad click, or a resume after a deferred click can each trigger it.
 */
package com.lanlatra.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatra.advlib.SplashAd
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.LaunchDataUtil
import com.lanlatra.repository.config.ConfigBean
import com.kapu.kpspkp.R
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class SplashActivity : BaseActivity() {

    private var paused = false
    /**
     * Set when an ad click occurs while paused, so onResume performs the finish instead.
     */
    private var pendingFinish = false
    private var adController: SplashAd? = null
    private var directFinish = false
    private var finished = false
    private var adShown = false

    private val adContainer by lazy<FrameLayout> { findViewById(R.id.ip) }
    private val splashImage by lazy<ImageView> { findViewById(R.id.pa) }

    /**
     * Fires SplashTime after the ad load begins and exits only if no ad has been shown by then.
     */
    private val timeoutTask = Runnable {
        if (!adShown) {
            finishSplash()
        }
    }

    /**
     * In direct mode the ad is destroyed and the activity closes without navigating; otherwise the
     * main screen is opened first and the ad destroyed after.
     */
    private fun finishSplash() {
        if (finished) return
        finished = true

        if (directFinish) {
            adController?.destroy()
            finish()
            return
        } else {
            SplashNavigator.toMain(this)
        }
        adController?.destroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.bs
    }

    /**
     * When launch data parses as JSON with an inviteCode key, its value is stored as a string in
     * MMKV. A missing key makes JSONObject.get throw, so that case is swallowed by the catch just
     * like malformed text.
     */
    private fun saveInviteCode() {
        val clipData = LaunchDataUtil.read(getContext())
        if (clipData == null || clipData.isEmpty()) return
        try {
            val json = JSONObject(clipData)
            if (json.get("inviteCode") != null) {
                val inviteCode = json.get("inviteCode").toString()
                MMKV.defaultMMKV().encode("install_invite_code", inviteCode)
            }
        } catch (e: Exception) {
        }
    }

    fun loadSplashAd() {
        val showAd = if (directFinish) {
            ConfigBean.getInstance().isAwakenAdEnabled
        } else {
            ConfigBean.getInstance().isStartFullScreenAdEnabled
        }
        if (showAd) {
            val splashStart = System.currentTimeMillis()
            val ac = SplashAd.create(adContainer)
            ac.doOnShow {
                adShown = true
                adContainer.setAlpha(1f)
                window.setBackgroundDrawableResource(R.color.fd)
                splashImage.visibility = View.VISIBLE
            }
            ac.doOnClose {
                if (directFinish) {
                    // In awaken mode the screen stays up at least AwakenTime from the start of
                    // loading; for example, an ad closing after 1200 ms waits a further 1800 ms.
                    val remain = AwakenTime - (System.currentTimeMillis() - splashStart)
                    if (remain <= 0) {
                        finishSplash()
                    } else {
                        postRunnableDelayed({ finishSplash() }, remain)
                    }
                } else {
                    finishSplash()
                }
            }
            ac.doOnClick {
                // The 100 ms delay lets onPause run first if the click opened another screen, in
                // which case finishing is deferred to onResume.
                postRunnableDelayed({
                    if (paused) {
                        pendingFinish = true
                    } else {
                        finishSplash()
                    }
                }, 100)
            }
            ac.channels {
                if (directFinish) {
                    ConfigBean.getInstance().awakenAdChannels
                } else {
                    ConfigBean.getInstance().startFullScreenAdChannels
                }
            }
            // The timeout is posted before loading so that a load which never shows an ad still
            // ends the splash.
            postRunnableDelayed(timeoutTask, SplashTime)
            ac.load(directFinish)
            adController = ac
        } else {
            finishSplash()
        }
    }

    override fun isSkinEnabled(): Boolean {
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.p)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Brought to the front of an existing task: close right away
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            superOnCreate(savedInstanceState)
            finish()
        } else {
            super.onCreate(savedInstanceState)
            directFinish = intent.getBooleanExtra("direct_finish", false)
            // Until the agreement value reaches 1, the agreement is shown and no ad is loaded
            // here.
            if (MMKV.defaultMMKV().getInt("user_agreement", 0) < 1) {
                SplashNavigator.showUserAgreement(this)
            } else {
                loadSplashAd()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (pendingFinish) {
            finishSplash()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Runs each time focus is gained, and each run overwrites any stored invite code.
            saveInviteCode()
        }
    }

    companion object {
        const val SplashTime = 10000L
        const val AwakenTime = 3000L
    }
}
