/*
 * A room message input dialog that switches between the soft keyboard and an emoji panel inside
 * its ContainerView. The container infers keyboard state from its measured height. When the
 * keyboard opens, it stores the keyboard height in mSoftInputHeight and detaches the panel views.
 * When the keyboard closes, it shows the panel if the emoji button set mShowType to 2, and
 * otherwise dismisses the dialog. The dialog is its own LifecycleOwner, backed by a
 * SimpleLifecycle that dismiss destroys before the base dismissal. getEditText and getConfirmView
 * give InputDialog the input field and the submit button.
 */
package com.lanlatra.video.modules.room.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.mvp.SimpleLifecycle
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.video.modules.player.dialog.InputDialog
import com.lanlatra.video.modules.room.activity.PlayerRoomDetailActivity
import com.lanlatra.video.modules_player.R
import kotlin.math.abs
import kotlin.math.max

/**
 * 房间消息输入框
 */
class PlayerRoomEditDialog protected constructor(context: Context) : InputDialog(context), LifecycleOwner,
    View.OnClickListener {

    private val lifecycleRegistry = SimpleLifecycle(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    private lateinit var emojiButton: ImageView
    private lateinit var inputEditText: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var containerView: ContainerView
    private lateinit var panelViews: List<View>
    private lateinit var submitButton: LoadableButton
    /**
     * This is null when the dialog's context does not resolve to a PlayerRoomDetailActivity.
     */
    private val activity: PlayerRoomDetailActivity?
        get() {
            return ActivityUtils.getActivity(context) as? PlayerRoomDetailActivity
        }

    override fun dismiss() {
        // The lifecycle is destroyed first, so observers bound to it end before the base dismissal
        // runs.
        lifecycleRegistry.destroy()
        super.dismiss()
    }

    class ContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
        lateinit var dialog: PlayerRoomEditDialog
        private val threshold = context.dpToPx(90f)
        private var maxHeight: Int = -1
        private var lastHeight: Int = -1
        /**
         * Holds 100 dp until the first keyboard opening records the real keyboard height.
         */
        var mSoftInputHeight: Int = context.dpToPx(100f)
        /**
         * At 0, a keyboard close dismisses the dialog; at 2, it shows the emoji panel instead.
         * onClick sets it, and onMeasure resets it.
         */
        var mShowType: Int = 0
        val isKeyboardVisible: Boolean
            get() {
                return abs(lastHeight - maxHeight) > threshold
            }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            val lastHeight = this.lastHeight
            this.lastHeight = measureHeight
            val marginValue: Int = measureHeight - ScreenUtils.getStatusBarHeight(context)
            maxHeight = max(marginValue, maxHeight)

            if (measureHeight < maxHeight - threshold) {//键盘弹出出来了；
                // The keyboard height is the drop from maxHeight. For example, a maxHeight of 1800
                // and a measurement of 1000 record 800.
                mSoftInputHeight = maxHeight - measureHeight
                // Panel views are removed from the layout while the keyboard occupies the space.
                dialog.detachPanel()
            } else if (measureHeight < maxHeight || lastHeight <= 0 || lastHeight >= maxHeight - threshold) {
                // 无需处理
            } else {//键盘隐藏
                if (mShowType != 0) {
                    if (mShowType == 2) {
                        dialog.showPanel()
                    }
                    // This is reset after one use, so only the keyboard close that was asked for
                    // shows the panel.
                    mShowType = 0
                } else {
                    dialog.dismiss()
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        }
    }


    private fun isPanelShowing(): Boolean {
        // This is false both after detachPanel, which leaves the recycler view with no parent, and
        // after hidePanel, which sets it to GONE.
        return recyclerView.parent == containerView && recyclerView.visibility == View.VISIBLE
    }

    private fun detachPanel() {
        // Views are removed from their parent entirely; showPanel adds back only those left
        // without a parent.
        panelViews.forEach { v ->
            ViewUtil.detachFromParent(v)
        }
        emojiButton.isSelected = false
    }

    private fun showPanel() {
        // Everything is hidden first, then any missing views are re-added and all are made
        // visible. The emoji button's selected state tracks whether the panel is open.
        hidePanel()
        panelViews.forEach { v ->
            if (v.parent == null) {
                containerView.addView(v)
            }
            v.visibility = View.VISIBLE
        }
        emojiButton.isSelected = true
    }

    private fun hidePanel() {
        // Views stay attached and are only set to GONE, so showPanel can make them visible again
        // without re-adding them.
        panelViews.forEach { v ->
            v.visibility = View.GONE
        }
        emojiButton.isSelected = false
    }

    override fun getEditText(): EditText {
        return inputEditText
    }

    override fun getConfirmView(): View {
        return submitButton
    }

    override fun show() {
        super.show()
    }


    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_room_emoji) {
            // 点击按扭切换面板
            if (isPanelShowing()) {
                showKeyboard()
            } else if (containerView.isKeyboardVisible) {
                // With the keyboard up, setting mShowType to 2 makes the next keyboard close show
                // the panel instead of dismissing the dialog.
                containerView.mShowType = 2
                hideKeyboard()
            } else {
                showPanel()
            }
        } else if (id == R.id.tv_submit) {
            getEditText().text.toString().trim()
        }
    }
}
