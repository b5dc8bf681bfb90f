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

class SearchPresenter(context: Context) : BaseMvpPresenter<VideoSearchModel, SearchView>(context),
    VideoSearchView {

    override fun showLoading() {
        model.getSearchRecommend(createObserver(onNext = { view.showRecommend(it.data) },
            onError = IgnoreRecommendErrorCallback, retry = true))
    }

    override fun hideLoading() {
        model.getClassTypes(createObserver(onNext = {
            view.showClassTypes(it.data)
        }, onError = {
            view.showError(it)
        }, retry = true))
    }

    override fun showClassTypes(
        types: List<ClassType>,
        type: Int
    ) {
        model.getNewVideosByType(types, type, createObserver(onNext = { view.showNewVideos(it.data) },
            onError = IgnoreErrorCallback))
    }

    override fun showError() {
        model.getVideoCount(createObserver(onNext = {
            view.showHotCount(it.data)
        }))
    }

    override fun onFilmLiked(id: Int, type: Int, liked: Boolean) {
        model.filmLike2(id, type, liked, createObserver(onNext = {
            if (!isViewAttached() && liked) {
            }
        }, onError = {
            if (!isViewAttached() && liked) {
            }

        }))
    }

    override fun onKeywordSearched(wd: String, updateIndex: Int) {
        model.searchVideoList(wd, updateIndex, createObserver(onNext = {
            view.showSearchWords(true, it.data)
        }, onError = {
            view.showSearchWords(false, emptyList())
        }))
    }

    override fun onSearchVideos(
        page: Int,
        pageSize: Int,
        wd: String,
        type: Int
    ) {
        model.searchVideoPage(
            page,
            pageSize,
            wd,
            type,
            createObserver(onNext = {
                view.showSearchPage(true, it.data)
            },
            onError = {
                view.showSearchPage(false, BasePageBean())
            }))
    }

    override fun onSquareLoaded(page: Int, pageSize: Int, type: String, keyWords: String, onLoadFinish: ((Boolean, BasePageBean<SquareBean>) -> Unit)?) {
        model.getSquareList(page, pageSize, type, keyWords, createObserver(onNext = {
            onLoadFinish?.invoke(true, it.data)
        }, onError = {
            onLoadFinish?.invoke(false, BasePageBean())
        }))
    }

    override fun createModel(): VideoSearchModel {
        return VideoSearchModelImpl()
    }

    private object IgnoreRecommendErrorCallback : Function2<Observer<BaseResponse<BasePageBean<SearchRecommend>>>, Throwable, Unit> {
        override fun invoke(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>, e: Throwable) {

        }
    }

    private object IgnoreErrorCallback : Function2<Observer<BaseResponse<List<BasePageBean<NewVideoBean>>>>, Throwable, Unit> {
        override fun invoke(observer: Observer<BaseResponse<List<BasePageBean<NewVideoBean>>>>, e: Throwable) {

        }

    }
}
