/*
 * Builds a divider decoration for a linear layout manager, using the application context and the
 * same dp size, converted to pixels, as top, bottom, left and right spacing.
 */
package com.lanlatra.video.modules.common.widget.divider

import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.decoration.DividerDecoration
import app.recycler.divider.DividerBuilder
import com.lanlatra.basic.widget.adapter.AppContextHolder

fun LinearLayoutManager.createDivider(size: Int): DividerDecoration {
    val builder = DividerBuilder(this, AppContextHolder.getAppContext())
    builder.setBottomSpace(Dimens.dpToPx(size))
    builder.setTopSpace(Dimens.dpToPx(size))
    builder.setRightSpace(Dimens.dpToPx(size))
    builder.setLeftSpace(Dimens.dpToPx(size))
    return builder.build()
}
