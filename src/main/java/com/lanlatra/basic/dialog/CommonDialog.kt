/*
 * Builds a white, round-cornered confirm card in code, with an optional header line, title and
 * content above two equal-width buttons. Each text setter shows its view for non-null text and
 * hides it for null. A button click runs the stored listener, or dismisses the dialog when no
 * listener is set. The many alias setters all route to these same few setters and two listener
 * fields.
 */
package com.lanlatra.basic.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 通用确认对话框：标题、内容、取消 / 确定
 */
open class CommonDialog(context: Context) : BaseDialog(context) {

    /**
     * Sits above the title and uses a larger 17sp font; header, title and content all start hidden
     * until a setter gives them text.
     */
    private val headerView: TextView
    private val titleView: TextView
    private val contentView: TextView
    private val cancelView: TextView
    private val confirmView: TextView

    /**
     * When null, a click dismisses the dialog. Once set, the listener replaces the dismissal, so
     * it must call dismiss() itself if the dialog should close.
     */
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    init {
        // Converts dp to pixels. For example, at density 3.0 the padding is 60px and the card's
        // bottom padding is 30px.
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding / 2)
        // The rounded shape only shows because the window background is made transparent at the
        // end of init.
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 10 * density
        }
        headerView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 17f
            visibility = View.GONE
        }
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.BLACK)
            // LinkMovementMethod lets clickable spans in the title or content react to taps
            // instead of being plain text.
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.GONE
        }
        contentView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.GONE
        }
        val buttons = LinearLayout(context)
        buttons.setPadding(0, padding, 0, 0)
        // The buttons start visible with default texts, unlike the three text views above.
        cancelView = TextView(context).apply {
            gravity = Gravity.CENTER
            text = "取消"
            setPadding(0, padding / 2, 0, padding / 2)
            // The Java onClick returns Unit when a listener exists, which is non-null, so
            // dismiss() runs only when cancelListener is null.
            setOnClickListener { v -> cancelListener?.onClick(v) ?: dismiss() }
        }
        confirmView = TextView(context).apply {
            gravity = Gravity.CENTER
            text = "确定"
            setPadding(0, padding / 2, 0, padding / 2)
            setOnClickListener { v -> confirmListener?.onClick(v) ?: dismiss() }
        }
        // Width 0 with weight 1 gives each button half the row; -2 is WRAP_CONTENT. If one button
        // is hidden as GONE, the other takes the whole row.
        buttons.addView(cancelView, LinearLayout.LayoutParams(0, -2, 1f))
        buttons.addView(confirmView, LinearLayout.LayoutParams(0, -2, 1f))
        root.addView(headerView)
        root.addView(titleView)
        root.addView(contentView)
        root.addView(buttons)
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setHeaderText(text: CharSequence?) {
        setText(headerView, text)
    }

    /**
     * The header aliases all write the same view, so whichever is called last wins.
     */
    fun setHeaderTitle(text: CharSequence?) = setHeaderText(text)

    fun setSubTitle(text: CharSequence?) = setHeaderText(text)

    fun setWarningText(text: CharSequence?) = setHeaderText(text)

    /**
     * Overrides Dialog.setTitle so the text goes into the card's title view rather than the window
     * title.
     */
    override fun setTitle(title: CharSequence?) {
        setText(titleView, title)
    }

    fun setContent(content: CharSequence?) {
        setText(contentView, content)
    }

    fun setMessage(message: CharSequence?) {
        setContent(message)
    }

    /**
     * 为 null 时隐藏确定按钮
     */
    fun setConfirmText(text: CharSequence?) {
        setText(confirmView, text)
    }

    /**
     * 为 null 时隐藏取消按钮
     */
    fun setCancelText(text: CharSequence?) {
        setText(cancelView, text)
    }

    /**
     * setPositiveText and setDeleteText both write the confirm button, and setNegativeText writes
     * the cancel button.
     */
    fun setPositiveText(text: CharSequence?) = setConfirmText(text)

    fun setDeleteText(text: CharSequence?) = setConfirmText(text)

    fun setConfirmListener(listener: View.OnClickListener?) = setOnConfirmClickListener(listener)

    fun setCancelListener(listener: View.OnClickListener?) = setOnCancelClickListener(listener)

    fun setNegativeText(text: CharSequence?) = setCancelText(text)

    /**
     * Replaces any earlier listener; passing null restores the default dismiss.
     */
    fun setOnConfirmClickListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    fun setOnCancelClickListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    fun setOnConfirmClick(listener: View.OnClickListener?) = setOnConfirmClickListener(listener)

    fun setPositiveListener(listener: View.OnClickListener?) = setOnConfirmClickListener(listener)

    fun setPositiveClickListener(listener: View.OnClickListener?) = setOnConfirmClickListener(listener)

    fun setOnPositiveClickListener(listener: View.OnClickListener?) = setOnConfirmClickListener(listener)

    fun setOnCancelClick(listener: View.OnClickListener?) = setOnCancelClickListener(listener)

    fun setNegativeListener(listener: View.OnClickListener?) = setOnCancelClickListener(listener)

    fun setNegativeClickListener(listener: View.OnClickListener?) = setOnCancelClickListener(listener)

    fun setOnNegativeClickListener(listener: View.OnClickListener?) = setOnCancelClickListener(listener)

    /**
     * Only null hides the view; any non-null text, even an empty one, makes it visible.
     */
    private fun setText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
