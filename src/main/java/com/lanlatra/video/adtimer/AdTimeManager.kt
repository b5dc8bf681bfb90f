/*
 * Backs MediaPlaybackControls with two countdowns kept in KeyValueStore, plus a message-center
 * dialog, marking messages read, saving config and a logout redirect. setMaxProgress stamps the
 * start of the ad countdown, and setVolume stores its length in seconds. setSpeed stores the value
 * the award countdown measures from, and seekTo stores its length. A stored length of 0 falls back
 * to defaultSeconds.
 */
package com.lanlatra.video.adtimer

import android.content.Context
import android.content.Intent
import app.net.retrofit.RetrofitFactory
import app.share.dialog.MediaPlaybackControls
import app.config.cache.ConfigStore
import app.storage.data.local.kv.core.KeyValueStore
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.util.GsonUtils as JsonUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.report.api.ReportApi
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api.member.MessageApi
import com.lanlatra.video.user.dialog.MessageCenterMenuDialog

class AdTimeManager : MediaPlaybackControls {

    private val apiService = LazyUtils.create {
        RetrofitFactory.getRetrofit(
            URLConfig.getBaseUrl()
        ).create(MessageApi::class.java)
    }

    private fun getApi(): MessageApi {
        return apiService.value
    }

    override fun showConfirm(context: Context, count: Int, editListner: () -> Unit, settingListner: () -> Unit) {
        val dialog = MessageCenterMenuDialog(context, count, editListner, settingListner)
        dialog.show()
    }

    private var reported = false

    /**
     * Returns the seconds left in the ad countdown, floored at 0. With no stored length (70 s) and
     * 25,400 ms since the stamp, 25 whole seconds are taken off and 45 is returned.
     */
    override fun getProgress(): Int {
        val adMaxSeconds = getAdMaxSeconds()
        // 未配置时使用默认秒数
        val defaultTime = if (adMaxSeconds == 0) {
            defaultSeconds
        } else adMaxSeconds

        val timeDiff = System.currentTimeMillis() - KeyValueStore.getLong("key_time_ad")


        return Math.max(defaultTime - (timeDiff / 1000).toInt(), 0)
    }

    /**
     * The argument is ignored; only the current time in milliseconds is stored as the start of the
     * ad countdown.
     */
    override fun setMaxProgress(maxProgress: Int) {
        KeyValueStore.put("key_time_ad", System.currentTimeMillis())
    }

    override fun setSpeed(speed: Int) {
        // Zero is ignored, so the earlier stored value stays; otherwise seconds become
        // milliseconds, e.g. 5 is stored as 5000.
        if (speed == 0) return
        KeyValueStore.put("key_time_award", speed.toLong() * 1000)
    }

    /**
     * Works like getProgress, but subtracts the key_time_award value from now as milliseconds and
     * takes its length from getAwardMaxSeconds.
     */
    override fun getMaxProgress(): Int {
        val awardMaxSeconds = getAwardMaxSeconds()
        // 未配置时使用默认秒数
        val defaultTime = if (awardMaxSeconds == 0) {
            defaultSeconds
        } else awardMaxSeconds
        val oldTime = KeyValueStore.getLong("key_time_award")
        return Math.max(defaultTime - ((System.currentTimeMillis() - oldTime) / 1000).toInt(), 0)
    }

    /**
     * Stores the ad countdown length, then saves the ConfigBean instance as JSON; the report
     * starts only on the first call on this instance.
     */
    override fun setVolume(volume: Int) {
        KeyValueStore.put("key_time_ad_max", volume)

        ConfigStore.save(JsonUtils.toJson(ConfigBean.getInstance()))
        if (!reported) {
            ReportApi().startReport()
            reported = true
        }
    }

    override fun seekTo(position: Int) {
        KeyValueStore.put("key_time_award_max", position)
    }

    /**
     * Drops the stored User, then routes to the login screen with the task cleared.
     */
    override fun release() {
        GlobalStore.getInstance()
            .remove(User::class.java)
        val postcard: Postcard =
            ARouter.getInstance().build("/user/login")
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        postcard.withBoolean("is_login", true)
        postcard.navigation()
    }



    fun getAdMaxSeconds(): Int {
        return KeyValueStore.getInt("key_time_ad_max")
    }

    fun getAwardMaxSeconds(): Int {
        return KeyValueStore.getInt("key_time_award_max")
    }

    private var defaultSeconds = 70

    /**
     * The ids string goes to markIdsRead unchanged, and the response goes only to a default
     * observer.
     */
    override fun setTitle(ids: String) {
        getApi().markIdsRead(ids)
            .subscribe(createObserver<BaseResponse<Void>>())
    }

    override fun show2() {

    }
}
