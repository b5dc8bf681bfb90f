/*
 * Expandable help text block that inflates a layout holding one TextView. On the first visible
 * measure after each text change, it caches the content height plus 20dp and reports either that
 * height or 0, depending on expansion.
 */
package com.lanlatra.video.modules.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.lanlatra.basic.util.StateTracker
import com.lanlatra.basic.util.getViewString
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.video.modules_user.R

class HelpContentTextView(
    context: Context, attrs: AttributeSet?
) :
    LinearLayout(context, attrs), StateTracker {

    private val textView: TextView
    var expansion = false
    var contentHeight = -1

    private val extraHeight: Int
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_help_child_content, this)
        textView = findViewById(R.id.tv)
        extraHeight = viewDpToPx(20f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the pass that fills the cache overrides the size; later passes keep super's
        // measurement. For example, text measuring 100px with 20dp at 40px caches 140.
        if (contentHeight == -1 && visibility == View.VISIBLE) {
            contentHeight = measuredHeight + extraHeight
            setMeasuredDimension(measuredWidth, if (expansion) contentHeight else 0)
        }
    }

    fun setText(@StringRes res: Int) {
        setText(getViewString(res))
    }

    override fun setText(text: CharSequence?) {
        // Changing the text drops the cached height and restores wrap_content so the next measure
        // recomputes it; identical text keeps the cache.
        if (text != textView.text) {
            contentHeight = -1
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        textView.text = text
    }
}
