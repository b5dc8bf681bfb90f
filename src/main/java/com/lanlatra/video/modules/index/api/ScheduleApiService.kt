/*
 * Requests one page of schedule videos filtered by day and typeId. Retrofit drops a null day from
 * the query string, so that request carries only typeId, pageIndex and pageSize.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.ScheduleVideo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleApiService {
    @GET("video/schedule")
    fun getScheduleVideos(
        @Query("day") day: String?,
        @Query("typeId") typeId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<ScheduleVideo>>>
}
