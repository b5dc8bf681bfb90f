/*
 * Serves the danmaku data source with Retrofit and RxJava: each method gets a DanmakuService,
 * applies the base class's schedulers and subscribes the caller's observer. Loading and posting
 * use getDefaultApi, while liking and replying use getCachedApi with URLConfig.getURL_API_V2().
 * Range bounds are converted before the request is sent.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.DanmakuBean
import com.lanlatra.video.api2.DanmakuService
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observer

class DanmakuRemoteDataSource : BaseRetrofitModel<DanmakuService>(), DanmakuDataSource {
    override val baseUrl: String
        get() = URLConfig.getApiV2Path()

    override fun likeDanmaku(videoId: Int, id: Int, observer: Observer<BaseResponse<Void>>) {
        getCachedApi(URLConfig.getURL_API_V2(), DanmakuService::class.java)
            .likeDanmaku(videoId, id)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun loadDanmakuList(
        start: Int,
        end: Int,
        videoId: Int,
        rID: Int,
        observer: Observer<BaseResponse<List<DanmakuBean>>>
    ) {
        val defaultApi = getDefaultApi()
        // Integer division truncates, so start 12345 and end 15999 are sent as 12 and 15.
        defaultApi.getDanmakus(start / 1000, end / 1000, videoId, rID)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun replyDanmaku(videoId: Int, replyId: Int, content: String, observer: Observer<BaseResponse<Void>>) {
        val defaultApi = getCachedApi(URLConfig.getURL_API_V2(), DanmakuService::class.java)
        defaultApi.reportDanmaku(videoId, replyId, content)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun postDanmaku(
        content: String,
        type: Int,
        sec: Int,
        videoId: Int,
        color: Int,
        sub: Int,
        observer: Observer<BaseResponse<DanmakuBean>>
    ) {
        val defaultApi = getDefaultApi()
        // An ARGB int such as 0xFF3366CC gives "ff3366cc"; the 8-character case drops the first
        // two characters and sends "#3366cc", and the default -1 becomes "#ffffff". Shorter
        // strings are sent as they are, so 0x00FF00 goes out as "#ff00".
        var toHexString = Integer.toHexString(color)
        if (toHexString.length == 8) {
            toHexString = toHexString.substring(2)
        }
        defaultApi.postDanmaku(content, type, sec, videoId, "#${toHexString}", sub)
            .applySchedulers()
            .subscribe(observer)
    }

}
