/*
 * Presenter that forwards list and like requests to its model and sends list results to the view:
 * a loaded page goes to showFilms as it.data, and a failure goes to showError.
 */
package com.lanlatra.video.like

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory as ObserverCallbacks
import com.lanlatra.basic.mvp.BaseMvpPresenter

class FilmLikePresenter(context: Context) :
    BaseMvpPresenter<FilmLikeModel, FilmListView>(context), FilmLikeContract {

    override fun loadFilms(page: Int, pageSize: Int) {
        model.getFilms(page, pageSize, ObserverCallbacks.createObserver(onSuccess = {
            view.showFilms(it.data)
        }, onError = {
            view.showError(it)
        }))
    }

    override fun filmLike(filmId: Int, handleStatus: Int, fiu: Boolean) {
        model.filmLike(filmId, handleStatus, fiu, ObserverCallbacks.createObserver(onSuccess = {
            if (!isViewAttached && fiu) {

            }
        }, onError = {
            if (!isViewAttached && fiu) {

            }
        }))
    }


    /**
     * Supplies the instance behind `model`; each call returns a new FilmLikeModelImpl.
     */
    override fun createModel(): FilmLikeModel {
        return FilmLikeModelImpl()
    }
}
