/*
 * Draws a rounded rectangle over the bounds in placeholderColor, with the given icon centered on
 * it and shifted by offsetX and offsetY. While pathDirty is set, draw rebuilds the radii and the
 * path; while attributesDirty is set, it applies the paint color and icon size once. Bounds
 * changes rebuild the path from the current radii.
 */
package com.lanlatra.basic.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.lanlatra.basic.R
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getColorCompat

open class PlaceholderDrawable(context: Context, iconDrawable: Drawable) : Drawable() {

    private var alpha = 0xff

    private val paint = Paint()

    var placeholderColor: Int = getColorCompat(context, R.color.colorPlaceHolderDefaultBg)
        private set
    var offsetX: Float = 0f
        private set
    var offsetY: Float = 0f
        private set
    var iconWidth: Int = context.dpToPx(62f)
        private set
    var iconHeight: Int = context.dpToPx(45.5f)
        private set
    /**
     * A value of -1 means the four per-corner radii are used; any other value rounds every corner
     * equally.
     */
    var radius: Float = -1f
        private set
    var topLeftRadius: Float = 0f
        private set
    var bottomLeftRadius: Float = 0f
        private set
    var topRightRadius: Float = 0f
        private set
    var bottomRightRadius: Float = 0f
        private set

    private val icon: Drawable = iconDrawable

    private val path = Path()
    /**
     * Four x/y pairs, clockwise from top-left, which is the layout addRoundRect expects.
     */
    private val radii = FloatArray(8)

    /**
     * Both flags start true, so the first draw computes the radii and applies the color and icon
     * size.
     */
    private var pathDirty = true
    private var attributesDirty = true

    init {
        paint.isAntiAlias = true
    }

    private fun updateRadii() {
        pathDirty = false
        if (radius == -1f) {
            radii[0] = topLeftRadius
            radii[1] = topLeftRadius
            radii[2] = topRightRadius
            radii[3] = topRightRadius
            radii[4] = bottomRightRadius
            radii[5] = bottomRightRadius
            radii[6] = bottomLeftRadius
            radii[7] = bottomLeftRadius
        } else {
            radii.fill(radius)
        }
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(RectF(bounds), radii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        if (pathDirty) {
            updateRadii()
        }

        if (attributesDirty) {
            paint.color = placeholderColor
            icon.setBounds(0, 0, iconWidth, iconHeight)
            attributesDirty = false
        }

        canvas.drawPath(path, paint)
        canvas.save()
        // Icon bounds start at the origin, so this translation centers it: bounds of 200x100 and a
        // 62x45 icon with no offset translate by (69, 27.5).
        canvas.translate(bounds.width() / 2f - iconWidth / 2f + offsetX, bounds.height() / 2f - iconHeight / 2f + offsetY)
        icon.draw(canvas)
        canvas.restore()
    }

    override fun getAlpha(): Int = alpha

    override fun onBoundsChange(bounds: Rect?) {
        // If this runs before the first draw, the radii are still zero, but draw rebuilds the path
        // anyway while pathDirty is true.
        updatePath()
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
        icon.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
