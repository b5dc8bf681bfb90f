/*
 * Base for dialogs built around a text field: it stretches the window to full height, raises the
 * soft keyboard once the field is laid out and the window has focus, and enables the submit view
 * only while the text is not blank. Subclasses supply editText and submitView. onCreate posts the
 * keyboard request and registers the text watcher, and onWindowFocusChanged records focus and
 * completes a request that arrived before focus.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.KeyboardUtils

/**
 * 带输入框的对话框，输入内容为空时提交按钮不可用
 */
abstract class AbstractEditTextDialog(context: Context) : BaseDialog(context) {

    protected abstract val editText: EditText

    protected abstract val submitView: View?

    private var windowFocused = false

    /**
     * Set when the posted keyboard request runs before the window has focus. It is not reset after
     * use, so every later gain of focus also shows the keyboard.
     */
    private var pendingShow = false

    init {
        window.attributes.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        KeyboardUtils.showKeyboard(editText)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(editText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 窗口尚未获得焦点时，等获得焦点后再处理键盘
        editText.post {
            if (windowFocused) {
                showKeyboard()
            } else {
                pendingShow = true
            }
        }

        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Null text and whitespace-only text both disable submit; for example, "  " leaves
                // the button off.
                submitView?.isEnabled = !s.isNullOrBlank()
            }
        })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
        if (hasFocus && pendingShow) {
            showKeyboard()
        }
    }
}
