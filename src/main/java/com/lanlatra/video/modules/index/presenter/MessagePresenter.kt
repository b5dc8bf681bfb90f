/*
 * Operations the message center screen calls: paged messages, mark-read by type, and the unread
 * count.
 */
package com.lanlatra.video.modules.index.presenter

/**
 * 消息中心 Presenter 接口。
 */
interface MessagePresenter {

    fun loadMessages(page: Int, pageSize: Int)

    fun markMessageRead(type: Int)

    fun loadUnreadCount()
}
