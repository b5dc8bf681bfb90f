/*
 * Keeps a SquareRecommendEditBean in step with its EditText: each finished edit overwrites the
 * bean's content, and a field emptied at any nonzero position is removed from the adapter.
 */
package com.lanlatra.video.square.comment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.lanlatra.video.modules.square.bean.SquareRecommendEditBean

class EditTextWatcher(
    private val bean: SquareRecommendEditBean,
    private val text: EditText,
    private val position: Int,
    private val adapter: RecommendEditAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        bean.content = s.toString()
        if (!TextUtils.isEmpty(s.toString())) {
            if (!text.isFocused) text.setSelection(s.toString().length)
        } else {
            // An emptied field other than the first one is removed
            if (position != 0) {
                // Set before removal so that the rebind from this index onward focuses the item
                // that moves into it, or every field if the removed one was last.
                adapter.selectedPosition = position
                adapter.removeItemAt(position)
                adapter.notifyItemRangeChanged(position,adapter.itemCount)
            }
        }
        // Runs on every edit, including removals.
        adapter.textChangedCallback?.invoke()
    }

}
