/*
 * Handles download tasks whose URL must first be resolved by an online parser service. start picks
 * a parser base URL from config and sends the task URL to it. On success it stores the resolved
 * URL on the task's uri and hands the task to the manager's m3u8 or default downloader.
 * pendingTasks maps each task id to a canceller for whichever stage is current, so cancel stops
 * either the parse request or the real download.
 */
package com.lanlatra.video.download

import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.lazyInit
import com.lanlatra.basic.util.retryWithDelayObservable
import app.net.retrofit.RetrofitFactory
import com.lanlatra.repository.config.ConfigBean
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 通过在线解析下载处理, 负责视频解析
 *
 */
class ParseDownloadHandler(downloadManager: DownloadManager2) :
    BaseDownloader(downloadManager) {

    private val pendingTasks: MutableMap<String, CallbackDisposable> = ConcurrentHashMap()

    companion object {

        // Built lazily on first use and shared by all handlers; requests use the v2 API path as
        // base URL and a client with 20-second read, write and connect timeouts.
        val sApi: ParseUrlApi by lazyInit {
            RetrofitFactory.createRetrofit {
                client(
                    createApiClient()
                        .readTimeout(20000L, TimeUnit.MILLISECONDS)
                        .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                        .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                        .build()
                )
                baseUrl(URLConfig.apiV2Path)
                false
            }.create(ParseUrlApi::class.java)
        }

        // The logging interceptor runs at BODY level as a network interceptor, so full headers and
        // bodies of every request are logged under the tag HttpUtils.
        private fun createApiClient(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            val interceptor = HttpLoggingInterceptor { message ->
                app.log.core.util.LogUtils.log("HttpUtils", message)
            }
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addNetworkInterceptor(interceptor)
            return builder
        }

    }

    override fun start(task: Task) = with(task) {
        val parseDownloadInfo = uri.info as ParseVideoDownloadUri.ParseDownloadInfo
        val parserIndex = parseDownloadInfo.parseSource
        val parseUrls = ConfigBean.getInstance().videoParserUrls
        // With no parser configured, the task fails at once and no request is sent.
        if (parseUrls.isEmpty()) {
            task.markFailed()
            notifyListeners(task)
            return@with
        }
        // An out-of-range index falls back to the first parser. Example: with 3 URLs and
        // parseSource 5, URL 0 is used. The task URL is then appended to the parser URL.
        val url = parseUrls[if (parserIndex >= parseUrls.size) 0 else parserIndex]
        //如果下载链接是解析链接，那么先解析链接
        var downloadStarted = false
        sApi
            .parse(url + uri.url)
            .run {
                retryWithDelayObservable(2, 1000L).subscribe({
                    // 解析出错
                    if (it.status != 1) {
                        throw RuntimeException("${"parse url error:"}${it.code}")
                    }
                    (uri as ParseVideoDownloadUri).setParsedUrl(it.url)
                    // A resolved type of "hls" goes to the m3u8 downloader; every other type goes
                    // to the default one.
                    val downloader = when (it.type) {
                        "hls" -> {
                            downloadManager.getDownloader("m3u8")
                        }
                        else -> {
                            downloadManager.getDownloader("default")
                        }
                    }
                    // The canceller is registered before the downloader starts, so from here on
                    // cancel reaches the real download.
                    synchronized(pendingTasks) {
                        downloadStarted = true
                        pendingTasks[uriKey] = CallbackDisposable.fromRunnable {
                            downloader.cancel(task)
                        }
                    }
                    downloader.start(task)
                }, {
                    // The error path marks the task failed and notifies listeners.
                    task.markFailed()
                    notifyListeners(task)
                }).let {
                    // The returned value is kept so that cancel can dispose it, unless the
                    // downloader canceller is already registered.
                    synchronized(pendingTasks) {
                        if (!downloadStarted) {
                            pendingTasks[uriKey] = CallbackDisposable.fromRunnable {
                                it.dispose()
                            }
                        }
                    }
                }
            }
    }

    override fun cancelAll() {

    }

    /**
     * Listeners are notified even when no canceller is registered for the id; the trailing Unit
     * gives the expression body its return type.
     */
    override fun cancel(task: Task) = with(task){
        pendingTasks.remove(uriKey)?.dispose()
        notifyListeners(task)
        Unit
    }

}
