/*
 * Binds each share platform to a text row with its icon drawn above the name, sized square by the
 * dialog's iconSize. Each row keeps its platform in the view tag and uses the dialog as click
 * listener, which is how the dialog's onClick learns which platform was chosen.
 */
package com.lanlatra.video.share.dialog

import android.content.Context
import android.widget.TextView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.video.common.R

class SharePlatformAdapter(
    context: Context, private val dialog: SharePlatformDialog
) : BaseListAdapter<SharePlatform>() {
    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_share_platform
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SharePlatform) {
        val textView = holder.getView(R.id.tv_share_platform_name) as TextView
        val drawable = context.getDrawableCompat(item.icon)
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set
        // explicitly here.
        drawable.setBounds(0, 0, dialog.iconSize, dialog.iconSize)
        textView.setCompoundDrawables(null, drawable, null, null)
        textView.text = item.name
        textView.tag = item
        textView.setOnClickListener(dialog)
    }
}
