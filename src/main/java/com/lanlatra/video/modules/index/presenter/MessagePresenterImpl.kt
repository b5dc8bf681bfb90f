/*
 * Connects MessageView to MessageModelImpl. Each method passes a createObserver callback to the
 * model and forwards response.data or the outcome to the view. Unread counts are throttled by a
 * stored timestamp under the key getUnRead.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.bean2.MessageCountTypeExt

/**
 * 消息中心 Presenter 实现。
 */
class MessagePresenterImpl(context: Context) :
    BaseMvpPresenter<MessageApi, MessageView>(context), MessagePresenter {

    override fun createModel(): MessageApi = MessageModelImpl()

    override fun loadMessages(page: Int, pageSize: Int) {
        model.getMessages(page, pageSize, createObserver(
            onSuccess = { response ->
                view.showMessages(response.data)
            },
            onError = { e ->
                view.handleError(e)
            }
        ))
    }

    override fun markMessageRead(type: Int) {
        model.markRead(type, createObserver(
            onSuccess = {
                view.onMarkReadResult(true)
            },
            onError = {
                view.onMarkReadResult(false)
            }
        ))
    }

    override fun loadUnreadCount() {
        // Returns with no view callback while the interval has not elapsed, so callers cannot rely
        // on showUnreadCount after every call.
        if (!MessageCountTypeExt.isIntervalElapsed("getUnRead")) {
            return
        }
        // The time is recorded only on success, so a failed request leaves the next call free to
        // retry at once.
        model.getMessageCount(createObserver(
            onSuccess = { response ->
                MessageCountTypeExt.recordTime("getUnRead")
                view.showUnreadCount(response.data)
            },
            onError = { e ->
                view.handleError(e)
            }
        ))
    }
}
