/*
 * Turns film-list actions into remote calls on the FilmRemoteApi model and routes each outcome
 * either to the FilmListView or to a toast. Every method passes its arguments to one model call
 * along with an observer from createObserver, whose success and error lambdas decide the feedback.
 * Loads forward the response data to a view callback and send failures to showError. Deletions,
 * reports and submissions mostly report through toasts on the presenter's context. The model comes
 * from createModel, and view callbacks go through the base presenter's view property.
 */
package com.lanlatra.video.film.api

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.video.modules.user.bean.SubmitFilmBean

/**
 * 片单 Presenter
 */
class FilmListPresenter(context: Context) :
    BaseMvpPresenter<FilmRemoteApi, FilmListView>(context), FilmActionApi {

    /**
     * The toast is shown before the view is told, and the view gets back the same id list that was
     * sent; on failure the view is not notified, so it keeps the films it still shows.
     */
    override fun deleteFilms(filmIds: List<Int>) {
        model.deleteFilms(filmIds, createObserver(success = { _, _ ->
            context.makeAndShowToast("删除片单成功")
            view.onFilmsDeleted(filmIds)
        }, error = { _, _ ->
            context.makeAndShowToast("删除失败")
        }))
    }

    /**
     * Only success reaches the view, and it carries the requested progress value, not one read
     * back from the response.
     */
    override fun updateFilmStatus(filmId: Int, progress: Int) {
        model.setFilmProgress(filmId, progress, createObserver(success = { _, _ ->
            view.onFilmSettingUpdated(filmId, progress)
        }, error = { _, _ ->
            context.makeAndShowToast("设置失败")
        }))
    }

    /**
     * Both outcomes reach onFavoriteChanged, true after a successful request and false after a
     * failed one, so the view learns the result either way.
     */
    override fun removeFilmCollection(filmId: Int) {
        model.dislikeFilm(filmId, createObserver(success = { _, _ ->
            view.onFavoriteChanged(filmId, true)
        }, error = { _, _ ->
            view.onFavoriteChanged(filmId, false)
        }))
    }

    /**
     * The same call serves liking and unliking; the view hears back only when isLike is true, with
     * the response data on success or null on failure.
     */
    override fun collectVideo(filmId: Int, playDuration: Int, videoDuration: Int, knowIndex: Long, isLike: Boolean) {
        model.likeFilm(filmId, playDuration, videoDuration, knowIndex, isLike,
            createObserver(success = { _, it ->
                if (isLike) view.onVideoLiked(true, it.data)
            }, error = { _, _ ->
                if (isLike) view.onVideoLiked(false, null)
            }))
    }

    /**
     * newPage goes to the model unchanged, and the view receives the page wrapper taken from the
     * response data.
     */
    override fun loadLikedFilms(newPage: Int) {
        model.getLikedFilms(newPage, createObserver(success = { _, it ->
            view.onLikeVideoPageLoaded(it.data)
        }, error = { _, e ->
            view.showError(e)
        }))
    }

    /**
     * filmId may be null and is passed through as is; on failure orEmpty turns a null error
     * message into an empty string so the toast always gets text.
     */
    override fun submitFilm(filmId: Int?, intro: String, tags: String, title: String, vods: List<SubmitFilmBean>) {
        model.submitFilm(filmId, intro, tags, title, vods, createObserver(success = { _, _ ->
            view.onFilmListSaved()
        }, error = { _, e ->
            context.makeAndShowToast(getErrorMessage(e).orEmpty())
        }))
    }

    /**
     * The outcome reaches onLikeChanged as true or false together with vodId, which the view
     * receives in its filmId parameter.
     */
    override fun followVideo(vodId: Int, type: Int) {
        model.followVod(vodId, type, createObserver(success = { _, _ ->
            view.onLikeChanged(true, vodId)
        }, error = { _, _ ->
            view.onLikeChanged(false, vodId)
        }))
    }

    /**
     * Supplies the model that every action in this class calls through the model property.
     */
    override fun createModel(): FilmRemoteApi = FilmRemoteApiImpl()

    override fun loadFilm(filmId: Int) {
        model.getFilm(filmId, createObserver(success = { _, it ->
            view.onFilmLoaded(it.data)
        }, error = { _, e ->
            view.showError(e)
        }))
    }

    /**
     * Unlike deleteFilms, success ends in onFilmListDeleted with no id passed back.
     */
    override fun deleteFilm(filmId: Int) {
        model.deleteFilm(filmId, createObserver(success = { _, _ ->
            context.makeAndShowToast("删除片单成功")
            view.onFilmListDeleted()
        }, error = { _, _ ->
            context.makeAndShowToast("删除失败")
        }))
    }

    /**
     * Reporting has no view callback; both outcomes end in a toast.
     */
    override fun reportFilm(filmId: Int) {
        model.reportFilm(filmId, createObserver(success = { _, _ ->
            context.makeAndShowToast("举报片单成功")
        }, error = { _, e ->
            context.makeAndShowToast(getErrorMessage(e).orEmpty())
        }))
    }

    override fun toggleFilmLike(filmId: Int, knowIndex: Int, isLike: Boolean) {
        model.collectFilm(filmId, knowIndex, isLike, createObserver(success = { _, _ ->
            // the result is not reported to the view
            if (!isViewAttached && isLike) {
            }
        }, error = { _, _ ->
            if (!isViewAttached && isLike) {
            }
        }))
    }

    /**
     * type, page and freeType go straight into the request, and the view gets the FilmBean page
     * from the response data.
     */
    override fun loadFilmPage(type: Int, page: Int, freeType: Int) {
        model.getFilmPage(type, page, freeType, createObserver(success = { _, it ->
            view.onFilmPageLoaded(it.data)
        }, error = { _, e ->
            view.showError(e)
        }))
    }

    override fun markFilm(filmId: Int, knowIndex: Int, isLike: Boolean) {
        model.markFilmWatched(filmId, knowIndex, isLike, createObserver(success = { _, _ ->
            // the result is not reported to the view
            if (!isViewAttached && isLike) {
            }
        }, error = { _, _ ->
            if (!isViewAttached && isLike) {
            }
        }))
    }
}
