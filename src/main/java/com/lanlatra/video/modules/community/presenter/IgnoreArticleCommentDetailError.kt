/*
 * Error callback for article comment detail requests whose invoke ignores both the observer and
 * the error, so any failure handed to it gets no reaction.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean
import io.reactivex.rxjava3.core.Observer

object IgnoreArticleCommentDetailError : (Observer<BaseResponse<ArticleCommentDetailBean>>,
    Throwable?) -> Unit {
    override fun invoke(observer: Observer<BaseResponse<ArticleCommentDetailBean>>, error: Throwable?) {
    }
}
