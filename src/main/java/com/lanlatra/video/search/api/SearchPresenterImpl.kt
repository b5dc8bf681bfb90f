/*
 * Each method starts one model request built with createObserver and passes the result's data to
 * the view, or to a callback. showLoading fetches search recommendations, hideLoading the class
 * types and showError the hot count. createModel supplies the VideoSearchModelImpl that the calls
 * go through.
 */
package com.lanlatra.video.search.api

import android.content.Context
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules.search.bean.SearchBean
import io.reactivex.rxjava3.core.Observer

class SearchPresenterImpl(context: Context) : BaseMvpPresenter<VideoSearchModel, SearchView>(context),
    SearchPresenter {

    override fun showLoading() {
        // The error handler is empty, so a failed request makes no view call.
        model.getSearchRecommend(createObserver(onNext = { view.showRecommend(it.data) },
            onError = {}))
    }

    override fun hideLoading() {
        // A failure is passed to view.showError, unlike the recommendation request.
        model.getClassTypes(createObserver(onNext = {
            view.showClassTypes(it.data)
        }, onError = {
            view.showError(it)
        }))
    }

    override fun loadNewVideos(
        types: List<ClassType>,
        type: Int
    ) {
        model.getNewVideosByType(types, type, createObserver(onNext = { view.showNewVideos(it.data) },
            onError = {
                view.showError(it)
            }))
    }

    override fun showError() {
        model.getVideoCount(createObserver(onNext = {
            view.showHotCount(it.data)
        }))
    }

    override fun filmLike(id: Int, type: Int, liked: Boolean) {
        model.filmLike2(id, type, liked, createObserver(onNext = {
            if (!isViewAttached() && liked) {
            }
        }, onError = {
            if (!isViewAttached() && liked) {
            }

        }))
    }

    override fun onKeywordSearched(wd: String, updateIndex: Int) {
        // Success passes true with the words, and failure passes false with an empty list. The
        // view gets a call in either case.
        model.searchVideoList(wd, updateIndex, createObserver(onNext = {
            view.showSearchWords(true, it.data)
        }, onError = {
            view.showSearchWords(false, emptyList())
        }))
    }

    override fun onSearchVideos(
        page: Int,
        typeId: Int,
        wd: String,
        limit: Int
    ) {
        // The same pattern as the keyword search: failure reports false with a fresh, empty
        // BasePageBean.
        model.searchVideoPage(
            page,
            typeId,
            wd,
            limit,
            createObserver(onNext = {
                view.showSearchPage(true, it.data)
            },
            onError = {
                view.showSearchPage(false, BasePageBean())
            }))
    }

    /**
     * Results go to the caller's onLoadFinish instead of the view. Failure passes false and an
     * empty page.
     */
    override fun onSquareLoaded(page: Int, pageSize: Int, type: String, keyWords: String, onLoadFinish: (Boolean, BasePageBean<SquareBean>) -> Unit) {
        model.getSquareList(page, pageSize, type, keyWords, createObserver(onNext = {
            onLoadFinish.invoke(true, it.data)
        }, onError = {
            onLoadFinish.invoke(false, BasePageBean())
        }))
    }

    /**
     * Builds a new VideoSearchModelImpl on each call.
     */
    override fun createModel(): VideoSearchModel {
        return VideoSearchModelImpl()
    }
}
