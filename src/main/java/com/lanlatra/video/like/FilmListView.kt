/*
 * View callback for the film like screen, receiving one loaded page of films.
 */
package com.lanlatra.video.like

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.common.bean.FilmBean

interface FilmListView : LifecycleHost {
    fun showFilms(films: BasePageBean<FilmBean>)
}
