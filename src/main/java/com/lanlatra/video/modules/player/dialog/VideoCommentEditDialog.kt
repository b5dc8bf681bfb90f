/*
 * A comment-entry dialog with a switchable emoji panel, where the root container infers the soft
 * keyboard's state from changes in its measured height. ContainerView tracks the tallest height it
 * has seen. A drop of more than the threshold counts as the keyboard opening: it stores the
 * keyboard height and hides the emoji panel. A return to full height either opens the panel at
 * that stored height or dismisses the dialog. The emoji button sets mShowEmoji before hiding the
 * keyboard, so the next restore opens the panel instead of closing the dialog. Subclasses supply
 * submitComment.
 */
package com.lanlatra.video.modules.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.EmojiBean
import com.lanlatra.video.modules.player.activity.EmojiAdapter
import com.lanlatra.video.modules_player.R
import java.io.InputStreamReader
import kotlin.math.max

abstract class VideoCommentEditDialog(context: Context, themeResId: Int) :
    InputDialog(context, themeResId) {
    class ContainerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

        private val threshold: Int = dpToPx(context, 90f)
        /**
         * Panel height used until a keyboard has actually been measured; after that it holds the
         * last measured keyboard height.
         */
        var mSoftInputHeight = dpToPx(context, 300f)
        /**
         * Stays -1 until the first measure, so the first height becomes the reference full height.
         */
        private var maxHeight = -1
        private var lastHeight = -1
        var mShowEmoji = false
        lateinit var dialog: VideoCommentEditDialog

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val newHeight = View.MeasureSpec.getSize(heightMeasureSpec)
            val oldHeight = lastHeight
            lastHeight = newHeight
            val maxHeight = max(newHeight, this.maxHeight)
            this.maxHeight = maxHeight
            when {
                // 高度明显变小：软键盘弹出
                newHeight < maxHeight - threshold -> {
                    mSoftInputHeight = maxHeight - newHeight
                    dialog.hideEmojiPanel()
                }
                // 高度恢复：软键盘收起
                (newHeight >= maxHeight && oldHeight > 0) && (oldHeight < maxHeight - threshold) -> {
                    if (mShowEmoji) {
                        dialog.showEmojiPanel()
                        mShowEmoji = false
                    } else {
                        // The keyboard closed without an emoji request, so closing it also closes
                        // the dialog.
                        dialog.dismiss()
                    }
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    abstract fun submitComment(message: String)

    /**
     * Init blocks and property initializers run in source order, so the content view must be set
     * here before the findViewById properties below run.
     */
    init {
        window?.setWindowAnimations(0)
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        setContentView(R.layout.dialog_video_commnt_edit)
    }

    private var isRepeatDeleting = false

    private val container: ContainerView = findViewById(R.id.container)
    private val editText: EditText = findViewById(R.id.et_input)
    private val line: View = findViewById(R.id.line1)

    /**
     * These views are detached from and re-attached to the container rather than hidden, so
     * references to them are kept here.
     */
    private val emojiViews = listOf(
        findViewById<View>(R.id.rv_emoji),
        findViewById<View>(R.id.tv_backspace)
    )
    private val hotEmojiRecycler: RecyclerView = findViewById(R.id.rv_hot_emoji)
    private val emojiRecycler = emojiViews[0] as RecyclerView
    private val emojiButton: ImageView = findViewById(R.id.iv_emoji)
    private val submitButton: LoadableButton = findViewById(R.id.tv_submit)

    /**
     * Replaces any selection with the emoji; after the delete both selection ends sit at the same
     * point, so the insert lands where the selection was.
     */
    private val emojiInsertListener: (EmojiBean) -> Unit = { emoji ->
        val editable = editText.text
        editable.delete(editText.selectionStart, editText.selectionEnd)
        editable.insert(editText.selectionStart, emoji.unicodeStr)
    }

    private val hotEmojiAdapter = EmojiAdapter(emojiInsertListener, 19f)
    private val emojiAdapter = EmojiAdapter(emojiInsertListener)

    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.iv_emoji -> {
                // Disabled to block repeat taps until showEmojiPanel or hideEmojiPanel re-enables
                // it once the keyboard change has been measured.
                v.isEnabled = false
                if (v.isSelected) {
                    showKeyboard()
                } else {
                    container.mShowEmoji = true
                    hideKeyboard()
                }
            }
            R.id.tv_submit -> {
                submitButton.startLoading()
                // Starts loading first; the subclass is expected to call stopSubmitLoading when
                // the submission finishes.
                submitComment(editText.text.trim().toString())
            }
        }
    }

    override fun getEditText(): EditText  = editText

    override fun getConfirmView(): View = submitButton

    /**
     * Runs after the listeners and adapters above exist, since it wires them to the views.
     */
    init {
        emojiAdapter.setItems(this.context.getEmojis())
        emojiRecycler.adapter = emojiAdapter
        hotEmojiRecycler.adapter = hotEmojiAdapter
        hotEmojiAdapter.setItems(
            loadJsonRaw<List<EmojiBean>>(this.context, R.raw.comment_hot_emoji)
        )
        container.dialog = this
        emojiButton.setOnClickListener(onClickListener)
        submitButton.setOnClickListener(onClickListener)
        setupBackspace()
        // The panel starts detached, with the emoji button unselected.
        hideEmojiPanel()
    }

    // 长按删除键一段时间后开始连续删除
    private val repeatDeleteStarter = Runnable {
        isRepeatDeleting = true
        repeatDelete()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackspace() {
        findViewById<View>(R.id.tv_backspace).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                scheduleRepeatDelete()
                view.isPressed = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // If the hold already started repeating, release only stops it; otherwise the
                // touch counts as a tap and deletes once, and a cancel deletes once as well.
                if (isRepeatDeleting) {
                    isRepeatDeleting = false
                } else {
                    deleteBeforeCursor()
                }
                // Drops a starter that is still pending; a running 40 ms loop is stopped by the
                // cleared flag instead.
                container.removeCallbacks(repeatDeleteStarter)
                view.isPressed = false
            }
            true
        }
    }

    // 删除选中内容，无选中时删除光标前的一个代码点（兼容 Emoji 代理对）
    private fun deleteBeforeCursor() {
        if (editText.selectionStart != editText.selectionEnd) {
            editText.text.delete(editText.selectionStart, editText.selectionEnd)
            return
        }
        val selectionStart = editText.selectionStart
        if (selectionStart > 0) {
            // Deleting a whole code point removes both chars of a surrogate-pair emoji, for
            // example two chars rather than one.
            val codePoint = Character.codePointBefore(editText.text, selectionStart)
            editText.text.delete(selectionStart - Character.charCount(codePoint), selectionStart)
        }
    }

    private fun repeatDelete() {
        if (isRepeatDeleting) {
            deleteBeforeCursor()
            // The flag is checked again when the delayed step runs, because release may have
            // happened during the 40 ms wait.
            container.postDelayed({
                if (isRepeatDeleting) {
                    repeatDelete()
                }
            }, 40L)
        }
    }

    private fun scheduleRepeatDelete() {
        container.removeCallbacks(repeatDeleteStarter)
        // A hold has to last 280 ms before repeat deletion begins.
        container.postDelayed(repeatDeleteStarter, 280L)
    }

    fun setEditHint(text: CharSequence) {
        editText.hint = text
    }

    private fun showEmojiPanel() {
        for (emojiView in emojiViews) {
            (container.addView(emojiView))
        }
        line.visibility = View.VISIBLE
        // Sizing the panel to the keyboard height keeps the input row at the same place when
        // switching between them.
        emojiRecycler.layoutParams.height = container.mSoftInputHeight
        emojiButton.isSelected = true
        emojiButton.isEnabled = true
    }

    private fun hideEmojiPanel() {
        for (emojiView in emojiViews) {
            container.removeView(emojiView)
        }
        line.visibility = View.INVISIBLE
        emojiButton.isSelected = false
        emojiButton.isEnabled = true
    }

    fun startSubmitLoading() {
        submitButton.startLoading()
    }

    fun stopSubmitLoading() {
        submitButton.stopLoading()
    }

    fun setInputText(text: CharSequence) {
        editText.setText(text)
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.length())
    }
}

// 从 raw 资源读取 JSON，结果按资源 id 缓存
private inline fun <reified T> loadJsonRaw(context: Context, raw: Int): T? {
    // One cache entry per raw resource id, kept in the shared ObjectCache map.
    val key = "raw:$raw"
    var result = ObjectCache.cache[key] as? T
    // A missing entry, or one that fails the cast, causes the resource to be read and parsed
    // again, and the parsed result overwrites the entry.
    if (result == null) {
        InputStreamReader(context.resources.openRawResource(raw), Charsets.UTF_8).use { reader ->
            result = GsonProvider.gson.fromJson<T>(reader, object : TypeToken<T>() {}.type)
            ObjectCache.cache[key] = result
        }
    }
    return result
}
