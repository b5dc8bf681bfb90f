/*
 * Lists up masters, each row with a check box, and calls the listener after every selection
 * change. The listener gets the adapter itself, so it can call countSelected or getSelectedIds.
 * Selection is kept in each item's isSelected flag, and the check box only shows it.
 */
package com.lanlatra.video.modules.community.adapter

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.video.modules.community.bean.SimpleUpman
import com.lanlatra.video.modules_community.R

class SimpleUpmanAdapter(private val selectedChangedListener: (SimpleUpmanAdapter) -> Unit) :
    LoadMoreAdapter<SimpleUpman>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleUpman) {
        val cb = holder.getView<CheckBox>(R.id.cb)
        holder.setText2(R.id.tv_nickname, item.name)
        holder.setText2(R.id.tv_level, "等级 ${item.level}")
        holder.setText2(R.id.tv_fans, "粉丝 ${item.fanNum}")
        holder.loadImage(R.id.iv_author, item.pic) {
            centerCrop().placeholder(R.drawable.ic_default_head_img)
        }
        holder.setTag2(R.id.iv_author, item)
        // The avatar's tag is set again on each bind, so one shared listener always reads the item
        // this recycled row now shows.
        holder.setOnClickListener2(R.id.iv_author, onAvatarClick)
        cb.isChecked = item.isSelected
        // The check box ignores its own taps. The whole row handles them through onCheckBoxClick,
        // which finds the box through the row tag set below.
        cb.isClickable = false
        cb.tag = item
        holder.setItemTag(cb)
        holder.setItemClickListener(onCheckBoxClick)
    }

    private val onAvatarClick = View.OnClickListener {
        // An id that is not numeric is sent as 0 because of the toIntOrNull fallback.
        val upman = it.tag as SimpleUpman
        ARouter.getInstance().build("/community/upmam_detail")
            .withInt("umman_id", upman.id.toIntOrNull() ?: 0)
            .navigation(context)
    }

    // 条目的 tag 是复选框，复选框的 tag 是数据
    private val onCheckBoxClick = View.OnClickListener {
        val cb = it.tag as CheckBox
        val gift = (cb.tag as SimpleUpman)
        // The model and the box are flipped together, so a single tap needs no rebind before the
        // listener is told.
        gift.isSelected = !gift.isSelected
        cb.toggle()
        selectedChangedListener(this)
    }

    fun selectAll() {
        getItems().forEach {
            it.isSelected = true
        }
        // Rebinds every row so each box matches the new flags, then tells the listener.
        notifyDataSetChanged()
        selectedChangedListener(this)
    }

    fun deselectAll() {
        getItems().forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
        selectedChangedListener(this)
    }

    fun countSelected(): Int {
        return getItems().count { it.isSelected }
    }

    fun getSelectedIds(): List<String> {
        return getItems().filter { it.isSelected }.map { it.id }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_recommend_up_master
    }
}
