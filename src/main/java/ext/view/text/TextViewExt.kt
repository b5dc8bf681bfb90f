/*
 * Sets a TextView's text color from a color resource id, resolved through the view's own context.
 */
package ext.view.text

import android.widget.TextView
import androidx.annotation.ColorRes
import com.lanlatra.basic.util.getColorCompat

fun TextView.setTextColorRes(@ColorRes id: Int) = setTextColor(context.getColorCompat(id))
