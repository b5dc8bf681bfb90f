package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoSpecialColl
import h.a.a.b.g_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SpecialTopicApiService {
    @GET("special_topic/{id}/{page}.json")
    fun getSpecialTopicVideos(
        @Path("id") id: Int,
        @Path("page") page: Int
    ): g_2<BaseResponse<BasePageBean<SimpleVideo>>>

    @GET("specialtopic/iscollection")
    fun isSpecialTopicCollected(
        @Query("id") id: Int
    ): g_2<BaseResponse<VideoSpecialColl>>

    @FormUrlEncoded
    @PUT("specialtopic/collection")
    fun updateSpecialTopicCollection(
        @Field("ids") ids: String,
        @Field("type") type: Int
    ): g_2<BaseResponse<Void>>
}
