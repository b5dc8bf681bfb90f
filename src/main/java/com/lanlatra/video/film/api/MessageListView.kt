package com.lanlatra.video.film.api

import com.lanlatra.video.modules.index.bean2.Message

interface MessageListView {

    fun onItemChanged(position: Int, type: Int)

    fun onSettingsChanged(topMode: Int, commentMode: Int, moreMode: Int, fansMode: Int, danmuMode: Int)

    fun onCountChanged(position: Int, count: Int)

    fun onRangeChanged(initial: Int, type: Int, count: Int)

    fun onPositionRemoved(position: Int)

    fun onIdsSelected(initial: Int, ids: List<Int>)

    fun onItemDeleted(position: Int)

    fun onIdsRemoved(ids: List<Int>)

    fun onMessageAdded(comment: Message)

    fun onClear()

    fun messageRead(item: List<Message>, commit: Boolean = true)

    fun onAllRead()
}
