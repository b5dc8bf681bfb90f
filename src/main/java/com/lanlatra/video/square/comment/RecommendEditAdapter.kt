/*
 * Binds a list of text fields, each backed by a SquareRecommendEditBean, and attaches a fresh
 * EditTextWatcher on each bind so typing writes back to that bean. selectedPosition picks which
 * field takes focus during binds; EditTextWatcher sets it before removing an emptied field, and
 * clearSelectedPosition resets it to 0. The callbacks let the host react when a field is bound or
 * focused, when the first field is bound, and when text changes.
 */
package com.lanlatra.video.square.comment

import android.annotation.SuppressLint
import android.text.TextWatcher
import android.widget.EditText
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.square.bean.SquareRecommendEditBean
import com.lanlatra.video.modules_index.R

class RecommendEditAdapter : BaseListAdapter<SquareRecommendEditBean>() {

    var onBindEditText: ((EditText) -> Unit)? = null
    var onFocusEditText: ((EditText) -> Unit)? = null
    var textChangedCallback: (() -> Unit)? = null

    var selectedPosition = 0


    @SuppressLint("RecyclerView")
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SquareRecommendEditBean) {
        val editText: EditText = holder.getView(R.id.et_content)

        // The previous watcher is kept in the tag; detaching it before setText stops a recycled
        // view from writing this item's text into the old bean or removing a row.
        if (editText.tag is TextWatcher) {
            editText.clearFocus()
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }

        if (!item.content.isNullOrEmpty()) {
            editText.setText(item.content)
        } else {
            editText.setText("")
            editText.hint = item.hint
        }

        // With 0 or an index past the end, each bound field requests focus, so the last one bound
        // keeps it; otherwise only the row at selectedPosition does.
        if (selectedPosition == 0 || selectedPosition >= itemCount) {
            editText.requestFocus()
            editText.setSelection(editText.getText().length)
        } else {
            if (position == selectedPosition) {
                editText.requestFocus()
                editText.setSelection(editText.getText().length)
            }
        }

        // Built after setText so the initial text does not reach the watcher, and stored in the
        // tag so the next bind of this view can remove it.
        val watcher = EditTextWatcher(item, editText, position, this)

        editText.addTextChangedListener(watcher)
        editText.tag = watcher

        onBindEditText?.invoke(editText)

        if (position == 0) {
            onFocusEditText?.invoke(editText)
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onBindEditText?.invoke(editText)
            }
        }

    }

    fun clearSelectedPosition() {
        selectedPosition = 0
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_square_recomment_edit
    }

}
