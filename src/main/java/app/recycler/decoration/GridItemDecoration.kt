/*
 * Computes per-item offsets for a GridLayoutManager so that every cell gives up the same
 * cross-axis space and rows are separated by the builder's divider size; nothing is drawn. The
 * constructor reads the span count and span-size lookup once and precomputes each cell's share of
 * spacing. getItemOffsets then uses the item's span index, its row (span group) and the last
 * item's row to choose, for each side, edge, divider, zero or noSpacing values. Vertical lists put
 * column spacing left and right and row gaps top and bottom; horizontal lists swap the axes.
 */
package app.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.divider.DividerBuilder

/**
 * 网格布局项装饰
 * <p>
 * 专门处理网格布局项的偏移量计算
 *
 * @param mBuilder 分割线构建器
 * @param mLayoutManager 网格布局管理器
 */
@Suppress("LeakingThis")
abstract class GridItemDecoration(
    mBuilder: DividerBuilder,
    mLayoutManager: LinearLayoutManager
) : DividerDecoration(mBuilder) {
    private val builder: DividerBuilder
    private val layoutManager: LinearLayoutManager
    private val spanCount: Int
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
    private val spacing: Int

    init {
        builder = mBuilder
        layoutManager = mLayoutManager
        // The cast throws ClassCastException unless the manager is a GridLayoutManager. Span count
        // and lookup are captured only here, so a later change to the span count is not seen.
        this.spanCount = (mLayoutManager as GridLayoutManager).spanCount
        this.spanSizeLookup = mLayoutManager.spanSizeLookup
        // This is the total cross-axis space each cell gives up, which keeps all cells the same
        // width. Example: edge 16, inner 8 and 3 spans give (32 + 16) / 3 = 16.
        spacing = (builder.edgeSpacing * 2 + builder.innerSpacing * (spanCount - 1)) / spanCount
        // getItemOffsets asks for span indexes for every item, so the lookup caches them.
        spanSizeLookup.setSpanIndexCacheEnabled(true)
    }

    /**
     * Grid gaps come only from offsets, so the parent's background shows through them.
     */
    override fun onDraw(canvas: Canvas, builder: DividerBuilder, parent: RecyclerView, state: RecyclerView.State) {
        // 网格布局不绘制分割线
    }

    /**
     * 设置网格项的偏移量
     * <p>
     * 根据网格的位置和方向计算合适的偏移量
     *
     * @param outRect 用于存储偏移量的Rect
     * @param itemPosition 项目在适配器中的位置
     * @param itemCount 适配器中项目的总数
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, itemCount: Int) {
        // 单列时没有列间距
        val eachSpacing = if (spanCount > 1) (spacing - builder.edgeSpacing - builder.edgeSpacing) / (spanCount - 1) else 0
        // The left part equals spanIndex * eachSpacing + edgeSpacing, and the right part is the
        // rest of spacing. Continuing 16/8/3: eachSpacing = (16 - 32) / 2 = -8. Columns then get
        // left 16, 8, 0 and right 0, 8, 16, which leaves 16 at both outer edges and 0 + 8 = 8
        // between neighbours. Integer division can shift this by a pixel.
        val leftSpacing = (spanSizeLookup.getSpanIndex(itemPosition, spanCount) + 1 - 1) * eachSpacing + builder.edgeSpacing
        val rightSpacing = spacing - leftSpacing
        val totalGroupCount: Int = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
        val groupIndex: Int = spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount)
        val isFullSpan = spanCount == spanSizeLookup.getSpanSize(itemPosition)
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            // totalGroupCount is the last item's row index. A single row, or the second of exactly
            // two rows, gets noSpacing at both top and bottom.
            if (totalGroupCount == 0 || (totalGroupCount == 1 && groupIndex == totalGroupCount)) {
                outRect.set(leftSpacing, builder.noSpacing, rightSpacing, builder.noSpacing)
            } else if (groupIndex == 0) {
                // First row: the divider goes on the side facing the next row, which is the top
                // when reversed. Without reversal, the bottom is 0 when itemCount / (spanCount /
                // spanSize) <= 2. For example, 4 items in 2 spans of size 1 give 4 / 2 = 2, so no
                // divider is added.
                outRect.set(
                    if (isFullSpan) builder.edgeSpacing else leftSpacing,
                    if (layoutManager.reverseLayout) builder.dividerSize else builder.noSpacing,
                    if (isFullSpan) builder.edgeSpacing else rightSpacing,
                    if (layoutManager.reverseLayout) builder.noSpacing else (if (itemCount.toFloat() / (spanCount / spanSizeLookup.getSpanSize(itemPosition)) <= 2f) 0 else builder.dividerSize)
                )
            } else if (groupIndex == totalGroupCount) {
                // Last row: noSpacing on the outer end (the bottom normally, the top when
                // reversed) and 0 toward the previous row.
                outRect.set(
                    if (isFullSpan) builder.edgeSpacing else leftSpacing,
                    if (layoutManager.reverseLayout) builder.noSpacing else 0,
                    if (isFullSpan) builder.edgeSpacing else rightSpacing,
                    if (!layoutManager.reverseLayout) builder.noSpacing else 0
                )
            } else {
                // Middle rows add dividerSize toward the next row, so each gap between rows is
                // exactly one divider.
                outRect.set(
                    if (isFullSpan) builder.edgeSpacing else leftSpacing,
                    if (layoutManager.reverseLayout) builder.dividerSize else 0,
                    if (isFullSpan) builder.edgeSpacing else rightSpacing,
                    if (!layoutManager.reverseLayout) builder.dividerSize else 0
                )
            }
        } else if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            // With a horizontal orientation the column share moves to top and bottom, and the row
            // dividers move to left and right.
            if (totalGroupCount == 0) {
                outRect.set(builder.noSpacing, leftSpacing, builder.noSpacing, rightSpacing)
            } else if (groupIndex == 0) {
                outRect.set(
                    if (layoutManager.reverseLayout) builder.dividerSize else builder.noSpacing,
                    if (isFullSpan) builder.edgeSpacing else leftSpacing,
                    if (layoutManager.reverseLayout) builder.noSpacing else builder.dividerSize,
                    if (isFullSpan) builder.edgeSpacing else rightSpacing
                )
            } else if (groupIndex == totalGroupCount) {
                outRect.set(
                    if (layoutManager.reverseLayout) builder.noSpacing else 0,
                    if (isFullSpan) builder.edgeSpacing else leftSpacing,
                    if (!layoutManager.reverseLayout) builder.noSpacing else 0,
                    if (isFullSpan) builder.edgeSpacing else rightSpacing
                )
            } else {
                outRect.set(
                    if (layoutManager.reverseLayout) builder.dividerSize else 0,
                    if (isFullSpan) builder.edgeSpacing else leftSpacing,
                    if (!layoutManager.reverseLayout) builder.dividerSize else 0,
                    if (isFullSpan) builder.edgeSpacing else rightSpacing
                )
            }
        }
    }
}
