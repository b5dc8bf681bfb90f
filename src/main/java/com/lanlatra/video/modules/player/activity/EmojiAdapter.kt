/*
 * Shows each EmojiBean's unicode string in the item_comment_emoji row. Text size and background
 * can be overridden per adapter, and taps are passed back to the caller's callback. One shared
 * click listener reads the tapped bean from the view's tag, so every bind must set that tag.
 */
package com.lanlatra.video.modules.player.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.EmojiBean
import com.lanlatra.video.modules_player.R

/**
 * 表情列表 适配器
 */
internal class EmojiAdapter(
    emojiClickListener: (EmojiBean) -> Unit,
    private val textSize: Float? = null,
    private val background: Drawable? = null
) : BaseListAdapter<EmojiBean>() {


    /**
     * One listener instance serves every row, because it relies only on the tag set in onBindItem.
     */
    private val clickListener = View.OnClickListener { v ->
        val emoji = v.tag as EmojiBean
        emojiClickListener(emoji)
    }


    override fun onBindItem(holder: CommonViewHolder, position: Int, item: EmojiBean) {
        holder.setText2(R.id.tv_text, item.unicodeStr)
        // When textSize is null, the row keeps the size set in its layout.
        textSize?.let {
            holder.getView<TextView>(R.id.tv_text).setTextSize(it)
        }
        val textView = holder.getView<TextView>(R.id.tv_text)
        // The tag is rebound on each bind, so a recycled view reports its current item rather than
        // the previous one.
        textView.tag = item
        background?.let {
            textView.background = it
        }
        holder.setOnClickListener2(R.id.tv_text, clickListener)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_comment_emoji
    }
}
