/*
 * Shows emoji glyphs, one TextView per EmojiBean, and reports taps to onItemClickListener; the
 * optional textSize and background given to the constructor are applied to each bound item, and
 * when they are null the layout's own values stay.
 */
package com.lanlatra.video.square.comment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.EmojiBean
import com.lanlatra.video.modules_index.R

class EmojiAdapter(private val textSize: Float? = null, private val background: Drawable? = null) :
    BaseListAdapter<EmojiBean>() {

    var onItemClickListener: ((EmojiBean) -> Unit)? = null

    /**
     * One listener is shared by all rows; it reads the tapped bean back from the view tag that
     * onBindItem sets, so the tag must be set before any tap.
     */
    private val clickListener = View.OnClickListener { v ->
        val bean = v.tag as EmojiBean
        onItemClickListener?.invoke(bean)
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: EmojiBean) {
        holder.setText2(R.id.tv_text, item.unicodeStr)
        textSize?.apply {
            (holder.getView(R.id.tv_text) as TextView).textSize = this
        }
        val text = holder.getView(R.id.tv_text) as TextView
        text.tag = item

        background?.apply {
            text.background = this
        }

        holder.setOnClickListener2(R.id.tv_text, clickListener)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_square_recomment_emoji
    }

}
