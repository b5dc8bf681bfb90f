/*
 * A light variant of WebBrowserDialog that uses its own layout and, after the base tweaks, colours
 * the title with colorBlackText.
 */
package com.lanlatra.modules.webbrowser.ui

import android.widget.TextView
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.modules_webbrowser.R

class WebBrowserLightDialog : WebBrowserDialog() {
    override fun getLayoutId(): Int = R.layout.dialog_webbrowser_light

    override fun applyDialogLayout() {
        super.applyDialogLayout()
        findViewById<TextView>(R.id.tv_title).setTextColor(getColorCompat(context, R.color.colorBlackText))
    }
}
