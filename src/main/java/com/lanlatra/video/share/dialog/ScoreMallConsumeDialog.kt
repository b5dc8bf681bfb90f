/*
 * A dialog with a title, a consume button and a content text, plus a close icon that dismisses it.
 * The layout is inflated in init before any setter can run, so every setter only writes into views
 * found there. setConsumeText and setConsumeClickListener return the dialog so calls can be
 * chained.
 */
package com.lanlatra.video.share.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.getCharSequence
import com.lanlatra.video.common.R

class ScoreMallConsumeDialog(context: Context) : BaseDialog(context) {
    private val titleView: TextView
    private val consumeView: TextView
    private val contentView: TextView

    init {
        setContentView(R.layout.dialog_score_mall_consume)
        titleView = findViewById(R.id.tv_title)
        consumeView = findViewById(R.id.tv_consume)
        contentView = findViewById(R.id.tv_content)
        findViewById<View>(R.id.iv_close).setOnClickListener {
            this@ScoreMallConsumeDialog.dismiss()
        }
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun setTitle(titleId: Int) {
        // Resolves the resource to text and passes it to the CharSequence overload, so both
        // overloads end in titleView.
        setTitle(getCharSequence(context, titleId))
    }

    fun setConsumeText(consumeText: CharSequence?): ScoreMallConsumeDialog {
        consumeView.text = consumeText
        return this
    }

    fun setContentText(consumeText: CharSequence?) {
        // Converting to String drops any styling spans the argument carried.
        contentView.text = consumeText?.toString()
    }

    fun setConsumeClickListener(onClickListener: View.OnClickListener): ScoreMallConsumeDialog {
        consumeView.setOnClickListener(onClickListener)
        return this
    }
}
