/*
 * Binds personal page activity entries, each with avatar, video cover, nickname, action text,
 * comment and time. Every row shares one click listener that reads the item back from the row tag
 * and opens that video's detail page with tab index 1.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import com.lanlatra.video.modules_user.R

class PersonalPageTopAdapter : LoadMoreAdapter<PersonalPageTopBean>() {
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: PersonalPageTopBean) {
        holder.loadImage(R.id.iv_avatar, item.avatar) {
            reset()
                .placeholder(context.placeholderDrawable())
        }
        holder.loadImage(R.id.iv_video_img, item.videoPic) {
            reset()
                .placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_nickname, item.nickname)
        holder.setText2(R.id.tv_handle_content, item.handleContent)
        holder.setText2(R.id.tv_comment, item.comment)
        // The timestamp is multiplied by 1000 before formatting, treating lastUpdateTime as
        // seconds, e.g. 1700 becomes 1,700,000.
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(item.lastUpdateTime * 1000))
        // The tag must be set here because openPlayerDetail casts it back to PersonalPageTopBean.
        holder.setItemTag(item)
        holder.setItemClickListener(clickListener)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_personal_page_top
    }

    private val clickListener = View.OnClickListener {
        openPlayerDetail(it)
    }

    private fun openPlayerDetail(view: View) {
        val item = view.tag as PersonalPageTopBean
        ARouter.getInstance().build("/player/detail")
            .withString("video_id", item.id.toString())
            .withInt("video_detail_tab_index", 1)
            .navigation(context)
    }
}
