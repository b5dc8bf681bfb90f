package com.lanlatra.video.api2

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.FeedbackType
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface FeedbackService {

    /**
     * 反馈类型
     */
    @GET("typelist")
    fun getFeedbackTypes(): Observable<BaseResponse<List<FeedbackType>>>

    /**
     * 添加反馈
     *
     * @param appVersion  app版本号
     * @param content     详细内容
     * @param types       反馈类型
     * @param videoId     与视频相关id
     * @param videoName   与视频相关标题
     * @param memberId    用户id  可不传
     * @param mobile      手机号
     */
    @FormUrlEncoded
    @POST("addfeedback")
    fun addFeedback(
        @Field("appVersion") appVersion: String,
        @Field("content") content: String,
        @Field("device") device: String,
        @Field("deviceModel") deviceModel: String,
        @Field("sysVersion") sysVersion: String,
        @Field("types") types: Int,
        @Field("videoId") videoId: Int,
        @Field("videoName") videoName: String,
        @Field("memberId") memberId: Int?,
        @Field("mobile") mobile: String
    ): Observable<BaseResponse<Void>>
}
