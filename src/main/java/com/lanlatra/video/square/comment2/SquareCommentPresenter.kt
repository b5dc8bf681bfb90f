/*
 * Implements SquareCommentApi by building each request on the RecommendApiService Retrofit
 * interface, passing it through requestWith and subscribing the caller's observer, so results
 * arrive asynchronously. Most calls use getDefaultApi(), while followUser and loadFocusStatus use
 * getApi(URLConfig.apiV2Path) instead. The class holds no fields of its own. Only
 * loadRecommendVideos changes a response, reading the current User and a key-value store to
 * reorder and filter the page before the observer sees it.
 */
package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.requestWith
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.index.api.RecommendApiService
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observer

class SquareCommentPresenter : BaseRetrofitModel<RecommendApiService>(), SquareCommentApi {
    override fun loadCommentReplies(
        i: Int,
        i2: Int,
        i3: Int,
        observer: Observer<BaseResponse<BasePageBean<SquareRecommendCommentReply>>>
    ) {
        requestWith(getDefaultApi().getCommentReplies(i, i2, i3))
            .subscribe(observer)
    }

    override fun postComment(i: Int, str: String, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().addRecommend(i, str)).subscribe(observer)
    }

    override fun likeCommentReply(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().reportRecommend(i, i2)).subscribe(observer)
    }

    override fun likeSquareComment(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>) {
        // likeSquareComment and likeSquareVideo share the reportComment endpoint and differ only
        // in the constant middle argument, 1 here and 2 in likeSquareVideo, with the caller's
        // second argument sent last.
        requestWith(getDefaultApi().reportComment(i, 1, i2))
            .subscribe(observer)
    }

    override fun likeSquareVideo(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().reportComment(i, 2, i2))
            .subscribe(observer)
    }

    override fun cancelFavorite(i: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().deleteCommentReply(i)).subscribe(observer)
    }

    override fun loadFocusStatus(
        i: Int,
        observer: Observer<BaseResponse<FocusFansStatusBean>>
    ) {
        // Goes to the apiV2Path API, not the default one.
        requestWith(getApi(URLConfig.apiV2Path).getFocusFansStatus(i)).subscribe(observer)
    }

    override fun deleteComment(i: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().deleteRecommend(i)).subscribe(observer)
    }

    override fun removeCommentReply(i: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().deleteComment(i)).subscribe(observer)
    }

    override fun loadCommentPage(
        i: Int,
        i2: Int,
        i3: Int,
        observer: Observer<BaseResponse<BasePageBean<SquareRecommendComment>>>
    ) {
        requestWith(getDefaultApi().getRecommendComments(i, i2, i3))
            .subscribe(observer)
    }

    override fun favoriteVideo(i: Int, i2: Int, z: Boolean, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().likeComment(i, i2)).subscribe(observer)
    }

    override fun followUser(i: Int, i2: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(getApi(URLConfig.apiV2Path).focusFans(i, i2))
            .subscribe(observer)
    }

    override fun recommendVideo(i: Int, i2: Int, z: Boolean, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().likeCommentReply(i, i2)).subscribe(observer)
    }

    override fun praiseVideo(i: Int, i2: Int, z: Boolean, observer: Observer<BaseResponse<Void>>) {
        requestWith(getDefaultApi().likeRecommend(i, i2)).subscribe(observer)
    }

    override fun loadRecommendVideos(
        i: Int,
        i2: Int,
        i3: Int,
        observer: Observer<BaseResponse<BasePageBean<VideoRecommendListBean>>>
    ) {
        // With no user instance, userId falls back to 0, and the filter keys are then built with
        // 0.
        val user = User.getInstance()
        val userId = user?.id ?: 0
        // The map mutates the page list in place and returns the same response object, so the
        // observer receives the shuffled and filtered list. A response whose data is null passes
        // through unchanged.
        requestWith(getDefaultApi().getRecommendList(i, i2, i3).map { response ->
            val bean = response.data
            if (bean != null) {
                val list = bean.list
                // the first page is shuffled
                if (i2 == 1) {
                    list.shuffle()
                }
                // drop videos whose id is stored under this user's key
                list.removeAll { item ->
                    app.storage.data.local.kv.core.KeyValueStore.getInt("square_video_recommend_id_$userId" + "_" + item.id) == item.id
                }
            }

            response
        }).subscribe(observer)
    }

    /**
     * Returns URLConfig.apiV21Path as this model's base URL; calls that need the v2 path pass it
     * to getApi explicitly.
     */
    override val baseUrl: String
        get() = URLConfig.apiV21Path
}
