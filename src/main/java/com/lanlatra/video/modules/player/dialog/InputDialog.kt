/*
 * Base for full-height dialogs built around one EditText. The keyboard opens only once the window
 * has focus, and the optional confirm view is enabled only while the text is not blank.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.lanlatra.basic.dialog.BaseDialog as WindowDialog
import com.lanlatra.basic.util.KeyboardUtils

abstract class InputDialog : WindowDialog {

    /**
     * Set when the posted keyboard check ran before the window had focus.
     */
    private var pendingShow = false

    private var isWindowFocused = false

    constructor(context: Context, themeId: Int) : super(context, themeId) {
        window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    constructor(context: Context) : super(context) {
        window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun showKeyboard() {
        KeyboardUtils.showKeyboard(getEditText())
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(getEditText())
    }

    protected abstract fun getEditText(): EditText

    protected abstract fun getConfirmView(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val edt = getEditText()
        // Posting waits until the view is attached. If focus has not arrived yet, the request is
        // parked, and onWindowFocusChanged opens the keyboard later.
        edt.post {
            if (isWindowFocused) {
                showKeyboard()
            } else {
                pendingShow = true
            }
        }
        edt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, "  " disables the confirm view and "a" enables it. Until the first
                // edit, the confirm view keeps the enabled state its layout gives it.
                getConfirmView()?.isEnabled = !(s.isNullOrBlank())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        isWindowFocused = hasFocus
        // Clearing the flag means only the first focus gain after onCreate opens the keyboard.
        // Later focus changes leave it alone.
        if (hasFocus && pendingShow) {
            pendingShow = false
            showKeyboard()
        }
    }

}
