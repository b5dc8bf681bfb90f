/*
 * Shows or hides the soft keyboard for a view through InputMethodManager. Several alias names and
 * View extensions cover the same two operations.
 */
package com.lanlatra.basic.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘显示/隐藏
 */
object KeyboardUtils {
    @JvmStatic
    fun showKeyboard(view: View) {
        // Requests focus first, because showSoftInput acts on the view that has input focus.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hides by the view's window token, so any view in the same window works.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun show(view: View) = showKeyboard(view)

    @JvmStatic
    fun showSoftInput(view: View) = showKeyboard(view)

    @JvmStatic
    fun hide(view: View) = hideKeyboard(view)

    @JvmStatic
    fun hideSoftInput(view: View) = hideKeyboard(view)
}

fun View.showKeyboard() = KeyboardUtils.showKeyboard(this)

fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
