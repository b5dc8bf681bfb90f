/*
 * Callback-style contract for the message center: each method starts one request and delivers its
 * BaseResponse to the given RxJava Observer rather than returning a value. Calls with no payload
 * use BaseResponse<Void>, and list loads deliver BasePageBean pages.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import io.reactivex.rxjava3.core.Observer

interface MessageApi {

    /**
     * Ids arrive as one String, and isLast is a flag that MessageModel reads to decide whether to
     * apply withLifecycle to the request.
     */
    fun deleteMessages(id: String, isLast: Boolean,
                         observer: Observer<BaseResponse<Void>>)

    fun loadMessageDetail(id: Int,
                          observer: Observer<BaseResponse<MessageDetail>>)

    fun markTypesRead(id: Int, observer: Observer<BaseResponse<Void>>)

    fun loadSettings(observer: Observer<BaseResponse<MessageSettingBean>>)

    /**
     * The five settings values are plain Ints that MessageModel passes through in this order.
     */
    fun updateSettings(type: Int, state: Int,
                         message: Int, lock: Int, top: Int, observer: Observer<BaseResponse<Void>>)

    fun deleteMessagesByType(id: Int, status: String,
                          observer: Observer<BaseResponse<Void>>)

    fun getMessageCount(observer: Observer<BaseResponse<MessageCountType>>)

    fun loadCommentLikeList(type: Int, page: Int, pageSize: Int,
                          observer: Observer<BaseResponse<BasePageBean<MessageCenterBean>>>)

    fun loadMessages(type: Int, page: Int,
                     observer: Observer<BaseResponse<BasePageBean<Message>>>)

    fun focusFans(type: Int, typeId: Int,
                   observer: Observer<BaseResponse<Void>>)

    fun markIdsRead(id: String, observer: Observer<BaseResponse<Void>>)

}
