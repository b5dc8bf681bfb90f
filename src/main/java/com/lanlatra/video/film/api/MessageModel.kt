package com.lanlatra.video.film.api

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.film.api.member.MessageService
import com.lanlatra.video.modules.user.bean.Message
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import h.a.a.b.l_2

class MessageModel : BaseRetrofitModel<MessageService>(), MessageApi {
    override fun updateSettings(
        type: Int,
        state: Int,
        message: Int,
        lock: Int,
        top: Int,
        observer: l_2<BaseResponse<Void>>
    ) {
        api.updateDisturbSettings(type, state, message, lock, top).withLifecycle().b(observer)
    }

    override fun deleteMessages(ids: String, isLast: Boolean, observer: l_2<BaseResponse<Void>>) {
        // lifecycle binding is applied only when requested
        api.deleteMessagesByIds(ids).let { if (isLast) it.withLifecycle() else it }.b(observer)
    }

    override fun loadSettings(observer: l_2<BaseResponse<MessageSettingBean>>) {
        api.getDisturbSettings().withLifecycle().b(observer)
    }

    override fun markAsRead(type: Int, typeId: Int, observer: l_2<BaseResponse<Void>>) {
        api.setFocusFans(type, typeId).withLifecycle().b(observer)
    }

    override fun loadMessageCenter(
        type: Int,
        page: Int,
        pageSize: Int,
        observer: l_2<BaseResponse<BasePageBean<MessageCenterBean>>>
    ) {
        api.getCommentLikeList(type, page, pageSize).withLifecycle().b(observer)
    }

    override fun loadMessageDetail(id: Int, observer: l_2<BaseResponse<MessageDetail>>) {
        api.getMessageDetail(id).withLifecycle().b(observer)
    }

    override fun setMessagesStatus(
        id: Int,
        ids: String,
        observer: l_2<BaseResponse<Void>>
    ) {
        api.deleteMessagesByType(id, ids).withLifecycle().b(observer)
    }

    override fun clearMessage(type: Int, observer: l_2<BaseResponse<Void>>) {
        api.markTypesRead(type).withLifecycle().b(observer)
    }

    override fun markIdsRead(ids: String, observer: l_2<BaseResponse<Void>>) {
        api.markReadByIds(ids).withLifecycle().b(observer)
    }


    override fun getBaseUrl() = URLConfig.apiV2Path

    override fun getApiType() = MessageService::class.java

    override fun getMessageCount(observer: l_2<BaseResponse<MessageCountType>>) {
        api.getUnreadMessageCount().withLifecycle().b(observer)
    }

    override fun loadMessages(
        type: Int,
        page: Int,
        observer: l_2<BaseResponse<BasePageBean<Message>>>
    ) {
        api.getMessages(type, page).withLifecycle().b(observer)
    }
}
