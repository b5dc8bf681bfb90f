/*
 * Fetches video detail over Retrofit and RxJava, merging a detail response from the static host
 * with side requests for top status, download permission and, for logged-in users, like and watch
 * info into one VideoDetail before it reaches the observer. getVideoDetail also fetches watch
 * history remotely, while loadVideoDetail takes history from a local MMKV cache and reports the
 * detail early through a callback. Most other methods subscribe the given observer to a single API
 * request, and getFreeAdTime chains device registration before the ad-time query. Both detail
 * loaders share currentVideoId, and the companion holds registration state shared by every
 * instance under one lock.
 */
package com.lanlatra.video.api3

import android.os.Build
import cn.dradera.anative.Native
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.callback.defaultObserver
import com.lanlatra.basic.channel.ChannelManager
import com.lanlatra.basic.config.getApiHost
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.AppCodes as AppChannel
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.extractValue
import com.lanlatra.basic.util.orDefault
import com.lanlatra.basic.util.retryWithDelay
import com.lanlatra.bean2.FeedbackType
import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.bean2.PopularizePostInfo
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoHistory
import com.lanlatra.bean2.VideoHistoryDetail
import com.lanlatra.bean2.VideoLike
import com.lanlatra.bean2.VideoTopResult
import com.lanlatra.bean2.VideoWatchInfo
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api2.DeviceService
import com.lanlatra.video.api2.FeedbackService
import com.lanlatra.video.api2.VideoApi
import com.lanlatra.video.modules.player.bean2.CanDownload
import com.lanlatra.video.modules.player.bean2.RecommendVideo
import com.tencent.mmkv.MMKV
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class VideoDetailRepository : BaseRetrofitModel<VideoApi>(), VideoService {

    override val baseUrl: String
        get() = URLConfig.apiV1Path

    /**
     * Id of the last video whose view was recorded. Only the most recent id is kept, so opening A,
     * then B, then A again records three views, while opening A twice in a row records one.
     */
    private var currentVideoId: String? = null

    override fun getVideoDetail(id: String, userId: String?, observer: Observer<BaseResponse<VideoDetail>>) {
        // A non-numeric id is reported through observer.onError, and no request is sent.
        val idInt = try {
            id.toInt()
        } catch (err: Throwable) {
            observer.onError(err); return
        }

        // 并行加载：基础详情 + 附加数据(含下载权限)
        val requestList = arrayListOf<Observable<*>>(
            getApi(URLConfig.URL_API_STATIC).getVideoDetail(id),
            getDefaultApi().getWatchHistory(id.toInt()).retry(2).orDefault(BaseResponse.success(null)),
            getDefaultApi().getVideoTop(id).retry(2).orDefault(BaseResponse.success(null))
        )
        requestList.add(getApi(URLConfig.URL_API_V2).getDownloadInfo(idInt).orDefault(BaseResponse.success(null)))
        if (User.isLogin()) {
            requestList.add(getDefaultApi().getVideoLike(idInt).retry(2).orDefault(BaseResponse.success(null)))
            requestList.add(getDefaultApi().getWatchInfo(idInt).retry(2).orDefault(BaseResponse.success(null)))
        }
        // zip emits once every request has emitted and passes the results in list order: t[0] is
        // the detail, t[1] history, t[2] top and t[3] download info. t[4] and t[5] exist only when
        // the login check above added them, and the lambda reads them under the same check. The
        // detail request has no retry, so its failure fails the whole zip.
        val zip = Observable.zip(requestList) { t: Array<Any?> ->
            val response = t[0] as BaseResponse<VideoDetail>
            // When the detail has no data, the response goes out unchanged and every side result
            // is dropped.
            val data = response.data ?: return@zip response
            (t[1] as BaseResponse<VideoHistory>).also {
                if(it.code == 200) {
                    data.videoHistory = it.data
                }
            }
            (t[2] as BaseResponse<VideoTopResult>).also {
                if(it.code == 200) {
                    data.videoTop = it.data
                }
            }
            (t[3] as BaseResponse<CanDownload>).also {
                // A missing download flag counts as allowed, so the config switch decides. With
                // config on and null data the result is true; with config on and the server saying
                // false it is false; with config off it is always false.
                val download = it.data?.downloadEnable ?: true
                data.isCanDownload = ConfigBean.getInstance().isDownloadEnabled && download
            }
            if (User.isLogin()) {
                (t[4] as BaseResponse<VideoLike>).also {
                    if(it.code == 200) {
                        data.videoLike = it.data
                    }
                }
                (t[5] as BaseResponse<VideoWatchInfo>).also {
                    if(it.code == 200) {
                        data.watchInfo = it.data
                    }
                }
            }
            response
        }
        zip.applySchedulers().subscribe(observer)

        // 同一视频不重复请求
        if (currentVideoId != id) {
            currentVideoId = id
            // The view is recorded as soon as loading starts, whether or not the detail later
            // succeeds, and its outcome goes only to defaultObserver.
            getDefaultApi().recordView(id, userId)
                .subscribe(defaultObserver())
        }
    }

    override fun markVideoRead(ids: String, observer: Observer<BaseResponse<Void?>>) {
        // Forwards ids unchanged to deleteVideoLike on the default API.
        getDefaultApi().deleteVideoLike(ids).applySchedulers()
            .subscribe(observer)
    }

    override fun submitVideoRating(type: Int, handleId: Int, observer: Observer<BaseResponse<Void?>>) {
        getApi(URLConfig.URL_API_V2).consumeScore(type, handleId).applySchedulers()
            .subscribe(observer)
    }

    override fun addVideoCollection(id: Int, type: Int, observer: Observer<BaseResponse<Void?>>) {
        getDefaultApi().follow(id, type).applySchedulers()
            .subscribe(observer)
    }

    override fun getFeedbackTypes(observer: Observer<BaseResponse<List<FeedbackType>>>) {
        getCachedApi(URLConfig.apiV1Path, FeedbackService::class.java).getFeedbackTypes().applySchedulers()
            .subscribe(observer)
    }

    override fun likeVideo(id: Int, userId: Int, type: Int, sourceId: Long, progress: Boolean, observer: Observer<BaseResponse<VideoLike?>>) {
        var observable = getDefaultApi().addVideoLike(id, userId, type, sourceId)
        // Schedulers are applied only when progress is true. Otherwise the observer is subscribed
        // directly and is called on whatever thread the request emits on.
        if (progress) {
            observable = observable.applySchedulers()
        }
        observable.subscribe(observer)
    }

    override fun getRecommendVideos(id: Int, typeId: Int, videoId: String?, observer: Observer<BaseResponse<RecommendVideo>>) {
        (getApi(getApiHost()).getRecommendVideos(
            AppChannel.appId, typeId, id, 6
        )).applySchedulers()
            .map { response: BaseResponse<List<SimpleVideo>> ->
                val wrapRecommendVideo = RecommendVideo()
                // The request passes the app id, typeId, id and 6. The list is wrapped in a
                // RecommendVideo and always returned as a fresh success, so the original response
                // code is not passed on.
                wrapRecommendVideo.setMoreRecommendVideo(response.data)
                BaseResponse.success(wrapRecommendVideo)
            }
            .subscribe(observer)
    }

    override fun setVideoFollow(id: Int, isTop: Boolean, observer: Observer<BaseResponse<Void?>>) {
        // isTop maps to 1 and false maps to 2 in the likeVideo request.
        getDefaultApi().likeVideo(id, if (isTop) 1 else 2).applySchedulers()
            .subscribe(observer)
    }

    override fun getFreeAdTime(observer: Observer<BaseResponse<FreeAdTime>>) {
        val cache = MMKV.defaultMMKV()
        // 与注册回调中的写入同步
        synchronized(lock) {
        }
        val devicesId = Apps.getDevicesId(App.getInstance())
        val api = getCachedApi(URLConfig.URL_API_V2, DeviceService::class.java)
        val inviteCode = cache.decodeString("install_invite_code")
        val info = PopularizePostInfo()
        info.setDevice(devicesId)
        info.setInvitCode(inviteCode)
        // sign is computed from info only after setDevice and setInvitCode have filled it, and it
        // is sent alongside those same two values.
        val sign = info.extractValue(Native.gpk())
        // A missing channel is sent as an empty string.
        val channelName = ChannelManager.getInstance().channelInfo?.name
        (api.registerDevice(
                devicesId, inviteCode, sign,
                "Android " + Build.VERSION.RELEASE, Build.MODEL, channelName ?: ""
            )
                .flatMap { baseResponse: BaseResponse<Void> ->
                    if (baseResponse.code == 200) {
                        // The device id is cached only on code 200, but getFreeAdTime runs after
                        // any registration response; only a registration error stops the chain.
                        synchronized(lock) { cachedDevicesId = devicesId }
                    }
                    api.getFreeAdTime()
                }).applySchedulers()
            .subscribe(observer)
    }

    override fun loadVideoDetail(id: String, userId: String?, callback: ((VideoDetail?) -> Unit)?, observer: Observer<BaseResponse<VideoDetail>>) {
        val idInt = try {
            id.toInt()
        } catch (err: Throwable) {
            observer.onError(err)
            return
        }
        // Holds the detail response so the later flatMap and zip can read it after doOnNext has
        // set it.
        var detailResult: BaseResponse<VideoDetail>? = null
        val detailReq = getApi(URLConfig.URL_API_STATIC).getVideoDetail(id)
        detailReq.retryWithDelay(2, 1000).applySchedulers()
            .doOnNext { response: BaseResponse<VideoDetail> ->
                detailResult = response
                // Only a code-200 response gets local history and triggers the callback.
                if (detailResult?.code == 200) {
                    detailResult!!.data
                        .also { detail ->
                            MMKV.mmkvWithID("video_history_list")
                                .decodeParcelable(idInt.toString(), VideoHistoryDetail::class.java)
                                ?.also { cache ->
                                    detail.videoHistory = VideoHistory().apply {
                                        duration = cache.duration
                                        playLine = cache.playLine
                                        vodId = cache.vodId
                                        serial = cache.serial
                                    }
                                }
                            // The callback gets the detail before the side requests run. The zip
                            // later mutates the same object, so a caller that keeps it sees the
                            // top, download, like and watch fields filled in afterwards.
                            callback?.invoke(response.data)
                        }
                }
            }
            .flatMap {
                // A response without data skips the side requests and reaches the observer
                // unchanged.
                if (it.data == null) return@flatMap Observable.just(it)
                // 并行加载：附加数据(含下载权限)
                val requestList = arrayListOf<Observable<*>>(
                    getDefaultApi().getVideoTop(id).retry(2).orDefault(BaseResponse.success(null))
                )
                requestList.add(getApi(URLConfig.URL_API_V2).getDownloadInfo(idInt).orDefault(BaseResponse.success(null)))
                if (User.isLogin()) {
                    requestList.add(getDefaultApi().getVideoLike(idInt).retry(2).orDefault(BaseResponse.success(null)))
                    requestList.add(getDefaultApi().getWatchInfo(idInt).retry(2).orDefault(BaseResponse.success(null)))
                }
                // The indices differ from getVideoDetail because no history request is made here.
                // t[0] is top and t[1] is download info; t[2] and t[3] are like and watch info,
                // present only for logged-in users.
                val mergeReq = Observable.zip(requestList) { t: Array<Any?> ->
                    val data = detailResult!!.data
                    (t[0] as BaseResponse<VideoTopResult>).also {
                        if(it.code == 200) {
                            data.videoTop = it.data
                        }
                    }
                    (t[1] as BaseResponse<CanDownload>).also {
                        val download = it.data?.downloadEnable ?: true
                        data.isCanDownload = ConfigBean.getInstance().isDownloadEnabled && download
                    }
                    if (User.isLogin()) {
                        (t[2] as BaseResponse<VideoLike>).also {
                            if(it.code == 200) {
                                data.videoLike = it.data
                            }
                        }
                        (t[3] as BaseResponse<VideoWatchInfo>).also {
                            if(it.code == 200) {
                                data.watchInfo = it.data
                            }
                        }
                    }
                    // The merged result is the original detail response, now carrying the side
                    // data.
                    detailResult!!
                }
                mergeReq
            }
            .subscribe(observer)

        // 同一视频不重复请求
        if (currentVideoId != id) {
            currentVideoId = id
            // As in getVideoDetail, the view is recorded when loading starts, independent of the
            // outcome.
            getDefaultApi().recordView(id, userId)
                .subscribe(defaultObserver())
        }
    }

    override fun submitVideoReport(content: String, videoId: Int, serial: Int, showId: String?, observer: Observer<BaseResponse<Void>>) {
        val ctx = App.getInstance()
        val api = getCachedApi(URLConfig.apiV1Path, FeedbackService::class.java)
        // The app version name is sent in the channelCode slot.
        val channelCode = Apps.getVersionName(ctx)
        val imei = Apps.getDevicesId(ctx)
        val deviceName = Build.MODEL
        val deviceVersion = Build.VERSION.RELEASE
        val userId = User.getInstance()?.id
        val nickname = User.getInstance()?.nickname
        // showId and nickname fall back to empty strings, while userId is passed as null when
        // there is no user.
        api.addFeedback(channelCode, content, imei, deviceName, deviceVersion, videoId, serial, showId ?: "", userId, nickname ?: "").applySchedulers()
            .subscribe(observer)
    }

    companion object {
        /**
         * Written only after a successful device registration, under lock, and shared by every
         * repository instance.
         */
        private var cachedDevicesId: String? = null
        /**
         * Guards cachedDevicesId across instances and threads.
         */
        private val lock = Object()
    }
}
