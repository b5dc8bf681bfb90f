/*
 * An abstract landscape chat input dialog whose ContainerView detects the soft keyboard from its
 * own measured height. The container keeps the tallest height it has seen, less the status bar, as
 * realHeight. A measurement more than 90 dp below that counts as the keyboard being up. When the
 * height climbs back from such a drop, the container either shows the emoji panel, if mShowType is
 * 1, or dismisses the dialog. showPanel sizes the recycler view to scrollPosition and attaches any
 * detached panel views to the container.
 */
package com.lanlatra.video.modules.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.video.modules.player.dialog.InputDialog
import kotlin.math.abs
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
abstract class PlayerRoomChatLandEditDialog protected constructor(context: Context) : InputDialog(context), LifecycleOwner,
    View.OnClickListener {

    private lateinit var emojiButton: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var containerView: ContainerView
    /**
     * Used by showPanel as the recycler view's height.
     */
    private var scrollPosition: Int = 0
    private lateinit var panelViews: List<View>


    abstract override fun dismiss()

    fun onKeyboardHeightChanged(height: Int) {
        throw NullPointerException()
    }


    private fun showPanel() {
        ViewUtil.setHeight(recyclerView, scrollPosition)
        // Only views without a parent are added, so repeated calls never add a view twice, which
        // addView would reject.
        panelViews.forEach { v ->
            if (v.parent == null) {
                containerView.addView(v)
            }
            v.visibility = View.VISIBLE
        }
        emojiButton.isSelected = true
    }

    class ContainerView @kotlin.jvm.JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
    ) : ConstraintLayout(context, attrs) {

        lateinit var dialog: PlayerRoomChatLandEditDialog
        var mShowType: Int = 0
        /**
         * realHeight only grows, so it ends up as the tallest height seen with the keyboard
         * closed.
         */
        private var realHeight = -1
        private var lastHeight = -1
        private val threshold = context.dpToPx(90f)

        val isKeyboardVisible: Boolean
            get() {
                return abs(lastHeight - realHeight) > threshold
            }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val measureHeight = MeasureSpec.getSize(heightMeasureSpec) -
                    ScreenUtils.getStatusBarHeight(context)
            val prevHeight = lastHeight
            lastHeight = measureHeight
            realHeight = max(measureHeight, realHeight)

            // With realHeight 1000 and threshold 270 px (90 dp at density 3), a measurement of 600
            // is below 730 and counts as the keyboard being up.
            if (measureHeight < realHeight - threshold) {//键盘弹出出来了；
                if (isKeyboardVisible) {
                    dialog.onKeyboardHeightChanged(realHeight - measureHeight);
                }
            } else if (realHeight < measureHeight || prevHeight <= 0 || prevHeight >= realHeight - threshold) {
                // 无需处理
            } else {//键盘隐藏
                if (mShowType != 0) {
                    if (mShowType == 1) {
                        dialog.showPanel()
                    }
                    // mShowType is reset, so the next time the keyboard closes the dialog is
                    // dismissed unless the value is set again.
                    mShowType = 0
                } else {
                    dialog.dismiss();
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    override fun getEditText(): EditText {
        throw AbstractMethodError()
    }

    override fun getConfirmView(): View {
        throw AbstractMethodError()
    }
}
