/*
 * A chat input bar that switches between the system soft keyboard and an in-view emoji panel,
 * swapping a send button and an anthology icon by visibility. The parent layout passes its bottom
 * edge into onOffsetChanged. The first value becomes a baseline, and a drift of more than 100dp
 * counts as the keyboard being up; that drift is saved as the emoji panel height. If emojis are
 * requested while the keyboard is up, pendingPanelShow defers the panel until the keyboard is seen
 * to close, so the panel replaces it rather than stacking. The backspace key deletes one code
 * point per tap and, after a 280 ms hold, repeats every 40 ms.
 */
package com.lanlatra.video.modules.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.basic.util.KeyboardUtils as KeyboardUtil
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.bean2.EmojiBean
import com.lanlatra.video.modules.player.activity.EmojiAdapter
import com.lanlatra.video.modules.player.dialog.EmojiLoader
import com.lanlatra.video.modules_player.R
import com.tencent.mmkv.MMKV
import kotlin.math.abs

/**
 * 聊天虚拟键盘
 */
class ChatKeyBoard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Shared callback for both the send button and the anthology icon; callers tell them apart by
     * the view passed in.
     */
    var onClickListener: ((view: View) -> Unit)? = null

    private lateinit var inputField: EditText
    private lateinit var sendButton: TextView
    private lateinit var anthologyIcon: ImageView
    private lateinit var emojiButton: ImageView
    private lateinit var emojiRecycler: BaseRecyclerView
    private lateinit var emojiContainer: FrameLayout
    private lateinit var inputLayout: LinearLayout

    // 退格长按连续删除中
    private var repeating = false
    /**
     * Set when the emoji panel was requested while the keyboard was open; applyKeyboardState
     * consumes it once the keyboard is reported closed.
     */
    private var pendingPanelShow = false
    /**
     * Last keyboard state derived from the parent's size; only onOffsetChanged writes it.
     */
    private var keyboardShown = false
    /**
     * Kept as a single instance so removeCallbacks on inputLayout cancels exactly this pending
     * long press.
     */
    private val longPressRunnable = Runnable {
        onLongPressStart(this)
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_chat_key_board, this, true)

        inputField = this@ChatKeyBoard.findViewById(R.id.et_input)
        sendButton = this@ChatKeyBoard.findViewById(R.id.tv_send)
        anthologyIcon = this@ChatKeyBoard.findViewById(R.id.iv_anthology)
        emojiButton = this@ChatKeyBoard.findViewById(R.id.iv_emoji)
        emojiRecycler = this@ChatKeyBoard.findViewById(R.id.rv_emoji)
        emojiContainer = this@ChatKeyBoard.findViewById(R.id.fl_emoji)
        inputLayout = this@ChatKeyBoard.findViewById(R.id.ll_input)

        // 初始化 Emoji 面板
        val adapter = EmojiAdapter(
            EmojiSelectAction(),
            background = context.getDrawableCompat(R.drawable.bg_danmaku_emoji_selectable),
        )
        emojiRecycler.adapter = adapter
        adapter.addItems(EmojiLoader.getEmojis(context))
        // While the panel is open, a tap brings the soft keyboard back, and the panel is hidden
        // later when onOffsetChanged sees the keyboard rise; otherwise toggleInputMode opens the
        // panel.
        emojiButton.setOnClickListener {
            if (isEmojiPanelShown()) {
                KeyboardUtil.showSoftInput(inputField)
            } else {
                toggleInputMode()
            }
        }

        // 输入框文本变化：控制发送按钮可用状态
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only text keeps send disabled.
                sendButton.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Sets the starting state, since the watcher only fires on later edits.
        sendButton.isEnabled = !inputField.text.isNullOrBlank()

        // 发送与选集按钮点击回调
        sendButton.setOnClickListener {
            this.onClickListener?.invoke(it)
        }
        anthologyIcon.setOnClickListener {
            this.onClickListener?.invoke(it)
        }

        setupBackspace()
    }

    /**
     * Current text with leading and trailing whitespace removed.
     */
    val inputContent
        get() = inputField.text.trim()

    private inner class EmojiSelectAction : (EmojiBean) -> Unit {
        override fun invoke(emoji: EmojiBean) {
            insertEmoji(emoji)
        }

        // Replaces the selection, or inserts at the caret when nothing is selected; after the
        // delete, selectionStart has collapsed to the deletion point, so the emoji lands where the
        // selection was.
        private fun insertEmoji(emoji: EmojiBean) {
            val text = inputField.text
            text.delete(inputField.selectionStart, inputField.selectionEnd)
            text.insert(inputField.selectionStart, emoji.getUnicodeStr())
        }
    }

    // 统一更新界面可见性并返回是否发生了变化
    private fun updateViewsVisibility(keyBoardShown: Boolean? = null): Boolean {
        // The parameter stands for the emoji panel's state, so show and hide can pass the state
        // the panel is about to have; with null the container's current visibility is read.
        val boardShow = keyBoardShown ?: isEmojiPanelShown()
        var changed = false
        // Send is shown whenever the keyboard field or the panel is up; only with both down does
        // the anthology icon take its place.
        if (!keyboardShown && !boardShow) {
            // The call comes before "|| changed" so every visibility update still runs even after
            // a change was found.
            changed = setVisibilityIfChanged(sendButton, GONE) || changed
            changed = setVisibilityIfChanged(anthologyIcon, VISIBLE) || changed
        } else {
            changed = setVisibilityIfChanged(sendButton, VISIBLE) || changed
            changed = setVisibilityIfChanged(anthologyIcon, GONE) || changed
        }
        return changed
    }

    /**
     * Reacts to a keyboard transition and returns true if any view visibility changed, so the
     * parent knows to remeasure. Keyboard up closes the emoji panel, which counts as a change if
     * it was open; keyboard down with a pending request opens the panel in the freed space.
     */
    private fun applyKeyboardState(keyboardShown: Boolean): Boolean {
        var changed = updateViewsVisibility()
        if (keyboardShown) {
            changed = isEmojiPanelShown() || changed
            hideEmojiPanel()
        } else if (pendingPanelShow) {
            showEmojiPanel()
            pendingPanelShow = false
            changed = true
        }
        return changed
    }

    /**
     * Bottom edge seen on the first onOffsetChanged call; -1 means it has not been captured yet.
     */
    private var baseOffset = -1

    /**
     * Panel height persisted in MMKV under "key_board_height"; it defaults to 200dp until a real
     * keyboard height is measured.
     */
    private var keyboardHeight = MMKV.defaultMMKV().decodeInt("key_board_height", viewDpToPx(200f))

    /**
     * Writes to storage only when the value differs.
     */
    private fun setOffset(offset: Int) {
        if (keyboardHeight != offset) {
            keyboardHeight = offset
            MMKV.defaultMMKV().encode("key_board_height", keyboardHeight)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackspace() {
        // Consumes every touch event. DOWN arms the long press; UP or CANCEL either ends a running
        // repeat or, for a short hold, performs a single delete.
        findViewById<View>(R.id.tv_backspace).setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                scheduleLongPress()
                v!!.isPressed = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (repeating) {
                    repeating = false
                } else {
                    deleteBeforeCursor()
                }
                // Cancels a long press that has not fired yet; an already running repeat chain
                // stops through the repeating flag instead.
                inputLayout.removeCallbacks(longPressRunnable)
                v!!.isPressed = false
            }
            true
        }
    }

    private fun scheduleLongPress() {
        inputLayout.removeCallbacks(longPressRunnable)
        // A 280 ms hold is needed before repeat deletion starts.
        inputLayout.postDelayed(longPressRunnable, 280L)
    }

    private fun onLongPressStart(keyBoard: ChatKeyBoard) {
        keyBoard.repeating = true
        keyBoard.repeatDelete()
    }

    /**
     * Deletes once, then re-posts itself every 40 ms through onRepeatTick; the chain ends on the
     * first tick after repeating is cleared.
     */
    private fun repeatDelete() {
        if (!repeating) return
        deleteBeforeCursor()
        inputLayout.postDelayed({
            onRepeatTick(this)
        }, 40L)
    }

    private fun onRepeatTick(keyBoard: ChatKeyBoard) {
        if (keyBoard.repeating) {
            keyBoard.repeatDelete()
        }
    }

    /**
     * With a selection, only the selection is deleted. Otherwise the whole code point before the
     * caret is removed. For example, an emoji outside the BMP has charCount 2, so with the cursor
     * at 5 it deletes 3..5 instead of leaving half a surrogate pair.
     */
    private fun deleteBeforeCursor() {
        if (inputField.selectionStart != inputField.selectionEnd) {
            inputField.text.delete(inputField.selectionStart, inputField.selectionEnd)
            return
        }
        val cursor = inputField.selectionStart
        // Does nothing when the caret is at the start or there is no caret.
        if (cursor <= 0) return
        val codePoint = Character.codePointBefore(inputField.text, cursor)
        val charCount = Character.charCount(codePoint)
        inputField.text.delete(cursor - charCount, cursor)
    }

    /**
     * Sizes the panel to the last known keyboard height so the layout does not jump. If the
     * keyboard is up, it hides the keyboard and defers the panel until the close is detected.
     */
    private fun toggleInputMode() {
        ViewUtil.setHeight(emojiRecycler, keyboardHeight)
        if (!keyboardShown) {
            showEmojiPanel()
        } else {
            pendingPanelShow = true
            KeyboardUtil.hideSoftInput(inputField)
        }
    }

    /**
     * Returns true only when the visibility actually changed, which feeds the remeasure decision.
     */
    private fun setVisibilityIfChanged(view: View, visibility: Int): Boolean {
        if (view.visibility != visibility) {
            view.visibility = visibility
            return true
        }
        return false
    }

    private fun showEmojiPanel() {
        emojiButton.isSelected = true
        // Passes true because the container only becomes visible on the next line.
        updateViewsVisibility(true)
        emojiContainer.visibility = VISIBLE
    }

    private fun hideEmojiPanel() {
        emojiContainer.visibility = GONE
        updateViewsVisibility(false)
        emojiButton.isSelected = false
    }

    private fun isEmojiPanelShown(): Boolean {
        return emojiContainer.visibility == VISIBLE
    }


    /**
     * Takes the parent's bottom coordinate on each layout pass. Example: with a baseline of 2000
     * px and a bottom of 1200, vDiff is 800, which exceeds 100dp (300 px at density 3); the
     * keyboard counts as shown and 800 is stored as the panel height.
     */
    fun onOffsetChanged(heightChanged: Int): Boolean {
        if (baseOffset == -1) {
            baseOffset = heightChanged
        }
        val vDiff = abs(heightChanged - baseOffset)
        val keyBoardShown = vDiff > context.dpToPxFloat(100f)
        if (keyBoardShown) {
            setOffset(vDiff)
        }
        // Repeated layouts with an unchanged state return early without touching any views.
        if (keyBoardShown == keyboardShown) return false
        keyboardShown = keyBoardShown
        if (applyKeyboardState(keyboardShown)) {
            return true
        }
        return false
    }

}
