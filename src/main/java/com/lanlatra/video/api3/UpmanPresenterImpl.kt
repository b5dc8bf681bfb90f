/*
 * Connects UpmanRemoteDataSource to an UpmanDetailView. Each load passes an observer from
 * createObserver that sends the response data to the view, or the error to onError. The video list
 * request keeps its Disposable, so a new page request cancels one that has not finished.
 */
package com.lanlatra.video.api3

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.mvp.BaseMvpPresenter
import io.reactivex.rxjava3.disposables.Disposable

class UpmanPresenterImpl(context: Context) :
    BaseMvpPresenter<UpmanDataSource, UpmanDetailView>(context), UpmanPresenter {

    override fun createModel(): UpmanDataSource {
        return UpmanRemoteDataSource()
    }

    override fun loadUpmanDetail(memberId: Int) {
        getModel().loadUpmanDetail(memberId, createObserver(onNext = {
            getView().showUpmanDetail(it.data)
        }, onError = {
            getView().onError(it)
        }))
    }

    /**
     * Set in onSubscribe and cleared on onNext or onError, so it is non-null only while a video
     * request is pending.
     */
    private var videoListDisposable: Disposable? = null

    override fun loadUpmanVideos(memberId: Int, page: Int, pageSize: Int, type: Int) {
        // If page 2 is requested before page 1 returns, page 1 is disposed and only page 2 reaches
        // showVideoList.
        videoListDisposable?.dispose()
        videoListDisposable = null
        getModel().loadUpmanVideos(memberId, pageIndex = page, pageSize, type, createObserver(onSubscribe = {
            videoListDisposable = it
        }, onNext = {
            videoListDisposable = null
            getView().showVideoList(it.data)
        }, onError = {
            videoListDisposable = null
            getView().onError(it)
        }))
    }
}
