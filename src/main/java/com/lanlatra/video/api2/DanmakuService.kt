/*
 * Declares the Retrofit calls for bullet-chat items on a video: fetching those within a progress
 * range, posting one, liking one and reporting one. Both the fetch and the post identify the
 * target by videoId together with setnumberIndex. Each call returns an Observable that performs
 * its request only when subscribed.
 */
package com.lanlatra.video.api2

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.DanmakuBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * postDanmaku returns the created DanmakuBean in its response, while liking and reporting return a
 * BaseResponse whose body type is Void.
 */
interface DanmakuService {

    /**
     * 获取弹幕列表
     *
     * @param videoId         视频id
     */
    @GET("bulletchat")
    fun getDanmakus(
        @Query("startProgress") startProgress: Int,
        @Query("endProgress") endProgress: Int,
        @Query("videoId") videoId: Int,
        @Query("setnumberIndex") setnumberIndex: Int,
    ): Observable<BaseResponse<List<DanmakuBean>>>

    /**
     * 发表弹幕
     *
     * @param content 弹幕内容
     * @param progress 进度
     * @param color 颜色
     * @param videoId 视频id
     * @param positionType 位置
     */
    @FormUrlEncoded
    @POST("bulletchat")
    fun postDanmaku(
        @Field("content") content: String,
        @Field("progress") progress: Int,
        @Field("videoId") videoId: Int,
        @Field("setnumberIndex") setnumberIndex: Int,
        @Field("color") color: String,
        @Field("positionType") positionType: Int

    ): Observable<BaseResponse<DanmakuBean>>


    /**
     * 点赞
     *
     * @param id   弹幕id
     */
    @FormUrlEncoded
    @POST("bulletchat/like")
    fun likeDanmaku(
        @Field("id") id: Int,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 举报
     *
     * @param id 弹幕id
     * @param content 内容
     */
    @FormUrlEncoded
    @POST("bulletchat/report")
    fun reportDanmaku(
        @Field("id") id: Int,
        @Field("type") type: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>

}
