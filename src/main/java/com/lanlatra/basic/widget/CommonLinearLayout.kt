/*
 * A LinearLayout whose background is replaced by a CommonDrawable built from its XML attributes
 * whenever CommonDrawable.inflate returns one.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanlatra.basic.drawable.CommonDrawable

open class CommonLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        attrs?.also {
            val commonDrawable = CommonDrawable.inflate(context, it)
            // A null result keeps the usual background.
            if (commonDrawable != null)
                background = commonDrawable
        }
    }

}
