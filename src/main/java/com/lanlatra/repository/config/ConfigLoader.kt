/*
 * Loads the remote app config once, publishes it to global state and MMKV, and turns on statistics
 * reporting. init fetches at once when online; when offline it registers a listener that fetches
 * on the first connected state. The loaded and fetching flags keep fetchRemoteConfig from
 * overlapping itself or repeating after success. A failure waits for the network when offline,
 * else only starts the statistics services. ensureLoaded starts init once, on the first
 * ConfigBean.getInstance(). loadDefaultConfig separately parses a bundled raw JSON resource and
 * memoizes it.
 */
package com.lanlatra.repository.config

import app.net.retrofit.RetrofitFactory
import app.statistics.StatisticsReporter
import app.statistics.VideoPlayTimeReporter
import app.common.video.hideLabels
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.R
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.callback.ObserverFactory
import com.lanlatra.basic.config.ApiUrlConfig
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ObjectCache
import com.tencent.mmkv.MMKV

object ConfigLoader {

    private val configApi by LazyUtils.lazyOf {
        RetrofitFactory.getRetrofit(URLConfig.apiV21Path).create(ConfigApi::class.java)
    }
    private var loaded = false
    private var fetching = false
    private var started = false

    private fun getApi(): ConfigApi = configApi

    @JvmStatic
    @Synchronized
    fun ensureLoaded() {
        if (started) return
        started = true
        init()
    }

    fun init() {
        if (NetworkMonitor.isConnected()) {
            fetchRemoteConfig()
        } else {
            initOrWaitForNetwork()
        }
    }

    fun fetchRemoteConfig() {
        // A fetch already in flight, or a prior success, makes this a no-op. fetching is cleared
        // on every response and error, so a later call can try again.
        if (loaded || fetching) return
        fetching = true
        getApi().fetchConfig("1")
            .subscribe(ObserverFactory.createObserver<BaseResponse<ConfigBean>>(
                onNext = { response -> onConfigResponse(response) },
                onError = {
                    fetching = false
                    initOrWaitForNetwork()
                }
            ))
    }

    private fun onConfigResponse(resp: BaseResponse<ConfigBean>) {
        fetching = false
        val data = resp.data
        if (data != null) {
            // The single isNotice flag drives both label hiding and the switch to the backup
            // domain.
            hideLabels = data.isNotice

            ApiUrlConfig.useBackupDomain = data.isNotice
            GlobalStore.getInstance().put(ConfigBean::class.java, data)
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("qq_appid", data.thirdParty?.qqShareAppId)
            val mmkv2 = MMKV.defaultMMKV()
            mmkv2.encode("qq_appid", data.thirdParty?.weChatShareAppId)

            // loaded is set only after the bean is stored globally, so later fetchRemoteConfig
            // calls return early.
            loaded = true
            onNetworkReady()
            VideoPlayTimeReporter.onStart()
        } else {
            // A response without data is treated as a failure.
            initOrWaitForNetwork()
        }
    }

    fun onNetworkReady() {
        initServices()
    }

    private fun initServices() {
        StatisticsReporter.setEnabled(true)
        StatisticsReporter.reportStartup()
    }

    private fun initOrWaitForNetwork() {
        if (!NetworkMonitor.isConnected()) {
            NetworkMonitor.getInstance().addStateListener(object : NetworkMonitor.StateListener {
                override fun onStateChanged(state: NetworkMonitor.NetworkState) {
                    if (state.isConnected) {
                        // The listener removes itself first, so later connectivity changes don't
                        // start more fetches from it.
                        NetworkMonitor.getInstance().removeStateListener(this)
                        fetchRemoteConfig()
                    }
                }
            })
        } else {
            initServices()
        }
    }

    @JvmStatic
    fun loadDefaultConfig(): ConfigBean {
        val context = App.instance
        val key = "raw:${R.raw.default_config}"
        // The key is derived from the resource id, so repeated calls reuse the parsed bean rather
        // than reopening and reparsing the raw file.
        var bean = ObjectCache.cache[key] as? ConfigBean
        if (bean == null) {
            context.resources.openRawResource(R.raw.default_config).reader().use {
                val type = object : TypeToken<ConfigBean>() {}.type
                bean = GsonProvider.resourceGson.fromJson<ConfigBean>(it, type)
                ObjectCache.cache[key] = bean
            }
        }
        return bean!!
    }
}
