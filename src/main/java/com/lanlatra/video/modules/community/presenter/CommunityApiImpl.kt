/*
 * Implements CommunityApi on top of BaseRetrofitModel. Each method gets the default Retrofit
 * CommunityService, calls one endpoint, applies applySchedulers and subscribes the caller's
 * Observer, so the request starts as soon as the method is called. Its result or error goes only
 * to that Observer. The class keeps no request state of its own; its one field is a lazily built
 * second service used only for image uploads. publishTopic is the one method that branches:
 * without files it posts the topic directly, and with files it uploads them first, then posts the
 * topic using the list returned by the upload.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.httplib.retrofit.bean.FileList
import com.lanlatra.video.modules.community.api.CommunityService
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean
import com.lanlatra.video.modules.community.bean.ArticleDetailBean
import com.lanlatra.video.modules.community.bean.TopicCommentListBean
import com.lanlatra.video.modules.community.bean.TopicDetailBean
import com.lanlatra.video.modules.community.bean.TopicListBean
import com.lanlatra.video.modules.community.bean.UpmanArticle
import com.lanlatra.video.modules.community.bean.UpmanDetail
import com.lanlatra.video.modules.community.bean.UpmanListResult
import net.jalvovia.client.HttpClients
import app.net.retrofit.RetrofitFactory
import app.net.retrofit.adapter.CallAdapterFactories
import net.jalvovia.converter.GsonConverterFactory as JsonConverterFactory
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * Both the default service and mUpdateApi are built against baseUrl, which this class overrides to
 * URLConfig.apiV1Path, so every endpoint here shares that root.
 */
class CommunityApiImpl : BaseRetrofitModel<CommunityService>(), CommunityApi {

    // Separate service instance used for file uploads
    private val mUpdateApi: CommunityService by unsafeLazy {
        // Built on first access, and in this class that happens only when publishTopic receives a
        // non-empty file list. The builder gets a call adapter made from the io and main-thread
        // schedulers, a Gson converter from GsonProvider, and the default HTTP client.
        RetrofitFactory.createRetrofit {
            addCallAdapterFactory(
                CallAdapterFactories.create(Schedulers.io(), AndroidSchedulers.mainThread())
            )
                .addConverterFactory(JsonConverterFactory.create(GsonProvider.get()))
                .client(HttpClients.getDefaultClient())
                .baseUrl(baseUrl)
            // The lambda's last expression, true, is its return value handed back to
            // createRetrofit.
            true
        }.create(getApiType())
    }

