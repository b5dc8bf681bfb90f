/*
 * Asynchronous startup task that, when the device is online, downloads a per-app domain config and
 * stores its API and static domains in MMKV with trailing slashes removed. The callback given to
 * start runs on every outcome: at once when offline, after a config arrives, or on error. This
 * lets the app's init sequence continue whether or not the fetch succeeds.
 */
package com.lanlatra.repository.config

import android.app.Application
import app.net.retrofit.RetrofitFactory
import com.lanlatra.basic.app.AppInitTask
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.net.NetworkMonitor
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.net.URI
import retrofit2.http.GET
import retrofit2.http.Path

class OssConfigInitializer : AppInitTask {

    override fun isAsync(): Boolean = true

    override fun start(app: Application, callback: () -> Unit) {
        if (!NetworkMonitor.isConnected()) {
            callback()
            return
        }

        val ossConfigApi = RetrofitFactory.newAsyncRetrofit("https://config-bucket.example/")
            .create(OssApi::class.java)

        ossConfigApi.fetchConfig(AppCodes.instance.getAppId())
            .subscribe(object : Observer<DomainConfig> {
                override fun onSubscribe(d: Disposable) {}
                // A null config skips saving but still reports completion through the callback.
                override fun onNext(config: DomainConfig) {
                    config?.let { saveUrls(it) }
                    callback()
                }
                override fun onError(e: Throwable) {
                    callback()
                }
                override fun onComplete() {}
            })
    }

    private fun trimTrailingSlash(url: String?): String? {
        url ?: return null
        kotlin.runCatching { URI.create(url) }.getOrElse { return null }
        var s: String = url!!
        while (s.endsWith('/')) s = s.substring(0, s.length - 1)
        return s
    }

    private fun saveUrls(config: DomainConfig) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("oss_api_url", trimTrailingSlash(config.apiDomain))
        mmkv.encode("oss_static_url", trimTrailingSlash(config.staticDomain))
    }

    private interface OssApi {
        /**
         * The app id from AppCodes selects which JSON file under the bucket is fetched.
         */
        @GET("static/config/video/{appid}.json")
        fun fetchConfig(@Path("appid") appId: String): Observable<DomainConfig>
    }
}
