/*
 * Connects VideoListView to VideoModel. Each action calls one model method and routes the result
 * back to the view through an observer built by createObserver.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context

import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.util.ToastUtils

class VideoListPresenter(context: Context) : BaseMvpPresenter<VideoDataSource, VideoListView>(context), VideoListActions {

    override fun createModel(): VideoDataSource {
        return VideoModel()
    }

    override fun toggleCollect(status: Int, newStatus: Int) {
        // The status argument is passed on as the model's action. The view gets newStatus on both
        // paths, with true on success and false on failure. A failure also shows a toast, whose
        // text becomes an empty string when getErrorMessage finds no message.
        model.submitVideoAction(status, newStatus,
                observer = createObserver(onSuccess = {
                    // 收藏/取消收藏 成功
                    view.setCollectState(true, newStatus)
                }, onError = {
                    // 失败
                    view.setCollectState(false, newStatus)
                    ToastUtils.makeAndShowToast(context, getErrorMessage(it).orEmpty())
                }))
    }

    override fun loadVideoPage(page: Int, size: Int) {
        model.loadVideoPage(page, size
                , createObserver(onSuccess = {
            view.showVideoPage(it.data)
        }, onError = {
            view.handleError(it)
        }))
    }

    override fun loadSpecialColl(id: Int) {
        model.fetchSpecialColl(id,
                observer = createObserver(
                        onSuccess = {
                            view.showSpecialColl(it.data)
                        },
                        onError = { }
                ))
    }
}
