/*
 * Sits between a community screen and its network model. Each public method passes its arguments
 * to the matching CommunityApi call, along with an observer built by createObserver. That
 * observer's onNext and onError lambdas turn the result into CommunityView updates and toasts. The
 * model, view and context are inherited from BaseMvpPresenter, and the model is created by
 * createModel. The methods keep no state of their own, so they can be called in any order, and
 * their results reach the screen only through those callbacks.
 */
package com.lanlatra.video.modules.community.presenter

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.error.getErrorMessageOr
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingCallback
import com.lanlatra.basic.util.makeAndShowToast
import java.io.File

class CommunityPresenter(context: Context) : BaseMvpPresenter<CommunityApi, CommunityView>(context),
    CommunityActions {

    /**
     * Builds the CommunityApi implementation that every method below reaches through the inherited
     * model property.
     */
    override fun createModel(): CommunityApi = CommunityApiImpl()

    /**
     * 删除主题
     */
    override fun deleteTopic(id: Int) {
        // Success and failure reach the view only as true or false through setPublishing, with no
        // toast on either path.
        model.deleteTopic(id, createObserver(onNext = {
            view.setPublishing(true)
        }, onError = {
            view.setPublishing(false)
        }))
    }

    /**
     * 同步文章点赞
     */
    override fun syncArticleLike(articleId: Int, like: Int) {
        // Both callbacks are empty, so neither success nor failure of the like sync produces any
        // view call or toast.
        model.syncArticleLike(articleId, like, createObserver(onNext = {}, onError = {}))
    }

    /**
     * 发表文章评论
     */
    override fun postArticleComment(articleId: Int, parentId: Int, content: String) {
        // On success the server's msg is toasted, or an empty string if msg is null, and
        // setLoading(true) marks success. On failure the text from getErrorMessage is toasted and
        // setLoading(false) is passed.
        model.postArticleComment(articleId, parentId, content, createObserver(onNext = { baseBean ->
            context.makeAndShowToast(baseBean.msg.orEmpty())
            view.setLoading(true)
        }, onError = { e ->
            context.makeAndShowToast(getErrorMessage(e).orEmpty())
            view.setLoading(false)
        }))
    }

    /**
     * 获取文章评论列表
     */
    override fun loadArticleCommentList(articleId: Int, page: Int, pageSize: Int) {
        // Only the data field of the response reaches the view, and on failure no view method is
        // called.
        model.getArticleCommentList(articleId, page, pageSize, createObserver(onNext = {
            view.showArticleComments(it.data)
        }, onError = {}))
    }

    /**
     * 删除主题评论
     */
    override fun deleteTopicComment(commentId: Int) {
        // The view learns the outcome from the boolean passed to onCommentDeleted, and only the
        // failure path also shows a toast.
        model.deleteTopicComment(commentId, createObserver(onNext = {
            view.onCommentDeleted(true)
        }, onError = {
            context.makeAndShowToast(getErrorMessage(it).orEmpty())
            view.onCommentDeleted(false)
        }))
    }

    /**
     * 同步文章评论点赞
     */
    override fun syncArticleCommentLike(articleCommentId: Int, like: Int) {
        // The outcome is passed as the argument of setRefreshEnabled: true on success and false on
        // failure.
        model.syncArticleCommentLike(articleCommentId, like, createObserver(onNext = {
            view.setRefreshEnabled(true)
        }, onError = {
            view.setRefreshEnabled(false)
        }))
    }

    /**
     * 加载主题详情
     */
    override fun loadTopicDetail(token: Int) {
        // On failure showTopicDetail gets false with null data, so the view must accept a null
        // detail, and the error toast comes after that view call.
        model.getTopicDetail(token, createObserver(onNext = {
            view.showTopicDetail(true, it.data)
        }, onError = {
            view.showTopicDetail(false, null)
            context.makeAndShowToast(getErrorMessage(it).orEmpty())
        }))
    }

    /**
     * 加载主题评论列表
     */
    override fun loadTopicCommentList(id: Int, page: Int, pageSize: Int) {
        // A failure only toasts the error text, and showTopicComments is not called on that path.
        model.getTopicCommentList(id, page, pageSize, createObserver(onNext = {
            view.showTopicComments(it.data)
        }, onError = {
            context.makeAndShowToast(getErrorMessage(it).orEmpty())
        }))
    }

    /**
     * 发表主题评论
     */
    override fun postTopicComment(id: Int, content: String) {
        // Same pattern as postArticleComment, but the outcome flag goes to setCommentLoading.
        model.postTopicComment(id, content, createObserver(onNext = { baseBean ->
            context.makeAndShowToast(baseBean.msg.orEmpty())
            view.setCommentLoading(true)
        }, onError = { e ->
            context.makeAndShowToast(getErrorMessage(e).orEmpty())
            view.setCommentLoading(false)
        }))
    }

    /**
     * 同步主题评论点赞
     */
    override fun syncTopicCommentLike(commentId: Int, like: Int) {
        // setLiked is also the target of syncCommentLike, so the boolean alone does not say which
        // of the two requests produced it.
        model.syncTopicCommentLike(commentId, like, createObserver(onNext = {
            view.setLiked(true)
        }, onError = {
            view.setLiked(false)
        }))
    }

    /**
     * 同步主题点赞
     */
    override fun syncCommentLike(topicId: Int, like: Int) {
        // The value named topicId is handed unchanged to model.syncCommentLike.
        model.syncCommentLike(topicId, like, createObserver(onNext = {
            view.setLiked(true)
        }, onError = {
            view.setLiked(false)
        }))
    }

    /**
     * 加载话题分类
     */
    override fun loadClassList() {
        // On failure showMoments is still called, with false and an empty list rather than null.
        model.getClassList(createObserver(onNext = {
            view.showMoments(true, it.data)
        }, onError = {
            view.showMoments(false, emptyList())
        }))
    }

    /**
     *  关注up主
     */
    override fun attentionUpman(ids: String) {
        // On success a fixed success text is toasted; on failure the toast comes from
        // getErrorMessageOr, given the error and a fixed fallback text.
        model.attentionUpman(ids, createObserver(onNext = {
            view.setCollected(true)
            context.makeAndShowToast("关注成功")
        }, onError = {
            view.setCollected(false)
            context.makeAndShowToast(getErrorMessageOr(it, "关注失败,请检查网络").orEmpty())
        }))
    }

    /**
     *  取消关注up主
     */
    override fun cancelAttentionUpman(ids: String) {
        // The outcome is passed to setRefreshing, paired with a fixed success text or the result
        // of getErrorMessageOr.
        model.cancelAttentionUpman(ids, createObserver(onNext = {
            view.setRefreshing(true)
            context.makeAndShowToast("取消关注成功")
        }, onError = {
            view.setRefreshing(false)
            context.makeAndShowToast(getErrorMessageOr(it, "取消关注失败,请检查网络").orEmpty())
        }))
    }

    /**
     * 获取up主已发布的文章列表
     */
    override fun loadUpmanArticles(upmanId: String, page: Int, pageSize: Int) {
        // The view receives the last-page flag from data.isLastPage() along with data.list, and
        // errors go to showError as the raw throwable.
        model.getUpmanArticles(upmanId, page, pageSize, createObserver(onNext = { baseListBean ->
            view.showUpmanArticles(
                baseListBean.data.isLastPage(),
                baseListBean.data.list
            )

        }, onError = {
            view.showError(it)
        }))
    }

    /**
     * 获取up主详情
     */
    override fun loadUpmanDetail(upmanId: String) {
        // Failures are ignored without any view call.
        model.getUpmanDetail(upmanId, createObserver(onNext = {
            view.showUpmanDetail(it.data)
        }, onError = {}))
    }

    /**
     * 获取推荐up主列表
     */
    override fun loadRecommendUpmen(page: Int, pageSize: Int) {
        // A null list is replaced by a new empty ArrayList, so the list argument of showUpmanList
        // is never null. A failure calls showFailed without passing the error.
        model.getRecommendUpmen(page, pageSize, createObserver(onNext = { recommendUpmanBean ->
            view.showUpmanList(
                recommendUpmanBean.data.isLastPage(),
                recommendUpmanBean.data.list ?: ArrayList()
            )
        }, onError = {
            view.showFailed()
        }))
    }

    /**
     * @param id 文章id
     */
    override fun loadArticleDetail(id: Int) {
        // On failure the view receives null before the error toast is shown.
        model.getArticleDetail(id, createObserver(onNext = {
            view.showArticleDetail(it.data)
        }, onError = {
            view.showArticleDetail(null)
            context.makeAndShowToast(getErrorMessage(it).orEmpty())
        }))
    }

    /**
     * 获取文章评论详情
     */
    override fun loadArticleCommentDetail(articleCommentId: Int) {
        // Errors are dropped without any view call.
        model.getArticleCommentDetail(articleCommentId, createObserver(onNext = {
            view.showCommentDetail(it.data)
        }, onError = {}))
    }

    /**
     * 获取主题列表
     */
    override fun loadTopicList(class_id: String, page: Int, pageSize: Int, type: String) {
        // On success the whole data object is passed, not a list taken out of it; on failure false
        // and null are passed.
        model.getTopicList(class_id, page, pageSize, type, createObserver(onNext = { baseListBean ->
            view.showTopicList(true, baseListBean.data)
        }, onError = {
            view.showTopicList(false, null)
        }))
    }

    /**
     * 发布主题，发布期间显示加载状态
     */
    override fun publishTopic(classId: String, title: String, content: String, images: List<File>?) {
        // The loading state is shown before the request starts, with an empty LoadingState
        // callback.
        view.showLoading(LoadingCallback {})
        // images may be null and is passed on as given. Both callbacks call hideLoading(null)
        // first, so the loading state ends on either outcome; success then calls showEmpty.
        model.publishTopic(classId, title, content, images, createObserver(onNext = {
            view.hideLoading(null)
            view.showEmpty()
        }, onError = {
            view.hideLoading(null)
            context.makeAndShowToast(getErrorMessage(it).orEmpty())
        }))
    }
}
