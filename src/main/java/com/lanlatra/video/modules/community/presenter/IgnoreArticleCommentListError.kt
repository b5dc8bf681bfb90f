/*
 * Error callback for article comment list requests; invoke does nothing with the observer or the
 * throwable, so any failure handed to it gets no reaction.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean
import io.reactivex.rxjava3.core.Observer

object IgnoreArticleCommentListError : (Observer<BaseResponse<ArticleCommentListBean>>,
    Throwable?) -> Unit {
    override fun invoke(observer: Observer<BaseResponse<ArticleCommentListBean>>, error: Throwable?) {
    }
}
