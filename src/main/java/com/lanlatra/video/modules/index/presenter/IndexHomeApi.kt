/*
 * Declares the home-screen requests of the video module as an interface. Each method starts one
 * request and hands its outcome to the RxJava Observer it is given, so no method returns a value.
 * Most results arrive wrapped in BaseResponse, and paged lists are further wrapped in
 * BasePageBean. getIndexHome is the one method whose Observer takes IndexHomeData directly. The
 * declarations impose no order of calls.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeData
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters

import io.reactivex.rxjava3.core.Observer

interface IndexHomeApi {

    /**
     * Keeps wildcards out of the JVM signature generated for this method's generic parameter, so
     * Java implementations see the Observer type exactly as written.
     */
    @JvmSuppressWildcards
    fun getIndexHome(scheduleSize: Int, popBlockSize: Int, callback: Observer<IndexHomeData>)

    fun getPopularizeInfo(callback: Observer<BaseResponse<PopularizeInfo>>)

    fun getHomeRecommend(observer: Observer<BaseResponse<IndexHomeRecommendData>>)

    fun getClassTypes(observer: Observer<BaseResponse<List<ClassType>>>)

    /**
     * modelType is a String here, while getFilteredVideos takes it as an Int.
     */
    @JvmSuppressWildcards
    fun getClassTypesOf(modelType: String,  observer: Observer<BaseResponse<List<ClassType>>>)

    /**
     * page and pageSize pick one slice of the filtered list, delivered as a BasePageBean of
     * SimpleVideo.
     */
    fun getFilteredVideos(
            modelType: Int,
            modelId: Int,
            page: Int,
            pageSize: Int,
            observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>)

    /**
     * 搜索
     */
    @JvmSuppressWildcards
    fun searchVideos(keyword: String?,
                     actor: String?,
                     director: String?,
                     area: String?,
                     year: String?,
                     tag: String?,
                     language: String?,
                     page: Int,
                     pageSize: Int,
                     observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>)

    /**
     * 搜索推荐
     */
    fun getSearchRecommends(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>)

    // 视频点赞
    @JvmSuppressWildcards
    fun likeVideo(videoId: Int,
                  childVideoOrRelVideo: Int,
                  childPos: Int,
                  videoTime: Long,
                  isLike: Boolean,
                  observer: Observer<BaseResponse<VideoLike>>)

    /**
     * 更新视频状态
     */
    @JvmSuppressWildcards
    fun updateVideoStatus(opStatus: Int, idStr: Int,
                          observer: Observer<BaseResponse<Void>>)

    fun checkUpdate(observer: Observer<BaseResponse<UpdateBean>>)

    /**
     * 获取消息数
     */
    fun getMessageCount(observer: Observer<BaseResponse<MessageCountType>>)


    fun getAdActivities(observer: Observer<BaseResponse<List<AdActivity>>>)

    /**
     * Unlike the other paged calls, page is typed as a String here, and index is a separate Int
     * beside page and pageSize.
     */
    fun getRecommendVideos(page: String, pageSize: Int, index: Int, observer: Observer<BaseResponse<BasePageBean<HomeRecommendSimpleVideo>>>)

    /**
     * With a Void payload, only the response status itself is of use to the observer.
     */
    fun markVideoWatched(videoId: Int, observer: Observer<BaseResponse<Void>>)

    fun getStoreFilters(observer: Observer<BaseResponse<VideoStoreFilters>>)

    /**
     * typeId is nullable, so callers may leave the type unset, while tagId is always required.
     */
    fun getVideoListByTag(tagId: Int, typeId: Int?, page: Int, size: Int, observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>)

    fun reportActivity(activityId: Int, observer: Observer<BaseResponse<ActivityReportResult>>)
}
