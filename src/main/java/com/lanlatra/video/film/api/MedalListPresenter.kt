/*
 * Presenter that sends medal requests to a MedalRepository model and reports each result to
 * MedalView through observers built by createObserver.
 */
package com.lanlatra.video.film.api

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.mvp.BaseMvpPresenter

class MedalListPresenter(context: Context): BaseMvpPresenter<MedalService, MedalView>(context),
    MedalApi {


    override fun createModel(): MedalService = MedalRepository()

    /**
     * Success and failure both call refreshMedal with the same medal values, so the view can tell
     * them apart only by the final success flag.
     */
    override fun postMedalRecord(userId: Int, medalId: Int, medalCount: Int, medalpeculiarityid: Int) {
        model.recordMedal(
            userId,
            medalId,
            medalCount,
            medalpeculiarityid,
            createObserver(
                onSuccess = { view.refreshMedal(medalId,medalCount,medalpeculiarityid,true) },
                onError = { view.refreshMedal(medalId,medalCount,medalpeculiarityid,false) }
            )
        )
    }

    /**
     * Only the page payload it.data reaches showMedals; errors go to onError unchanged.
     */
    override fun getMedalList(userId: Int) {
        model.fetchMedalList(
            userId,
            createObserver(
                onSuccess = { view.showMedals(it.data) },
                onError = { view.onError(it) }
            )
        )
    }

}
