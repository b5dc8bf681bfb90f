/*
 * Presenter for the square feed. It supplies SquareRepository as its model and forwards each
 * action to it with an observer built by ObserverFactory, imported as RequestCallbacks. A
 * successful list load hands the page inside the response to the view, and a failed one goes to
 * showError.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.callback.ObserverFactory as RequestCallbacks
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.bean2.SquareBean

class IndexPresenter(context: Context) : BaseMvpPresenter<SquareContract, SquareView>(context),
    IndexPresenterActions {

    /**
     * Supplies the SquareContract implementation that every action below reaches through model.
     */
    override fun createModel(): SquareContract {
        return SquareRepository()
    }

    /**
     * Only it.data, the page wrapper, reaches showSquareList; the outer response is dropped.
     */
    override fun loadSquare(id: Int, type: String, page: Int, size: Int) {
        model.getSquareList(
            id,
            type,
            page,
            size,
            RequestCallbacks.createObserver<BaseResponse<BasePageBean<SquareBean>>>(
                onSuccess = { view.showSquareList(it.data) },
                onError = { e -> view.showError(e) })
        )
    }

    /**
     * The observer is typed BaseResponse<Void> because this request carries no payload back.
     */
    override fun commentLike(userId: Int, postId: Int, isLike: Boolean) {
        model.setSquareState(
            userId,
            postId,
            isLike,
            RequestCallbacks.createObserver<BaseResponse<Void>>(
                onSuccess = { if (!isViewAttached() && isLike) {

                }

                },
                onError = { e -> if (!isViewAttached() && isLike) {

                }

                })
        )
    }

    /**
     * Sends the like flag for a square item, identified by squareId rather than a post id, through
     * setSquareLike.
     */
    override fun filmLike(userId: Int, squareId: Int, like: Boolean) {
        model.setSquareLike(
            userId,
            squareId,
            like,
            RequestCallbacks.createObserver<BaseResponse<Void>>(
                onSuccess = { if (!isViewAttached() && like) {

                }

                },
                onError = { e -> if (!isViewAttached() && like) {

                }

                })
        )
    }
}
