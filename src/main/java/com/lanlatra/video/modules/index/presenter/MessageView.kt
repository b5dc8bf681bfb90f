/*
 * Callbacks from MessagePresenterImpl: message pages, the unread count type, and whether mark-read
 * succeeded.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.bean2.Message

/**
 * 消息中心页对应的视图接口。
 */
interface MessageView : LifecycleHost {

    fun showMessages(page: BasePageBean<Message>)

    fun showUnreadCount(type: MessageCountType)

    /**
     * Gets false on any request error and true on success.
     */
    fun onMarkReadResult(success: Boolean)
}
