/*
 * Presenter for the member screen with MemberModel as its model. Each action subscribes an
 * ObserverFactory observer that passes the response data to MemberView, or the error to showError.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory as RequestCallbacks
import com.lanlatra.basic.mvp.BaseMvpPresenter

class MemberPresenter(context: Context) : BaseMvpPresenter<MemberContract, MemberView>(context),MemberActions{
    override fun loadMemberPage(page: Int) {
        model.getMemberPage(page,
           RequestCallbacks.createObserver(onSuccess = { view.showMemberPage(it.data)

            }, onError = { e ->  view.showError(e)

            } ))
    }

    /**
     * Delegates to requestUserInfo, so the user comes from MemberModel's User singleton lookup.
     */
    override fun loadUserInfo(id: Int) {
         requestUserInfo()
    }

    fun requestUserInfo(){
        // Errors use the two-argument showError with null, unlike loadMemberPage.
        model.getUserInfo(RequestCallbacks.createObserver(
            onSuccess = { view.showUserInfo(it.data)
        }, onError = { e ->  view.showError(e, null)

        }
        )
        )
    }
    override fun createModel(): MemberContract = MemberModel()
}
