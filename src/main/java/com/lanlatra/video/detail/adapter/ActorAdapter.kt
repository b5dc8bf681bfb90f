/*
 * Binds each Role to an actor row, showing the avatar cropped to a circle with a default head
 * image as placeholder, and the role's name as the caption.
 */
package com.lanlatra.video.detail.adapter

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.Role
import com.lanlatra.video.modules_player.R

/**
 *Describe:演员
 *
 */
class ActorAdapter : BaseListAdapter<Role>() {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_video_detail_actor
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val item = getItem(position)
        holder.loadImage(R.id.iv_author, item.avatarUrl) {
            circleCrop()
            placeholder(R.drawable.ic_default_head_img)
        }

        holder.setText2(R.id.tv_actor, item.name)

    }

}
