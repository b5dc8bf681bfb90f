/*
 * Screen-level message operations keyed by list positions, integer id lists and Message items,
 * unlike MessageApi, which takes string ids and observers.
 */
package com.lanlatra.video.film.api

import com.lanlatra.video.modules.index.bean2.Message

interface MessageListView {

    fun focusFans(position: Int, type: Int)

    fun updateDisturbSettings(topMode: Int, commentMode: Int, moreMode: Int, fansMode: Int, danmuMode: Int)

    fun loadMessages(position: Int, count: Int)

    fun loadCommentLikeList(initial: Int, type: Int, count: Int)

    fun markTypeRead(position: Int)

    fun deleteMessagesByType(initial: Int, ids: List<Int>)

    fun loadMessageDetail(position: Int)

    fun markIdsRead(ids: List<Int>)

    fun deleteMessage(comment: Message)

    fun loadDisturbSettings()

    /**
     * commit defaults to true, so callers that leave it out get the committing form.
     */
    fun deleteMessages(item: List<Message>, commit: Boolean = true)

    fun loadUnreadCount()
}
