/*
 * Dialog that shows a title whose links can be tapped, plus a confirm view whose click listener
 * the caller sets through a chainable setter. Both setTitle overloads end in the CharSequence
 * version, which writes the text into titleView and enables link movement.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.util.getCharSequence
import com.lanlatra.basic.widget.CommonSimpleTextView
import com.lanlatra.video.modules_user.R

/**
 * 个人主页顶部title标签
 * */
class PersonalPageTitleDialog(context: Context) : CommonDialog(context) {

    private val titleView: TextView
    private val confirmView: CommonSimpleTextView

    init {
        setContentView(R.layout.dialog_personal_page_top)
        titleView = findViewById<TextView>(R.id.tv_title)
        confirmView=findViewById<CommonSimpleTextView>(R.id.tv_yes)
    }

    fun setConfirmClickListener(clickListener: View.OnClickListener): PersonalPageTitleDialog {
        confirmView.setOnClickListener(clickListener)
        return this
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleView.text = title
        // LinkMovementMethod makes clickable spans in the title, such as URLSpan, respond to taps.
        val m: MovementMethod = LinkMovementMethod.getInstance()
        titleView.setMovementMethod(m)
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getCharSequence(titleId))
    }
}
