/*
 * A root layout that, in portrait only, passes its bottom edge to the child ChatKeyBoard on every
 * layout pass, so the keyboard can detect the soft keyboard from the change in size. When
 * ChatKeyBoard reports a visibility change, the root remeasures with the specs saved from the last
 * onMeasure before laying out, so the new visibilities take effect in the same pass.
 */
package com.lanlatra.video.modules.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.video.modules_player.R

class ChatKeyBoardRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Resolved on first access through getChatKeyBoard, which happens during layout after the
     * children exist.
     */
    private val chatKeyBoardLazy = LazyUtils.create {
        findViewById<ChatKeyBoard>(R.id.chatkeyboard)
    }

    private fun getChatKeyBoard(): ChatKeyBoard {
        return chatKeyBoardLazy.value
    }

    /**
     * Int.MIN_VALUE until the first onMeasure records real specs.
     */
    private var lastWidthSpec = Int.MIN_VALUE
    private var lastHeightSpec = Int.MIN_VALUE

    @SuppressLint("WrongCall")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!isInEditMode && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val chatKeyBoard = getChatKeyBoard()
            if (chatKeyBoard.onOffsetChanged(b)) {
                super.onMeasure(lastWidthSpec, lastHeightSpec)
            }
            super.onLayout(changed, l, t, r, b)
            return
        }
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        lastWidthSpec = widthMeasureSpec
        lastHeightSpec = heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
