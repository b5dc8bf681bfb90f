/*
 * Lists film collections in a load-more list that works in two modes: in normal mode, tapping a
 * row opens its detail screen, and in edit mode, tapping toggles the row's selection. The selected
 * ids live in selectedIds rather than in the row views, so onBindItem restores each recycled row's
 * selected state from that set. Every selection change, and every data change reported through
 * onDataChanged, fires the optional selection callback so the owner can refresh counts or buttons.
 */
package com.lanlatra.video.personal.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules_user.R

class FilmAdapter2(activity: Activity) : LoadMoreAdapter<FilmBean>() {
    /**
     * Only setEditMode changes this, and it also rebinds the rows so the checkmark shows or hides.
     */
    private var editMode = false
    private var selectionCallback: (() -> Unit)? = null
    
    val isEditMode: Boolean get() = editMode
    
    fun getSelectionCallback(): (() -> Unit)? = selectionCallback
    
    /**
     * The listener reads the FilmBean that onBindItem stored as the row's tag, so it depends on
     * setItemTag being called for every bound row.
     */
    private val itemClickListener = View.OnClickListener {
        val v = it.tag as FilmBean
        if (isEditMode) {
            // 多选模式，切换选中状态
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                selectedIds.add(v.id)
            } else {
                selectedIds.remove(v.id)
            }
            getSelectionCallback()?.invoke()
        } else {
            // 正常模式，跳转到详情页
            ARouter.getInstance().build("/user/me_film_detail")
                .withInt("film_id", v.id)
                .withInt("user_id", v.memberId)
                .navigation(activity, 100)
        }
    }
    
    val selectedIds = mutableSetOf<Int>()

    init {
        ConfigBean.getInstance().isNotice
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: FilmBean) {
        if (!item.vodPics.isNullOrEmpty()) {
            holder.loadImage(R.id.iv_cover1, item.vodPics[0]) {
                dontAnimate().placeholder(context.placeholderDrawable())
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_cover1)
                ?.setImageDrawable(holder.itemView.context.placeholderDrawable())
        }
        
        holder.setText2(R.id.tv_name, item.title)
        holder.setText2(R.id.tv_count, "共${item.vodCount}部")
        holder.setVisibility2(R.id.iv_checkor, if (editMode) View.VISIBLE else View.GONE)
        // Recycled rows keep the previous item's selected flag, so it is reset here from the set
        // on every bind.
        holder.itemView.isSelected = selectedIds.any { it == item.id }
        holder.setItemTag(item)
        holder.setItemClickListener(itemClickListener)

        if (item.status == 2) {
            holder.setVisibility2(R.id.tv_review, View.VISIBLE)
        } else {
            holder.setVisibility2(R.id.tv_review, View.GONE)
        }
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_me_film

    override fun onDataChanged() {
        getSelectionCallback()?.invoke()
    }
    
    // 删除多个影单
    fun removeFilmsById(ids: List<Int>) {
        // Ids with no matching loaded item are skipped, and for each id only the first matching
        // item is removed.
        ids.forEach { id ->
            getItems().find { it.id == id }?.let { removeItem(it) }
        }
    }
    
    // 设置编辑模式
    fun setEditMode(edit: Boolean) {
        // Leaving edit mode drops the whole selection and notifies the callback. Entering it
        // leaves selectedIds as they are.
        if (editMode != edit) {
            editMode = edit
            if (!edit) {
                selectedIds.clear()
                getSelectionCallback()?.invoke()
            }
            notifyDataSetChanged()
        }
    }
    
    // 设置选择回调
    fun setSelectionCallback(callback: (() -> Unit)?) {
        selectionCallback = callback
    }
    
    // 全选
    fun selectAll() {
        // Only loaded items are added, and the set ignores ids that are already selected.
        selectedIds.addAll(getItems().map { it.id })
        getSelectionCallback()?.invoke()
        notifyDataSetChanged()
    }
    
    // 清空选择
    fun clearSelection() {
        selectedIds.clear()
        getSelectionCallback()?.invoke()
        notifyDataSetChanged()
    }
}
