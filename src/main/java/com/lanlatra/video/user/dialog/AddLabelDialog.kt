/*
 * Builds a confirm-style dialog for typing a label, with a title, an optional subtitle, a text
 * field and yes/no buttons. The base ConfirmDialog gets a context resolved against the
 * theme_confirmDialogStyle attribute. The layout is set before the view fields are looked up, and
 * the keyboard is requested for the field as soon as the dialog is built. The setters return the
 * dialog so calls can be chained, and getLabelText returns the raw entry.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.lanlatra.basic.dialog.ConfirmDialog
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.KeyboardUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getCharSequence
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules_user.R

class AddLabelDialog(context: Context) : ConfirmDialog(
    ActivityUtils.resolveThemedContext(
        context,
        com.lanlatra.basic.R.attr.theme_confirmDialogStyle
    )
) {
    init {
        setContentView(R.layout.dialog_add_label)
    }

    private val titleView: TextView = findViewById(R.id.tv_title)

    private val subTitleView: TextView = findViewById(R.id.tv_sub_title)

    private val labelEditText: EditText = findViewById(R.id.et_label)

    private val confirmView: TextView = findViewById(R.id.tv_yes)

    private val cancelView: SimpleTextView = findViewById(R.id.tv_no)


    init {
        // Asks for the keyboard whenever the window gains focus, and also requests it for the
        // field right away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        KeyboardUtils.showKeyboard(labelEditText)
    }


    fun setOnConfirmClickListener(listener: View.OnClickListener): AddLabelDialog {
        confirmView.setOnClickListener(listener)
        return this
    }

    /**
     * A null or blank subtitle puts the 10 dp gap above the title; otherwise the gap goes below
     * it. At density 3 that gap is 30 px.
     */
    fun setSubTitle(title: CharSequence?):AddLabelDialog{
        subTitleView.text = title
        val dp10 = context.dpToPx(10f)
        if (title == null || title.isBlank()) {
            titleView.setPadding(titleView.paddingLeft, dp10, titleView.paddingRight, 0)
        } else {
            titleView.setPadding(titleView.paddingLeft, 0, titleView.paddingRight, dp10)
        }
        return this
    }

    /**
     * Returned untrimmed, exactly as typed.
     */
    fun getLabelText(): String {
        return labelEditText.text.toString()
    }

    /**
     * Keeps the dialog's own title in step, and lets clickable spans in the title respond to taps.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleView.text = title
        titleView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnCancelClickListener(listener: View.OnClickListener): AddLabelDialog {
        cancelView.setOnClickListener(listener)
        return this
    }


    /**
     * Resolves the resource and goes through the CharSequence overload, so both paths update
     * titleView the same way.
     */
    override fun setTitle(titleId: Int) {
        setTitle(context.getCharSequence(titleId))
    }
}
