/*
 * Routes message-related screen actions to the model and reports each outcome back to the attached
 * view. Every method follows one pattern. It calls the matching getModel() request and hands it an
 * observer from createObserver, whose onSuccess or onError lambda forwards the result to
 * getView(). Loads pass it.data on. Commands echo their own arguments plus true or false, so the
 * view can tell which items a result belongs to. The two deletion methods open a loading dialog
 * first and must close it on both paths.
 */
package com.lanlatra.video.film.api

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingConfig
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules.index.bean2.Message

/**
 * MessageApi is the model type and MessageView the view type fixed by BaseMvpPresenter's type
 * parameters, while the overridden operations come from MessageListView.
 */
class MessagePresenter(context: Context) : BaseMvpPresenter<MessageApi, MessageView>(context),
    MessageListView {

    override fun loadMessages(type: Int, page: Int) {
        getModel().loadMessages(type, page, createObserver(onSuccess = {
            getView().showMessages(it.data)
        }, onError = {
            getView().showError(it)
        }))
    }

    override fun deleteMessagesByType(type: Int, ids: List<Int>) {
        // Ids travel to the model as one comma-joined string, so [3, 7] becomes "3,7". The view
        // gets back the original list, not the string, together with the success flag.
        getModel().deleteMessagesByType(type, ids.joinToString(","), createObserver(onSuccess = {
            getView().onIdsDeleted(ids, true)
        }, onError = {
            getView().onIdsDeleted(ids, false)
        }))
    }

    override fun markTypeRead(position: Int) {
        getModel().markTypesRead(position, createObserver(onSuccess = {
            getView().setLoading(true)
        }, onError = {
            getView().setLoading(false)
        }))
    }

    override fun markIdsRead(ids: List<Int>) {
        getModel().markIdsRead(ids.joinToString(","), createObserver(onSuccess = {
            getView().onIdsCleared(ids, true)
        }, onError = {
            getView().onIdsCleared(ids, false)
        }))
    }

    override fun deleteMessages(ids: List<Message>, permanent: Boolean) {
        // The dialog is opened before the request and closed in both lambdas. Dropping either
        // hideLoading call would leave it on screen after that outcome.
        getView().showLoading(LoadingConfig { setMessage("已读中...") })
        // Each Message is reduced to its id, so messages with ids 5 and 9 are sent as "5,9". On
        // failure the error text is toasted, with a null message replaced through orEmpty.
        getModel().deleteMessages(ids.joinToString(",") { it.id.toString() }, permanent, createObserver(onSuccess = {
            getView().hideLoading()
            getView().onMessagesRead(ids)
        }, onError = {
            getView().hideLoading()
            ToastUtils.toast(context, getErrorMessage(it).orEmpty())
        }))
    }
    override fun focusFans(type: Int, status: Int) {

        getModel().focusFans(type, status, createObserver(onSuccess = {
            getView().onStatusUpdated(type, status, true)
        }, onError = {
            getView().onStatusUpdated(type, status, false)
        }))
    }

    override fun loadMessageDetail(messageId: Int) {
        // Unlike the other loads, this one asks createObserver for its own loading indicator
        // through showLoading = true.
        getModel().loadMessageDetail(messageId, createObserver(onSuccess = {
            getView().showMessageDetail(it.data)
        }, onError = {
            getView().showError(it)
        }, showLoading = true))
    }

    override fun loadUnreadCount() {

        getModel().getMessageCount(createObserver(onSuccess = {
            getView().showMessageCount(it.data)
        }, onError = {
            getView().showError(it)
        }))
    }

    override fun updateDisturbSettings(likeSetting: Int, commentSetting: Int, fansSetting: Int, bulletChatSetting: Int, normalSetting: Int) {

        // All five values are passed back with the flag, so the view receives exactly the settings
        // it sent along with the outcome.
        getModel().updateSettings(likeSetting, commentSetting, fansSetting, bulletChatSetting, normalSetting, createObserver(onSuccess = {
            getView().onSettingsUpdated(likeSetting, commentSetting, fansSetting, bulletChatSetting, normalSetting, true)
        }, onError = {
            getView().onSettingsUpdated(likeSetting, commentSetting, fansSetting, bulletChatSetting, normalSetting, false)
        }))
    }

    override fun loadDisturbSettings() {

        getModel().loadSettings(createObserver(onSuccess = {
            getView().showSettings(it.data)
        }, onError = {
            getView().showError(it)
        }))
    }

    override fun deleteMessage(item: Message) {
        getView().showLoading(LoadingConfig { setMessage("已读中...") })
        // Single-item form of deleteMessages: only this item's id is sent, and permanent is fixed
        // to true. The dialog and toast handling are the same.
        getModel().deleteMessages(item.id.toString(), true, createObserver(onSuccess = {
            getView().hideLoading()
            getView().onMessageRead(item)
        }, onError = {
            getView().hideLoading()
            ToastUtils.toast(context, getErrorMessage(it).orEmpty())
        }))
    }

    override fun loadCommentLikeList(type: Int, page: Int, size: Int) {

        getModel().loadCommentLikeList(type, page, size, createObserver(onSuccess = {
            getView().showMessageCenter(it.data)
        }, onError = {
            getView().showError(it)
        }))
    }

    /**
     * Override that returns a new MessageModel as this presenter's MessageApi.
     */
    override fun createModel(): MessageApi = MessageModel()
}
