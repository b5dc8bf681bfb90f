/*
 * Reserves space for dividers and paints them between the items of a LinearLayoutManager list.
 * getItemOffsets gives every item edgeSpacing on both cross-axis sides. Along the main axis it
 * adds dividerSize after each item except the last, with noSpacing at the list's two outer ends;
 * reverseLayout moves these gaps to the opposite side. onDraw walks the attached children, builds
 * a band of dividerSize next to each one, and passes it through drawFlags bit checks to
 * drawDivider, which paints the colour and any insets. Orientation and reverseLayout are read from
 * the kept layout manager on every call.
 */
package app.recycler.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.divider.DividerBuilder

/**
 * 线性布局项装饰
 * <p>
 * 专门处理线性布局项的偏移量计算和分割线绘制
 *
 * @param mBuilder 分割线构建器
 * @param mLayoutManager 线性布局管理器
 */
@Suppress("LeakingThis")
abstract class LinearItemDecoration(
    mBuilder: DividerBuilder,
    mLayoutManager: LinearLayoutManager
) : DividerDecoration(mBuilder) {
    private val builder: DividerBuilder
    private val layoutManager: LinearLayoutManager

    init {
        builder = mBuilder
        layoutManager = mLayoutManager
    }

    /**
     * 设置线性布局项的偏移量
     * <p>
     * 根据线性布局的方向（水平或垂直）和反转状态设置不同的偏移量
     *
     * @param outRect 用于存储偏移量的Rect
     * @param itemPosition 项目在适配器中的位置
     * @param itemCount 适配器中项目的总数
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, itemCount: Int) {
        // Each gap between neighbours comes from the earlier item alone. Example: 3 items, divider
        // 2, not reversed. Item 0 gets bottom 2, item 1 gets bottom 2 and item 2 gets bottom
        // noSpacing, so both gaps are 2.
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            // A lone item is both first and last, so it gets noSpacing at both main-axis ends.
            if (itemCount == 1) {
                outRect.set(
                    builder.edgeSpacing, builder.noSpacing,
                    builder.edgeSpacing, builder.noSpacing
                )
            } else if (itemPosition == 0) {
                // First item: noSpacing on the outer end and the divider toward the next item;
                // reversal swaps top and bottom.
                outRect.set(
                    builder.edgeSpacing,
                    if (layoutManager.reverseLayout) builder.dividerSize else builder.noSpacing,
                    builder.edgeSpacing,
                    if (layoutManager.reverseLayout) builder.noSpacing else builder.dividerSize
                )
            } else if (itemPosition == itemCount - 1) {
                // Last item: noSpacing on the outer end only, because the gap before it was
                // already added by the previous item.
                outRect.set(
                    builder.edgeSpacing,
                    if (layoutManager.reverseLayout) builder.noSpacing else 0,
                    builder.edgeSpacing,
                    if (!layoutManager.reverseLayout) builder.noSpacing else 0
                )
            } else {
                outRect.set(
                    builder.edgeSpacing,
                    if (layoutManager.reverseLayout) builder.dividerSize else 0,
                    builder.edgeSpacing,
                    if (!layoutManager.reverseLayout) builder.dividerSize else 0
                )
            }
        } else if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            // Horizontal lists mirror the vertical rules, with left and right as the main axis and
            // edgeSpacing at top and bottom.
            if (itemCount == 1) {
                outRect.set(
                    builder.noSpacing, builder.edgeSpacing,
                    builder.noSpacing, builder.edgeSpacing
                )
            } else if (itemPosition == 0) {
                outRect.set(
                    if (layoutManager.reverseLayout) builder.dividerSize else builder.noSpacing,
                    builder.edgeSpacing,
                    if (layoutManager.reverseLayout) builder.noSpacing else builder.dividerSize,
                    builder.edgeSpacing
                )
            } else if (itemPosition == itemCount - 1) {
                outRect.set(
                    if (layoutManager.reverseLayout) builder.noSpacing else 0,
                    builder.edgeSpacing,
                    if (!layoutManager.reverseLayout) builder.noSpacing else 0,
                    builder.edgeSpacing
                )
            } else {
                outRect.set(
                    if (layoutManager.reverseLayout) builder.dividerSize else 0,
                    builder.edgeSpacing,
                    if (!layoutManager.reverseLayout) builder.dividerSize else 0,
                    builder.edgeSpacing
                )
            }
        }
    }

    /**
     * 绘制线性布局的分割线
     * <p>
     * 根据不同位置(首个、中间、末尾)项目绘制不同样式的分割线
     *
     * @param canvas 画布
     * @param builder 分割线构建器
     * @param parent 父RecyclerView
     * @param state RecyclerView的状态
     */
    override fun onDraw(canvas: Canvas, builder: DividerBuilder, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Each frame makes a new anti-aliased paint and one RectF that is reused for every child;
        // each band overwrites the rect before it is drawn.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF()

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Positions are adapter positions, so first and last refer to the whole data set
            // rather than only the visible children.
            if (!shouldDecorate(child, parent)) {
                continue
            }
            if (layoutManager.orientation == RecyclerView.VERTICAL) {
                // Bands span the full parent width and sit just outside the child's bounds, in the
                // space that getItemOffsets reserved.
                rect.left = 0f
                rect.right = parent.width.toFloat()
                // The first item gets two bands: one ending at its top, checked against the first
                // flag, and one starting at its bottom, checked against the middle flag.
                if (position == 0) {
                    rect.bottom = child.top.toFloat()
                    rect.top = rect.bottom - builder.dividerSize
                    drawFirstDivider(canvas, rect, builder, paint, true)
                    rect.top = child.bottom.toFloat()
                    rect.bottom = rect.top + builder.dividerSize
                    drawMiddleDivider(canvas, rect, builder, paint, true)
                } else if (position == state.itemCount - 1) {
                    // The band below the last item is checked against the last flag instead of the
                    // middle flag.
                    rect.top = child.bottom.toFloat()
                    rect.bottom = rect.top + builder.dividerSize
                    drawLastDivider(canvas, rect, builder, paint, true)
                } else {
                    rect.top = child.bottom.toFloat()
                    rect.bottom = rect.top + builder.dividerSize
                    drawMiddleDivider(canvas, rect, builder, paint, true)
                }
            } else if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                // The same layout turned sideways: bands fill the parent's height and sit to the
                // left and right of the child.
                rect.top = 0f
                rect.bottom = parent.height.toFloat()
                if (position == 0) {
                    rect.right = child.left.toFloat()
                    rect.left = rect.right - builder.dividerSize
                    drawFirstDivider(canvas, rect, builder, paint, false)
                    rect.left = child.right.toFloat()
                    rect.right = rect.left + builder.dividerSize
                    drawMiddleDivider(canvas, rect, builder, paint, false)
                } else if (position == state.itemCount - 1) {
                    rect.left = child.right.toFloat()
                    rect.right = rect.left + builder.dividerSize
                    drawLastDivider(canvas, rect, builder, paint, false)
                } else {
                    rect.left = child.right.toFloat()
                    rect.right = rect.left + builder.dividerSize
                    drawMiddleDivider(canvas, rect, builder, paint, false)
                }
            }
        }
    }

    /**
     * 绘制首个分割线（绘制标志位 1）
     *
     * @param canvas 画布
     * @param rect 矩形区域
     * @param builder 分割线构建器
     * @param paint 画笔
     * @param isVertical 是否为垂直方向
     */
    private fun drawFirstDivider(
        canvas: Canvas,
        rect: RectF,
        builder: DividerBuilder,
        paint: Paint,
        isVertical: Boolean
    ) {
        // drawFlags is a bit mask: 1 for the first band, 2 for middle bands and 4 for the last
        // band. Example: drawFlags 3 paints the first and middle bands but no band after the last
        // item.
        if ((builder.drawFlags and 1) != 0) {
            drawDivider(canvas, rect, builder, paint, isVertical)
        }
    }

    /**
     * 绘制末尾分割线（绘制标志位 4）
     *
     * @param canvas 画布
     * @param rect 矩形区域
     * @param builder 分割线构建器
     * @param paint 画笔
     * @param isVertical 是否为垂直方向
     */
    private fun drawLastDivider(
        canvas: Canvas,
        rect: RectF,
        builder: DividerBuilder,
        paint: Paint,
        isVertical: Boolean
    ) {
        if ((builder.drawFlags and 4) != 0) {
            drawDivider(canvas, rect, builder, paint, isVertical)
        }
    }

    /**
     * 绘制中间分割线（绘制标志位 2）
     *
     * @param canvas 画布
     * @param rect 矩形区域
     * @param builder 分割线构建器
     * @param paint 画笔
     * @param isVertical 是否为垂直方向
     */
    private fun drawMiddleDivider(
        canvas: Canvas,
        rect: RectF,
        builder: DividerBuilder,
        paint: Paint,
        isVertical: Boolean
    ) {
        if ((builder.drawFlags and 2) != 0) {
            drawDivider(canvas, rect, builder, paint, isVertical)
        }
    }

    /**
     * 绘制分割线
     * <p>
     * 根据是否有内边距和插入值，绘制不同样式的分割线
     *
     * @param canvas 画布
     * @param rect 矩形区域
     * @param builder 分割线构建器
     * @param paint 画笔
     * @param isVertical 是否为垂直方向
     */
    private fun drawDivider(
        canvas: Canvas,
        rect: RectF,
        builder: DividerBuilder,
        paint: Paint,
        isVertical: Boolean
    ) {
        // With no insets, the whole band is filled with dividerColor.
        if (builder.startInset == 0 && builder.endInset == 0) {
            // 绘制默认分割线
            paint.color = builder.dividerColor
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
        } else {
            // 先绘制默认背景色
            paint.color = builder.backgroundColor
            // With an inset, the band is first filled with backgroundColor, so the inset ends take
            // that colour instead of showing what lies underneath.
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
            // 再绘制默认分割线
            paint.color = builder.dividerColor
            // The divider is then shortened along the band's length: left and right for a vertical
            // list, top and bottom for a horizontal one. Example: a band from 0 to 1080 with
            // startInset 48 and endInset 0 draws the divider from 48 to 1080 over background from
            // 0 to 48.
            canvas.drawRect(
                if (isVertical) rect.left + builder.startInset else rect.left,
                if (!isVertical) rect.top + builder.startInset else rect.top,
                if (isVertical) rect.right - builder.endInset else rect.right,
                if (!isVertical) rect.bottom - builder.endInset else rect.bottom,
                paint
            )
        }
    }
}
