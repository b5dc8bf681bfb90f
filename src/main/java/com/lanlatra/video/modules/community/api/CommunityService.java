/*
 * Declares the community HTTP endpoints as a Retrofit interface: zones, creators (upman), their
 * articles and article comments, topics and topic comments, image upload, likes and deletion. Each
 * call returns an RxJava Observable wrapping a BaseResponse whose data type is the matching bean,
 * and write calls declare Void as that data type. Reads send their parameters as query strings,
 * while writes send form-encoded fields. The article-comment detail call and both delete calls put
 * the id in the URL path instead. Paged lists take pageIndex and pageSize and mostly return
 * BasePageBean subtypes. All paths are relative, so they resolve against the base URL the Retrofit
 * instance is built with.
 */
package com.lanlatra.video.modules.community.api;

import com.lanlatra.basic.annotation.ArrayParam;
import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.bean.MomentsListBean;
import com.lanlatra.httplib.retrofit.bean.FileList;
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean;
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean;
import com.lanlatra.video.modules.community.bean.ArticleDetailBean;
import com.lanlatra.video.modules.community.bean.TopicCommentListBean;
import com.lanlatra.video.modules.community.bean.TopicDetailBean;
import com.lanlatra.video.modules.community.bean.TopicListBean;
import com.lanlatra.video.modules.community.bean.UpdateImages;
import com.lanlatra.video.modules.community.bean.UpmanArticle;
import com.lanlatra.video.modules.community.bean.UpmanDetail;
import com.lanlatra.video.modules.community.bean.UpmanListResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime, and with its RxJava adapter a request is sent
 * when the returned Observable is subscribed, not when the method is called. The like endpoints
 * all send a type integer alongside the target id, and its values are chosen by callers. likeUpman
 * differs from the other like calls: it sends its id as a String in the form field upmanIds, where
 * the others send an int in the field id.
 */
public interface CommunityService {

    /**
     * 社区区域
     */
    @GET("zoneList")
    Observable<BaseResponse<List<MomentsListBean>>> getZoneList();

    /**
     * 推荐创作者列表
     */
    @GET("upmanRecommendList")
    Observable<BaseResponse<UpmanListResult>> getUpmanRecommendList(@Query("pageIndex") int page, @Query("pageSize") int pageSize);

    /**
     * 创作者
     */
    @GET("upman")
    Observable<BaseResponse<UpmanDetail>> getUpman(@Query("id") String upmanId);

    /**
     * 创作者文章列表
     */
    @GET("articleList")
    Observable<BaseResponse<BasePageBean<UpmanArticle>>> getArticleList(@Query("upmanId") String upmanId, @Query("pageIndex") int index, @Query("pageSize") int pageSize);

    /**
     * 创作者的帖子详情
     */
    @GET("article")
    Observable<BaseResponse<ArticleDetailBean>> getArticle(@Query("id") int artId);

    /**
     * 获取话题列表
     */
    @GET("topicList")
    Observable<BaseResponse<BasePageBean<TopicListBean>>> getTopicList(@Query("zoneId") String zoneId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("typeId") String typeId);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("upload")
    Observable<BaseResponse<UpdateImages>> uploadImages(@ArrayParam(isArray = true) @Field("files") FileList files, @Field("from") String from);

    /**
     * 发布话题
     */
    @FormUrlEncoded
    @POST("topic")
    Observable<BaseResponse<Void>> postTopic(@Field("zoneId") int zoneId, @Field("title") String title, @Field("content") String content, @Field("picture") String image);

    /**
     * 话题
     */
    @GET("topic")
    Observable<BaseResponse<TopicDetailBean>> getTopic(@Query("id") int id);

    /**
     * 话题评论列表
     */
    @GET("topiccommentList")
    Observable<BaseResponse<BasePageBean<TopicCommentListBean>>> getTopicCommentList(
            @Query("topicId") int topicId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("topiccomment")
    Observable<BaseResponse<Void>> postTopicComment(@Field("topicId") int topicId, @Field("content") String content);

    /**
     * 喜欢话题
     */
    @FormUrlEncoded
    @POST("topic/like")
    Observable<BaseResponse<Void>> likeTopic(@Field("id") int string, @Field("type") int type);

    /**
     * 喜欢评论
     */
    @FormUrlEncoded
    @POST("topiccomment/like")
    Observable<BaseResponse<Void>> likeTopicComment(@Field("id") int string, @Field("type") int type);

    /**
     * 喜欢创作者
     * 返回格式{@link BaseResponse#getData()为null}
     */
    @FormUrlEncoded
    @POST("upman/like")
    Observable<BaseResponse<Void>> likeUpman(@Field("upmanIds") String upmanId, @Field("type") int type);

    /**
     * 喜欢帖子
     */
    @FormUrlEncoded
    @POST("article/like")
    Observable<BaseResponse<Void>> likeArticle(@Field("id") int topicId, @Field("type") int type);

    /**
     * 对帖子的评论列表
     */
    @GET("artcommentList")
    Observable<BaseResponse<ArticleCommentListBean>> getArticleCommentList(@Query("artId") int artId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 喜欢帖子评论
     */
    @FormUrlEncoded
    @POST("artcomment/like")
    Observable<BaseResponse<Void>> likeArticleComment(@Field("id") int id, @Field("type") int type);

    /**
     * 帖子评论
     */
    @GET("artcomment/{art_id}")
    Observable<BaseResponse<ArticleCommentDetailBean>> getArticleComment(@Path("art_id") int artId);

    /**
     * Posts a comment on article artId, with rank sent as a whole number in the form field rank.
     * The comment beans read rank back as the float star.
     */
    @FormUrlEncoded
    @POST("artcomment")
    Observable<BaseResponse<Void>> postArticleComment(@Field("artId") int artId, @Field("rank") int rank, @Field("content") String content);

    /**
     * The id is placed into the path, so topicId 42 becomes a DELETE to topic/42 relative to the
     * base URL, with no body.
     */
    @DELETE("topic/{topic_id}")
    Observable<BaseResponse<Void>> deleteTopic(@Path("topic_id") int topicId);

    /**
     * Same path pattern as deleteTopic: topicCommentId 7 becomes a DELETE to topiccomment/7.
     */
    @DELETE("topiccomment/{topic_comment_id}")
    Observable<BaseResponse<Void>> deleteTopicComment(@Path("topic_comment_id") int topicCommentId);
}
