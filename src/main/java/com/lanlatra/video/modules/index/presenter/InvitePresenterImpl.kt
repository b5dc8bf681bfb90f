/*
 * Connects InviteView to InviteModelImpl. Each load method passes the model an observer from
 * createObserver, whose success callback hands response.data to the matching view method.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.mvp.BaseMvpPresenter

/**
 * 邀请 Presenter 实现。
 */
class InvitePresenterImpl(
    context: Context
) : BaseMvpPresenter<InviteModel, InviteView>(context), InvitePresenter {

    override fun createModel(): InviteModel = InviteModelImpl()

    /**
     * Failure is reported through showScoreAwards itself, with null data and false, rather than
     * through handleError like the other two loads.
     */
    override fun loadScoreAwards() {
        model.queryScoreAwards(createObserver(
            onSuccess = { response ->
                view.showScoreAwards(response.data, true)
            },
            onError = {
                view.showScoreAwards(null, false)
            }
        ))
    }

    override fun loadInviteRule() {
        model.queryInviteRule(createObserver(
            onSuccess = { response ->
                view.showInviteRule(response.data)
            },
            onError = { e ->
                view.handleError(e)
            }
        ))
    }

    /**
     * Page and pageSize are passed to the model unchanged.
     */
    override fun loadInviteRecords(page: Int, pageSize: Int) {
        model.queryInviteRecords(page, pageSize, createObserver(
            onSuccess = { response ->
                view.showInviteRecords(response.data)
            },
            onError = { e ->
                view.handleError(e)
            }
        ))
    }
}
