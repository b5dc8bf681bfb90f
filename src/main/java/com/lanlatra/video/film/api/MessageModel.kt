/*
 * Retrofit-backed MessageApi in which every method forwards its arguments to the matching call on
 * the aliased MessageService endpoint interface. Each method then wraps the returned stream with
 * withLifecycle, or does so conditionally in deleteMessages, and subscribes the caller's observer,
 * so results arrive only through that observer. The class holds no state of its own. baseUrl and
 * getApiType supply the root path and the endpoint interface class.
 */
package com.lanlatra.video.film.api

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.api.member.MessageApi as MessageService
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import io.reactivex.rxjava3.core.Observer

class MessageModel : BaseRetrofitModel<MessageService>(), MessageApi {
    override fun updateSettings(
        type: Int,
        state: Int,
        message: Int,
        lock: Int,
        top: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        api.updateDisturbSettings(type, state, message, lock, top).withLifecycle().subscribe(observer)
    }

    /**
     * The parameter is named ids here but id in MessageApi; a call with named arguments must use
     * the name declared by the static type it is made through.
     */
    override fun deleteMessages(ids: String, isLast: Boolean, observer: Observer<BaseResponse<Void>>) {
        // lifecycle binding is applied only when requested
        api.deleteMessagesByIds(ids).let { if (isLast) it.withLifecycle() else it }.subscribe(observer)
    }

    override fun loadSettings(observer: Observer<BaseResponse<MessageSettingBean>>) {
        api.getDisturbSettings().withLifecycle().subscribe(observer)
    }

    override fun focusFans(type: Int, typeId: Int, observer: Observer<BaseResponse<Void>>) {
        api.setFocusFans(type, typeId).withLifecycle().subscribe(observer)
    }

    override fun loadCommentLikeList(
        type: Int,
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<MessageCenterBean>>>
    ) {
        api.getCommentLikeList(type, page, pageSize).withLifecycle().subscribe(observer)
    }

    override fun loadMessageDetail(id: Int, observer: Observer<BaseResponse<MessageDetail>>) {
        api.getMessageDetail(id).withLifecycle().subscribe(observer)
    }

    /**
     * The status parameter of MessageApi is named ids here and is passed unchanged as the second
     * argument.
     */
    override fun deleteMessagesByType(
        id: Int,
        ids: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        api.deleteMessagesByType(id, ids).withLifecycle().subscribe(observer)
    }

    override fun markTypesRead(type: Int, observer: Observer<BaseResponse<Void>>) {
        api.markTypesRead(type).withLifecycle().subscribe(observer)
    }

    override fun markIdsRead(ids: String, observer: Observer<BaseResponse<Void>>) {
        api.markIdsRead(ids).withLifecycle().subscribe(observer)
    }


    /**
     * This is a custom getter, so URLConfig.apiV2Path is read on every access rather than captured
     * once.
     */
    override val baseUrl: String
        get() = URLConfig.apiV2Path

    /**
     * MessageService is the endpoint interface imported from the member package under an alias,
     * not the MessageApi contract this class implements.
     */
    override fun getApiType() = MessageService::class.java

    override fun getMessageCount(observer: Observer<BaseResponse<MessageCountType>>) {
        api.getUnreadMessageCount().withLifecycle().subscribe(observer)
    }

    override fun loadMessages(
        type: Int,
        page: Int,
        observer: Observer<BaseResponse<BasePageBean<Message>>>
    ) {
        // Unlike loadCommentLikeList, no page size is sent; only type and page go to getMessages.
        api.getMessages(type, page).withLifecycle().subscribe(observer)
    }
}