    override fun getUpmanArticles(
        upmanId: String, page: Int, limit: Int,
        observer: Observer<BaseResponse<BasePageBean<UpmanArticle>>>,
    ) {
        getDefaultApi().getArticleList(upmanId, page, limit)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun postArticleComment(
        artId: Int, star: Int, content: String?, observer: Observer<BaseResponse<Void>>
    ) {
        getDefaultApi().postArticleComment(artId, star, content)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getArticleDetail(id: Int, observer: Observer<BaseResponse<ArticleDetailBean>>) {
        getDefaultApi().getArticle(id)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun syncArticleCommentLike(
        commentId: Int, type: Int,
        observer: Observer<BaseResponse<Void>>,
    ) {
        getDefaultApi().likeArticleComment(commentId, type)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun attentionUpman(ids: String, observer: Observer<BaseResponse<Void>>) {
        // attentionUpman and cancelAttentionUpman call the same likeUpman endpoint and differ only
        // in the second argument: 1 here, 2 in cancelAttentionUpman.
        getDefaultApi().likeUpman(ids, 1)
            .applySchedulers()
            .subscribe(observer)
    }


    override fun deleteTopicComment(topicCommentId: Int, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().deleteTopicComment(topicCommentId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getUpmanDetail(upmanId: String, observer: Observer<BaseResponse<UpmanDetail>>) {
        getDefaultApi().getUpman(upmanId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getTopicCommentList(
        topicId: Int, page: Int, limit: Int,
        observer: Observer<BaseResponse<BasePageBean<TopicCommentListBean>>>,
    ) {
        getDefaultApi().getTopicCommentList(topicId, page, limit)
            .applySchedulers()
            .subscribe(observer)
    }


    override fun postTopicComment(topicId: Int, content: String, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().postTopicComment(topicId, content)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun cancelAttentionUpman(ids: String, observer: Observer<BaseResponse<Void>>) {
        // Second argument 2 on the shared likeUpman endpoint, where attentionUpman passes 1.
        getDefaultApi().likeUpman(ids, 2)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun syncArticleLike(
        artId: Int, hasLike: Int,
        observer: Observer<BaseResponse<Void>>,
    ) {
        getDefaultApi().likeArticle(artId, hasLike)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getRecommendUpmen(
        page: Int, limit: Int,
        observer: Observer<BaseResponse<UpmanListResult>>
    ) {
        getDefaultApi().getUpmanRecommendList(page, limit)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getClassList(observer: Observer<BaseResponse<List<MomentsListBean>>>) {
        getDefaultApi().getZoneList()
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getTopicList(
        classId: String, page: Int,
        limit: Int, type: String,
        observer: Observer<BaseResponse<BasePageBean<TopicListBean>>>,
    ) {
        getDefaultApi().getTopicList(classId, page, limit, type)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getTopicDetail(id: Int, observer: Observer<BaseResponse<TopicDetailBean>>) {
        getDefaultApi().getTopic(id)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getArticleCommentDetail(
        artId: Int,
        observer: Observer<BaseResponse<ArticleCommentDetailBean>>,
    ) {
        getDefaultApi().getArticleComment(artId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun syncTopicCommentLike(
        topicCommentId: Int, status: Int,
        observer: Observer<BaseResponse<Void>>,
    ) {
        // Forwards to likeTopic, while syncCommentLike forwards to likeTopicComment, so these two
        // methods reach different endpoints even though both take a topicCommentId.
        getDefaultApi().likeTopic(topicCommentId, status)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getArticleCommentList(
        artId: Int, page: Int, limit: Int,
        observer: Observer<BaseResponse<ArticleCommentListBean>>,
    ) {
        getDefaultApi().getArticleCommentList(artId, page, limit)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun syncCommentLike(
        topicCommentId: Int, status: Int,
        observer: Observer<BaseResponse<Void>>,
    ) {
        getDefaultApi().likeTopicComment(topicCommentId, status)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun deleteTopic(topicId: Int, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().deleteTopic(topicId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun publishTopic(
        classId: String, title: String,
        content: String, files: List<File>?,
        observer: Observer<BaseResponse<Void>>,
    ) {
        // isNullOrEmpty treats a null list and an empty list alike, so both skip the upload and
        // post the topic with a null attachment argument.
        if (files.isNullOrEmpty()) {
            // A classId that does not parse as an Int is sent as 0: "12" becomes 12, but "abc"
            // becomes 0. The upload branch repeats the same conversion.
            getDefaultApi().postTopic(
                classId.toIntOrNull() ?: 0,
                title, content, null
            )
                .applySchedulers()
                .subscribe(observer)
        } else {
            // The upload goes through mUpdateApi, with the files packed into a FileList array and
            // the fixed tag "topic". An upload error ends the chain, so postTopic is never called
            // and the Observer's onError receives the upload failure.
            mUpdateApi.uploadImages(FileList(files.toTypedArray()), "topic")
                .flatMap {
                    // Runs only after the upload emits a result. That result's data.list is joined
                    // with "@@@", so entries a and b become "a@@@b". The observer sees only this
                    // postTopic response, not the upload response.
                    getDefaultApi().postTopic(
                        classId.toIntOrNull() ?: 0, title,
                        content, it.data.list.joinToString("@@@")
                    )
                }
                .applySchedulers()
                .subscribe(observer)
        }
    }

    /**
     * Root URL shared by the default service and mUpdateApi.
     */
    override val baseUrl: String
        get() = URLConfig.apiV1Path
}
