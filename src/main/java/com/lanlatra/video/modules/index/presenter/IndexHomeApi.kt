package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.index.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeData
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters

import h.a.a.b.l_2

interface IndexHomeApi {

    @JvmSuppressWildcards
    fun getIndexHome(scheduleSize: Int, popBlockSize: Int, callback: l_2<IndexHomeData>)

    fun getPopularizeInfo(callback: l_2<BaseResponse<PopularizeInfo>>)

    fun getHomeRecommend(observer: l_2<BaseResponse<IndexHomeRecommendData>>)

    fun getClassTypes(observer: l_2<BaseResponse<List<ClassType>>>)

    @JvmSuppressWildcards
    fun getClassTypesOf(modelType: String,  observer: l_2<BaseResponse<List<ClassType>>>)

    fun getFilteredVideos(
            modelType: Int,
            modelId: Int,
            page: Int,
            pageSize: Int,
            observer: l_2<BaseResponse<BasePageBean<SimpleVideo>>>)

    /**
     * 搜索
     */
    @JvmSuppressWildcards
    fun searchVideos(keyword: String,
                     actor: String,
                     director: String,
                     area: String,
                     year: String,
                     tag: String,
                     language: String,
                     page: Int,
                     pageSize: Int,
                     observer: l_2<BaseResponse<BasePageBean<SimpleVideo>>>)

    /**
     * 搜索推荐
     */
    fun getSearchRecommends(observer: l_2<BaseResponse<BasePageBean<SearchRecommend>>>)

    // 视频点赞
    @JvmSuppressWildcards
    fun likeVideo(videoId: Int,
                  childVideoOrRelVideo: Int,
                  childPos: Int,
                  videoTime: Long,
                  isLike: Boolean,
                  observer: l_2<BaseResponse<VideoLike>>)

    /**
     * 更新视频状态
     */
    @JvmSuppressWildcards
    fun updateVideoStatus(opStatus: Int, idStr: Int,
                          observer: l_2<BaseResponse<Void>>)

    fun checkUpdate(observer: l_2<BaseResponse<UpdateBean>>)

    /**
     * 获取消息数
     */
    fun getMessageCount(observer: l_2<BaseResponse<MessageCountType>>)


    fun getAdActivities(observer: l_2<BaseResponse<List<AdActivity>>>)

    fun getRecommendVideos(page: String, pageSize: Int, index: Int, observer: l_2<BaseResponse<BasePageBean<HomeRecommendSimpleVideo>>>)

    fun markVideoWatched(videoId: Int, observer: l_2<BaseResponse<Void>>)

    fun getStoreFilters(observer: l_2<BaseResponse<VideoStoreFilters>>)

    fun getVideoListByTag(tagId: Int, typeId: Int?, page: Int, size: Int, observer: l_2<BaseResponse<BasePageBean<SimpleVideo>>>)

    fun reportActivity(activityId: Int, observer: l_2<BaseResponse<ActivityReportResult>>)
}
