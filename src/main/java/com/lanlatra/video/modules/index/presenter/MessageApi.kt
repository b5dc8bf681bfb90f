/*
 * Declares message requests: marking one type read, fetching a page of messages and fetching
 * counts. Each result arrives through the supplied RxJava Observer.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.bean2.Message
import io.reactivex.rxjava3.core.Observer

interface MessageApi {
    /**
     * 将指定类型的消息标记为已读
     */
    fun markRead(type: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * 获取消息列表
     */
    fun getMessages(pageIndex: Int,pageSize:Int, observer: Observer<BaseResponse<BasePageBean<Message>>>)

    /**
     * 获取通知消息、活动消息数量
     */
    fun getMessageCount(observer: Observer<BaseResponse<MessageCountType>>)
}
