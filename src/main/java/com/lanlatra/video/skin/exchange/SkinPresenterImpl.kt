/*
 * Presenter that starts a skin exchange through its SkinTypesRepository model and reports the
 * outcome to its SkinTypesView and by toast.
 */
package com.lanlatra.video.skin.exchange

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory as RequestCallbacks
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.util.ToastUtils

class SkinPresenterImpl constructor(
    context: Context,
) : BaseMvpPresenter<SkinTypesApi, SkinTypesView>(context), SkinPresenter {

    override fun exchangeSkin(skinType: Int) {
        // On success the view receives the reply's data before the success toast is shown; on
        // error only a toast with the error message appears and the view is not called.
        getModel().fetchSkinTypes(skinType, RequestCallbacks.createObserver(
            onNext = {
                getView().onSkinExchanged(it.data)
                ToastUtils.makeAndShowToast(context, "兑换成功")
            },
            onError = {
                ToastUtils.makeAndShowToast(context, getErrorMessage(it).orEmpty())
            }
        ))
    }

    override fun createModel() = SkinTypesRepository()
}
