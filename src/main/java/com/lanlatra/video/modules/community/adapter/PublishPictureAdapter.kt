/*
 * Shows the pictures chosen for a new post, plus a trailing add cell while fewer than
 * PublishActivity.maxPictureCount are chosen. The layout resource doubles as the view type and
 * decides how each holder binds.
 */
package com.lanlatra.video.modules.community.adapter

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.community.PublishActivity
import com.lanlatra.video.modules.community.bean.Picture
import com.lanlatra.video.modules_community.R

/**
 * @描述：发帖选择图片列表adapter
 */
class PublishPictureAdapter(private val onPlusPictureClickListener: (adapter: PublishPictureAdapter) -> Unit) :
    BaseListAdapter<Picture>() {

    override fun getItemViewType(position: Int): Int {
        // Example with a limit of 9: three pictures give four cells and position 3 is the add
        // cell; nine pictures give nine cells and no add cell.
        return if (getDataSize() < PublishActivity.maxPictureCount && position == getDisplayItemCount() - 1)
            R.layout.item_publish_selected_picture_plus
        else R.layout.item_publish_selected_picture
    }

    override fun getDisplayItemCount(): Int =
        if (getDataSize() < PublishActivity.maxPictureCount) getDataSize() + 1 else getDataSize()

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        if (holder.itemViewType == R.layout.item_publish_selected_picture_plus) {
            holder.setOnViewClickListener(R.id.view_plus) {
                onPlusPictureClickListener(this@PublishPictureAdapter)
            }
        } else {
            // The add cell only ever sits last, so picture positions map directly onto data
            // indices.
            val item = getItem(position)
            holder.loadImage(R.id.iv_img, item.path)
            holder.setOnViewClickListener(R.id.iv_delete) {
                // Removing a picture and refreshing everything brings the add cell back once the
                // count drops below the limit.
                removeItem(item)
                notifyDataSetChanged()
            }
        }
    }
}
