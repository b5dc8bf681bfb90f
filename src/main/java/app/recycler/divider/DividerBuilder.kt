/*
 * Collects spacing, size, inset and colour settings, then passes itself and the layout manager to
 * DividerDecoration.create.
 */
package app.recycler.divider

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.decoration.DividerDecoration

class DividerBuilder(private val layoutManager: LinearLayoutManager, val context: Context) {
    var edgeSpacing = 0
    var innerSpacing = 0
    var noSpacing = 0
    var dividerSize = 0
    var drawFlags = 0
    var startInset = 0
    var endInset = 0
    var dividerColor = Color.TRANSPARENT
    var backgroundColor = Color.TRANSPARENT

    /**
     * The setters map to fields by position, not by name: left sets edgeSpacing, right
     * innerSpacing, top noSpacing, bottom dividerSize.
     */
    fun setLeftSpace(space: Int) = apply { edgeSpacing = space }

    fun setRightSpace(space: Int) = apply { innerSpacing = space }

    fun setTopSpace(space: Int) = apply { noSpacing = space }

    fun setBottomSpace(space: Int) = apply { dividerSize = space }

    fun build(): DividerDecoration = DividerDecoration.create(this, layoutManager)
}
