/*
 * Forwards danmaku reply, like, list-load and post requests to a remote data source, and sends
 * results either to the view or to a toast. Each request passes an observer built by
 * createObserver, so results arrive through callbacks rather than return values. List loads record
 * their subscriptions. When a load names a different video from the previous load, the earlier
 * subscriptions are disposed, so results for the old video no longer reach the view.
 */
package com.lanlatra.video.api3

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.util.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable

class DanmakuPresenter(context: Context): BaseMvpPresenter<DanmakuDataSource, DanmakuView>(context),
    DanmakuInteractionListener {

    override fun createModel(): DanmakuDataSource {
        return DanmakuRemoteDataSource()
    }

    /**
     * Holds the subscriptions of list loads for the current video. It stays null until the first
     * load subscribes, and is reset to null when the video changes.
     */
    private var danmakuList: MutableList<Disposable>? = null

    override fun replyDanmaku(danmakuId: Int, replyTo: Int, content: String) {
        model.replyDanmaku(
            danmakuId,
            replyTo,
            content,
            createObserver(
                onNext = {
                    ToastUtils.makeAndShowToast(context, "举报成功")
                },
                onError = {
                    ToastUtils.makeAndShowToast(context, getErrorMessage(it) ?: "")
                })
        )
    }

    override fun likeDanmaku(danmakuId: Int, isLike: Int) {
        // Both the success and the failure of a like are ignored: no toast is shown and no view
        // callback runs.
        model.likeDanmaku(danmakuId, isLike, createObserver(onNext = {}, onError = {}))
    }

    /**
     * 最后加载的视频id
     */
    private var lastId: Int? = null

    /**
     * Example: loading vodId 5 and then vodId 7 disposes 5's subscriptions before 7's request
     * starts. Loading another page of vodId 5 adds to the same list instead.
     */
    override fun voteDanmaku(type: Int, page: Int, vodId: Int, episodeId: Int) {
        // On the first call lastId is null, so nothing is disposed.
        lastId?.let {
            if (vodId != it) {
                //不是同一个视频,取消之前的弹幕订阅
                danmakuList?.forEach {
                    it.dispose()
                }
                danmakuList = null
            }
        }
        lastId = vodId
        model.loadDanmakuList(
            type,
            page,
            vodId,
            episodeId,
            createObserver(onSubscribe = {
                (danmakuList ?: ArrayList<Disposable>().apply {
                    danmakuList = this
                }).add(it)
            }, onNext = {
                view.onDanmakuLoaded(it.data ?: emptyList(), type, page, vodId, episodeId)
            }, onError = {
                view.onLoadError(type, page, vodId, episodeId)
            }))
    }

    override fun postDanmaku(
        content: String,
        progress: Int,
        positionType: Int,
        colorInt: Int,
        vodId: Int,
        episodeId: Int
    ) {
        model.postDanmaku(
            content,
            progress,
            positionType,
            colorInt,
            vodId,
            episodeId,
            createObserver(
                onNext = {
                    view.onSendResult(true, it.data)
                },
                onError = {
                    ToastUtils.makeAndShowToast(context, getErrorMessage(it) ?: "")
                    view.onSendResult(false, null)
                }, cancelable = true)
        )
    }

}
