/*
 * Shows each video name as a row in the room quick-search list. A tap on a row passes the video
 * name to the listener that the owner registers.
 */
package com.lanlatra.video.room.search

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules_player.R

class RoomQuickSearchAdapter : BaseListAdapter<PlayerRoomVideoBean>() {
    interface OnNameClickListener {
        fun onNameClick(name: String)
    }

    /**
     * Stays unset until setOnItemClickListener is called. The owner must register a listener
     * before any row is tapped, or the lateinit access throws.
     */
    private lateinit var onItemClickListener: OnNameClickListener
    fun setOnItemClickListener(listener: OnNameClickListener) {
        onItemClickListener= listener
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_player_room_quick_search
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: PlayerRoomVideoBean) {
        holder.setText2(R.id.tv_name, item.vodName)
        holder.itemView.setOnClickListener { handleItemClick(item, it) }
    }
    /**
     * Only the name leaves the adapter. The bean and the tapped view are not passed on.
     */
    private fun handleItemClick(item: PlayerRoomVideoBean, v: View) { val name = item.vodName; onItemClickListener.onNameClick(name) }
}
