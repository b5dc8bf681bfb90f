/*
 * Forwards each DynamicContract call to a DynamicModelImpl and turns the result into DynamicView
 * calls, using observers from createObserver. Every success and every failure reaches the view.
 * The first argument of showDynamicList and showClassList carries whether the request succeeded.
 */
package com.lanlatra.video.modules.index.dynamic

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.util.ToastUtils

class DynamicPresenter(context: Context) : BaseMvpPresenter<DynamicModel, DynamicView>(context),
    DynamicContract {

    override fun createModel(): DynamicModel {
        return DynamicModelImpl()
    }

    override fun syncLike(id: Int, type: Int) {
        model.syncLike(id, type, createObserver(onSuccess = {
            view.setLikeState(true)
        }, onFailure = {
            view.setLikeState(false)
        }))
    }

    override fun loadClassList() {
        model.loadClassList(createObserver(onSuccess = {
            view.showClassList(true, it.data)
        }, onFailure = {
            view.showClassList(false, emptyList())
        }))
    }

    override fun loadDynamicList(page: Int, limit: Int) {
        // On failure, the error text is shown as a toast before the view gets null. If there is no
        // error text, an empty string is shown.
        model.loadDynamicList(page, limit, createObserver(onSuccess = {
            view.showDynamicList(true, it.data)
        }, onFailure = {
            ToastUtils.makeAndShowToast(context, getErrorMessage(it).orEmpty())
            view.showDynamicList(false, null)
        }))
    }
}
