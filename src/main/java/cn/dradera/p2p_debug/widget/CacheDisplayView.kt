/*
 * Draws a cache map for the boolean array mIsCaches. It fills the view black, then paints a red
 * rectangle over the top half for each run of true entries, placed by index across the width. The
 * bottom half is split into mBlockCount columns by thin white dividers, and each column is
 * labelled with how many true entries fall in it. Those per-column counts are computed lazily into
 * blockCacheInfo. Either property setter clears that cache and calls invalidate, so the next
 * onDraw recomputes it.
 */
package cn.dradera.p2p_debug.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import java.util.Arrays
import kotlin.math.min

class CacheDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Arrays.equals compares contents, so assigning an equal array keeps the cached counts and
     * skips the redraw.
     */
    var mIsCaches: BooleanArray? = null
        set(value) {
            if (!Arrays.equals(field, value)) {
                field = value
                blockCacheInfo = null
                invalidate()
            }
        }

    /**
     * Count of true entries per column, with mBlockCount slots; null means it must be rebuilt on
     * the next draw.
     */
    private var blockCacheInfo: IntArray? = null


    var mBlockCount = 5
        set(value) {
            if (field != value) {
                field = value
                blockCacheInfo = null
                invalidate()
            }
        }

    private val markerWidth = 1 * context.resources.displayMetrics.density

    private val paint = Paint()
    private val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = 10f * context.resources.displayMetrics.density
    }

    private fun drawBlock(
        canvas: Canvas,
        i: Int,
        totalCount: Int,
        count: Int,
        totalWidth: Float,
        totalHeight: Float
    ) {
        // i is the exclusive end index of the run and count is its length; e.g. a run of 3 ending
        // before index 7 of 10, over 200px, spans 80 to 140.
        val left = (i - count) * totalWidth / totalCount
        val right = i * totalWidth / totalCount
        canvas.drawRect(left, 0f, right, totalHeight, paint)
    }

    private fun computeBlockCacheInfo(): IntArray? {
        val action = mIsCaches ?: return null
        var blockCacheInfo = blockCacheInfo
        if (blockCacheInfo == null) {
            blockCacheInfo = IntArray(mBlockCount) { 0 }
            var i = 0
            for (b in action) {
                if (b) {
                    // Entry i goes to column floor(i / (size / mBlockCount)); e.g. size 10 with 5
                    // columns puts entries 0 and 1 in column 0 and entries 8 and 9 in column 4.
                    blockCacheInfo[(i / (action.size.toFloat() / mBlockCount)).toInt()]++
                }
                i++
            }
            this.blockCacheInfo = blockCacheInfo
        }
        return blockCacheInfo
    }


    override fun onDraw(canvas: Canvas) {

        // Runs use only the top half; the bottom half holds the dividers and the count labels.
        val totalHeight = height / 2f
        val totalWidth = width.toFloat()

        paint.color = Color.BLACK
        canvas.drawRect(0f, 0f, totalWidth, height.toFloat(), paint)
        val action = mIsCaches ?: return
        paint.color = Color.RED
        val totalCount = action.size
        var count = 0
        action.forEachIndexed { index, b ->
            if (b) {
                count++
            } else {
                if (count > 0) {
                    drawBlock(canvas, index, totalCount, count, totalWidth, totalHeight)
                    count = 0
                }
            }
        }
        // A run that reaches the last entry has no false entry after it, so it is flushed here
        // with end index totalCount.
        if (count > 0) {
            drawBlock(canvas, totalCount, totalCount, count, totalWidth, totalHeight)
        }
        paint.color = Color.WHITE
        for (i in 0..mBlockCount) {
            // Dividers go only between columns, never at the outer edges.
            if (i != 0 && i != mBlockCount) {
                val x = i * (totalWidth / mBlockCount)
                // Clamping keeps the divider between 0 and totalWidth - markerWidth, so it never
                // extends past either side.
                val markerStart = kotlin.math.max(min(x - markerWidth / 2, totalWidth - markerWidth), 0f)
                val markerEnd = markerStart + markerWidth
                canvas.drawRect(
                    markerStart,
                    totalHeight,
                    markerEnd,
                    height.toFloat(),
                    paint
                )
            }
            val blockInfo = computeBlockCacheInfo() ?: return

            if (i == mBlockCount) {
                return
            }
            // This local shadows the field and holds one column's width; it sets both the label's
            // x offset and its layout width.
            val markerWidth = totalWidth / mBlockCount
            canvas.save()
            // Translating moves the centred label into column i; restore undoes the shift before
            // the next column is drawn.
            canvas.translate(i * markerWidth, totalHeight)
            StaticLayoutBuilder.create(
                blockInfo[i].toString(),
                textPaint,
                markerWidth.toInt(),
                Layout.Alignment.ALIGN_CENTER,
            ).draw(canvas)
            canvas.restore()

        }
    }
}
