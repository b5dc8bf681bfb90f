/*
 * Declares the Retrofit calls for the activity list, the version-update check and activity
 * reporting. Each call returns an RxJava Observable of the server's BaseResponse envelope, with
 * the payload type set per method.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.lanlatra.video.modules.index.bean2.AdActivity
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivityApiService {
    /**
     * Takes no arguments and returns the whole activity list as a plain List inside BaseResponse,
     * with no paging wrapper. By contrast, reportActivity is form-encoded and sends activityId,
     * device and sign in the POST body.
     */
    @GET("activityList")
    fun getActivityList(): Observable<BaseResponse<List<AdActivity>>>

    /**
     * 检查版本更新
     */
    @GET("checkupdate")
    fun checkUpdate(
        @Query("system") system: Int,
        @Query("version") version: String
    ): Observable<BaseResponse<UpdateBean>>

    /**
     * 上报活动信息。
     */
    @FormUrlEncoded
    @POST("activityReport")
    fun reportActivity(
        @Field("activityId") activityId: Int,
        @Field("device") device: String,
        @Field("sign") sign: String
    ): Observable<BaseResponse<ActivityReportResult>>

}
