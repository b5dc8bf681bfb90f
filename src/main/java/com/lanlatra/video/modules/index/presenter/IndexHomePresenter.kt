/*
 * Serves the home, ranking, search, channel and activity screens by building Retrofit calls on
 * HomeApiService or ActivityApiService, running them through applyTransformer and handing the
 * results to the caller's Observer. Most methods are single calls. A few combine streams with zip
 * or flatMap. Three companion fields are shared by every instance: the registered device id, the
 * popularize info, and a recommend response. getClassTypesOf("index") fills the recommend response
 * in advance, and getHomeRecommend uses it once.
 */
package com.lanlatra.video.modules.index.presenter

import android.os.Build
import app.net.retrofit.mvp.BaseRetrofitModel
import cn.dradera.anative.Native
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.config.getApiHost
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.basic.util.extractValue
import com.lanlatra.basic.util.ignoreErrorWithDefault
import com.lanlatra.basic.util.retryWithDelayObservable
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.PopularizePostInfo
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.index.api.ActivityApiService
import com.lanlatra.video.modules.index.api.HomeApiService
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeData
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class IndexHomePresenter : BaseRetrofitModel<HomeApiService>(), IndexHomeApi {

    /**
     * 合并首页栏目视频与轮播图数据，任一请求失败时以错误结束
     */
    private fun fetchIndexHome(
        typeId: Int,
        page: Int,
        reload: Boolean = false
    ): Observable<IndexHomeData> {
        // Both requests hit the v1 host with the same primaryCode and typeId, so the columns and
        // banners belong to the same category.
        val video =
            getApi(URLConfig.apiV1Path).getHomeVideoColumns(AppCodes.primaryCode, typeId)
        val banner =
            getApi(URLConfig.apiV1Path).getBannerData(AppCodes.primaryCode, typeId)
        // Only the banner stream is wrapped with ignoreErrorWithDefault, with a successful empty
        // list as the default. The column stream is not wrapped, so an error on it still reaches
        // the zip; a non-200 code on either response ends the stream with an error.
        return Observable.zip(video, banner.ignoreErrorWithDefault(BaseResponse.success(
            Collections.emptyList()
        ))) { t1, t2 ->
            if (t1.code == 200 && t2.code == 200) {
                IndexHomeData().apply {
                    columnList = t1.data.list
                    bannerList = t2.data
                }
            } else {
                throw IllegalStateException("code ${t1.code}/${t2.code}")
            }
        }
    }

    /**
     * 获取首页推荐视频数据
     */
    private fun fetchRecommendData(): Observable<BaseResponse<IndexHomeRecommendData>> {
        return getApi(URLConfig.apiV1Path).getNewIndexHomeData(AppCodes.primaryCode)
            .retryWithDelayObservable(2, 1000)
    }

    /**
     * 获取推广信息
     */
    private fun fetchPopularizeInfo(): Observable<BaseResponse<PopularizeInfo>> {
        // Zips the popularize info with the free-ad time and writes the inviteTime into the info's
        // freeAdTime field. The emitted value is therefore one PopularizeInfo response with both
        // parts filled in.
        return Observable.zip(
            popularizeInfo?.let { info ->
                Observable.create<BaseResponse<PopularizeInfo>> {
                    // Replays the info held in the companion as a success response, so only the
                    // free-ad time goes to the network.
                    it.onNext(
                        BaseResponse.success(
                            info
                        )
                    )
                }
            } ?: getApi(URLConfig.URL_API_V2).getPopularizeInfo().doOnNext {
                // The info is stored in the companion only for a 200 response with data, so an
                // error response is never replayed.
                if (it.data != null && it.code == 200) {
                    popularizeInfo = it.data
                }
            },
            getApi(URLConfig.URL_API_V2).getFreeAdTime().doOnNext {
                if (it.code == 200 && it.data != null) {
                    // Keeps the invite time in MMKV under a fixed key so it is still there after
                    // the process restarts.
                    MMKV.defaultMMKV().encode("free_ad_second_timestamp", it.data.inviteTime)
                }
            }) { t1, t2 ->
            t2.data?.let { d -> t1.data?.setFreeAdTime(d.inviteTime) }
            t1
        }
    }

    override fun getMessageCount(observer: Observer<BaseResponse<MessageCountType>>) {
        defaultApi.getUnreadMessageCount().applySchedulers().subscribe(observer)
    }

    override fun getFilteredVideos(
        id: Int,
        rankType: Int,
        page: Int,
        offset: Int,
        observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>
    ) {
        // Maps rankType to a period string, and any value other than 1, 2 or 3 falls back to
        // "day". For example, rankType 2 sends "week" and rankType 7 sends "day".
        val s = when (rankType) {
            1 -> "day"
            2 -> "week"
            3 -> "month"
            else -> "day"
        }
        // retry(2) resubscribes up to two more times after an error, so the request runs at most
        // three times.
        getApi(URLConfig.apiV1Path).getRankVideos(AppCodes.primaryCode, id, s, page)
            .retry(2)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun reportActivity(activityId: Int, observer: Observer<BaseResponse<ActivityReportResult>>) {
        // The map carries the same activityId and device id that are also passed as plain
        // arguments. It goes through extractValue with Native.gpk() to produce the third argument.
        val map = HashMap<String, Any>().apply {
            put("activityId", activityId)
            put("device", Apps.getDevicesId())
        }
        // getCachedApi with baseUrl targets ActivityApiService on apiV2Path rather than the
        // presenter's HomeApiService.
        getCachedApi(baseUrl, ActivityApiService::class.java).run {
            reportActivity(
                activityId,
                Apps.getDevicesId(),
                map.extractValue(Native.gpk())
            )
        }.applySchedulers()
            .subscribe(observer)
    }

    override fun getHomeRecommend(observer: Observer<BaseResponse<IndexHomeRecommendData>>) {
        // A response prefetched by getClassTypesOf("index") is delivered once and then cleared, so
        // the next call always goes to fetchRecommendData.
        cachedRecommend?.also {
            Observable.just(it).subscribe(observer)
            it.run {
                cachedRecommend = null
            }
        } ?: fetchRecommendData().applySchedulers().subscribe(observer)
    }

    override fun getPopularizeInfo(observer: Observer<BaseResponse<PopularizeInfo>>) {
        val mmkv = MMKV.defaultMMKV()
        val lastId = cachedDeviceId.get()
        val id = Apps.getDevicesId(App.getInstance())
        // Clearing the cached info makes fetchPopularizeInfo request it again instead of replaying
        // the stored value.
        popularizeInfo = null
        val invitCode = mmkv.decodeString("install_invite_code")
        val postInfo = PopularizePostInfo().apply {
            setDevice(id)
            setInvitCode(invitCode)
        }
        // Registers the device with its id, the invite code stored at install, the extractValue
        // payload, the OS release, the model and the current IP (which may be null). The
        // popularize info is requested only after this call.
        getApi(URLConfig.URL_API_V2).registerDevice(
            id, invitCode,
            postInfo.extractValue(Native.gpk()),
            "Android ${Build.VERSION.RELEASE}",
            Build.MODEL,
            NetworkMonitor.getInstance().currentState?.ip
        ).flatMap {
            // The device id is stored only when registration returns 200. fetchPopularizeInfo runs
            // whatever the code is.
            if (it.code == 200) cachedDeviceId.getAndSet(id)
            fetchPopularizeInfo()
        }.applySchedulers().subscribe(observer)
    }

    override fun getIndexHome(typeId: Int, page: Int, observer: Observer<IndexHomeData>) {
        // The retry wraps the whole zip, so a retry repeats both the column request and the banner
        // request.
        fetchIndexHome(typeId, page)
            .retryWithDelayObservable(2, 1000)
            .applySchedulers().subscribe(observer)
    }

    override fun getRecommendVideos(
        createdAt: String, page: Int, offset: Int,
        observer: Observer<BaseResponse<BasePageBean<HomeRecommendSimpleVideo>>>
    ) {
        getApi(URLConfig.URL_API_V2).getGuessLikeVideos(createdAt, page, offset)
            .retryWithDelayObservable(2, 1000)
            .applySchedulers().subscribe(observer)
    }

    override fun updateVideoStatus(
        artId: Int,
        followType: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        defaultApi.followVideo(artId, followType).applySchedulers().subscribe(observer)
    }

    override fun checkUpdate(observer: Observer<BaseResponse<UpdateBean>>) {
        val api = getCachedApi(URLConfig.dynamicUpdateUrl, ActivityApiService::class.java)
        api.checkUpdate(2, Apps.getVersionName(App.getInstance())).applySchedulers().subscribe(observer)
    }

    override fun getClassTypes(observer: Observer<BaseResponse<List<ClassType>>>) {
        getApi(URLConfig.apiV1Path).getRankCategories(AppCodes.primaryCode).applySchedulers().subscribe(observer)
    }

    override fun searchVideos(
        name: String?,
        type: String?,
        area: String?,
        year: String?,
        language: String?,
        letter: String?,
        sort: String?,
        page: Int,
        offset: Int,
        observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>
    ) {
        // A null filter is sent as "-1". For example, a search with only name "abc" sends "abc"
        // followed by six "-1" values.
        getApi(getApiHost()).getVideoLibrary(
            AppCodes.primaryCode,
            name ?: "-1",
            type ?: "-1",
            area ?: "-1",
            year ?: "-1",
            language ?: "-1",
            letter ?: "-1",
            sort ?: "-1",
            page
        ).applySchedulers().subscribe(observer)
    }

    /**
     * The host used for every getCachedApi call in this class.
     */
    override val baseUrl: String
        get() = URLConfig.apiV2Path

    override fun getSearchRecommends(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>) {
        getApi(URLConfig.apiV1Path).getSearchRecommend(AppCodes.primaryCode).applySchedulers().subscribe(observer)
    }

    override fun likeVideo(
        vodId: Int,
        state: Int,
        favId: Int,
        type: Long,
        transform: Boolean,
        observer: Observer<BaseResponse<VideoLike>>
    ) {
        // When transform is false, the observer subscribes to the raw stream without
        // applyTransformer.
        defaultApi.addVideoLike(vodId, state, favId, type).let {
            if (transform) it.applySchedulers() else it
        }.subscribe(observer)
    }

    override fun getClassTypesOf(
        from: String,
        observer: Observer<BaseResponse<List<ClassType>>>
    ) {
        // Only "index" uses the column endpoint with retry, prefetching and local reordering. Any
        // other value is passed as-is to getClassTypes.
        val o = if (from == "index") {
            getApi(URLConfig.apiV1Path).getColumnClassTypes(AppCodes.primaryCode)
                .retryWithDelayObservable(2, 1000)
                .flatMap {
                    // 有频道数据时顺带预取首页推荐数据
                    if (!it.data.isNullOrEmpty()) {
                        // The zip emits only the channel response, but it waits for the recommend
                        // fetch to emit. An error in that fetch therefore also fails the channel
                        // request.
                        Observable.zip(
                            fetchRecommendData().map {
                                if (it.data != null) {
                                    // Stores only responses that have data, for getHomeRecommend
                                    // to use once.
                                    cachedRecommend = it
                                }
                            },
                            Observable.create<BaseResponse<List<ClassType>>> { h -> h.onNext(it) }) { w1: Unit, w2: BaseResponse<List<ClassType>> ->
                            w2
                        }
                    } else {
                        // With no channels there is no prefetch, and the response passes straight
                        // through.
                        Observable.create { h: ObservableEmitter<BaseResponse<List<ClassType>>> ->
                            h.onNext(
                                it
                            )
                            h.onComplete()
                        }
                    }
                }.map {
                    // A response with null data is returned without being cached or sorted.
                    val list = it.data ?: return@map it
                    // The list is saved before sorting, so this key keeps the order the server
                    // sent.
                    SpCacheUtils.encodeParcelableCollection(
                        MMKV.defaultMMKV(),
                        "video_channel_server_list",
                        it.data,
                        ClassType::class.java
                    )
                    // The list stored under this key supplies the order the server list is sorted
                    // into.
                    val localList = SpCacheUtils.getList<ClassType>(
                        MMKV.defaultMMKV(),
                        "video_channel_list_V2"
                    )
                    if (localList != null) {
                        // 按本地保存的频道顺序排序，本地没有的排在后面
                        Collections.sort(list) { o1, o2 ->
                            val result1 = localList.indexOfFirst { it.id == o1.id }
                            // indexOfFirst gives -1 for a typeId missing from the local list. The
                            // when below uses that to push such items after the known ones.
                            val result2 = localList.indexOfFirst { it.id == o2.id }
                            // Example: with local order [B, A] and server list [A, C, B], the
                            // indexes are A=1, B=0 and C=-1. The sort gives [B, A, C], and C
                            // stays last because it is not in the local list.
                            (if (result1 == -1) Int.MAX_VALUE else result1)
                                .compareTo(if (result2 == -1) Int.MAX_VALUE else result2)
                        }
                    }
                    // Collections.sort reorders it.data in place, so returning the response
                    // carries the sorted list.
                    it
                }
        } else {
            getApi(URLConfig.apiV1Path).getClassTypes(AppCodes.primaryCode, from)
        }
        o.applySchedulers().subscribe(observer)
    }

    override fun getVideoListByTag(
        sortBy: Int,
        typeId: Int?,
        page: Int,
        offset: Int,
        observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>
    ) {
        getApi(URLConfig.apiV1Path).getColumnVideos(AppCodes.primaryCode, typeId, page)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun markVideoWatched(vodId: Int, observer: Observer<BaseResponse<Void>>) {
        // Sends vodId as a string to deleteVideoLike on the default service.
        defaultApi.deleteVideoLike(vodId.toString()).applySchedulers().subscribe(observer)
    }

    override fun getStoreFilters(observer: Observer<BaseResponse<VideoStoreFilters>>) {
        getApi(URLConfig.apiV1Path).getVideoStoreFilters(AppCodes.primaryCode).applySchedulers().subscribe(observer)
    }

    override fun getAdActivities(observer: Observer<BaseResponse<List<AdActivity>>>) {
        // Keeps only entries whose isAvailable is true. A null list stays null.
        getCachedApi(baseUrl, ActivityApiService::class.java).getActivityList().map {
            it.data = it.data?.filter { it.isAvailable }
            it
        }.applySchedulers().subscribe(observer)
    }

    /**
     * These fields live in the companion, so every instance of the presenter reads and writes the
     * same values.
     */
    companion object {
        /**
         * Holds the device id from the last registration that returned 200.
         */
        private val cachedDeviceId = AtomicReference<String>()
        /**
         * Set by a successful popularize fetch and cleared at the start of each getPopularizeInfo
         * call.
         */
        private var popularizeInfo: PopularizeInfo? = null

        /**
         * Holds a single prefetched response that is used once; getHomeRecommend sets it back to
         * null after delivering it.
         */
        private var cachedRecommend: BaseResponse<IndexHomeRecommendData>? = null
    }
}
