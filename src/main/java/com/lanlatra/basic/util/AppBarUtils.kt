/*
 * Searches a view tree recursively for a Toolbar, checking each view before its children in order;
 * returns null when none is found.
 */
package com.lanlatra.basic.util

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar

object AppBarUtils {

    /** The first Toolbar inside [view], searched depth-first. */
    @JvmStatic
    fun findToolbar(view: View): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
