/*
 * Declares Retrofit endpoints used around a single video: its detail and same-type
 * recommendations, view counting, playback records (add, read, delete), follow state, watch
 * history, likes, download permission and score consumption. Most calls key on an int vodId. The
 * detail, view, top and delete calls take a String id placed in the path, and Retrofit throws if
 * that id is null. Every method returns a cold Observable, so the request runs only when
 * subscribed and runs again for each new subscription.
 */
package com.lanlatra.video.api2;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.bean2.SimpleVideo;
import com.lanlatra.bean2.VideoDetail;
import com.lanlatra.bean2.VideoHistory;
import com.lanlatra.bean2.VideoLike;
import com.lanlatra.bean2.VideoTopResult;
import com.lanlatra.bean2.VideoWatchInfo;
import com.lanlatra.video.modules.player.bean2.CanDownload;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getRecommendVideos starts its path with a slash, so Retrofit resolves it from the host root and
 * ignores any path in the base URL. For example, appId "a1", typeId 5, vodId 120 and size 6 give
 * /a1/video/morereco/5_120_6.json. addVideoLike sends the played time as a long under the field
 * name duration.
 */
public interface VideoApi {

    /**
     * 获取视频详情
     */
    @GET("video/detail/{videoId}.json")
    Observable<BaseResponse<VideoDetail>> getVideoDetail(@Path("videoId") String videoId);

    /**
     * 获取视频同类推荐
     */
    @GET("/{appid}/video/morereco/{typeId}_{vodId}_{size}.json")
    Observable<BaseResponse<List<SimpleVideo>>> getRecommendVideos(
            @Path("appid") String appId,
            @Path("typeId") int typeId,
            @Path("vodId") int id,
            @Path("size") int size);

    /**
     * 添加视频播放量
     */
    @PUT("videoviews/{id}")
    Observable<BaseResponse<Void>> recordView(@Path("id") String id, @Query("from") String from);

    /**
     * 记录播放记录
     */
    @FormUrlEncoded
    @POST("videoLikeAdd")
    Observable<BaseResponse<VideoLike>> addVideoLike(@Field("vodId") int vodId,
                                              @Field("playLine") int playLine,
                                              @Field("serial") int serial,
                                              @Field("duration") long realPlayTime);


    /**
     * 删除播放记录
     * @param ids 播放记录ID
     */
    @DELETE("videoLikeDelete/{ids}")
    Observable<BaseResponse<Void>> deleteVideoLike(@Path("ids") String ids);

    /**
     * 获取视频观看记录
     */
    @GET("videoLikeDetail")
    Observable<BaseResponse<VideoLike>> getVideoLike(@Query("vodId") int videoId);

    /**
     * 获取视频咨询
     */
    @GET("videolike/{id}")
    Observable<BaseResponse<VideoTopResult>> getVideoTop(@Path("id") String id);

    /**
     * 获取视频详情 (观看情况)
     */
    @GET("member/follow")
    Observable<BaseResponse<VideoWatchInfo>> getWatchInfo(@Query("vodId") int vodId);

    /**
     * 追剧操作
     */
    @FormUrlEncoded
    @POST("member/follow")
    Observable<BaseResponse<Void>> follow(@Field("vodId") int vodId, @Field("type") int type);

    /**
     * 获取观看过期时间
     */
    @GET("hisotryDetail")
    Observable<BaseResponse<VideoHistory>> getWatchHistory(@Query("vodId") int vodId);
    /**
     * 点赞视频
     * @param type 操作类型
     * @param id 视频ID
     */
    @FormUrlEncoded
    @POST("video/like")
    Observable<BaseResponse<Void>> likeVideo(@Field("id") int id, @Field("type") int type);


    /**
     * 判断是否允许下载
     */
    @GET("videodownload")
    Observable<BaseResponse<CanDownload>> getDownloadInfo(@Query("vodId") int vodId);

    /**
     * 获取播放消费
     */
    @FormUrlEncoded
    @POST("member/consume/score")
    Observable<BaseResponse<Void>> consumeScore(@Field("type") int type,
                                         @Field("handleId") int handleId);
}
