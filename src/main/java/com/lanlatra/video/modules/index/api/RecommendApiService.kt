/*
 * Covers recommendations: listing, adding, reporting, deleting and liking them, their comments and
 * replies, plus following members. Paged reads take pageIndex and pageSize as query values, and
 * most writes send form fields. Calls with no payload declare BaseResponse<Void>.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendApiService {
    @GET("recommend")
    fun getRecommendList(@Query("type") type: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BasePageBean<VideoRecommendListBean>>>

    @FormUrlEncoded
    @POST("recommend/add")
    fun addRecommend(@Field("vodId") vodId: Int, @Field("content") content: String): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/report")
    fun reportRecommend(@Field("recommend_id") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @HTTP(path = "recommend/del", method = "DELETE", hasBody = true)
    fun deleteRecommend(@Field("recommend_id") id: Int): Observable<BaseResponse<Void>>

    /**
     * The recommendId argument is sent under the query key recommentId, because Retrofit uses the
     * annotation value, not the parameter name.
     */
    @GET("recommend/commentList")
    fun getRecommendComments(@Query("recommentId") recommendId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BasePageBean<SquareRecommendComment>>>

    @FormUrlEncoded
    @POST("recommend/like")
    fun likeRecommend(@Field("recommend_id") recommendId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/comment/like")
    fun likeComment(@Field("id") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * The comment id goes in the URL path here, unlike deleteRecommend, which sends its id as a
     * form field.
     */
    @DELETE("recommend/comment/{id}")
    fun deleteComment(@Path("id") id: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/commentreport")
    fun reportComment(@Field("id") id: Int, @Field("type") type: Int, @Field("typeCode") typeCode: Int): Observable<BaseResponse<Void>>

    @GET("recommend/commentreplyList")
    fun getCommentReplies(@Query("commentId") commentId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BasePageBean<SquareRecommendCommentReply>>>

    @DELETE("recommend/commentReply/{id}")
    fun deleteCommentReply(@Path("id") id: Int): Observable<BaseResponse<Void>>

    /**
     * The reply id is sent under the form key replyId, while likeComment sends its id under the
     * key id.
     */
    @FormUrlEncoded
    @POST("recommend/commentReply/like")
    fun likeCommentReply(@Field("replyId") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * memberId and type go in the form body. getFocusFansStatus fetches the status for a memberId
     * sent as a query value.
     */
    @FormUrlEncoded
    @POST("member/focusfans")
    fun focusFans(@Field("memberId") memberId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @GET("member/focusfansstatus")
    fun getFocusFansStatus(@Query("memberId") memberId: Int): Observable<BaseResponse<FocusFansStatusBean>>
}
