/*
 * Fetches notifications and unread counts and sends mark-read requests for the message center.
 * Notification pages pass through a map step that merges them with a per-user list kept in MMKV.
 * This keeps messages deleted on the server hidden and shows previously cached ones as read before
 * the observer gets the page.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.mvp.requestWith
import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.CollectionUtils
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.api.NotificationApiService
import com.lanlatra.video.modules.index.bean2.Message
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observer

/**
 * 消息中心 Model 实现。
 */
class MessageModelImpl : BaseRetrofitModel<NotificationApiService>(), MessageApi {

    /**
     * getMessages ignores this value and builds its service from URL_API_V2 directly.
     */
    override val baseUrl: String get() = URLConfig.getApiV2Path()

    override fun getApiType(): Class<NotificationApiService> = NotificationApiService::class.java

    override fun markRead(type: Int, observer: Observer<BaseResponse<Void>>) {
        requestWith(api.markNotificationsRead(type))
            .subscribe(observer)
    }

    override fun getMessageCount(observer: Observer<BaseResponse<MessageCountType>>) {
        requestWith(api.getUnreadMessageCount())
            .subscribe(observer)
    }

    override fun getMessages(
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<Message>>>
    ) {
        val user = User.getCurrent()
        val messageUserId = user?.id ?: 0
        // The key is per user, with 0 when no user is signed in; changing the string orphans lists
        // already cached under it.
        val cacheKey = "messaage_notification_list_$messageUserId"
        getApi(URLConfig.URL_API_V2)
            .getNotifications(page, pageSize)
            .map { response ->
                // 已删除的消息记入本地缓存，再用缓存标记已读并过滤掉已删除的消息
                val cacheMessage = SpCacheUtils.getList<Message>(MMKV.defaultMMKV(), cacheKey)?.toMutableList() ?: mutableListOf()
                // Each server message with a non-empty deletedAt replaces any cached entry with
                // the same id, so the cache holds one record per id.
                response.data.list.filter { !it.deletedAt.isNullOrEmpty() }.forEach {
                    it.isDelete = true
                    CollectionUtils.removeMatching(cacheMessage) { item -> it.id == item.id }
                    cacheMessage.add(it)
                }
                SpCacheUtils.putList(MMKV.defaultMMKV(), cacheKey, cacheMessage, Message::class.java)

                // Example: server page ids 1, 2 and 3, with 2 deleted and the cache holding 1. The
                // cache becomes 1 and 2 (deleted), message 1 turns read, 2 is dropped, and 3 stays
                // as sent.
                if (cacheMessage.isNotEmpty()) {
                    response.data.list.forEach { msg ->
                        val cacheMsg = cacheMessage.firstOrNull { it.id == msg.id }
                        if (null != cacheMsg) {
                            msg.isUnRead = false
                            msg.isDelete = cacheMsg.isDelete
                        }
                    }
                    response.data.list = response.data.list.filter { !it.isDelete }
                }
                return@map response
            }
            .let {
                requestWith(it).subscribe(observer)
            }
    }
}
