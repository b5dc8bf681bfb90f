/*
 * Declares the community operations a caller can trigger. They follow CommunityApi's operations
 * with the same argument values but no Observer parameter, so an implementation has to route each
 * result itself. Some names differ from CommunityApi, for example loadClassList versus
 * getClassList. postArticleComment here requires non-null content, while CommunityApi accepts
 * null.
 */
package com.lanlatra.video.modules.community.presenter

import java.io.File

interface CommunityActions {
    fun attentionUpman(ids: String)
    fun cancelAttentionUpman(ids: String)
    fun loadUpmanArticles(upmanId: String, page: Int, limit: Int)
    fun syncArticleLike(artId: Int, hasLike: Int)
    fun postArticleComment(artId: Int, star: Int, content: String)
    fun syncArticleCommentLike(commentId: Int, type: Int)
    fun loadUpmanDetail(upmanId: String)
    fun loadTopicCommentList(topicId: Int, page: Int, limit: Int)
    fun postTopicComment(topicId: Int, content: String)
    fun deleteTopicComment(topicCommentId: Int)
    fun loadRecommendUpmen(page: Int, limit: Int)
    fun loadClassList()
    fun loadTopicList(classId: String, page: Int, limit: Int, type: String)
    fun syncCommentLike(topicCommentId: Int, status: Int)
    fun loadTopicDetail(id: Int)
    fun deleteTopic(topicId: Int)
    fun syncTopicCommentLike(topicCommentId: Int, status: Int)
    fun loadArticleCommentDetail(artId: Int)
    fun loadArticleCommentList(artId: Int, page: Int, limit: Int)
    fun publishTopic(
        classId: String, title: String,
        content: String, files: List<File>?,
    )

    fun loadArticleDetail(id: Int)
}
