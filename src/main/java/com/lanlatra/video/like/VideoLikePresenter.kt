/*
 * Presenter for the video like screen that turns each contract call into a model request and maps
 * the outcome onto VideoLikeView callbacks or toasts. Only addFindBook drives a loading indicator,
 * and it hides it on both success and failure.
 */
package com.lanlatra.video.like

import android.content.Context
import android.view.Gravity
import com.lanlatra.basic.callback.ObserverFactory as ObserverCallbacks
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.common.R

class VideoLikePresenter(context: Context) :
    BaseMvpPresenter<VideoLikeModel, VideoLikeView>(context), VideoLikePresenterContract {

    override fun loadVideoLikes(page: Int, pageSize: Int) {
        model.getVideoLikes(page, pageSize, ObserverCallbacks.createObserver(onSuccess = {
            view.showVideoLikes(it.data)
        }, onError = {
            view.showError(it)
        }))
    }

    override fun addFindBook(name: String, desc: String?) {
        // Shown before the request, so it stays visible until one of the callbacks hides it.
        view.showLoading()
        // On success the view is told first, then a centered custom toast appears. On error the
        // text from getErrorMessage is shown, or an empty string when that is null.
        model.addFindBook(name, desc, ObserverCallbacks.createObserver(onSuccess = {
            view.hideLoading()
            view.onFindBookAdded()
            ToastUtils.showCustomToast(
                context,
                R.layout.layout_add_find_book_succ_toast,
                gravity = Gravity.CENTER
            )
        }, onError = {
            view.hideLoading()
            ToastUtils.showErrorToast(
                context,
                getErrorMessage(it).orEmpty()
            )
        }))
    }

    override fun removeVideoLikes(ids: List<Int>) {
        // Both outcomes pass back the same ids with a success flag, so the view decides whether to
        // drop them.
        model.deleteVideoLikes(ids, ObserverCallbacks.createObserver(onSuccess = {
            view.onVideoLikesRemoved(ids, true)
        }, onError = {
            view.onVideoLikesRemoved(ids, false)
        }))
    }

    override fun loadVideoLikeCount() {
        // Only onSuccess is passed here, so this request has no error callback.
        model.getVideoLikeCount(ObserverCallbacks.createObserver(onSuccess = {
            view.showVideoLikeCount(it.data)
        }))
    }

    override fun createModel(): VideoLikeModel {
        return VideoLikeModelImpl()
    }
}
