/*
 * Builds an input box with a character counter by inflating a layout that holds an EditText and a
 * count view. The constructor reads android:maxLength and android:hint from the XML attributes.
 * When a limit is given, it caps input with a LengthFilter, shows the counter and refreshes it as
 * "typed/limit" after every text change.
 */
package com.lanlatra.video.modules.community.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.view.isVisible
import com.lanlatra.basic.util.SimpleTextWatcher
import com.lanlatra.basic.widget.ScaleFrameLayout
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules_community.R

/**
 * 可显示文字数量的edittext
 */
class PublishEditText : ScaleFrameLayout {

    private val editText: EditText
    private val countView: SimpleTextView

    /**
     * Stays -1 when no android:maxLength attribute is set.
     */
    private var maxLength = -1

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        LayoutInflater.from(context).inflate(R.layout.layout_publish_edittext, this)
        editText = findViewById(R.id.et)
        countView = findViewById(R.id.tv_num)

        editText.setBackgroundResource(R.drawable.bg_et_community_publish)

        context.obtainStyledAttributes(set, R.styleable.PublishEditText).apply {
            val max = getInt(R.styleable.PublishEditText_android_maxLength, -1)
            // A limit of 0 passes this check and blocks all input; -1, the default when the
            // attribute is absent, skips the filter, listener and counter visibility.
            if (max >= 0) {
                // 最大字数
                editText.filters = arrayOf(InputFilter.LengthFilter(max))
                editText.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        syncCount()
                    }
                })
                countView.isVisible = true
            }
            editText.hint = getString(R.styleable.PublishEditText_android_hint)
            // Stored before the syncCount below, so the first counter text already shows the
            // limit.
            maxLength = max
            // Releases the typed array; every attribute read must come before this call.
            recycle()
        }
        // Sets the counter before any typing; with a limit of 200, an empty box shows "0/200".
        syncCount()
    }

    private fun syncCount() {
        val text = editText.text
        countView.text = text.length.toString() + "/" + maxLength
    }

    val text: CharSequence
        get() = editText.text ?: ""
}
