/*
 * Chooses which drawable a bitmap tint is applied to for a view. An ImageView gives its image, a
 * CompoundButton gives its button drawable, and any other view gives its background, which may be
 * null.
 */
package cn.dradera.skin2.applicators

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView

import cn.dradera.skin2.getButtonDrawableCompat

class CommonBitmapTintApplicator(context: Context, attrs: AttributeSet?) : BaseBitmapTintApplicator<View>(context, attrs) {

    override fun getDrawable(view: View): Drawable? {
        return if (view is ImageView) {
            view.drawable
        } else if (view is CompoundButton) {
            view.getButtonDrawableCompat()
        } else {
            view.background
        }
    }
}
