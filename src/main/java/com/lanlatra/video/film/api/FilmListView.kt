/*
 * Declares the callbacks that FilmListPresenter uses to report film-list results. Each has an
 * empty default body, so a screen overrides only the ones it needs; the interface also extends
 * LifecycleHost.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.user.bean.FilmBean

interface FilmListView : LifecycleHost {

    fun onFilmSettingUpdated(filmId: Int, playDuration: Int) {

    }

    fun onFilmLoaded(filmBean: FilmBean) {
    }

    /**
     * The presenter passes the success flag in knowIndex and a vod id in filmId.
     */
    fun onLikeChanged(knowIndex: Boolean, filmId: Int) {
    }

    fun onFavoriteChanged(filmId: Int, isFavorite: Boolean) {

    }

    fun onVideoLiked(likeStatus: Boolean, item: VideoLike?) {
    }

    fun onFilmPageLoaded(list: BasePageBean<FilmBean>) {
    }

    fun onFilmsDeleted(filmIds: List<Int>) {
    }

    fun onFilmListDeleted() {
    }

    fun onFilmListSaved() {
    }

    fun onLikeVideoPageLoaded(list: BasePageBean<LikeVideoBean>) {

    }
}
