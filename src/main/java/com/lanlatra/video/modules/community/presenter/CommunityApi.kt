/*
 * Declares the community network calls: following and unfollowing upmen, articles with their
 * comments and likes, circle topics with their comments, classes, and publishing a topic. Every
 * method returns Unit and reports its outcome only through the RxJava Observer passed last. That
 * Observer receives a BaseResponse wrapping the typed payload, or BaseResponse<Void> where the
 * call returns no payload. Paged lists take page and limit. Ids arrive as Int or String depending
 * on the call. Int flags such as hasLike, type and status go to the implementation as given, with
 * no checking at this level.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean
import com.lanlatra.video.modules.community.bean.ArticleDetailBean
import com.lanlatra.video.modules.community.bean.TopicCommentListBean
import com.lanlatra.video.modules.community.bean.TopicDetailBean
import com.lanlatra.video.modules.community.bean.TopicListBean
import com.lanlatra.video.modules.community.bean.UpmanArticle
import com.lanlatra.video.modules.community.bean.UpmanDetail
import com.lanlatra.video.modules.community.bean.UpmanListResult
import io.reactivex.rxjava3.core.Observer
import java.io.File

/**
 * CommunityApiImpl implements this by forwarding each call to a Retrofit service and subscribing
 * the given Observer, so a failure reaches that Observer's onError with no retry.
 */
interface CommunityApi {
    /**
     * 关注博主
     */
    fun attentionUpman(ids: String, observer: Observer<BaseResponse<Void>>)

    /**
     * 取消关注博主
     */
    fun cancelAttentionUpman(ids: String, observer: Observer<BaseResponse<Void>>)

    /**
     * 博主文章列表
     */
    fun getUpmanArticles(
        upmanId: String, page: Int, limit: Int,
        observer: Observer<BaseResponse<BasePageBean<UpmanArticle>>>
    )

    /**
     *  同步、文章点赞操作
     */
    fun syncArticleLike(artId: Int, hasLike: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * 同步、发表评论点赞操作
     */
    fun syncArticleCommentLike(commentId: Int, type: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * 获取博主详情
     */
    fun getUpmanDetail(upmanId: String, observer: Observer<BaseResponse<UpmanDetail>>)

    /**
     * 获取圈子弹幕列表
     */
    fun getTopicCommentList(
        topicId: Int,
        page: Int, limit: Int,
        observer: Observer<BaseResponse<BasePageBean<TopicCommentListBean>>>
    )

    /**
     * 发射弹幕
     */
    fun postTopicComment(topicId: Int, content: String, observer: Observer<BaseResponse<Void>>)

    /**
     * 删除弹幕
     */
    fun deleteTopicComment(topicCommentId: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * 获取博主推荐列表
     */
    fun getRecommendUpmen(
        page: Int, limit: Int,
        observer: Observer<BaseResponse<UpmanListResult>>
    )

    /**
     * 获取圈子分类
     */
    fun getClassList(observer: Observer<BaseResponse<List<MomentsListBean>>>)

    /**
     * 话题列表
     */
    fun getTopicList(
        classId: String, page: Int, limit: Int,
        type: String, observer: Observer<BaseResponse<BasePageBean<TopicListBean>>>
    )

    /**
     * 话题详情
     */
    fun getTopicDetail(id: Int, observer: Observer<BaseResponse<TopicDetailBean>>)

    /**
     * 同步、发表评论点赞操作
     */
    fun syncCommentLike(topicCommentId: Int, status: Int, observer: Observer<BaseResponse<Void>>)

    /**
     *  同步、话题点赞操作
     */
    fun syncTopicCommentLike(
        topicCommentId: Int,
        status: Int,
        observer: Observer<BaseResponse<Void>>
    )

    /**
     * 发表、文章评论
     */
    fun postArticleComment(
        artId: Int, star: Int, content: String?,
        observer: Observer<BaseResponse<Void>>
    )

    /**
     * 删除话题
     */
    fun deleteTopic(topicId: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * 文章评论详情
     */
    fun getArticleCommentDetail(
        artId: Int,
        observer: Observer<BaseResponse<ArticleCommentDetailBean>>
    )

    /**
     * 文章评论列表
     */
    fun getArticleCommentList(
        artId: Int, page: Int, limit: Int,
        observer: Observer<BaseResponse<ArticleCommentListBean>>
    )

    /**
     * 发表圈子话题
     */
    fun publishTopic(
        classId: String,
        title: String, content: String,
        files: List<File>?,
        observer: Observer<BaseResponse<Void>>
    )

    /**
     * Loads a single article by its id and delivers an ArticleDetailBean wrapped in BaseResponse
     * to the observer; CommunityActions.loadArticleDetail is the matching call without an
     * observer.
     */
    fun getArticleDetail(id: Int, observer: Observer<BaseResponse<ArticleDetailBean>>)
}
