/*
 * Declares Retrofit endpoints for member profiles and social features: profile and home-page data,
 * collected, liked and received-like pages, recommendations and their likes, follow and fan status
 * and lists, home-page visibility settings, feedback, unfollowing and video search. Every method
 * returns an RxJava 3 Observable of BaseResponse that sends its request only when subscribed. The
 * interface holds no state, so calls may be made in any order. List endpoints take pageIndex and
 * pageSize query parameters and return BasePageBean pages, except searchVideos, which sizes its
 * page with limit.
 */
package com.lanlatra.video.api.member

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.http.FileField
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import io.reactivex.rxjava3.core.Observable
import java.io.File
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit sends the annotation value, not the Kotlin parameter name, so getMemberInfo's member_id
 * goes out as memberId and the page arguments go out as pageIndex. Nullable arguments such as
 * addFeedback's memberId and searchVideos' typeId are dropped when null, because Retrofit omits
 * null fields and queries. Example: searchVideos(2, null, "abc", 10, 1) requests
 * index/search?pageIndex=2&wd=abc&limit=10&type=1. updatePageSettings always sends all four show
 * flags together, and unfollowMembers uses PUT on member/follow with a single ids string.
 * setFocusFans here issues the same form POST as MessageApi.setFocusFans.
 */
interface MemberApi {

    /**
     * 获取用户详细信息
     */
    @GET("memberInfo")
    fun getMemberInfo(
        @Query("memberId") member_id: Int
    ): Observable<BaseResponse<User>>


    /**
     * 获取用户个人主页信息
     */
    @GET("member/page")
    fun getMemberPage(
        @Query("memberId") memberId: Int
    ): Observable<BaseResponse<MemberPageBean>>


    /**
     * 获取用户收藏影视
     */
    @GET("member/collectPage")
    fun getCollectPage(
        @Query("memberId") memberId: Int,
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<LikeVideoBean>>>


    /**
     * 获取用户点赞影视
     */
    @GET("member/likePage")
    fun getLikePage(
        @Query("memberId") memberId: Int,
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<LikeVideoBean>>>


    /**
     * 获取我收赞的列表
     */
    @GET("member/receiveLikelist")
    fun getReceiveLikeList(
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<PersonalPageTopBean>>>


    /**
     * 获取影视推荐列表
     */
    @GET("recommend/dynamic")
    fun getRecommendDynamic(
        @Query("memberId") memberId: Int,
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<VideoRecommendListBean>>>


    /**
     * 推荐点赞
     */
    @FormUrlEncoded
    @POST("recommend/like")
    fun likeRecommend(
        @Field("recommend_id") recommendId: Int,
        @Field("type")type: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 设置关注粉丝动态
     */
    @FormUrlEncoded
    @POST("member/focusfans")
    fun setFocusFans(
        @Field("memberId") memberId: Int,
        @Field("type")type: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 获取用户的关注粉丝状态
     */
    @GET("member/focusfansstatus")
    fun getFocusFansStatus(
        @Query("memberId") memberId: Int
    ): Observable<BaseResponse<FocusFansStatusBean>>

    /**
     * 获取用户的关注粉丝列表
     */
    @GET("member/focusfanslist")
    fun getFocusFansList(
        @Query("memberId") memberId: Int,
        @Query("type")type: Int,
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<FocusFansListBean>>>


    /**
     * 设置个人主页
     */
    @FormUrlEncoded
    @PUT("member/page")
    fun updatePageSettings(
        @Field("showInteraction") showInteraction: Int,
        @Field("showFollowVideo") showFollowVideo: Int,
        @Field("showCollectVideo") showCollectVideo: Int,
        @Field("showMemberFilm") showMemberFilm: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("addfeedback")
    fun addFeedback(
        @Field("appVersion") appVersion: String,
        @Field("device") device: String,
        @Field("deviceModel")deviceModel: String,
        @Field("sysVersion") sysVersion: String,
        @Field("memberId") memberId: Int?,
        @Field("content") content: String,
        @Field("mobile")mobile: String,
        @Field("image") @FileField image: File?
    ): Observable<BaseResponse<Void>>


    /**
     * 取消关注
     */
    @FormUrlEncoded
    @PUT("member/follow")
    fun unfollowMembers(
        @Field("ids") ids: String
    ): Observable<BaseResponse<Void>>



    /**
     * 搜索
     */
    @GET("index/search")
    fun searchVideos(
        @Query("pageIndex") page: Int,
        @Query("typeId") typeId: Int?,
        @Query("wd") wd: String,
        @Query("limit")limit: Int,
        @Query("type") type: Int
    ): Observable<BaseResponse<BasePageBean<LikeVideoBean>>>
}
