/*
 * Binds a list of label strings to item_film_detail_label rows, writing each string into that
 * row's tv_label view.
 */
package com.lanlatra.video.modules.user.activity

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules_user.R

class FilmLabelAdapter : BaseListAdapter<String>() {

    override fun getLayoutRes(position: Int): Int = R.layout.item_film_detail_label

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: String) {
        holder.setText2(R.id.tv_label, item)
    }
}
