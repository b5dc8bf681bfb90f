package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.index.api.RecommendApiService
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import app.net.retrofit.mvp.a_2
import h.a.a.b.l_2

class SquareCommentPresenter : a_2<RecommendApiService>(), SquareCommentApi {
    override fun loadCommentReplies(
        i: Int,
        i2: Int,
        i3: Int,
        observer: l_2<BaseResponse<BasePageBean<SquareRecommendCommentReply>>>
    ) {
        BasePresenter.j2(this, q2().getCommentReplies(i, i2, i3))
            .b(observer)
    }

    override fun postComment(i: Int, str: String, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().addRecommend(i, str)).b(observer)
    }

    override fun likeCommentReply(i: Int, i2: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().reportRecommend(i, i2)).b(observer)
    }

    override fun likeSquareComment(i: Int, i2: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().reportComment(i, 1, i2))
            .b(observer)
    }

    override fun likeSquareVideo(i: Int, i2: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().reportComment(i, 2, i2))
            .b(observer)
    }

    override fun cancelFavorite(i: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().deleteCommentReply(i)).b(observer)
    }

    override fun loadFocusStatus(
        i: Int,
        observer: l_2<BaseResponse<FocusFansStatusBean>>
    ) {
        BasePresenter.j2(this, n2(URLConfig.apiV2Path).getFocusFansStatus(i)).b(observer)
    }

    override fun deleteComment(i: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().deleteRecommend(i)).b(observer)
    }

    override fun removeCommentReply(i: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().deleteComment(i)).b(observer)
    }

    override fun loadCommentPage(
        i: Int,
        i2: Int,
        i3: Int,
        observer: l_2<BaseResponse<BasePageBean<SquareRecommendComment>>>
    ) {
        BasePresenter.j2(this, q2().getRecommendComments(i, i2, i3))
            .b(observer)
    }

    override fun favoriteVideo(i: Int, i2: Int, z: Boolean, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().favoriteRecommend(i, i2)).b(observer)
    }

    override fun followUser(i: Int, i2: Int, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, n2(URLConfig.apiV2Path).focusFans(i, i2))
            .b(observer)
    }

    override fun recommendVideo(i: Int, i2: Int, z: Boolean, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().likeCommentReply(i, i2)).b(observer)
    }

    override fun praiseVideo(i: Int, i2: Int, z: Boolean, observer: l_2<BaseResponse<Void>>) {
        BasePresenter.j2(this, q2().likeRecommend(i, i2)).b(observer)
    }

    override fun loadRecommendVideos(
        i: Int,
        i2: Int,
        i3: Int,
        observer: l_2<BaseResponse<BasePageBean<VideoRecommendListBean>>>
    ) {
        val user = User.getInstance()
        val userId = user?.id ?: 0
        q2().getRecommendList(i, i2, i3).r { response ->
            val bean = response.data
            if (bean != null) {
                val list = bean.list
                // the first page is shuffled
                if (i == 1) {
                    list.shuffle()
                }
                // drop videos whose id is stored under this user's key
                list.removeAll { item ->
                    g.i.a.a.b.a.a_2.a_10.f("square_video_recommend_id_$userId" + "_" + item.id) == item.id
                }
            }

            response
        }.b(observer)
    }

    override fun p2(): String {
        return URLConfig.apiV21Path
    }

    override fun r2(): Class<RecommendApiService> {
        return RecommendApiService::class.java
    }
}
