/*
 * Binds videos to room cards in a load-more list and opens a screening room when a card is tapped.
 * A tap first checks the login state. It then looks up the score cost in ConfigBean and either
 * opens the room at once or asks the user to confirm spending the score. Opening a room always
 * goes through openRoomNow, which routes to /player/room_detail with the video id.
 */
package com.lanlatra.video.room.search

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules_player.R
import app.video.ext.getUpdateLabel

class RoomVideoAdapter : LoadMoreAdapter<PlayerRoomVideoBean>() {
    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_player_room_video
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: PlayerRoomVideoBean) {
        holder.setText2(R.id.tv_title, item.vodName)
        holder.setText2(R.id.tv_slogan, item.vodSlogan)
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            dontAnimate().placeholder(context.placeholderDrawable())
        }
       // The type label is hidden when typeName is null or empty, so a card never shows a blank
       // badge.
       holder.setText2(R.id.tv_type, item.typeName)
        holder.setVisibility2(R.id.tv_type, if (item.typeName.isNullOrEmpty()) View. GONE else View. VISIBLE
        )
        // The score text always has the unit suffix appended. For example, a score of 8.5 is shown
        // as 8.5 followed by that suffix.
        holder.setText2(R.id.tv_score, "${item.vodDoubanScore}分")
        holder.setText2(R.id.tv_episode, item.getUpdateLabel())
        // Only the movie type shows the score. Every other type, including a null type, shows the
        // episode label instead.
        if (item.typeName == "电影") {
            holder.setVisibility2(R.id.tv_score, View.VISIBLE)
            holder.setVisibility2(R.id.tv_episode, View.GONE)
        } else {
            holder.setVisibility2(R.id.tv_score, View.GONE)
            holder.setVisibility2(R.id.tv_episode, View.VISIBLE)
        }

        holder.itemView.setOnClickListener { this@RoomVideoAdapter.handleItemClick(item, it) }
    }

    private fun handleItemClick(item: PlayerRoomVideoBean, v: View) { val context = this.context
        // A user who is not logged in goes to the login screen, and no room is opened.
        if (User.isLogin()) openRoom(item.vodId) else ActivityUtils.startLogin(context)
    }
    // Creating a room costs the score configured under entry 9; ask first when it is not free.
    private fun openRoom(i: Int) { val list = ConfigBean.getInstance().scoreList.firstOrNull { it.id == 9 }
        // A missing entry 9 or a missing score counts as 0. That skips the dialog, and the room
        // opens at once.
        val score = list?.score ?: 0
        // With a score of 20, for example, the dialog names 20 points and waits. The room opens
        // only if the user picks the positive button.
        if (score > 0) { val dialog = CommonDialog(context)
            dialog.setTitle("是否使用${score}积分创建放映厅")
            dialog.setPositiveText("是")
            dialog.setNegativeText("否")
            dialog.setOnPositiveClickListener { onDialogConfirm(i, dialog, it) }
            dialog.setOnNegativeClickListener { onDialogCancel(dialog, it) }
            dialog.show()
        } else { openRoomNow(i) } }
    private fun onDialogConfirm(videoId: Int, dialog: CommonDialog, v: View) {
        // The room is routed to before the dialog is dismissed. Cancelling only dismisses the
        // dialog and never routes.
        openRoomNow(videoId)
        dialog.dismiss()
    }
    private fun onDialogCancel(dialog: CommonDialog, v: View) {
        dialog.dismiss()
    }
    private fun openRoomNow(videoId: Int) {
        ARouter.getInstance().build("/player/room_detail")
            .withInt("video_id", videoId)
            .navigation()
    }
}
