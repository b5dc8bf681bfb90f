/*
 * Keeps the space_input spacer exactly as tall as ll_input. After a normal measure it compares the
 * two heights, and when they differ it sets the spacer's height and measures again, so constraints
 * tied to the spacer use the new value.
 */
package com.lanlatra.video.modules.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.lazy.binding.bindView
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.video.modules_player.R

class ChatRvContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Both views are bound by id and first read inside onMeasure.
     */
    private val inputLayoutLazy: Lazy<View> = bindView(R.id.ll_input)

    private fun getInputLayout(): View {
        return inputLayoutLazy.value
    }

    private val spaceInputLazy: Lazy<View> = bindView(R.id.space_input)

    private fun getSpaceInput(): View {
        return spaceInputLazy.value
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skipped in the layout editor.
        if (isInEditMode) return
        val inputLayoutHeight = getInputLayout().measuredHeight
        if (getSpaceInput().measuredHeight != inputLayoutHeight) {
            ViewUtil.setHeight(getSpaceInput(), inputLayoutHeight)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
