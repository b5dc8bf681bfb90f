package com.lanlatra.video.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.VideoHistoryDetail
import com.lanlatra.bean2.VideoLikeDetail
import com.lanlatra.video.modules.common.bean.Count
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 视频相关API
 */
interface VideoApi {

    /**
     * 获取视频历史列表
     */
    @GET("hisotryList")
    fun getVideoHistory(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<VideoHistoryDetail>>>

    /**
     * 获取视频的喜欢列表
     */
    @GET("videoLikeList")
    fun getVideoLikes(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<VideoLikeDetail>>>

    /**
     * 删除喜欢的视频
     */
    @DELETE("videoLikeDelete/{ids}")
    fun deleteVideoLikes(@Path("ids") ids: String): Observable<BaseResponse<Void>>

    /**
     * 查找视频
     */
    @FormUrlEncoded
    @POST("findvideo")
    fun findVideo(
        @Field("name") name: String,
        @Field("keyword") keyword: String?
    ): Observable<BaseResponse<Void>>

    /**
     * 查找视频数量
     */
    @GET("findvideo/count")
    fun getFindVideoCount(): Observable<BaseResponse<Count>>

}
