/*
 * Shows a single text field for editing the given text, with a live length counter and a confirm
 * button that hands the trimmed text to onTextSubmitted. The first init block sets the layout so
 * the view fields below can find their views. The second init block then fills the field, wires
 * the buttons and attaches the counter watcher. Both buttons call hideKeyboard from the base class
 * before dismissing.
 */
package com.lanlatra.video.user.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.widget.CommonSimpleTextView
import com.lanlatra.video.modules_user.R

/**
 * 文字输入弹窗
 * - 监听文本变化，更新已输入字数
 */
class InputTextDialog(
    context: Context,
    sourceText: String?
) : AbstractEditTextDialog(context) {

    /**
     * Holds the last confirmed, trimmed text; it is set only in onConfirmClick.
     */
    private var text: String? = null

    var onTextSubmitted: ((String) -> Unit)? = null

    /**
     * Uses no window animation and a pan-style soft-input mode, so the window shifts to keep the
     * focused field above the keyboard.
     */
    init {
        window.setWindowAnimations(0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.dialog_add_film_recommend_edit)
    }

    override val editText: EditText = findViewById(R.id.et_content)

    private val confirmView: CommonSimpleTextView = findViewById(R.id.tv_confirm)

    private val closeView: ImageView = findViewById(R.id.iv_close_dialog)

    private val counterView: TextView = findViewById(R.id.tv_limt)

    /**
     * Used as the denominator of the counter text.
     */
    private val maxLength = 48
    /**
     * Returns null, so no separate submit view is exposed to the base class.
     */
    override val submitView: View?
        get() = null

    init {
        editText.setText(sourceText)
        ViewUtil.moveCursorToEnd(editText)

        confirmView.setOnClickListener { onConfirmClick(it) }
        closeView.setOnClickListener { onCancelClick(it) }
        editText.addTextChangedListener(object : TextWatcher {
            // The watcher caches the text in onTextChanged, and afterTextChanged prints its
            // length; for example, 12 characters show as 12/48.
            private var lastText: CharSequence = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastText = s
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                counterView.text = "${lastText.length}/$maxLength"
            }
        })
    }

    /**
     * Trims before storing and passing the text on, so "  hi " is submitted as "hi".
     */
    private fun onConfirmClick(view: View) {
        val content = editText.text.toString().trim()
        text = content
        onTextSubmitted?.invoke(content)
        hideKeyboard()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        hideKeyboard()
        dismiss()
    }
}
