/*
 * Serves the video list's data calls over Retrofit. Each method builds a SpecialTopicApiService
 * call, wraps it with requestWith and subscribes the caller's observer.
 */
package com.lanlatra.video.modules.index.presenter

import android.util.LruCache

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.requestWith
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoSpecialColl
import com.lanlatra.video.modules.index.api.SpecialTopicApiService

import app.net.retrofit.mvp.BaseRetrofitModel

import io.reactivex.rxjava3.core.Observer

class VideoModel : BaseRetrofitModel<SpecialTopicApiService>(), VideoDataSource {

    init {
        LruCache<Any, Any>(1)
    }

    override fun loadVideoPage(page: Int, size: Int, observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>) {
        // The page call uses getDefaultApi, while the two collection calls below pass
        // URLConfig.apiV2Path to getApi instead.
        val call = getDefaultApi().getSpecialTopicVideos(page, size)
        this.requestWith(call).subscribe(observer)
    }

    override fun submitVideoAction(action: Int, newStatus: Int, observer: Observer<BaseResponse<Void>>) {
        // The action goes to the service as a String, and newStatus goes as an Int.
        val call = getApi(URLConfig.apiV2Path)
                .updateSpecialTopicCollection(action.toString(), newStatus)
        this.requestWith(call).subscribe(observer)
    }

    override fun fetchSpecialColl(id: Int, observer: Observer<BaseResponse<VideoSpecialColl>>) {
        val call = getApi(URLConfig.apiV2Path)
                .isSpecialTopicCollected(id)
        this.requestWith(call).subscribe(observer)
    }

    /**
     * The getter is evaluated on each read and returns URLConfig.apiV1Path.
     */
    override val baseUrl: String get() = URLConfig.apiV1Path

}
