package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.ScheduleVideo
import h.a.a.b.g_2
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleApiService {
    @GET("video/schedule")
    fun getScheduleVideos(
        @Query("day") day: String?,
        @Query("typeId") typeId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): g_2<BaseResponse<BasePageBean<ScheduleVideo>>>
}
