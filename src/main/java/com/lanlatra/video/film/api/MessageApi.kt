package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.user.bean.Message
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import h.a.a.b.l_2

interface MessageApi {

    fun deleteMessages(id: String, isLast: Boolean,
                         observer: l_2<BaseResponse<Void>>)

    fun loadMessageDetail(id: Int,
                          observer: l_2<BaseResponse<MessageDetail>>)

    fun clearMessage(id: Int, observer: l_2<BaseResponse<Void>>)

    fun loadSettings(observer: l_2<BaseResponse<MessageSettingBean>>)

    fun updateSettings(type: Int, state: Int,
                         message: Int, lock: Int, top: Int, observer: l_2<BaseResponse<Void>>)

    fun setMessagesStatus(id: Int, status: String,
                          observer: l_2<BaseResponse<Void>>)

    fun getMessageCount(observer: l_2<BaseResponse<MessageCountType>>)

    fun loadMessageCenter(type: Int, page: Int, pageSize: Int,
                          observer: l_2<BaseResponse<BasePageBean<MessageCenterBean>>>)

    fun loadMessages(type: Int, page: Int,
                     observer: l_2<BaseResponse<BasePageBean<Message>>>)

    fun markAsRead(type: Int, typeId: Int,
                   observer: l_2<BaseResponse<Void>>)

    fun markIdsRead(id: String, observer: l_2<BaseResponse<Void>>)

}
